package se;

import kotlin.Unit;

/** Kotlin's Unit value under the short name the callers use. */
public final class m_2 {
    public static final Unit a = Unit.INSTANCE;

    private m_2() {
    }
}
