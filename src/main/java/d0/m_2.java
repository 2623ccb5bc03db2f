package d0;

/**
 * Stand-in for the measurement SDK's component base (Firebase measurement is not served): a part
 * of the measurement service that reaches its owning service through s.
 */
public class m_2 {
    public final Object s;

    public m_2(Object owner) {
        this.s = owner;
    }
}
