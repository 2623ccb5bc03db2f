/*
 * Receives a Boolean that says whether OTP is used and switches the owning screen into that mode.
 * caseIndex 0 drives NPAdharpay and any other value drives NPAeps, whose view switching is left to
 * setOtpViewVisible.
 */
package app.callback2;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ralvilio.R;
import com.nornenix.MainActivity;
import com.nornenix.NPAdharpay;
import com.nornenix.NPAeps;

public final class OtpStateObserver implements Observer {
   public final int caseIndex;
   public final MainActivity activity;

   public OtpStateObserver(MainActivity activity, int caseIndex) {
      this.caseIndex = caseIndex;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      switch (this.caseIndex) {
         case 0: {
            NPAdharpay adharpay = (NPAdharpay)this.activity;
            Boolean isOtp = (Boolean)value;
            int defaultInt = NPAdharpay.defaultMode;
            adharpay.useOtp = isOtp;
            // Pending OTP ids are cleared on every change, so a request built afterwards sends
            // empty OTP fields until they are filled again.
            adharpay.pendingTxnId = "";
            adharpay.pendingTxnRef = "";
            adharpay.pendingTxnNote = "";
            // Exactly one of otpLayout and captureLayout stays visible (0 VISIBLE, 8 GONE), and
            // the OTP text is emptied in both modes.
            if (adharpay.useOtp) {
               adharpay.otpLayout.setVisibility(0);
               adharpay.getOtpEditText().getText().clear();
               adharpay.captureLayout.setVisibility(8);
            } else {
               adharpay.otpLayout.setVisibility(8);
               adharpay.getOtpEditText().getText().clear();
               adharpay.captureLayout.setVisibility(0);
            }

            ((TextView)adharpay.findViewCached(R.id.buttoncustcap))
               .setBackground(adharpay.getDrawable(R.drawable.np_edittext_background));
            // The capture button background is reset and pidData emptied, so a capture taken
            // before the switch is not sent.
            adharpay.pidData = "";
            break;
         }
         default: {
            NPAeps aeps = (NPAeps)this.activity;
            Boolean isOtp = (Boolean)value;
            int defaultInt = NPAeps.DEFAULT_VALUE;
            aeps.otpRequired = isOtp;
            // The NPAeps branch clears its three agent strings in the same way before updating
            // views.
            aeps.agentName = "";
            aeps.agentCode = "";
            aeps.agentMobile = "";
            aeps.setOtpViewVisible(aeps.otpRequired);
         }
      }
   }
}
