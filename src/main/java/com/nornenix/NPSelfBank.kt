/*
 * Lets the user pick a bank from a list fetched from the server and submit it, with an IFSC and
 * account number, as their own bank. onCreate sends the list request and wires the bank field and
 * submit button. handleBankList turns a list answer into bankList and binds it to the
 * RecyclerView. submitBank validates the form, packs the fields into Base64-encoded JSON and
 * passes it to sendBankRequest, which posts it through a client with 120-second timeouts. The bank
 * field's tag must hold the chosen bank id before submitBank runs, or the form is rejected.
 */
package com.nornenix

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.i0
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import okhttp3.OkHttpClient
import adapter.ClickListener
import com.ralvilio.R
import app.misc.HttpClient
import app.callback2.CreditCardAdapter
import app.callback2.ItemSelectListener
import app.model.BankItem
import adapters.BankListHolder
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.jaltazo.callback.PaymentCallback
import androidx.recyclerview.widget.DefaultItemAnimator

class NPSelfBank : MainActivity() {
    
    /**
     * Replaced by a fresh list on each successful list answer in handleBankList; for an array
     * answer its first entry is the Select placeholder with id 0.
     */
    @JvmField var bankList: ArrayList<BankItem>? = ArrayList()
    @JvmField var adapter: BankListHolder? = null
    var pageName: String = ""
    var `otherPa` = ""
    /**
     * Method code sent both in the JSON body and in the query string of the submit request.
     */
    @JvmField var serve_type= "7"
    @JvmField var bankInput: AutoCompleteTextView? = null
    val unusedVar: ArrayList<BankItem> = ArrayList()
    /**
     * Runs the default back handling first, then opens NPHomePage with the left-sliding
     * transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(
            this,
            NPHomePage::class.java
        )
        startActivity(intent)
        overridePendingTransition(
            R.anim.pull_in_left,
            R.anim.push_out_right
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_npselfbank)
        val color = Color.parseColor(com.bumptech.glide.c_2.l)
        val colorDrawable = ColorDrawable(color)
        supportActionBar!!.setBackgroundDrawable(colorDrawable)
        bankInput = findViewById<View>(R.id.np_edtbankList) as AutoCompleteTextView
        // The dialog is shown before the list request so it covers the wait; the request sends an
        // empty body with method 101 in the query string.
        showProgressDialog(this)
        // Load the bank list
        val request = HttpClient.post("https://api.rechargeapi.example/NPWAPI/AEPS1Service.ashx?&Method=101")
        request.priority = 2
        request.setBody("")
        request.build().execute(i0(15, this))
        bankInput!!.onItemClickListener =
            ItemSelectListener(0, this)
        (findViewById<View>(R.id.btn_npsumbit) as Button).setOnClickListener(
            ClickListener(10, this)
        )
    }

    /**
     * Posts xMLDATA as the raw body, with uRL appended after the '?' as the query string (for
     * example "&Method=7" from submitBank); the answer goes to PaymentCallback with code 15.
     */
    fun sendBankRequest(uRL: String?, xMLDATA: String?) {
        showProgressDialog(this@NPSelfBank)
        // A new client is built on each call, so the 120-second connect, read and write timeouts
        // apply to the request it is attached to.
        val newBuilder = OkHttpClient().newBuilder()
        val timeUnit = TimeUnit.SECONDS
        newBuilder.connectTimeout(120L, timeUnit)
        newBuilder.readTimeout(120L, timeUnit)
        newBuilder.writeTimeout(120L, timeUnit)
        val build = newBuilder.build()
        val request = HttpClient.newRequest("https://api.rechargeapi.example/NPWAPI/AEPS1Service.ashx?$uRL")
        request.priority = 2
        request.contentType = "application/text"
        request.setBody(xMLDATA)
        request.client = build
        request.build().execute(
            PaymentCallback(
                15, this
            )
        )
    }

