/*
 * Turns a JSON reply into the bank choices of an NPUtilityDetails screen. With caseIndex 0 the
 * reply is parsed, and STCODE 0 means STMSG holds one object or an array of objects, each giving a
 * DF label and a VF value. The resulting options, led by a "--- Select ---" placeholder with an
 * empty value, are copied into the screen's adapter. Any other code adds only the placeholder and
 * shows STMSG as an error alert. Other caseIndex values pass the reply to
 * NPUtilityDetails.handleResponse.
 */
package app.callback2;

import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import app.data.OptionList;
import app.network.JsonResponseListener;
import com.ralvilio.R;
import com.nornenix.MainActivity;
import com.nornenix.NPUtilityDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UtilityBankCallback implements JsonResponseListener {
   public final int caseIndex;
   public final NPUtilityDetails details;

   public UtilityBankCallback(NPUtilityDetails details, int caseIndex) {
      this.caseIndex = caseIndex;
      this.details = details;
   }

   @Override
   public final void onResponse(JSONObject response) {
      switch (this.caseIndex) {
         case 0: {
            int defaultInt = NPUtilityDetails.DEFAULT_INT;

            try {
               // A missing or non-numeric STCODE throws here and ends in the generic alert of the
               // catch.
               if (response.getInt("STCODE") == 0) {
                  Object stmsg = response.get("STMSG");
                  new ArrayList<>();
                  if (stmsg instanceof JSONArray) {
                     JSONArray bankInfoArray = response.getJSONArray("STMSG");
                     int i = 0;

                     // The placeholder is inserted on the first pass, and an empty array breaks
                     // right after it. Each entry then goes to i + 1, so [{DF:A,VF:1},{DF:B,VF:2}]
                     // gives Select, A, B at positions 0, 1 and 2.
                     do {
                        if (i == 0) {
                           BankOption defaultOption = new BankOption();
                           defaultOption.label = "--- Select ---";
                           defaultOption.value = "";
                           OptionList optionList = this.details.optionList;
                           optionList.options.add(0, defaultOption);
                        }

                        if (bankInfoArray.length() == 0) {
                           break;
                        }

                        BankOption bankOption = new BankOption();
                        JSONObject item = bankInfoArray.getJSONObject(i);
                        bankOption.label = item.getString("DF");
                        bankOption.value = item.getString("VF");
                        OptionList optionList = this.details.optionList;
                        if (optionList != null) {
                           optionList.options.add(i + 1, bankOption);
                        }

                        ++i;
                     } while (i < bankInfoArray.length());
                  } else if (stmsg instanceof JSONObject) {
                     // A lone object is handled as a one-entry list: the placeholder at 0 and the
                     // entry at 1.
                     JSONObject item = response.getJSONObject("STMSG");
                     BankOption defaultOption = new BankOption();
                     defaultOption.label = "--- Select ---";
                     defaultOption.value = "";
                     OptionList optionList = this.details.optionList;
                     if (optionList != null) {
                        optionList.options.add(0, defaultOption);
                     }

                     BankOption bankOption = new BankOption();
                     bankOption.label = item.getString("DF");
                     bankOption.value = item.getString("VF");
                     optionList = this.details.optionList;
                     if (optionList != null) {
                        optionList.options.add(1, bankOption);
                     }
                  }

                  // The same adapter field is read twice: first to add every option, then to
                  // redraw the list.
                  ArrayAdapter arrayAdapter = this.details.adapter;
                  if (arrayAdapter != null) {
                     OptionList optionList = this.details.optionList;
                     arrayAdapter.addAll(optionList.options);
                  }

                  BaseAdapter baseAdapter = this.details.adapter;
                  if (baseAdapter != null) {
                     baseAdapter.notifyDataSetChanged();
                  }
               } else {
                  BankOption defaultOption = new BankOption();
                  defaultOption.label = "--- Select ---";
                  defaultOption.value = "";
                  OptionList optionList = this.details.optionList;
                  if (optionList != null) {
                     optionList.options.add(0, defaultOption);
                  }

                  // The error path adds only the placeholder, and the alert shows STMSG as text.
                  MainActivity.showAlert(R.drawable.nperror, this.details, response.getString("STMSG"));
               }
            } catch (Exception e) {
               // A parse failure, such as a missing DF or VF, shows the fixed alert. Options added
               // before the failure stay in the list but are not copied to the adapter.
               e.printStackTrace();
               MainActivity.showAlert(R.drawable.nperror, this.details, "Exception Generate");
            }
            break;
         }
         default:
            NPUtilityDetails.handleResponse(this.details, response);
      }
   }
}
