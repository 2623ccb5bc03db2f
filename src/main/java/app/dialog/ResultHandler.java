/*
 * Serves many unrelated two-argument callbacks from one class: kind picks the branch and decides
 * how target and both arguments are cast, so a target of the wrong type for its kind fails with
 * ClassCastException. Most branches update screens or send requests and return se.m_2.a. Kinds 2
 * and 3 instead return an index-and-length pair or null for a delimiter search, and kind 4 returns
 * a running count while it checks a coroutine context. The UI branches read and write fields of
 * their target activity, fragment or binding, and several send XML-like request strings through
 * ApiViewModel.callApi.
 */
package app.dialog;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvilio.R;
import com.ralvilio.activity.DTHActivity;
import com.ralvilio.activity.HomeActivity;
import com.ralvilio.activity.ParentActivity;
import com.ralvilio.activity.PostpaidActivity;
import com.ralvilio.activity.Prepaid;
import com.ralvilio.activity.TopTransMemDebActivity;
import com.ralvilio.activity.VoucherEntryActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.nppDMR.activities.NPPReportActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import adapter.UpiFragment;
import api.ServiceType;
import app.callbacks2.PrepaidRequestType;
import app.callbacks2.ReportTypeSwitchMap;
import app.ui.TaskRunner;
import app.ui.MenuAction;
import app.ui.UserSession;
import model.TransactionReport;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.ChildHandle;
import viewmodel.ApiViewModel;

public final class ResultHandler implements gf.p_2 {
    public final int kind;
    /**
     * Its type depends on kind, for example FingerprintFragment for 0, a char array for 2 and a
     * list of strings for 3; kind 12 ignores it.
     */
    public final Object target;

