package com.ralvilio.activity

import app.menu.ApiResponse
import app.menu.ComplaintModel
import app.menu.LedgerRow
import org.json.JSONObject

/** Status tags of an answer (RespData.controlFlow.first, or the String payload itself). */
const val STATUS_SUCCESS_LVL = "SUCCESS"
const val STATUS_FAIL_LVL = "FAILED"
const val STATUS_PENDING_LVL = "PENDING"

/** Marks an answer the server refused (STCODE other than "0"); its STMSG is RespData.error. */
object ERROR

/** What the SOAP method answered as text: STMSG, or the error message. */
class MethodResult(@JvmField val data: Any?)

/**
 * One answer of ApiViewModel as the Kotlin screens read it (ApiViewModel.responseLiveData).
 * data is the payload: the rows of a list method, STATUS_SUCCESS_LVL for any other method that
 * succeeded, ERROR when the server refused, or an Exception when the call failed. controlFlow is
 * the status tag with a string resource, if any, to show for it.
 */
class RespData(
    @JvmField val data: Any?,
    @JvmField val methodResult: MethodResult?,
    @JvmField val controlFlow: Pair<String?, Int?>?,
    @JvmField val error: String?
) {
    companion object {
        /** The list methods and how one STMSG entry of theirs becomes a row. */
        private val rowParsers: Map<String, (JSONObject) -> Any> = mapOf(
            "GetMemberLedger" to ::ledgerRow,
            "GetMemberDiscLedger" to ::ledgerRow,
            "GetComplaintStatus" to ::complaintRow
        )

        /** Reads response as an answer of method; null while the call is still loading. */
        @JvmStatic
        fun from(response: ApiResponse, method: String): RespData? {
            if (response.loading) {
                return null
            }
            response.error?.let {
                return RespData(Exception(it), MethodResult(it), STATUS_FAIL_LVL to null, it)
            }
            val result = response.json?.optJSONObject("MRRESP")
                ?: return RespData(Exception("Invalid response"), MethodResult(""), STATUS_FAIL_LVL to null, null)
            val message = result.opt("STMSG")
            val text = message?.toString() ?: ""
            if (result.optString("STCODE") != "0") {
                return RespData(ERROR, MethodResult(text), STATUS_FAIL_LVL to null, text)
            }
            val parser = rowParsers[method]
                ?: return RespData(STATUS_SUCCESS_LVL, MethodResult(text), STATUS_SUCCESS_LVL to null, null)
            val array = ParentActivity.toJsonArray(message)
            val rows = (0 until array.length()).map { parser(array.getJSONObject(it)) }
            return RespData(rows, MethodResult(text), STATUS_SUCCESS_LVL to null, null)
        }

        private fun ledgerRow(item: JSONObject) = LedgerRow().apply {
            date = item.optString("TRNDATE")
            particulars = item.optString("PARTICULARS")
            credit = item.optString("CRAMT")
            debit = item.optString("DRAMT")
            balance = item.optString("BALANCE")
        }

        private fun complaintRow(item: JSONObject) = ComplaintModel().apply {
            complaintNo = item.optString("COMPLAINTID", "N/A")
            date = item.optString("COMPLAINTDATE", "N/A")
            subject = item.optString("COMPLAINTTYPE", "N/A")
            message = item.optString("DESCRIPTION", "N/A")
            status = item.optString("STATUS", "N/A")
            reply = item.optString("REPLY", "N/A")
        }
    }
}
