package kotlinsupport;

/** The checks of {@link hf.i} under the name some screens import. */
public final class Intrinsics extends hf.i {
    private Intrinsics() {
    }
}
