/*
 * Shows the utility service types for one page, taken from a local table when cached and otherwise
 * from the web service, then either forwards straight to NPUtilityService or lists the types.
 * onCreate picks tableName from the pagenm and otherpagenm extras, tries loadCategoriesFromDb, and
 * falls back to a NPWA_GetServiceTypeList request. handleCategoryList takes a service-type answer,
 * shows it and rewrites the cached table. tableName must be set before either the load or the
 * handler runs, since both read it. Back either sends a session-close request or returns to
 * NPHomePage.
 */
package com.nornenix

import app.callbacks.CallbackHandler
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.i0
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.CallbackDispatcher
import com.ralvilio.R
import reports.BeneListAdapter
import app.callback2.ServiceHolder
import app.model.NpReportItem
import org.json.JSONArray
import org.json.JSONObject
import app.jaltazo.callback.PaymentCallback
import app.jaltazo.callback.ResponseHandler
import androidx.recyclerview.widget.DefaultItemAnimator

class NPUtilityCategory : MainActivity() {
    /**
     * Assigned only in the listing branch of showCategories; reading it before that branch has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var categoryAdapter: BeneListAdapter
    @JvmField
    var categoryList: ArrayList<NpReportItem> = ArrayList()
    @JvmField
    var pageName = ""
    var `otherPa` = ""
    /**
     * Cache table for this page: otherServiceTable for the other-utility pages, serviceTable
     * otherwise; empty until onCreate sets it.
     */
    @JvmField
    var tableName = ""
    /**
     * Set from the isFinish extra in onCreate, true when the extra is missing.
     */
    var isFinish = true
    /** isFinish under the name the session-close answer (CallbackDispatcher 16) reads. */
    val finishOnExit: Boolean
        get() = isFinish
    /**
     * Gives access to the cache database and the table and column names used by
     * loadCategoriesFromDb and handleCategoryList; built at construction with this activity as an
     * argument.
     */
    @JvmField
    val databaseHelper = ServiceHolder(com.bumptech.glide.c_2.c, this,
        "NP" + com.bumptech.glide.c_2.g
    )

    // Reads the cached service types from the current table
    fun loadCategoriesFromDb(): ArrayList<NpReportItem> {
        // Each row becomes one NpReportItem holding the code and name columns; a failed open or
        // query is printed and yields an empty list, as does an empty table.
        val str = tableName
        var cursorQuery: Cursor? = null
        try {
            val readableDatabase = databaseHelper.readableDatabase
            databaseHelper.database = readableDatabase
            cursorQuery = readableDatabase.rawQuery("select * from $str ", null)
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }
        val arrayList2 = ArrayList<NpReportItem>()
        if (cursorQuery != null && cursorQuery.count > 0) {
            // A fresh cursor sits before the first row, so moveToFirst is needed before reading;
            // rows are then read in cursor order.
            cursorQuery.moveToFirst()
            while (true) {
                val string = cursorQuery.getString(cursorQuery.getColumnIndex(databaseHelper.codeColumn))
                val string2 = cursorQuery.getString(cursorQuery.getColumnIndex(databaseHelper.nameColumn))
                val npReportItem = NpReportItem()
                npReportItem.serviceTypeId = string
                npReportItem.serviceTypeName = string2
                arrayList2.add(npReportItem)
                if (!cursorQuery.moveToNext()) break
            }
        }
        // Closed whenever a cursor was produced, including an empty result.
        cursorQuery?.close()
        return arrayList2
    }

