/*
 * Runs a two-factor biometric confirmation screen for the Aadhaar number and mobile passed in the
 * launching intent. onCreate fills both fields, loads the service-app and KYC-type spinners from
 * string arrays, and attaches the listeners. Face capture goes straight to a capture activity
 * under request code fcap. Fingerprint capture first queries an RD service for INFO under rd, and
 * that answer launches a CAPTURE chooser under fp. onActivityResult receives each answer, keeps
 * the accepted capture HTML-escaped in NPFARDCI, and shows a confirmation dialog whose OK button
 * gets a DialogClickListener. Both the INFO and CAPTURE intents are limited to the package held in
 * prfr.
 */
package com.nornenix;

import actions.RequestCallback;

import adapter.ClickListener;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.i0;

import com.bumptech.glide.c_2;
import com.ralvilio.R;

import app.alert.AlertBuilder;

import androidx.appcompat.app.ActionBar;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import app.misc.HttpClient;

import parsers.XmlParser;

import requests.NetRequest;

import androidx.core.util.Pair;

import te.j_2;

import app.callback2.DialogClickListener;
import app.callback2.ItemSelectedListener;
import app.callback2.SelectionStore;
import app.callback2.ItemSelectedListener2;

import widgets.SpinnerAdapter;

public final class NPAepsFAAuthentication extends MainActivity {
   /**
    * Maps boxed view ids to views already found by findViewCached; an id whose lookup returned
    * null is not stored, so it is searched again on every call.
    */
   public final LinkedHashMap viewCache = new LinkedHashMap();
   public static final int NO_RESULT = 0;
   /**
    * Replaced by each showProgressDialog call; reading it through getPd before the first call
    * throws.
    */
   public ProgressDialog pd;
   /**
    * Assigned in onCreate and read through getSpkyctype, which throws if it is still unset.
    */
   public Spinner spkyctype;
   public Spinner sptp;
   /**
    * fcap, rd and fp are the request codes given to startActivityForResult and matched in
    * onActivityResult: face capture, RD service INFO query and fingerprint capture.
    */
   public final int fcap = 100;
   /**
    * Package that the INFO and fingerprint CAPTURE intents are restricted to; it starts empty.
    */
   public String prfr = "";
   public final int rd = 7006;
   public final int fp = 7000;
   /**
    * Latest capture: PID_DATA or the face response, HTML-escaped once accepted, and reset to empty
    * when a face response is rejected or fails to parse.
    */
   public String NPFARDCI = "";
   public String uidn = "";
   public String mbn = "";
   /**
    * From the Method extra; in onCreate the values 10 and 11 only add an info dialog.
    */
   public String authmet = "";
   /** The message handed back with the service type when the session closes (CallbackHandler 11). */
   public String message = "";
   /**
    * Service type names shown in the service spinner, in resource order.
    */
   public ArrayList tplst = new ArrayList();
   /**
    * KYC type ids from npkyctypeid, matched by index to the KYC spinner's names; the id "2"
    * selects face capture in startCapture.
    */
   public ArrayList pidxml = new ArrayList();

   /**
    * Returns the dialog, or throws UninitializedPropertyAccessException through the Kotlin helper,
    * so the return null after it is never reached.
    */
   public final ProgressDialog getPd() {
      ProgressDialog dialog = this.pd;
      if (dialog != null) {
         return dialog;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("NPpleaseWaitDialog");
         return null;
      }
   }

   /**
    * Same guard as getPd, applied to the KYC type spinner that onCreate sets.
    */
   public final Spinner getSpkyctype() {
      Spinner spinner = this.spkyctype;
      if (spinner != null) {
         return spinner;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("spNPKYCType");
         return null;
      }
   }

   @Override
   public final void showProgressDialog(Context c) {
      Intrinsics.checkNotNullParameter(c, "c");

      // Each call builds a new dialog and replaces pd. The dialog is indeterminate and can't be
      // cancelled by back or by touching outside it.
      try {
         this.pd = new ProgressDialog(c);
         this.getPd().show();
         if (this.getPd().getWindow() != null) {
            Window window = this.getPd().getWindow();
            Intrinsics.checkNotNull(window);
            // Colour 0 is fully transparent, so only the npprogress_dialog layout shows, not the
            // default window frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
         }

         this.getPd().setContentView(R.layout.npprogress_dialog);
         this.getPd().setIndeterminate(true);
         this.getPd().setCancelable(false);
         this.getPd().setCanceledOnTouchOutside(false);
      } catch (ClassCastException e) {
         e.printStackTrace();
         showError(R.drawable.nperror, c, c.getResources().getString(R.string.nperror_occured));
      }

   }

