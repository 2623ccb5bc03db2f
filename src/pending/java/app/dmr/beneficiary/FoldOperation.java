/*
 * Bundles twelve two-argument functions chosen by caseIndex, most of them steps for folding over
 * kotlin coroutine context elements. Cases 3 to 7 build, print or count contexts, while cases 9,
 * 10 and the default scan for kotlinx ThreadContextElement entries, counting them, keeping the
 * first, or applying each to a shared state object. Cases 0, 1 and 8 check their arguments and
 * return se.m_2.a with no other effect, and case 2 returns its Boolean argument re-boxed.
 */
package app.dmr.beneficiary;

import app.report.ReportModel;
import app.ui.MenuAction;

import java.util.HashMap;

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
                // Unboxing and then boxing returns a Boolean of the same value; a null argument
                // throws NullPointerException.
                return Boolean.valueOf(((Boolean) obj).booleanValue());
            case 3:
                // Cases 3 and 4 are identical: the element is added with the library's plus, which
                // replaces any element under the same key.
                return ((kotlin.coroutines.CoroutineContext) obj).plus((kotlin.coroutines.CoroutineContext.Element) obj2);
            case 4:
                return ((kotlin.coroutines.CoroutineContext) obj).plus((kotlin.coroutines.CoroutineContext.Element) obj2);
            case 5:
                String acc = (String) obj;
                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) obj2;
                hf.i.e(acc, "acc");
                hf.i.e(element, "element");
                // Joins element texts with ", ": starting from "" and folding elements A then B
                // yields "A" and then "A, B".
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            case 6:
                kotlin.coroutines.CoroutineContext acc2 = (kotlin.coroutines.CoroutineContext) obj;
                kotlin.coroutines.CoroutineContext.Element key = (kotlin.coroutines.CoroutineContext.Element) obj2;
                hf.i.e(acc2, "acc");
                hf.i.e(key, "element");
                // There are three outcomes. If rest equals EmptyCoroutineContext, the result is key alone. If
                // rest has nothing under ContinuationInterceptor.Key, key is paired with rest. Otherwise that element
                // wraps key, together with whatever remains.
                kotlin.coroutines.CoroutineContext combined = key;
                // Removing the new element's key first means an existing element with that key is
                // replaced rather than duplicated.
                kotlin.coroutines.CoroutineContext rest = acc2.minusKey(key.getKey());
                kotlin.coroutines.EmptyCoroutineContext empty = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
                if (rest != empty) {
                    // The element stored under ContinuationInterceptor.Key is always placed outermost
                    kotlin.coroutines.ContinuationInterceptor.Key outerKey = kotlin.coroutines.ContinuationInterceptor.Key;
                    kotlin.coroutines.ContinuationInterceptor outerElement = (kotlin.coroutines.ContinuationInterceptor) rest.get(outerKey);
                    if (outerElement == null) {
                        // With no interceptor present, the new element is appended after
                        // everything left in rest.
                        combined = new kotlin.coroutines.CombinedContext(rest, key);
                    } else {
                        kotlin.coroutines.CoroutineContext remaining = rest.minusKey(outerKey);
                        if (remaining == empty) {
                            // rest held only the interceptor, so the result is the new element
                            // followed by that interceptor.
                            combined = new kotlin.coroutines.CombinedContext(combined, outerElement);
                        } else {
                            combined = new kotlin.coroutines.CombinedContext(new kotlin.coroutines.CombinedContext(remaining, key), outerElement);
                        }
                    }
                }
                return combined;
            case 7:
                int count = (Integer) obj;
                kotlin.coroutines.CoroutineContext.Element element3 = (kotlin.coroutines.CoroutineContext.Element) obj2;
                // The element is ignored and each call adds one, so a fold started from 0 counts
                // the elements.
                return count + 1;
            case 8:
                MenuAction action2 = (MenuAction) obj;
                HashMap<String, Object> extras2 = (HashMap) obj2;
                hf.i.e(action2, "<unused var>");
                hf.i.e(extras2, "<unused var>");
                return se.m_2.a;
            case 9:
                kotlin.coroutines.CoroutineContext.Element element4 = (kotlin.coroutines.CoroutineContext.Element) obj2;
                if (element4 instanceof kotlinx.coroutines.ThreadContextElement) {
                    // A missing count counts as 1; a count of 0 yields the element itself
                    Integer previous = obj instanceof Integer ? (Integer) obj : null;
                    int previousCount = previous != null ? previous.intValue() : 1;
                    // Elements that are not kotlinx.coroutines.ThreadContextElement leave the accumulator unchanged.
                    return previousCount == 0 ? element4 : Integer.valueOf(previousCount + 1);
                }
                return obj;
            case 10:
                kotlinx.coroutines.ThreadContextElement first = (kotlinx.coroutines.ThreadContextElement) obj;
                kotlin.coroutines.CoroutineContext.Element element5 = (kotlin.coroutines.CoroutineContext.Element) obj2;
                // Keeps the first kotlinx.coroutines.ThreadContextElement seen. Later matches are ignored once one is held.
                return first != null ? first : element5 instanceof kotlinx.coroutines.ThreadContextElement ? (kotlinx.coroutines.ThreadContextElement) element5 : null;
            default:
                xf.x_2 state = (xf.x_2) obj;
                kotlin.coroutines.CoroutineContext.Element element6 = (kotlin.coroutines.CoroutineContext.Element) obj2;
                if (element6 instanceof kotlinx.coroutines.ThreadContextElement) {
                    kotlinx.coroutines.ThreadContextElement threadElement = (kotlinx.coroutines.ThreadContextElement) element6;
                    // updateThreadContext receives state.a, and its return value is saved in
                    // state.b at slot state.d, with the element stored in state.c at the same
                    // slot.
                    Object oldValue = threadElement.updateThreadContext(state.a);
                    Object[] values = state.b;
                    int index = state.d;
                    values[index] = oldValue;
                    kotlinx.coroutines.ThreadContextElement[] elements = state.c;
                    // d advances only after the slot is filled, so b and c stay paired by index;
                    // both arrays need room for every ThreadContextElement met in the fold, or the
                    // store throws ArrayIndexOutOfBoundsException.
                    state.d = index + 1;
                    elements[index] = threadElement;
                }
                // Non-matching elements pass through, and the same state object is returned for
                // the next fold step.
                return state;
        }
    }
}