    /**
     * Does nothing for an empty list, so service_not_found keeps its layout visibility. For a
     * non-empty list, a match of c_2.d with one of ten resource strings skips the list, opens
     * NPUtilityService with the matching sertype and this pageName, and finishes this screen; any
     * other value binds the list to categorylistrv.
     */
    fun showCategories(list: ArrayList<NpReportItem>) {
        if (!list.isEmpty()) {
            (findViewById<View>(R.id.service_not_found) as TextView).visibility = View.GONE
            // Checked in order, the first equal string wins: npelectricityserviceid 15,
            // nplandserviceid 16, npgasserviceid 13, npbillcreditcard 47, npinsuranceid 19,
            // npwaterid 18, nploanser 49, nppostpaid 12, npfastag 37, nplpggas 39; a match with
            // npgasserviceid, for example, sends sertype "13".
            if (com.bumptech.glide.c_2.d == resources.getString(R.string.npelectricityserviceid)) {
                val intent = Intent(
                    this@NPUtilityCategory,
                    NPUtilityService::class.java
                )
                intent.putExtra("sertype", "15")
                intent.putExtra("pagenm", pageName)
                startActivity(intent)
                overridePendingTransition(
                    R.anim.pull_in_right,
                    R.anim.push_out_left
                )
                // finish removes this screen, so back from NPUtilityService does not return here.
                finish()
            } else if (com.bumptech.glide.c_2.d == resources.getString(R.string.nplandserviceid)) {
                val intent = Intent(
                    this@NPUtilityCategory,
                    NPUtilityService::class.java
                )
                intent.putExtra("sertype", "16")
                intent.putExtra("pagenm", pageName)
                startActivity(intent)
                overridePendingTransition(
                    R.anim.pull_in_right,
                    R.anim.push_out_left
                )
                finish()
            } else if (com.bumptech.glide.c_2.d == resources.getString(R.string.npgasserviceid)) {
                val intent = Intent(
                    this@NPUtilityCategory,
                    NPUtilityService::class.java
                )
                intent.putExtra("sertype", "13")
                intent.putExtra("pagenm", pageName)
                startActivity(intent)
                overridePendingTransition(
                    R.anim.pull_in_right,
                    R.anim.push_out_left
                )
                finish()
            } else if (com.bumptech.glide.c_2.d == resources.getString(R.string.npbillcreditcard)) {
                val intent = Intent(
                    this@NPUtilityCategory,
                    NPUtilityService::class.java
                )
                intent.putExtra("sertype", "47")
                intent.putExtra("pagenm", pageName)
                startActivity(intent)
                overridePendingTransition(
                    R.anim.pull_in_right,
                    R.anim.push_out_left
                )
                finish()
            } else if (com.bumptech.glide.c_2.d == resources.getString(R.string.npinsuranceid)) {
                val intent = Intent(
                    this@NPUtilityCategory,
                    NPUtilityService::class.java
                )
                intent.putExtra("sertype", "19")
                intent.putExtra("pagenm", pageName)
                startActivity(intent)
                overridePendingTransition(
                    R.anim.pull_in_right,
                    R.anim.push_out_left
                )
                finish()
            } else if (com.bumptech.glide.c_2.d == resources.getString(R.string.npwaterid)) {
                val intent = Intent(
                    this@NPUtilityCategory,
                    NPUtilityService::class.java
                )
                intent.putExtra("sertype", "18")
                intent.putExtra("pagenm", pageName)
                startActivity(intent)
                overridePendingTransition(
                    R.anim.pull_in_right,
                    R.anim.push_out_left
                )
                finish()
            } else if (com.bumptech.glide.c_2.d == resources.getString(R.string.nploanser)) {
                val intent = Intent(
                    this@NPUtilityCategory,
                    NPUtilityService::class.java
                )
                intent.putExtra("sertype", "49")
                intent.putExtra("pagenm", pageName)
                startActivity(intent)
                overridePendingTransition(
                    R.anim.pull_in_right,
                    R.anim.push_out_left
                )
                finish()
            } else if (com.bumptech.glide.c_2.d == resources.getString(R.string.nppostpaid)) {
                val intent = Intent(
                    this@NPUtilityCategory,
                    NPUtilityService::class.java
                )
                intent.putExtra("sertype", "12")
                intent.putExtra("pagenm", pageName)
                startActivity(intent)
                overridePendingTransition(
                    R.anim.pull_in_right,
                    R.anim.push_out_left
                )
                finish()
            } else if (com.bumptech.glide.c_2.d == resources.getString(R.string.npfastag)) {
                val intent = Intent(
                    this@NPUtilityCategory,
                    NPUtilityService::class.java
                )
                intent.putExtra("sertype", "37")
                intent.putExtra("pagenm", pageName)
                startActivity(intent)
                overridePendingTransition(
                    R.anim.pull_in_right,
                    R.anim.push_out_left
                )
                finish()
            } else if (com.bumptech.glide.c_2.d == resources.getString(R.string.nplpggas)) {
                val intent = Intent(
                    this@NPUtilityCategory,
                    NPUtilityService::class.java
                )
                intent.putExtra("sertype", "39")
                intent.putExtra("pagenm", pageName)
                startActivity(intent)
                overridePendingTransition(
                    R.anim.pull_in_right,
                    R.anim.push_out_left
                )
                finish()
            } else {
                // A new adapter carrying pageName is made on each call, and the RecyclerView gets
                // a new layout manager and animator each time.
                categoryAdapter = BeneListAdapter(
                    this@NPUtilityCategory, list, pageName
                )
                (findViewById<View>(R.id.categorylistrv) as RecyclerView?)!!.layoutManager =
                    LinearLayoutManager(this@NPUtilityCategory)
                findViewById<RecyclerView>(R.id.categorylistrv)!!.itemAnimator = DefaultItemAnimator()
                (findViewById<View>(R.id.categorylistrv) as RecyclerView?)!!.adapter =
                    categoryAdapter
            }
        }
    }