   @Override
   public final void dismissProgressDialog() {
      // Goes through getPd, so it throws if no dialog was ever shown; otherwise it dismisses only
      // a visible dialog, and a second call does nothing.
      if (this.getPd().isShowing()) {
         this.getPd().dismiss();
      }

   }

   /**
    * Example: the first call for an id runs findViewById and stores the view; the next call for
    * that id returns the stored view without searching.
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
      // The wait dialog is shown before the request is built, so pd is already set when a response
      // comes back.
      showProgressDialog(this);

      // The caller's query text is appended after the "?". postData goes as the CData body
      // parameter with method code 2, and the response goes to i0 with code 10 and this activity.
      NetRequest request = HttpClient.create("https://api.recharge-portal.example/NPWAPIWH/AEPS1Service.ashx?" + url);
      request.method = 2;
      request.bodyParameters.put("CData", postData);
      request.contentType = "application/text";

      request.build().onSuccess(new i0(10, this));
   }

   public final String getPidOptions(String txnId) {
      Intrinsics.checkNotNullParameter(txnId, "txnId");

      try {
         MessageDigest digest = MessageDigest.getInstance("SHA256");
         byte[] bytes = "1000PYNNN".getBytes(Charsets.UTF_8);
         Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
         // The computed hash is not used; the returned PID options are fixed
         Intrinsics.checkNotNullExpressionValue(Base64.encodeToString(digest.digest(bytes), Base64.NO_WRAP), "encodeToString(hash, Base64.NO_WRAP)");
         // The same string is returned on every call: PID version 2.0, a 10000 ms timeout, purpose
         // auth and language en.
         return "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"\" fType=\"2\" iCount=\"\" iType=\"\" pCount=\"\" pType=\"\" format=\"\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"\" posh=\"\" /><CustOpts><Param name=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>";
      } catch (NoSuchAlgorithmException e) {
         // An unknown digest name is rethrown unchecked, so it escapes startCapture, which catches
         // only ActivityNotFoundException.
         throw new RuntimeException(e);
      }
   }

   public final String encodeBase64(String text) {
      byte[] bytes = text.getBytes(Charsets.UTF_8);
      Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
      // Base64.DEFAULT breaks lines at 76 characters and ends with a newline, unlike NO_WRAP; for
      // example "abc" becomes "YWJj" followed by a newline.
      return Base64.encodeToString(bytes, Base64.DEFAULT);
   }

   /**
    * Handles the result of the fingerprint, RD service, or face capture process.
    * Parses capture response and opens a confirmation dialog with user info.
    *
    * @param request    The original request code sent to another activity
    * @param resultCode Result from RD service, fingerprint, or face capture activity
    * @param data       Intent returned from RD service or capture app
    */
   @Override
   public final void onActivityResult(int request, int resultCode, Intent data) {
      super.onActivityResult(request, resultCode, data);
      int fcap = this.fcap;
      int rd = this.rd;
      int fp = this.fp;
      // -1 is Activity.RESULT_OK. Any other result code drops to the failure messages at the end,
      // which are chosen by request code.
      if (resultCode == -1) {
         String NPFAAdhar = "";
         if (request == fp) {
            if (data != null) {
               Bundle b = data.getExtras();
               if (b != null) {
                  // A missing PID_DATA extra gives the empty default, which is reported as an
                  // empty capture and ends handling.
                  this.NPFARDCI = b.getString("PID_DATA", "");
                  if (this.NPFARDCI.equals("") || this.NPFARDCI.length() == 0) {
                     showError(R.drawable.nperror, this, "Empty data capture , please try again");
                     return;
                  }

                  try {
                     // The confirmation text shows only the Aadhaar and mobile values from the
                     // intent, not the capture itself.
                     NPFAAdhar = "Please Confirm Authentication \n                AadhaarNo : " + this.uidn + "\n                MobileNo : " + this.mbn + "\n                 ";
                  } catch (NullPointerException e) {
                     e.printStackTrace();
                     showError(R.drawable.nperror, this, this.getResources().getString(R.string.nperror_occured));
                  }

                  // Escapes XML markup in the stored capture, e.g. "<Resp>" becomes
                  // "&lt;Resp&gt;".
                  this.NPFARDCI = TextUtils.htmlEncode(this.NPFARDCI);

                  AlertBuilder builder = new AlertBuilder(this);
                  builder.setTitle(c_2.g);
                  builder.setMessage(NPFAAdhar);
                  builder.setColoredCircle(R.color.dialogInfoBackgroundColor);
                  builder.setDialogIcon(R.drawable.ic_dialog_info);
                  builder.dialogBuilder.setCancelable(true);
                  builder.setPositiveButtonText(getString(R.string.dialog_ok_button));
                  builder.setPositiveButtonBackground(R.color.dialogInfoBackgroundColor);
                  builder.setPositiveButtonTextColor();
                  // Only the OK button gets a listener here, with code 1. The face path below
                  // passes code 0.
                  builder.setPositiveButtonClick(new DialogClickListener(this, 1));
                  builder.show();
               }
            }
         } else if (request == rd) {
            if (data != null) {
               Bundle b = data.getExtras();
               if (b != null) {
                  // A missing RD_SERVICE_INFO gives the empty default. "NOTREADY" anywhere in it
                  // is matched case-sensitively and stops with the RD status error.
                  String RDSERVICE = b.getString("RD_SERVICE_INFO", "");
                  if (RDSERVICE != null) {
                     if (StringsKt.contains(RDSERVICE, "NOTREADY", false)) {
                        showError(R.drawable.nperror, this, this.getString(R.string.nprdservicestatus));
                     } else {
                        // The extra is read again; an empty value gets the other status message
                        // instead of starting capture.
                        RDSERVICE = b.getString("RD_SERVICE_INFO", "");
                        if (RDSERVICE != null && !RDSERVICE.equals("") && RDSERVICE.length() != 0) {
                           try {
                              // The capture intent targets the same package as the INFO query and
                              // is shown through a chooser; its answer returns under fp.
                              Intent i = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                              i.setPackage(this.prfr);
                              try {
                                 String deviceInfo = b.getString("DEVICE_INFO", "");
                                 Intrinsics.checkNotNullExpressionValue(deviceInfo, "b.getString(\"DEVICE_INFO\", \"\")");
                                 // Cuts out the text between the additional_info tags. Without a
                                 // closing tag, indexOf returns -1 and substring throws; the catch
                                 // below logs it and capture still starts.
                                 if (StringsKt.contains(deviceInfo, "<additional_info>", false)) {
                                    String ai = deviceInfo.substring(StringsKt.indexOf(deviceInfo, "<additional_info>", 0, false) + "<additional_info>".length());
                                    Intrinsics.checkNotNullExpressionValue(ai, "this as java.lang.String).substring(startIndex)");
                                    // The extracted device details are not used further
                                    Intrinsics.checkNotNullExpressionValue(ai.substring(0, StringsKt.indexOf(ai, "</additional_info>", 0, false)), "this as java.lang.String…ing(startIndex, endIndex)");
                                 }
                              } catch (Exception e) {
                                 e.printStackTrace();
                              }

                              // Fingerprint PidOptions asking for one finger (fCount 1), zero iris
                              // and face counts, PID version 2.0 and a 10000 ms timeout.
                              i.putExtra("PID_OPTIONS", "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"\" posh=\"UNKNOWN\" /><CustOpts><Param name=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>");
                              this.startActivityForResult(Intent.createChooser(i, "Select app for fingerprint capture"), fp);
                           } catch (Exception ex) {
                              // A failure to build or launch the chooser is only logged; no
                              // message is shown.
                              ex.printStackTrace();
                           }
                        } else {
                           showError(R.drawable.nperror, this, this.getString(R.string.nprdservicestatusother));
                        }
                     }
                  }
               } else {
                  // Reached when the INFO answer carries no extras.
                  Toast.makeText(this, "b null ", Toast.LENGTH_LONG).show();
               }
            }
         } else if (request == fcap) {
            if (data != null) {
               Bundle b = data.getExtras();
               if (b != null) {
                  // Cleared before the read, so a missing response extra can't leave an older
                  // capture in place.
                  this.NPFARDCI = "";
                  this.NPFARDCI = b.getString("response", "");
                  if (this.NPFARDCI.length() == 0) {
                     showError(R.drawable.nperror, this, "Empty data capture , please try again");
                  } else {
                     // A null pair is reported as a parse failure. For a parsed pair, code "0"
                     // accepts the capture; any other code clears it and shows the returned
                     // message.
                     Pair errReason = XmlParser.parse(this.NPFARDCI);
                     if (errReason != null) {
                        String code = (String) errReason.first;
                        String errorMessage = (String) errReason.second;
                        if (!"0".equals(code)) {
                           this.NPFARDCI = "";
                           showError(R.drawable.nperror, this, errorMessage);
                        } else {
                           try {
                              NPFAAdhar = "Please Confirm Authentication \n                AadhaarNo : " + this.uidn + "\n                MobileNo : " + this.mbn + "\n                 ";
                           } catch (NullPointerException e) {
                              e.printStackTrace();
                              showError(R.drawable.nperror, this, this.getResources().getString(R.string.nperror_occured));
                           }

                           this.NPFARDCI = TextUtils.htmlEncode(this.NPFARDCI);

                           AlertBuilder builder = new AlertBuilder(this);
                           builder.setTitle(c_2.g);
                           builder.setMessage(NPFAAdhar);
                           builder.setColoredCircle(R.color.dialogInfoBackgroundColor);
                           builder.setDialogIcon(R.drawable.ic_dialog_info);
                           builder.dialogBuilder.setCancelable(true);
                           builder.setPositiveButtonText(getString(R.string.dialog_ok_button));
                           builder.setPositiveButtonBackground(R.color.dialogInfoBackgroundColor);
                           builder.setPositiveButtonTextColor();
                           // The listener gets code 0 on this face path and 1 on the fingerprint
                           // path.
                           builder.setPositiveButtonClick(new DialogClickListener(this, 0));
                           builder.show();
                        }
                     } else {
                        this.NPFARDCI = "";
                        showError(R.drawable.nperror, this, "Failed to parse XML Data");
                     }
                  }
               }
            }
         }
      } else if (request == fp) {
         // Cancelled or failed results: the message names the step by request code, and unknown
         // codes get the general message.
         showError(R.drawable.nperror, this, "Fingerprint capture failed! , please try again");
      } else if (request == rd) {
         showError(R.drawable.nperror, this, "Service Discovery Failed! , please try again");
      } else if (request == fcap) {
         showError(R.drawable.nperror, this, "Face capture failed! , please try again");
      } else {
         showError(R.drawable.nperror, this, "Something went wrong! , please try again");
      }
   }