    /**
     * Submit of the form (the button's click): the chosen bank (its id is the bank field's tag),
     * IFSC and account number are added as the agent's own bank (method serve_type).
     */
    fun submitBank() {
        val ifsc = (findViewById<View>(R.id.edt_npifsc) as TextView).text.toString().trim()
        val account = (findViewById<View>(R.id.edt_npaccountno) as TextView).text.toString().trim()
        // The tag is read as the selected bank id; a field with no tag counts as no selection and
        // fails the check below.
        val bankId = bankInput!!.tag
        if (bankId == null || ifsc.isEmpty() || account.isEmpty()) {
            MainActivity.showAlert(R.drawable.nperror, this, getString(R.string.allfild))
            return
        }
        val request = JSONObject()
        request.put("SSNID", com.bumptech.glide.c_2.e)
        request.put("ASKEY", com.bumptech.glide.c_2.f)
        request.put("Method", serve_type)
        request.put("BKID", bankId)
        request.put("IFSC", ifsc)
        request.put("ACNO", account)
        // Flag 0 is Base64.DEFAULT, so the encoded body may contain line breaks; with the default
        // serve_type the query string becomes "&Method=7".
        sendBankRequest("&Method=$serve_type", android.util.Base64.encodeToString(request.toString().toByteArray(), 0))
    }

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * On STCODE 0, an STMSG array or single object fills bankList and shows it; any other
         * STCODE shows STMSG as an error alert. A JSONException from a missing or mistyped field
         * is only printed, leaving bankList as built so far and the views untouched.
         */
        @JvmStatic
        fun handleBankList(bank: NPSelfBank, jSONObject: JSONObject) {
            try {
                if (jSONObject.getInt("STCODE") == DEFAULT_CODE) {
                    bank.bankList = ArrayList()
                    val obj = jSONObject["STMSG"]
                    if (obj is JSONArray) {
                        val jsonArray = jSONObject.getJSONArray("STMSG")
                        var i = 0
                        while (true) {
                            // True only on the first pass, so the placeholder goes ahead of the
                            // first real bank: an array of 2 banks gives 3 rows, Select and then
                            // the two banks.
                            if (i == 0) {
                                // Placeholder entry at the top of the list
                                val bankItem2 = BankItem()
                                bankItem2.bankId = 0
                                bankItem2.bankName = "Select"
                                bank.bankList!!.add(bankItem2)
                            }
                            val jSONObject2 = jsonArray.getJSONObject(i)
                            val bankItem3 = BankItem()
                            bankItem3.bankId = jSONObject2.getInt("BKID")
                            bankItem3.bankName = jSONObject2.getString("BKNM")
                            bank.bankList!!.add(bankItem3)
                            // The length test comes after the body, so an empty array still
                            // reaches getJSONObject(0), which throws and is caught below with only
                            // the placeholder in bankList.
                            if (++i >= jsonArray.length()) break
                        }
                    } else if (obj is JSONObject) {
                        val jSONObject3 = jSONObject.getJSONObject("STMSG")
                        val bankItem4 = BankItem()
                        bankItem4.bankId = jSONObject3.getInt("BKID")
                        bankItem4.bankName = jSONObject3.getString("BKNM")
                        bank.bankList!!.add(bankItem4)
                    }
                    // A non-empty list is bound to rv_bankList through a new adapter and shows
                    // txt_bankname; an empty list hides txt_bankname instead.
                    if (bank.bankList != null && (bank.bankList as ArrayList<BankItem>).size > 0) {
                        val adapter = CreditCardAdapter(
                            bank, (bank.bankList as ArrayList<BankItem>?)!!
                        )
                        bank.findViewById<RecyclerView>(R.id.rv_bankList)!!.layoutManager =
                            LinearLayoutManager(bank)
                        bank.findViewById<RecyclerView>(R.id.rv_bankList)!!.itemAnimator =
                            DefaultItemAnimator()
                        bank.findViewById<RecyclerView>(R.id.rv_bankList)!!.adapter = adapter
                        bank.findViewById<TextView>(R.id.txt_bankname)!!.visibility = View.VISIBLE
                        return
                    }
                    bank.findViewById<TextView>(R.id.txt_bankname)!!.visibility = View.GONE
                    return
                }
                // A non-zero STCODE means STMSG holds message text, shown in an error dialog.
                MainActivity.showAlertDialog(
                    R.drawable.nperror,
                    bank,
                    jSONObject.getString("STMSG")
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
