/*
 * Routes two-argument callbacks for several ParentActivity screens, with caseIndex choosing the
 * behaviour. Cases 0, 1 and the default fill a CommonSpinnerView with parallel name and id lists
 * and preselect the user's state from UserSession. Case 2 takes a MenuAction and extra data,
 * records the action on the activity, and then either handles it there (settings dialog, earning
 * report request, performMenuAction) or passes it to the gf.p_2 callback held in source. The type
 * that source must have therefore differs from case to case.
 */
package app.dmr.beneficiary;

import com.ralvilio.activity.ParentActivity;
import com.ralvilio.activity.ProfileActivity;
import com.ralvilio.commonDMR.activities.DMRCMNSendActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.nppDMR.activities.NPPSendActivity;

import viewmodel.ApiViewModel;
import bindings.BillDialogViews;
import api.ServiceType;
import app.ui.MenuAction;
import app.ui.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

public final class SpinnerOrSelectionHandler implements gf.p_2 {
    public final ParentActivity activity;
    public final int caseIndex;
    public final Object source;

    public SpinnerOrSelectionHandler(ParentActivity parentActivity, Object obj, int i) {
        this.caseIndex = i;
        this.activity = parentActivity;
        this.source = obj;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                // The casts fix which activity and source types each case accepts; building this
                // with a mismatched pair fails with ClassCastException only when h runs.
                ParentActivity parentActivity = (DMRCMNSendActivity) this.activity;
                CommonSpinnerView spinner = (CommonSpinnerView) ((BillDialogViews) this.source).spinner;
                ArrayList nameList = (ArrayList) obj;
                ArrayList idList = (ArrayList) obj2;
                hf.i.e(nameList, "nameList");
                hf.i.e(idList, "idList");
                // Both lists must be non-empty; if either is empty the spinner is left untouched
                // and the activity's showNoData is called instead.
                if (!nameList.isEmpty() && !idList.isEmpty()) {
                    CommonSpinnerView.setData(spinner, nameList, idList, 4);
                    // Selection runs after setData, so the values it picks from are already
                    // loaded; the UserSession state id is passed as text.
                    spinner.selectByValue(String.valueOf(UserSession.INSTANCE.getStateID()));
                } else {
                    parentActivity.showNoData();
                }
                return se.m_2.a;
            case 1:
                ParentActivity parentActivity2 = (NPPSendActivity) this.activity;
                CommonSpinnerView spinner2 = (CommonSpinnerView) ((BillDialogViews) this.source).spinner;
                ArrayList nameList2 = (ArrayList) obj;
                ArrayList idList2 = (ArrayList) obj2;
                hf.i.e(nameList2, "nameList");
                hf.i.e(idList2, "idList");
                if (!nameList2.isEmpty() && !idList2.isEmpty()) {
                    CommonSpinnerView.setData(spinner2, nameList2, idList2, 4);
                    spinner2.selectByValue(String.valueOf(UserSession.INSTANCE.getStateID()));
                } else {
                    parentActivity2.showNoData();
                }
                return se.m_2.a;
            case 2:
                gf.p_2 callback = (gf.p_2) this.source;
                MenuAction type = (MenuAction) obj;
                HashMap<String, Object> extraData = (HashMap) obj2;
                hf.i.e(type, "type");
                hf.i.e(extraData, "extraData");
                ParentActivity parentActivity3 = this.activity;
                // memberRequestType is stored for every action, including those later forwarded to
                // the callback.
                parentActivity3.memberRequestType = type;
                // Routing uses MenuAction ordinal positions, so reordering or inserting constants
                // in MenuAction changes which actions reach each branch.
                switch (type.ordinal()) {
                    case 2:
                    case 5:
                        parentActivity3.showSettingDialog(type);
                        break;
                    case 23:
                        // A missing key turns into the text "null" through String.valueOf, and
                        // that text is then sent as the date.
                        Object value = extraData.get("KEY_FROM_DT");
                        String fromDate = String.valueOf(value);
                        Object value2 = extraData.get("KEY_TO_DT");
                        String toDate = String.valueOf(value2);
                        // toDate is kept in lastRequestId and fromDate in lastResponseCode, and
                        // pendingRequestType is set to EARNING before the request goes out.
                        parentActivity3.lastRequestId = toDate;
                        parentActivity3.lastResponseCode = fromDate;
                        parentActivity3.pendingRequestType = MenuAction.EARNING;
                        // With dates F and T the body is
                        // <REQTYPE>GER</REQTYPE><MEMBERCODE></MEMBERCODE><FD>F</FD><TD>T</TD>,
                        // with MEMBERCODE left empty.
                        String request = "<REQTYPE>GER</REQTYPE><MEMBERCODE></MEMBERCODE><FD>" + fromDate + "</FD><TD>" + toDate + "</TD>";
                        ApiViewModel.callApi(parentActivity3.apiViewModel, parentActivity3, request, "GetEarningReport", ServiceType.OTHER, false, 48);
                        break;
                    case 26:
                        parentActivity3.performMenuAction();
                        break;
                    default:
                        // Any action not matched above is forwarded unchanged, together with its
                        // extra data, to the callback supplied as source.
                        callback.h(type, extraData);
                        break;
                }
                return se.m_2.a;
            default:
                ParentActivity parentActivity4 = (ProfileActivity) this.activity;
                CommonSpinnerView spinner3 = (CommonSpinnerView) ((databinding.EditProfileBinding) this.source).h;
                ArrayList nameList3 = (ArrayList) obj;
                ArrayList idList3 = (ArrayList) obj2;
                hf.i.e(nameList3, "nameList");
                hf.i.e(idList3, "idList");
                if (!nameList3.isEmpty() && !idList3.isEmpty()) {
                    CommonSpinnerView.setData(spinner3, nameList3, idList3, 4);
                    spinner3.selectByValue(String.valueOf(UserSession.INSTANCE.getStateID()));
                } else {
                    // Unlike cases 0 and 1, empty lists here call fetchStateList on the
                    // ProfileActivity rather than showNoData.
                    parentActivity4.fetchStateList();
                }
                return se.m_2.a;
        }
    }
}
