package app.dmr.beneficiary;

import app.report.ReportModel;
import app.ui.MenuAction;

import java.util.HashMap;

/**
 * Each caseIndex is a different two-argument fold step. The index is fixed at construction, so one
 * instance always runs the same case.
 */
public final class FoldOperation implements gf.p_2 {
    public final int caseIndex;

    public FoldOperation(int value) {
        this.caseIndex = value;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                ReportModel model = (ReportModel) obj;
                ((Integer) obj2).intValue();
                hf.i.e(model, "model");
                return se.m_2.a;
            case 1:
                MenuAction action = (MenuAction) obj;
                HashMap<String, Object> extras = (HashMap) obj2;
                hf.i.e(action, "<unused var>");
                hf.i.e(extras, "<unused var>");
                return se.m_2.a;
            case 2:
                // Unboxes and re-boxes the value, so a null argument throws instead of being
                // passed through.
                return Boolean.valueOf(((Boolean) obj).booleanValue());
            case 3:
                return ((we.h) obj).w((we.f_2) obj2);
            case 4:
                return ((we.h) obj).w((we.f_2) obj2);
            case 5:
                String acc = (String) obj;
                we.f_2 element = (we.f_2) obj2;
                hf.i.e(acc, "acc");
                hf.i.e(element, "element");
                // An empty accumulator takes the element's text alone, so no leading separator
                // appears: "" then A gives "A", and "A" then B gives "A, B".
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            case 6:
                we.h acc2 = (we.h) obj;
                we.f_2 key = (we.f_2) obj2;
                hf.i.e(acc2, "acc");
                hf.i.e(key, "element");
                // There are three outcomes. If rest equals we.i.r, the result is key alone. If
                // rest has nothing under we.d_2.r, key is paired with rest. Otherwise that element
                // wraps key, together with whatever remains.
                we.h combined = key;
                we.h rest = acc2.f0(key.getKey());
                we.i empty = we.i.r;
                if (rest != empty) {
                    // The element stored under we.d_2.r is always placed outermost
                    we.d_2 outerKey = we.d_2.r;
                    we.e_2 outerElement = (we.e_2) rest.y(outerKey);
                    if (outerElement == null) {
                        combined = new we.b_2(key, rest);
                    } else {
                        we.h remaining = rest.f0(outerKey);
                        if (remaining == empty) {
                            combined = new we.b_2(outerElement, combined);
                        } else {
                            combined = new we.b_2(outerElement, new we.b_2(key, remaining));
                        }
                    }
                }
                return combined;
            case 7:
                int count = (Integer) obj;
                we.f_2 element3 = (we.f_2) obj2;
                // Counts elements. The element itself is never read.
                return count + 1;
            case 8:
                MenuAction action2 = (MenuAction) obj;
                HashMap<String, Object> extras2 = (HashMap) obj2;
                hf.i.e(action2, "<unused var>");
                hf.i.e(extras2, "<unused var>");
                return se.m_2.a;
            case 9:
                we.f_2 element4 = (we.f_2) obj2;
                if (element4 instanceof xf.u_2) {
                    // A missing count counts as 1; a count of 0 yields the element itself
                    Integer previous = obj instanceof Integer ? (Integer) obj : null;
                    int previousCount = previous != null ? previous.intValue() : 1;
                    // Elements that are not xf.u_2 leave the accumulator unchanged.
                    return previousCount == 0 ? element4 : Integer.valueOf(previousCount + 1);
                }
                return obj;
            case 10:
                xf.u_2 first = (xf.u_2) obj;
                we.f_2 element5 = (we.f_2) obj2;
                // Keeps the first xf.u_2 seen. Later matches are ignored once one is held.
                return first != null ? first : element5 instanceof xf.u_2 ? (xf.u_2) element5 : null;
            default:
                xf.x_2 state = (xf.x_2) obj;
                we.f_2 element6 = (we.f_2) obj2;
                if (element6 instanceof xf.u_2) {
                    xf.u_2 threadElement = (xf.u_2) element6;
                    // state.d must be below the length of both state.b and state.c, or the writes
                    // below throw. The value and its element share one index, and the index is
                    // advanced only after both are set.
                    Object oldValue = threadElement.c(state.a);
                    Object[] values = state.b;
                    int index = state.d;
                    values[index] = oldValue;
                    xf.u_2[] elements = state.c;
                    state.d = index + 1;
                    elements[index] = threadElement;
                }
                return state;
        }
    }
}
