/*
 * Runs the AEPS fund settlement form. onCreate asks the server for the agent's bank list, fills
 * the payment-mode spinner, and builds paymentIdMap from mode names to codes. On submit, the
 * amount and bank choice are checked and a JSON object with the session values, method code, bank
 * index, amount and mode code is built. That JSON is Base64-encoded and posted through
 * sendRequest, and ResponseHandler code 10 receives the reply.
 */
package com.nornenix;

import adapter.ClickListener;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import app.callbacks.CallbackHandler;

import com.bumptech.glide.c_2;
import com.ralvilio.R;

import androidx.appcompat.app.ActionBar;

import app.jaltazo.callback.ResponseHandler;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import app.misc.HttpClient;

import requests.NetRequest;

import app.callback2.ItemSelectedListener;

import widgets.BankListAdapter;
import widgets.SpinnerAdapter;

public final class NPAepsFundsettlemnt extends MainActivity {
   public static final int NO_RESULT = 0;
   /**
    * Payment mode name to code, filled in onCreate; submitSettlement looks up the spinner's
    * selected name here.
    */
   public HashMap paymentIdMap;
   public ArrayList bankDetails;
   public BankListAdapter bankListAdapter;
   public String selectedBankId;
   public String selectedPaymentId;
   public String transactionAmount = "";
   public String selectedPaymentMode;
   /**
    * Method code sent in both the query and the JSON; submitSettlement resets it to "8" on each
    * submit.
    */
   public String paymentModeCode = "8";
   /**
    * Bank list position; submitSettlement treats 0 as no bank chosen.
    */
   public int selectedBankIndex;
   public final LinkedHashMap viewCache = new LinkedHashMap();

   /**
    * A found view is stored under its id; a null lookup is not stored and is retried on the next
    * call.
    */
   public final View findViewCached(int id) {
      Integer key = id;
      LinkedHashMap cache = this.viewCache;
      View v = (View) cache.get(key);
      if (v == null) {
         View found = this.findViewById(id);
         if (found != null) {
            cache.put(id, found);
            return found;
         }
         return null;
      }

      return v;
   }

   public final void sendRequest(String url, String postData) {
      showProgressDialog(this);

      // Unlike the authentication screen, the text goes as the raw body via setBody, while the
      // same data also travels URL-encoded in the query.
      NetRequest request = HttpClient.create("https://api.recharge-portal.example/NPWAPI/AEPS1Service.ashx?" + url);
      request.method = 2;
      request.contentType = "application/text";
      request.setBody(postData);

      request.build().onSuccess(new ResponseHandler(10, this));
   }

   /**
    * Submit of the settlement form (the button's click): asks the server for the charge of
    * settling the entered amount (payment mode code 8); the answer (ResponseHandler) asks for
    * confirmation, and the confirmation sends the settlement itself (code 9).
    */
   public final void submitSettlement() {
      // The amount is trimmed, so input of only spaces counts as empty and gets the
      // fill-all-fields alert.
      String amount = String.valueOf(((EditText) this.findViewCached(R.id.edt_npsettamt)).getText()).trim();
      String mode = String.valueOf(((Spinner) this.findViewCached(R.id.sp_nppaymentmode)).getSelectedItem());
      if (amount.isEmpty() || this.selectedBankIndex == 0) {
         MainActivity.showAlert(R.drawable.nperror, this, getString(R.string.allfild));
         return;
      }
      // The amount is kept in selectedBankId, which is what the charge request and the
      // confirmation read as the amount.
      this.selectedBankId = amount;
      this.selectedPaymentId = mode;
      // Converts the selected name to its code; a name missing from the map gives the text "null".
      this.selectedPaymentMode = String.valueOf(this.paymentIdMap.get(mode));
      this.paymentModeCode = "8";
      JSONObject request = new JSONObject();
      // A JSONException is only logged, and whatever keys were already added are still sent.
      try {
         request.put("SSNID", c_2.e);
         request.put("ASKEY", c_2.f);
         request.put("Method", this.paymentModeCode);
         request.put("BKID", this.selectedBankIndex);
         request.put("SAMT", this.selectedBankId);
         request.put("TRMD", this.selectedPaymentMode);
      } catch (Exception e) {
         e.printStackTrace();
      }
      // Flag 0 is Base64.DEFAULT, which adds line breaks and a trailing newline. Uri.encode
      // escapes those and the +, / and = characters for the query, while the body gets the
      // unescaped text.
      String data = Base64.encodeToString(request.toString().getBytes(StandardCharsets.UTF_8), 0);
      sendRequest("&Method=" + this.paymentModeCode + "&CData=" + Uri.encode(data), data);
   }

   @Override
   public final void onBackPressed() {
      // The inherited back handling runs first, then NPHomePage opens with the slide animation.
      super.onBackPressed();
      this.startActivity(new Intent(this, NPHomePage.class));
      this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      Spinner spinner;
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_npaepssettlement);
      int color = Color.parseColor(c_2.l);
      ColorDrawable colorDrawable = new ColorDrawable(color);
      ActionBar actionBar = this.getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      actionBar.setBackgroundDrawable(colorDrawable);
      this.paymentIdMap = new HashMap();
      String[] paymentModeArray = this.getResources().getStringArray(R.array.np_paymentmode);
      Intrinsics.checkNotNullExpressionValue(paymentModeArray, "resources.getStringArray(R.array.np_paymentmode)");
      String[] paymentCodeArray = this.getResources().getStringArray(R.array.np_paymentid);
      Intrinsics.checkNotNullExpressionValue(paymentCodeArray, "resources.getStringArray(R.array.np_paymentid)");
      ArrayList paymentModes = new ArrayList(Arrays.asList(Arrays.copyOf(paymentModeArray, paymentModeArray.length)));
      try {
         // The bank list is requested before the spinners are set up, and CallbackDispatcher code
         // 11 handles the answer; an exception while posting is only logged.
         this.postRequest("<REQTYPE>NPWAGABL</REQTYPE>", "NPWA_GetAgentBankList", this, new app.callback.CallbackDispatcher(11, this));
      } catch (Exception e) {
         e.printStackTrace();
      }
      // paymentCodeArray must be at least as long as paymentModeArray; a repeated mode name keeps
      // the later code.
      int count = paymentModeArray.length;
      for (int index = 0; index < count; ++index) {
         HashMap idMap = this.paymentIdMap;
         Intrinsics.checkNotNull(idMap);
         idMap.put(paymentModeArray[index], paymentCodeArray[index]);
      }
      SpinnerAdapter adapter = new SpinnerAdapter(this, paymentModes);
      spinner = (Spinner)this.findViewCached(R.id.sp_nppaymentmode);
      Intrinsics.checkNotNull(spinner);
      spinner.setAdapter(adapter);
      spinner = (Spinner)this.findViewCached(R.id.sp_npbanklist);
      // Only a selection listener is attached to the bank spinner here, using ItemSelectedListener
      // code 2.
      spinner.setOnItemSelectedListener(new ItemSelectedListener(2, this));
      Button submitButton = (Button)this.findViewCached(R.id.btn_fundnpsettsumbit);
      submitButton.setOnClickListener(new ClickListener(7, this));
   }
}
