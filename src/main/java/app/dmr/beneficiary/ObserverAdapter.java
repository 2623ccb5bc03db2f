/*
 * Wraps a Function1 as a lifecycle Observer and forwards every emitted value to the wrapped
 * function's invoke. kind only chooses the concrete type the delegate is cast to before each call.
 * Every branch then works on the same delegate object. Equality and hashing rest on the delegate
 * alone, so two adapters around equal functions compare equal whatever their kind.
 */
package app.dmr.beneficiary;

import androidx.lifecycle.Observer;

import app.callbacks2.AllMenuActionHandler;
import app.callbacks2.ComplaintHandler;
import app.callbacks2.ComplaintStatusCallback;
import app.callbacks2.DthCallback;
import app.callbacks2.EnquiryButtonHandler;
import app.callbacks2.KycCallback;
import app.callbacks2.MyLedgerResponseHandler;
import app.callbacks2.SelfBankCallback;
import app.callbacks2.ServiceCallback;
import app.callbacks2.TopReqListHandler;
import app.callbacks2.TopTransMemDebSubmitHandler;
import app.callbacks2.TopupListCallback;
import app.callbacks2.PostpaidCallback;
import app.callbacks2.TopupReceiveCallback;
import app.callbacks2.TopupReqCallback;
import app.callbacks2.PrepaidCallback;
import app.callbacks2.ProfileActionHandler;
import app.callbacks2.TransactionCallback;
import app.callbacks2.TrnStatusResultHandler;
import app.core.DiscMatrixCallbackAdapter;
import app.notification.NppAddCallback;
import app.npp.NppDataCallback;
import app.npp.NppEventCallback;
import app.npp.NppStateCallback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

/** Observer that passes each value to the wrapped function; {@code kind} tells its concrete type. */
public final class ObserverAdapter implements Observer, FunctionAdapter {

    /**
     * The wrapped function must be an instance of the type tied to kind. Otherwise onChanged,
     * getFunctionDelegate and hashCode throw ClassCastException, and so does equals when it is
     * compared with another adapter.
     */
    public final Function1 delegate;
    /**
     * Values 0 to 27 each name a delegate type, with 12 and 16 both meaning
     * DiscMatrixCallbackAdapter; any other value, negatives included, expects
     * TrnStatusResultHandler.
     */
    public final int       kind;

