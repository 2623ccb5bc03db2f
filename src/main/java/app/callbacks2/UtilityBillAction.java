/*
 * Holds the utility bill actions of UtilityBillActivity, each carrying one data string, with the
 * branch fixed by mode. The default mode asks the activity for a location check that runs a mode 0
 * instance. Mode 0 passes the same data on through PermissionHelper.checkLocationAndRun with a
 * LocationRunner. Mode 1 marks the upload type as FETCH and sends a UBVB request built from the
 * selected service id, the data and the last biometric device values, all escaped, under the name
 * UB_VerifyBill.
 */
package app.callbacks2;

import viewmodel.ApiViewModel;
import app.dialog.DialogConfig;
import app.menu.ServiceItem;
import app.misc.PermissionHelper;
import api.ServiceType;
import app.runnables.LocationRunner;
import app.text.ClassRegistry;
import app.ui.BiometricConfig;
import app.util.JsonUtils;

import com.ralvilio.activity.UtilityBillActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UtilityBillAction implements Function0 {
    /**
     * The data string is passed unchanged from action to action, so the same value reaches both
     * the location runner and the DATA element.
     */
    public final String $data;
    public final int mode;
    public final UtilityBillActivity obj;

    public UtilityBillAction(UtilityBillActivity utilityBillActivity, String str, int i) {
        this.mode = i;
        this.obj = utilityBillActivity;
        this.$data = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        UtilityBillActivity utilityBillActivity = this.obj;
        String str = this.$data;
        switch (this.mode) {
            case 0:
                int i = UtilityBillActivity.DEFAULT_INDEX;
                int i2 = DialogConfig.DEFAULT_INDEX;
                PermissionHelper.checkLocationAndRun(utilityBillActivity, new LocationRunner(26, utilityBillActivity, str));
                return unit;
            case 1:
                int i3 = UtilityBillActivity.DEFAULT_INDEX;
                UploadType uploadType = UploadType.FETCH;
                UtilityBillActivity this$0 = utilityBillActivity;
                // The upload type is set before the request is sent.
                this$0.uploadType = uploadType;
                ServiceItem serviceItem = this$0.selectedItem;
                // selectedItem and its serviceId must be set before mode 1 runs; either being null
                // throws here and no request is sent.
                Intrinsics.checkNotNull(serviceItem);
                String str2 = serviceItem.serviceId;
                Intrinsics.checkNotNull(str2);
                String serviceId = str2;
                // These are static fields on BiometricConfig, so the LO, LA and GA elements carry
                // whatever values were stored there last.
                String LO = BiometricConfig.lastDevicePackage;
                String LA = BiometricConfig.lastDeviceName;
                String GA = BiometricConfig.lastDeviceCode;
                StringBuilder builder = ClassRegistry.startRequest("<REQTYPE>UBVB</REQTYPE><SID>", xmlEscape(serviceId), "</SID><DATA>", xmlEscape(str), "</DATA><LO>");
                JsonUtils.appendParts(builder, xmlEscape(LO), "</LO><LA>", xmlEscape(LA), "</LA><GA>");
                String finishRequest = JsonUtils.finishRequest(builder, xmlEscape(GA), "</GA>");
                ApiViewModel.request$default(this$0.getViewModel(), this$0, finishRequest, "UB_VerifyBill", ServiceType.SERVICE, true, 32);
                return unit;
            default:
                int i4 = UtilityBillActivity.DEFAULT_INDEX;
                // Mode 2 and any other unmatched mode: the new mode 0 action runs only if the
                // activity's location check lets it.
                utilityBillActivity.checkLocationAndRun(new UtilityBillAction(utilityBillActivity, str, 0));
                return unit;
        }
    }

    /**
     * Same escaping as in RegistrationAction: null passes through, and "&" is replaced first so
     * the entities added afterwards are not escaped twice.
     */
    private static String xmlEscape(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
