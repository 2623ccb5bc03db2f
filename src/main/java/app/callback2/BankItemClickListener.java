/*
 * Handles a tap on a bank suggestion by storing the chosen entry's IIN and name on the owning
 * screen. The name is also shown in the bank input and the txnbank label. caseIndex 0 serves
 * NPAdharpay and any other value serves NPAeps; both branches do the same steps on each screen's
 * own holder and fields.
 */
package app.callback2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import adapters.BankListHolder;
import app.model.BankInfo;
import com.ralvilio.R;
import com.nornenix.MainActivity;
import com.nornenix.NPAdharpay;
import com.nornenix.NPAeps;

/**
 * activity must be the subclass that matches caseIndex, because onItemClick casts it and a
 * mismatch throws ClassCastException.
 */
public final class BankItemClickListener implements AdapterView.OnItemClickListener {
   public final int caseIndex;
   public final MainActivity activity;

   public BankItemClickListener(MainActivity activity, int caseIndex) {
      this.caseIndex = caseIndex;
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      switch (this.caseIndex) {
         case 0: {
            NPAdharpay adharpay = (NPAdharpay)this.activity;
            int defaultInt = NPAdharpay.defaultMode;
            BankListHolder holder = adharpay.requestHelper;
            // position indexes holder.items directly, so that list must hold the entries in the
            // order the dropdown shows them. With an empty list, or an entry whose name is null,
            // both text views are cleared and the stored bin and name are left unchanged.
            if (holder.items.size() > 0) {
               holder = adharpay.requestHelper;
               BankInfo bankInfo = (BankInfo)holder.items.get(position);
               if (bankInfo.bankName != null) {
                  // The bin set here is what AdharpayActionTask sends under BIN.
                  adharpay.bin = bankInfo.iin;
                  String name = bankInfo.bankName;
                  adharpay.bankName = name;
                  ((AutoCompleteTextView)adharpay.findViewCached(R.id.bankList)).setText(adharpay.bankName);
                  ((TextView)adharpay.findViewCached(R.id.txnbank)).setText(adharpay.bankName);
               } else {
                  ((AutoCompleteTextView)adharpay.findViewCached(R.id.bankList)).setText("");
                  ((TextView)adharpay.findViewCached(R.id.txnbank)).setText("");
               }
            } else {
               ((AutoCompleteTextView)adharpay.findViewCached(R.id.bankList)).setText("");
               ((TextView)adharpay.findViewCached(R.id.txnbank)).setText("");
            }
            break;
         }
         // Same steps for NPAeps, storing the IIN in bankId.
         default: {
            NPAeps aeps = (NPAeps)this.activity;
            int defaultInt = NPAeps.DEFAULT_VALUE;
            BankListHolder holder = aeps.bankListHolder;
            if (holder.items.size() > 0) {
               holder = aeps.bankListHolder;
               BankInfo bankInfo = (BankInfo)holder.items.get(position);
               if (bankInfo.bankName != null) {
                  aeps.bankId = bankInfo.iin;
                  String name = bankInfo.bankName;
                  aeps.bankName = name;
                  ((AutoCompleteTextView)aeps.getv(R.id.bankList)).setText(aeps.bankName);
                  ((TextView)aeps.getv(R.id.txnbank)).setText(aeps.bankName);
               } else {
                  ((AutoCompleteTextView)aeps.getv(R.id.bankList)).setText("");
                  ((TextView)aeps.getv(R.id.txnbank)).setText("");
               }
            } else {
               ((AutoCompleteTextView)aeps.getv(R.id.bankList)).setText("");
               ((TextView)aeps.getv(R.id.txnbank)).setText("");
            }
         }
      }
   }
}