   /**
    * Capture button (its click): face capture for the face KYC type, otherwise the RD service
    * discovery of the chosen service app, whose answer starts the fingerprint capture. The
    * device itself is outside this app.
    */
   public final void startCapture() {
      try {
         // The KYC spinner's selected position indexes pidxml. Id "2" takes the face route and
         // every other id the RD INFO route.
         if ("2".equals(this.pidxml.get(this.getSpkyctype().getSelectedItemPosition()))) {
            Intent face = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
            // The request extra is the fixed getPidOptions string, and the result returns under
            // fcap.
            face.putExtra("request", getPidOptions(""));
            this.startActivityForResult(face, this.fcap);
         } else {
            Intent info = new Intent("in.gov.uidai.rdservice.fp.INFO");
            // With no activity in prfr's package to answer INFO, the ActivityNotFoundException
            // below shows the status message.
            info.setPackage(this.prfr);
            this.startActivityForResult(info, this.rd);
         }
      } catch (android.content.ActivityNotFoundException e) {
         showError(R.drawable.nperror, this, this.getString(R.string.nprdservicestatusother));
      }
   }

   @Override
   public final void onBackPressed() {
      // When c_2.b is true and c_2.d is non-empty, back posts an NPWASC request
      // (NPWA_SessionClose) with RequestCallback code 11 and does not leave here. Otherwise it
      // opens NPHomePage with the slide animation and finishes.
      if (c_2.b && !c_2.d.equals("")) {
         Log.e("TAG", "onBackPressed: Service Call");
         this.postRequest("<REQTYPE>NPWASC</REQTYPE>", "NPWA_SessionClose", this, new RequestCallback(11, this));
      } else {
         Log.e("TAG", "onBackPressed: Service Failed");
         this.startActivity(new Intent(this, NPHomePage.class));
         this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
         this.finish();
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.np_aepsfaauthentication);
      // Color.parseColor throws IllegalArgumentException for an unparseable string, which would
      // stop onCreate here.
      int color = Color.parseColor(c_2.l);
      ColorDrawable colorDrawable = new ColorDrawable(color);
      ActionBar actionBar = this.getSupportActionBar();
      // Throws if the theme supplies no support action bar.
      Intrinsics.checkNotNull(actionBar);
      actionBar.setBackgroundDrawable(colorDrawable);
      TextView edmob = (TextView) this.findViewById(R.id.npet_mobile);
      TextView eduid = (TextView) this.findViewById(R.id.npet_uid);
      Button btnDone = (Button) this.findViewById(R.id.buttonConfirm);
      this.sptp = (Spinner) this.findViewById(R.id.npserviceOption);
      View kycView = this.findViewById(R.id.sp_np_kyc_type);
      Intrinsics.checkNotNullExpressionValue(kycView, "findViewById<Spinner>(R.id.sp_np_kyc_type)");
      this.spkyctype = (Spinner) kycView;
      Intent extra = this.getIntent();
      // String.valueOf turns a missing extra into the text "null", and that text is then shown in
      // the field.
      this.uidn = String.valueOf(extra.getStringExtra("AANO"));
      this.mbn = String.valueOf(extra.getStringExtra("Mob"));
      this.authmet = String.valueOf(extra.getStringExtra("Method"));
      // Methods 10 and 11 each show an info dialog but don't stop setup; the rest of onCreate runs
      // either way.
      if (this.authmet.equals("10")) {
          showError(R.drawable.ic_dialog_info, this, "Agent 2FA Registration is pending");
      }
      if (Intrinsics.areEqual(this.authmet, "11")) {
          showError(R.drawable.ic_dialog_info, this, "Agent 2FA Authentication is pending");
      }

      this.getSpkyctype().setVisibility(View.VISIBLE);

      eduid.setText(this.uidn);
      edmob.setText(this.mbn);

      // Pairs each service type name with the package at the same index in NPRDservicePackage. A
      // shorter package array throws ArrayIndexOutOfBoundsException, and a repeated name keeps the
      // later package.
      HashMap map = new HashMap();
      String[] types = this.getResources().getStringArray(R.array.NPRDserviceType);
      Intrinsics.checkNotNullExpressionValue(types, "resources.getStringArray(R.array.NPRDserviceType)");
      String[] prfrli = this.getResources().getStringArray(R.array.NPRDservicePackage);
      Intrinsics.checkNotNullExpressionValue(prfrli, "resources.getStringArray…array.NPRDservicePackage)");
      String[] kycTypeNames = this.getResources().getStringArray(R.array.npkyctypeoption);
      Intrinsics.checkNotNullExpressionValue(kycTypeNames, "resources.getStringArray(R.array.npkyctypeoption)");

      ArrayList kycTypeNameList = new ArrayList(j_2.f(Arrays.copyOf(kycTypeNames, kycTypeNames.length)));

      String[] kycTypeIdsFromRes = this.getResources().getStringArray(R.array.npkyctypeid);
      Intrinsics.checkNotNullExpressionValue(kycTypeIdsFromRes, "resources.getStringArray(R.array.npkyctypeid)");

      // Must match npkyctypeoption by index, because startCapture reads it at the KYC spinner's
      // selected position.
      this.pidxml = new ArrayList(j_2.f(Arrays.copyOf(kycTypeIdsFromRes, kycTypeIdsFromRes.length)));

      this.tplst = new ArrayList(j_2.f(Arrays.copyOf(types, types.length)));
      int count = types.length;

      for (int index = 0; index < count; ++index) {
         map.put(types[index], prfrli[index]);
      }

      SpinnerAdapter adapter = new SpinnerAdapter(this, this.tplst);
      Spinner serviceSpinner = this.sptp;
      Intrinsics.checkNotNull(serviceSpinner);
      serviceSpinner.setAdapter(adapter);

      serviceSpinner = this.sptp;
      Intrinsics.checkNotNull(serviceSpinner);
      // The service spinner starts at the index that SelectionStore returns for this context.
      serviceSpinner.setSelection(SelectionStore.getSelectedIndex(this));

      SpinnerAdapter kycAdapter = new SpinnerAdapter(this, kycTypeNameList);
      this.getSpkyctype().setAdapter(kycAdapter);
      
      this.getSpkyctype().setOnItemSelectedListener(new ItemSelectedListener(1, this));

      serviceSpinner = this.sptp;
      Intrinsics.checkNotNull(serviceSpinner);
      // The service spinner's listener receives the name-to-package map built above.
      serviceSpinner.setOnItemSelectedListener(new ItemSelectedListener2(this, map, 2));

      btnDone.setOnClickListener(new ClickListener(6, this));
   }
}