    /**
     * Nothing is checked here; a delegate that does not match kind fails only on the first call
     * that casts it.
     */
    public ObserverAdapter(Function1 delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    /**
     * Called with each new observed value; the value reaches the delegate's invoke unchanged and
     * invoke's result is dropped.
     */
    @Override
    public void onChanged(Object response) {
        // The switch only narrows the delegate's static type; each branch calls invoke on the same
        // object with the same argument.
        switch (kind) {
            case 0: ((BeneficiaryCallback) delegate).invoke(response); break;
            case 1: ((ResponseCallback) delegate).invoke(response); break;
            case 2: ((ReportCallback) delegate).invoke(response); break;
            case 3: ((ClientRequestSettings) delegate).invoke(response); break;
            case 4: ((NppAddCallback) delegate).invoke(response); break;
            case 5: ((NppDataCallback) delegate).invoke(response); break;
            case 6: ((NppEventCallback) delegate).invoke(response); break;
            case 7: ((NppStateCallback) delegate).invoke(response); break;
            case 8: ((AllMenuActionHandler) delegate).invoke(response); break;
            case 9: ((ComplaintHandler) delegate).invoke(response); break;
            case 10: ((ComplaintStatusCallback) delegate).invoke(response); break;
            case 11: ((DthCallback) delegate).invoke(response); break;
            // Kinds 12 and 16 cast to the same type, so the two behave the same way.
            case 12: ((DiscMatrixCallbackAdapter) delegate).invoke(response); break;
            case 13: ((EnquiryButtonHandler) delegate).invoke(response); break;
            case 14: ((KycCallback) delegate).invoke(response); break;
            case 15: ((ServiceCallback) delegate).invoke(response); break;
            case 16: ((DiscMatrixCallbackAdapter) delegate).invoke(response); break;
            case 17: ((MyLedgerResponseHandler) delegate).invoke(response); break;
            case 18: ((PostpaidCallback) delegate).invoke(response); break;
            case 19: ((PrepaidCallback) delegate).invoke(response); break;
            case 20: ((ProfileActionHandler) delegate).invoke(response); break;
            case 21: ((SelfBankCallback) delegate).invoke(response); break;
            case 22: ((TopReqListHandler) delegate).invoke(response); break;
            case 23: ((TopTransMemDebSubmitHandler) delegate).invoke(response); break;
            case 24: ((TopupListCallback) delegate).invoke(response); break;
            case 25: ((TopupReceiveCallback) delegate).invoke(response); break;
            case 26: ((TopupReqCallback) delegate).invoke(response); break;
            case 27: ((TransactionCallback) delegate).invoke(response); break;
            // Taken for 28 and above and for negative kinds.
            default: ((TrnStatusResultHandler) delegate).invoke(response); break;
        }
    }

    /**
     * Returns the delegate itself after the kind's cast; equals reads this from the other object
     * to compare wrapped functions.
     */
    @Override
    public Function1 getFunctionDelegate() {
        // The branches mirror onChanged, so a kind that casts there casts here too.
        switch (kind) {
            case 0: return (BeneficiaryCallback) delegate;
            case 1: return (ResponseCallback) delegate;
            case 2: return (ReportCallback) delegate;
            case 3: return (ClientRequestSettings) delegate;
            case 4: return (NppAddCallback) delegate;
            case 5: return (NppDataCallback) delegate;
            case 6: return (NppEventCallback) delegate;
            case 7: return (NppStateCallback) delegate;
            case 8: return (AllMenuActionHandler) delegate;
            case 9: return (ComplaintHandler) delegate;
            case 10: return (ComplaintStatusCallback) delegate;
            case 11: return (DthCallback) delegate;
            case 12: return (DiscMatrixCallbackAdapter) delegate;
            case 13: return (EnquiryButtonHandler) delegate;
            case 14: return (KycCallback) delegate;
            case 15: return (ServiceCallback) delegate;
            case 16: return (DiscMatrixCallbackAdapter) delegate;
            case 17: return (MyLedgerResponseHandler) delegate;
            case 18: return (PostpaidCallback) delegate;
            case 19: return (PrepaidCallback) delegate;
            case 20: return (ProfileActionHandler) delegate;
            case 21: return (SelfBankCallback) delegate;
            case 22: return (TopReqListHandler) delegate;
            case 23: return (TopTransMemDebSubmitHandler) delegate;
            case 24: return (TopupListCallback) delegate;
            case 25: return (TopupReceiveCallback) delegate;
            case 26: return (TopupReqCallback) delegate;
            case 27: return (TransactionCallback) delegate;
            default: return (TrnStatusResultHandler) delegate;
        }
    }

    /**
     * True only when o is both an Observer and a FunctionAdapter and this delegate equals o's
     * delegate. kind plays no part, so adapters of different kinds around one function are equal.
     * For null or any other object the result is false and no cast is made.
     */
    @Override public boolean equals(Object o) {
        switch (kind) {
            // Each case has the same shape: the instanceof tests guard the cast of o, and the
            // delegate's own equals decides.
            case 0: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((BeneficiaryCallback) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 1: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((ResponseCallback) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 2: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((ReportCallback) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 3: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((ClientRequestSettings) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 4: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((NppAddCallback) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 5: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((NppDataCallback) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 6: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((NppEventCallback) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 7: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((NppStateCallback) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 8: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((AllMenuActionHandler) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 9: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((ComplaintHandler) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 10: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((ComplaintStatusCallback) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 11: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((DthCallback) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 12: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((DiscMatrixCallbackAdapter) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 13: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((EnquiryButtonHandler) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 14: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((KycCallback) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 15: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((ServiceCallback) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            // As in onChanged, kinds 12 and 16 compare through the same type.
            case 16: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((DiscMatrixCallbackAdapter) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 17: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((MyLedgerResponseHandler) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 18: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((PostpaidCallback) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 19: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((PrepaidCallback) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 20: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((ProfileActionHandler) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 21: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((SelfBankCallback) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 22: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((TopReqListHandler) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 23: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((TopTransMemDebSubmitHandler) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 24: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((TopupListCallback) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 25: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((TopupReceiveCallback) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 26: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((TopupReqCallback) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            case 27: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((TransactionCallback) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
            // Covers every kind outside 0 to 27, matching the default of onChanged.
            default: return o instanceof Observer && o instanceof FunctionAdapter
                    ? ((TrnStatusResultHandler) delegate).equals(((FunctionAdapter) o).getFunctionDelegate()) : false;
        }
    }

    /**
     * Uses the delegate's hash, so adapters that are equal under equals also hash alike, e.g. a
     * second adapter built later around the same delegate returns the same value.
     */
    @Override public int hashCode() {
        switch (kind) {
            case 0: return ((BeneficiaryCallback) delegate).hashCode();
            case 1: return ((ResponseCallback) delegate).hashCode();
            case 2: return ((ReportCallback) delegate).hashCode();
            case 3: return ((ClientRequestSettings) delegate).hashCode();
            case 4: return ((NppAddCallback) delegate).hashCode();
            case 5: return ((NppDataCallback) delegate).hashCode();
            case 6: return ((NppEventCallback) delegate).hashCode();
            case 7: return ((NppStateCallback) delegate).hashCode();
            case 8: return ((AllMenuActionHandler) delegate).hashCode();
            case 9: return ((ComplaintHandler) delegate).hashCode();
            case 10: return ((ComplaintStatusCallback) delegate).hashCode();
            case 11: return ((DthCallback) delegate).hashCode();
            // Kind 12 and kind 16 hash through the same type and give the same result for the same
            // delegate.
            case 12: return ((DiscMatrixCallbackAdapter) delegate).hashCode();
            case 13: return ((EnquiryButtonHandler) delegate).hashCode();
            case 14: return ((KycCallback) delegate).hashCode();
            case 15: return ((ServiceCallback) delegate).hashCode();
            case 16: return ((DiscMatrixCallbackAdapter) delegate).hashCode();
            case 17: return ((MyLedgerResponseHandler) delegate).hashCode();
            case 18: return ((PostpaidCallback) delegate).hashCode();
            case 19: return ((PrepaidCallback) delegate).hashCode();
            case 20: return ((ProfileActionHandler) delegate).hashCode();
            case 21: return ((SelfBankCallback) delegate).hashCode();
            case 22: return ((TopReqListHandler) delegate).hashCode();
            case 23: return ((TopTransMemDebSubmitHandler) delegate).hashCode();
            case 24: return ((TopupListCallback) delegate).hashCode();
            case 25: return ((TopupReceiveCallback) delegate).hashCode();
            case 26: return ((TopupReqCallback) delegate).hashCode();
            case 27: return ((TransactionCallback) delegate).hashCode();
            // Taken for any kind outside 0 to 27, matching the other three switches.
            default: return ((TrnStatusResultHandler) delegate).hashCode();
        }
    }
}