    /**
     * When c_2.b is true and c_2.d is non-empty, back sends the NPWA_SessionClose request and
     * hands its answer to CallbackDispatcher code 16; otherwise it opens NPHomePage and finishes.
     * super.onBackPressed is not called here, so the default back handling does not run.
     */
    override fun onBackPressed() {

        if (com.bumptech.glide.c_2.b && com.bumptech.glide.c_2.d != "") {
            Log.e("TAG", "onBackPressed: LOGOUT")
            callWebService(
                "<REQTYPE>NPWASC</REQTYPE>",
                "NPWA_SessionClose",
                this,
                CallbackDispatcher(16, this)
            )
        } else {
            val intent = Intent(
                this@NPUtilityCategory,
                NPHomePage::class.java
            )
            startActivity(intent)
            overridePendingTransition(
                R.anim.pull_in_left,
                R.anim.push_out_right
            )
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.np_utility_services)
        val color = Color.parseColor(com.bumptech.glide.c_2.l)
        val colorDrawable = ColorDrawable(color)
        supportActionBar!!.setBackgroundDrawable(colorDrawable)
        val intent = intent
        // pagenm is required: a missing extra makes !! throw and stops onCreate.
        pageName = intent.getStringExtra("pagenm")!!
        isFinish = intent.getBooleanExtra("isFinish", true)
        if (intent.hasExtra("otherpagenm")) {
            // otherpagenm is optional; otherPa stays empty when it is absent.
            `otherPa` = intent.getStringExtra("otherpagenm")!!
        }
        // Show cached categories when available, otherwise request them
        if (pageName == resources.getString(R.string.otherutility)) {
            // The other-utility page reads otherServiceTable, and its request adds <OU>1</OU>.
            tableName = databaseHelper.otherServiceTable
            // On a cache hit loadCategoriesFromDb runs twice, once to test the size and once to
            // keep the list.
            if (loadCategoriesFromDb().size > 0) {
                categoryList = loadCategoriesFromDb()
                showCategories(categoryList)
            } else {
                callWebService(
                    "<REQTYPE>NPWAGSTL</REQTYPE><OU>1</OU>", "NPWA_GetServiceTypeList",
                    this, i0(16, this)
                )
            }
        }
        // Same table and request when otherpagenm names the other-utility page, but the answer
        // goes to CallbackHandler code 17; if pagenm also matches, both blocks run.
        if (otherPa == resources.getString(R.string.otherutility)) {
            tableName = databaseHelper.otherServiceTable
            if (loadCategoriesFromDb().size > 0) {
                categoryList = loadCategoriesFromDb()
                showCategories(categoryList)
            } else {
                callWebService(
                    "<REQTYPE>NPWAGSTL</REQTYPE><OU>1</OU>", "NPWA_GetServiceTypeList",
                    this, CallbackHandler(17, this)
                )
            }
        }
        // Runs only when neither extra names the other-utility page; tableName is still empty
        // here, so it becomes serviceTable, and the request carries no OU element.
        if (pageName != resources.getString(R.string.otherutility) && otherPa != resources.getString(R.string.otherutility)) {
            if (tableName == "") {
                tableName = databaseHelper.serviceTable
            }
            if (loadCategoriesFromDb().size > 0) {
                categoryList = loadCategoriesFromDb()
                showCategories(categoryList)
            } else {
                callWebService(
                    "<REQTYPE>NPWAGSTL</REQTYPE>", "NPWA_GetServiceTypeList",
                    this, PaymentCallback(16, this)
                )
            }
        }
    }