    public ResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        // Returned by every branch that does not produce a value of its own.
        kotlin.Unit result = se.m_2.a;
        // Kinds 2 and 3 leave this null when no delimiter is found, and kind 4 reuses it for the
        // job found by its walk.
        Object obj2Temp = null;
        switch (this.kind) {
            case 0 : {
                FingerprintFragment fingerprintFragment = (FingerprintFragment) this.target;
                String errorMessage = (String) obj2;

                hf.i.e(errorMessage, "errorMessage");

                // Authentication is marked finished before any view is touched, so the flag is
                // cleared even when a missing view below ends in a throw.
                fingerprintFragment.isAuthenticating = false;
                View view = fingerprintFragment.authenticateButton;
                // The checks are nested in order of use, so every update before a missing view has
                // already been applied when hf.i.j is called with that view's name and the branch
                // throws; for example, a missing statusText leaves the button enabled but shows no
                // message.
                if (view != null) {
                    view.setEnabled(true);

                    TextView textView = fingerprintFragment.statusText;
                    if (textView != null) {
                        textView.setText(errorMessage);

                        TextView textView2 = fingerprintFragment.statusText;
                        if (textView2 != null) {
                            // Both the text here and the icon tint below use R.color.red to mark
                            // the failure.
                            textView2.setTextColor(fingerprintFragment.requireContext().getColor(R.color.red));

                            ImageView imageView = fingerprintFragment.fingerprintIcon;
                            if (imageView != null) {
                                imageView.setColorFilter(fingerprintFragment.requireContext().getColor(R.color.red));

                                View view2 = fingerprintFragment.fingerprintIcon;
                                if (view2 != null) {
                                    // Any view animation on the icon is cleared before the
                                    // property animator below starts.
                                    view2.clearAnimation();

                                    ImageView imageView2 = fingerprintFragment.fingerprintIcon;
                                    if (imageView2 != null) {
                                        // Shake the icon to signal the failure
                                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView2, "translationX", 0f, 25f, -25f, 25f, -25f, 0f);
                                        // The six keyframes give five swings of 25 pixels to
                                        // either side over 500 ms, ending back at offset 0.
                                        ofFloat.setDuration(500L);
                                        ofFloat.start();

                                        StatusListener statusListener = fingerprintFragment.statusListener;
                                        // The listener is optional; without one the error is only
                                        // shown on screen.
                                        if (statusListener != null) {
                                            statusListener.onError(errorMessage);
                                        }

                                        return result;
                                    }
                                    hf.i.j("fingerprintIcon");
                                    throw null;
                                }
                                hf.i.j("fingerprintIcon");
                                throw null;
                            }
                            hf.i.j("fingerprintIcon");
                            throw null;
                        }
                        hf.i.j("statusText");
                        throw null;
                    }
                    hf.i.j("statusText");
                    throw null;
                }
                hf.i.j("authenticateButton");
                throw null;
            }
            case 1 : {
                NPPReportActivity nPPReportActivity = (NPPReportActivity) this.target;
                // The message lists ID, date, amount and UTR number on separate lines and then
                // asks for refund confirmation; the same report goes into the TaskRunner handed to
                // the dialog.
                hf.i.e((TransactionReport) obj, "model");

                StringBuilder sb = new StringBuilder("Transaction Details :\n\nTrn ID : ");
                sb.append(((TransactionReport) obj).trnId);
                sb.append("\nTrn Date : ");
                sb.append(((TransactionReport) obj).trnDate);
                sb.append("\nAmount : ");
                sb.append(((TransactionReport) obj).amount);
                sb.append("\nUTR No. : ");
                sb.append(((TransactionReport) obj).utrNo);
                sb.append("\n\nAre you sure want to request a refund transaction?");

                DialogUtils.showValidationDialog(nPPReportActivity, sb.toString(), true, new TaskRunner(4, nPPReportActivity, (TransactionReport) obj));

                return result;
            }
            case 2 : {
                // The target char array holds the delimiters; obj is the text and obj2 the start
                // index.
                char[] cArr = (char[]) this.target;
                CharSequence sequence = (CharSequence) obj;
                int startIndex = (Integer) obj2;
                hf.i.e(sequence, "$this$DelimitedRangesSequence");

                int index = qf.h.t(sequence, cArr, startIndex, false);
                // A found index becomes a pair of that index and 1, the length of a
                // single-character delimiter, which matches kind 3's index-and-length result; a
                // negative index gives null.
                if (index >= 0) {
                    obj2Temp = new kotlin.Pair(Integer.valueOf(index), Integer.valueOf(1));
                }
                return obj2Temp;
            }
            case 3 : {
                // The delimiters are the strings in target, and the result is a pair of match
                // index and matched delimiter length, or null.
                List list = (List) this.target;
                CharSequence sequence = (CharSequence) obj;
                int i4 = (Integer) obj2;
                hf.i.e(sequence, "$this$DelimitedRangesSequence");

                kotlin.Pair d;
                // A single delimiter goes straight to qf.h.s from the start index, while several
                // delimiters are scanned position by position below.
                if (list.size() == 1) {
                    int i5 = list.size();
                    if (i5 != 0) {
                        if (i5 != 1) {
                            throw new IllegalArgumentException("List has more than one element.");
                        }

                        String str = (String) list.get(0);
                        int index = qf.h.s(sequence, str, i4, false, 4);
                        if (index >= 0) {
                            d = new kotlin.Pair(Integer.valueOf(index), str);
                        } else {
                            d = null;
                        }
                    } else {
                        throw new NoSuchElementException("List is empty.");
                    }
                } else {
                    // A negative start is clamped to 0, so a start of -3 scans from the first
                    // character.
                    if (i4 < 0) {
                        i4 = 0;
                    }
                    // The closed range runs up to length inclusive with step 1; a start past the
                    // length, such as 5 in a 3-character text, gives an empty scan and a null
                    // result.
                    kotlin.ranges.IntProgression range = kotlin.ranges.IntProgression.Companion.fromClosedRange(i4, sequence.length(), 1);
                    // Strings and other character sequences take separate loops that differ only
                    // in the matching call they use.
                    boolean isString = sequence instanceof String;
                    int step = range.getStep();
                    int lastIndex = range.getLast();
                    d = null;
                    if (isString) {
                        if ((step > 0 && i4 <= lastIndex) || (step < 0 && lastIndex <= i4)) {
                            while (true) {
                                String match = null;
                                // At each position the delimiters are tried in list order and the
                                // first one accepted wins, so list order decides which delimiter
                                // is reported when several are accepted at the same position.
                                Iterator it = list.iterator();
                                while (it.hasNext()) {
                                    String str = (String) it.next();
                                    if (qf.q_2.h(0, i4, str.length(), str, (String) sequence, false)) {
                                        match = str;
                                        break;
                                    }
                                }
                                if (match != null) {
                                    d = new kotlin.Pair(Integer.valueOf(i4), match);
                                    break;
                                }

                                // Reaching the last index without a match leaves d null.
                                if (i4 == lastIndex) {
                                    break;
                                }
                                i4 += step;
                            }
                        }
                    } else {
                        if ((step > 0 && i4 <= lastIndex) || (step < 0 && lastIndex <= i4)) {
                            while (true) {
                                String match = null;
                                Iterator it = list.iterator();
                                while (it.hasNext()) {
                                    String str = (String) it.next();
                                    if (qf.h.x(str, 0, sequence, i4, str.length(), false)) {
                                        match = str;
                                        break;
                                    }
                                }
                                if (match != null) {
                                    d = new kotlin.Pair(Integer.valueOf(i4), match);
                                    break;
                                }

                                if (i4 == lastIndex) {
                                    break;
                                }
                                i4 += step;
                            }
                        }
                    }
                }

                // The matched string is reduced to its length, so a match of "ab" at 4 returns the
                // pair (4, 2).
                if (d != null) {
                    Integer length = ((String) d.getSecond()).length();
                    obj2Temp = new kotlin.Pair(d.getFirst(), length);
                }
                return obj2Temp;
            }
            case 4 : {
                // The target is the flow's SafeCollector; obj is the running count and obj2 is one
                // element of the emitting context, which is compared against the collector's own
                // context.
                kotlinx.coroutines.flow.internal.SafeCollector flowScope = (kotlinx.coroutines.flow.internal.SafeCollector) this.target;
                int intValue = (Integer) obj;

                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) obj2;
                kotlin.coroutines.CoroutineContext.Key sourceKey = element.getKey();
                kotlin.coroutines.CoroutineContext.Element sourceElement = flowScope.collectContext.get(sourceKey);
                // For the Job key, the emitting job must lead back to the collector's job, passing
                // through scope coroutines only.
                if (sourceKey == Job.Key) {
                    Job sourceJob = (Job) sourceElement;
                    Job elementJob = (Job) element;

                    // Walk up through scope coroutines to the job that actually emits
                    while (elementJob != null) {
                        if (elementJob == sourceJob || !(elementJob instanceof kotlinx.coroutines.internal.ScopeCoroutine)) {
                            obj2Temp = elementJob;
                            break;
                        }
                        ChildHandle parentHandle = ((kotlinx.coroutines.internal.ScopeCoroutine) elementJob).getParentHandle$kotlinx_coroutines_core();
                        // A scope coroutine with no parent handle ends the walk with null.
                        elementJob = parentHandle != null ? parentHandle.getParent() : null;
                    }
                    // After the walk, obj2Temp holds the first job that is the source job or not
                    // a ScopeCoroutine. Anything other than the source job throws.
                    if (obj2Temp != sourceJob) {
                        StringBuilder sb2 = new StringBuilder("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ");
                        sb2.append(obj2Temp);
                        sb2.append(", expected child of ");
                        sb2.append(sourceJob);
                        sb2.append(".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.");
                        sb2.append("\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
                        throw new IllegalStateException(sb2.toString());
                    }
                    // When the walk ends in null and the collector has no job either, nothing is
                    // thrown and the count stays as it was; a present job adds one.
                    if (sourceJob != null) {
                        obj2Temp = Integer.valueOf(intValue + 1);
                    } else {
                        obj2Temp = Integer.valueOf(intValue);
                    }
                } else {
                    // Other keys count only when both contexts hold the very same element
                    // instance, compared with == rather than equals; any difference returns
                    // Integer.MIN_VALUE in place of a count.
                    if (element == sourceElement) {
                        obj2Temp = Integer.valueOf(intValue + 1);
                    } else {
                        obj2Temp = Integer.MIN_VALUE;
                    }
                }
                return obj2Temp;
            }
            case 5 : {
                DTHActivity dTHActivity = (DTHActivity) this.target;
                hf.i.e((String) obj, "serId");

                dTHActivity.requestMode = MenuAction.OTHER;
                // With serId "12" the request reads "<REQTYPE>GSLOGO</REQTYPE><SID>12</SID>", and
                // it is sent as GetServiceLogo with the SERVICE type after requestMode is set to
                // OTHER.
                StringBuilder sb3 = new StringBuilder("<REQTYPE>GSLOGO</REQTYPE><SID>");
                sb3.append((String) obj);
                sb3.append("</SID>");
                ApiViewModel.callApi((ApiViewModel) dTHActivity.viewModel.getValue(), dTHActivity, sb3.toString(), "GetServiceLogo", ServiceType.SERVICE, false, 32);

                return result;
            }
            case 6 : {
                HomeActivity homeActivity = (HomeActivity) this.target;
                hf.i.e((MenuAction) obj, "type");

                hf.i.e((HashMap) obj2, "extraData");

                // Only the action type that the switch map sends to 1 opens the redeem dialog;
                // every other type shows an "Unknown Type" error dialog.
                if (ReportTypeSwitchMap.$SwitchMap$app$ui$TransactionRequestType[((MenuAction) obj).ordinal()] == 1) {
                    homeActivity.showRedeemDialog();
                } else {
                    DialogUtils.showStatusDialog(2, homeActivity, "Error!", "Unknown Type");
                }

                return result;
            }
            case 7 : {
                ParentActivity parentActivity = (ParentActivity) this.target;
                ArrayList arrayList = (ArrayList) obj;
                ArrayList arrayList2 = (ArrayList) obj2;

                hf.i.e(arrayList, "nameList");
                hf.i.e(arrayList2, "idList");

                // An empty name list makes the activity fetch the state list; otherwise an
                // existing biometric sheet is refreshed with 1, or a new one is shown with 1.
                if (arrayList.isEmpty()) {
                    parentActivity.fetchStateList();
                } else {
                    UpiFragment upiFragment = parentActivity.biometricSheet;
                    if (upiFragment != null) {
                        int i5 = 1;
                        upiFragment.refresh(i5);
                    } else {
                        parentActivity.showBiometricSheet(1);
                    }
                }

                return result;
            }
            case 8 :
                {
                    PostpaidActivity postpaidActivity = (PostpaidActivity) this.target;
                    String str2 = (String) obj;

                    hf.i.e(str2, "serId");
                    // Sends the same logo request as kind 5, recording OTHER in operatorType
                    // first; serId "7" gives "<REQTYPE>GSLOGO</REQTYPE><SID>7</SID>".
                    postpaidActivity.operatorType = MenuAction.OTHER;
                    String str3 = "<REQTYPE>GSLOGO</REQTYPE><SID>" + str2 + "</SID>";
                    ApiViewModel.callApi((ApiViewModel) postpaidActivity.viewModel.getValue(),
                            postpaidActivity,
                            str3,
                            "GetServiceLogo",
                            ServiceType.SERVICE, false, 32);

                    return result;
                }
            case 9 : {
                Prepaid prepaid = (Prepaid) this.target;
                String str = (String) obj;
                int i8 = (Integer) obj2;

                hf.i.e(str, "serId");
                // The chosen position and service ID are stored before the logo request goes out.
                prepaid.selectedPosition = i8;
                prepaid.selectedServiceId = str;
                prepaid.requestType = PrepaidRequestType.IMAGE_DOWNLOAD;
                StringBuilder sb = new StringBuilder("<REQTYPE>GSLOGO</REQTYPE><SID>");
                sb.append(str);
                sb.append("</SID>");
                String str2 = sb.toString();
                ApiViewModel.callApi(prepaid.getViewModel(), prepaid, str2, "GetServiceLogo", ServiceType.SERVICE,false,32);

                UserSession session = UserSession.instance;
                // Only these session kinds fetch the circle list, and only while it is still
                // empty, so later selections send just the logo request.
                if (session.isMPlan2() || session.isEztMPlan() || session.isMobikwik2()) {
                    if (prepaid.circleList.isEmpty()) {
                        // This overwrites IMAGE_DOWNLOAD, so once both requests are sent,
                        // requestType reads CIRCLE.
                        prepaid.requestType = PrepaidRequestType.CIRCLE;
                        ApiViewModel.callApi(prepaid.getViewModel(), prepaid, "<REQTYPE>GCRL</REQTYPE>",
                                "GetMplanCircleList", ServiceType.OTHER,
                                false,
                                48);
                    }
                }

                return result;
            }
            case 10 : {
                databinding.EditProfileBinding holder = (databinding.EditProfileBinding) this.target;
                ArrayList arrayList = (ArrayList) obj;
                ArrayList arrayList2 = (ArrayList) obj2;

                hf.i.e(arrayList, "nameList");
                hf.i.e(arrayList2, "idList");

                // The view in holder.h receives the names and IDs, then preselects the entry whose
                // ID is the session's state ID as a string.
                CommonSpinnerView commonSpinnerView = (CommonSpinnerView) holder.h;
                CommonSpinnerView.setItems(commonSpinnerView, arrayList, arrayList2, 4);
                commonSpinnerView.setSelectedId(String.valueOf(UserSession.INSTANCE.getStateID()));

                return result;
            }
            case 11 : {
                TopTransMemDebActivity topTransMemDebActivity = (TopTransMemDebActivity) this.target;
                ArrayList arrayList = (ArrayList) obj;
                ArrayList arrayList2 = (ArrayList) obj2;

                hf.i.e(arrayList, "nameList");
                hf.i.e(arrayList2, "idList");

                CommonSpinnerView commonSpinnerView = (CommonSpinnerView) topTransMemDebActivity.getBinding().h;
                // The spinner is cleared and then filled with the new names and IDs, in the same
                // order the default branch uses.
                commonSpinnerView.clear();
                commonSpinnerView = (CommonSpinnerView) topTransMemDebActivity.getBinding().h;
                CommonSpinnerView.setItems(commonSpinnerView, arrayList, arrayList2, 4);

                return result;
            }
            case 12 : {
                String str2 = (String) obj;

                // Kind 12 passes serId to hf.i.e and does nothing else.
                hf.i.e(str2, "serId");

                return result;
            }
            default:
                // The default branch serves kind 13 and any other unlisted kind; each expects a
                // VoucherEntryActivity target whose binding.i spinner is cleared and refilled.
                VoucherEntryActivity voucherEntryActivity = (VoucherEntryActivity) this.target;
                ArrayList arrayList = (ArrayList) obj;
                ArrayList arrayList2 = (ArrayList) obj2;

                hf.i.e(arrayList, "nameList");
                hf.i.e(arrayList2, "idList");

                CommonSpinnerView commonSpinnerView = (CommonSpinnerView) voucherEntryActivity.getBinding().i;
                commonSpinnerView.clear();

                CommonSpinnerView commonSpinnerView2 = (CommonSpinnerView) voucherEntryActivity.getBinding().i;
                CommonSpinnerView.setItems(commonSpinnerView2, arrayList, arrayList2, 4);

                return result;
        }
    }
}
