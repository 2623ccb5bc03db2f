/*
 * Handles a utility bill screen's verify button (caseIndex 0) and pay button (any other value).
 * Each first asks the screen's gate, canVerify or canPay, and does nothing when it says no. Empty
 * bill data shows the alert from the allfild string. Otherwise a tag-wrapped request with the
 * session id and bill data goes to the screen's sendRequest, with an operation name and the
 * handler for its reply. Exceptions are only printed, with no alert.
 */
package app.callback2;

import android.view.View;

import app.callbacks.CallbackHandler;
import app.jaltazo.callback.PaymentCallback;
import com.bumptech.glide.c_2;
import com.ralvilio.R;
import com.nornenix.MainActivity;
import com.nornenix.NPUtilityDetails;

public final class UtilityClickListener implements View.OnClickListener {
   public final int caseIndex;
   public final NPUtilityDetails details;

   public UtilityClickListener(NPUtilityDetails details, int caseIndex) {
      this.caseIndex = caseIndex;
      this.details = details;
   }

   @Override
   public final void onClick(View view) {
      switch (this.caseIndex) {
         case 0: {
            int defaultInt = NPUtilityDetails.DEFAULT_INT;

            try {
               if (this.details.canVerify()) {
                  String billData = this.details.billData;
                  if (billData != null && billData.length() == 0) {
                     MainActivity.showAlert(R.drawable.nperror, this.details, this.details.getResources().getString(R.string.allfild));
                  } else {
                     // Verification sends billData as stored, with fixed LAT and LONG text, and
                     // its reply goes to a CallbackHandler. Payment instead trims the data and
                     // uses PaymentCallback.
                     this.details.sendRequest(
                        "<REQTYPE>NPWAUBBV</REQTYPE><SID>" + this.details.sessionId + "</SID><DATA>" + this.details.billData + "</DATA><LAT>23.033863</LAT><LONG>72.585022</LONG><GA>" + c_2.j + "</GA>",
                        "NPWA_UBBillVerify",
                        this.details,
                        new CallbackHandler(18, this.details)
                     );
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         }
         default: {
            int defaultInt = NPUtilityDetails.DEFAULT_INT;

            try {
               if (this.details.canPay()) {
                  String billData = this.details.billData;
                  // Payment sends only when billData is non-null and non-empty; otherwise the
                  // allfild alert is shown.
                  if (billData != null && !billData.isEmpty()) {
                     StringBuilder builder = new StringBuilder()
                        .append("<REQTYPE>NPWAUBP</REQTYPE><SID>")
                        .append(this.details.sessionId)
                        .append("</SID><DATA>");
                     NPUtilityDetails target = this.details;
                     String data = target.billData;

                     // strip leading and trailing characters up to and including the space
                     int end = data.length() - 1;
                     // Characters at or below ' ' count as blank at either end. For "  AB " start
                     // stops at 2 and end at 3, so "AB" is sent; an all-blank value ends with
                     // start = end + 1 and sends empty DATA.
                     int start = 0;
                     boolean startFound = false;
                     while (start <= end) {
                        boolean isBlank = data.charAt(!startFound ? start : end) <= ' ';
                        if (!startFound) {
                           if (!isBlank) {
                              startFound = true;
                           } else {
                              start++;
                           }
                        } else {
                           if (!isBlank) {
                              break;
                           }
                           end--;
                        }
                     }

                     target.sendRequest(
                        builder.append(data.subSequence(start, end + 1).toString())
                           .append("</DATA><LAT>")
                           .append(c_2.h)
                           .append("</LAT><LONG>")
                           .append(c_2.i)
                           .append("</LONG><GA>")
                           .append(c_2.j)
                           .append("</GA>")
                           .toString(),
                        "NPWA_UBBillPayment",
                        this.details,
                        new PaymentCallback(17, this.details)
                     );
                  } else {
                     MainActivity.showAlert(R.drawable.nperror, this.details, this.details.getResources().getString(R.string.allfild));
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
   }
}