    /**
     * Puts the search action in the app bar and sends its query text events to ResponseHandler
     * code 16; the action view is cast directly to SearchView, so the menu resource must give
     * action_search that view.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(
            R.menu.np_search_category,
            menu
        )
        val actionView = (if (menu != null) {
            menu.findItem(R.id.action_search)
        } else {
            null
        })?.actionView as SearchView
        actionView.setOnQueryTextListener(
            ResponseHandler(16, this)
        )
        return super.onCreateOptionsMenu(menu)
    }
    companion object {
        /** handleCategoryList under the names the answer callbacks use. */
        @JvmStatic
        fun handleResponse(npUtilityCategory: NPUtilityCategory, jSONObject: JSONObject) =
            handleCategoryList(npUtilityCategory, jSONObject)

        @JvmStatic
        fun onCategoryResponse(npUtilityCategory: NPUtilityCategory, jSONObject: JSONObject) =
            handleCategoryList(npUtilityCategory, jSONObject)

        /**
         * On STCODE 0, an STMSG array gives one item per element, and anything else is read as a
         * single object with SERTYPEID and SERTYPENAME. A non-empty result becomes categoryList,
         * is shown, and then replaces every cached row of tableName. A non-zero STCODE shows STMSG
         * in an error alert. Any exception, from JSON or database calls, is caught and printed.
         */
        @JvmStatic
        fun handleCategoryList(
            npUtilityCategory: NPUtilityCategory,
            jSONObject: JSONObject
        ) {
            val databaseHelper = npUtilityCategory.databaseHelper
            val arrayList = ArrayList<NpReportItem>()
            var npReportItem: NpReportItem
            try {
                if (jSONObject.getInt("STCODE") == 0) {
                    val obj2 = jSONObject.get("STMSG")
                    if (obj2 is JSONArray) {
                        val jSONArray = jSONObject.getJSONArray("STMSG")
                        val length = jSONArray.length()
                        for (i in 0 until length) {
                            val jSONObject2 = jSONArray.getJSONObject(i)
                            npReportItem = NpReportItem()
                            npReportItem.serviceTypeId = jSONObject2.getString("SERTYPEID")
                            npReportItem.serviceTypeName = jSONObject2.getString("SERTYPENAME")
                            arrayList.add(npReportItem)
                        }
                    } else {
                        // An STMSG that is neither array nor object makes getJSONObject throw; the
                        // catch below prints it, leaving the screen and cache unchanged.
                        val jSONObject3 = jSONObject.getJSONObject("STMSG")
                        npReportItem = NpReportItem()
                        npReportItem.serviceTypeId = jSONObject3.getString("SERTYPEID")
                        npReportItem.serviceTypeName = jSONObject3.getString("SERTYPENAME")
                        arrayList.add(npReportItem)
                    }
                    // An empty array leaves the current list and cache as they were.
                    if (arrayList.size > 0) {
                        npUtilityCategory.categoryList = arrayList
                        npUtilityCategory.showCategories(arrayList)
                        // Replace the cached rows with the fresh list
                        databaseHelper.deleteAll(npUtilityCategory.tableName)
                        // These writes run after showCategories even when it has already opened
                        // NPUtilityService and finished, since finish does not stop this method; a
                        // later load from the same table reads these rows.
                        databaseHelper.insertServiceTypes(npUtilityCategory.tableName, arrayList)
                    }
                } else {
                    MainActivity.showAlertDialog(
                        R.drawable.nperror,
                        npUtilityCategory,
                        jSONObject.getString("STMSG")
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
