package app.util

import app.misc.DefaultLogger

/**
 * Builds the SOAP 1.2 envelope for one AppService.asmx method. The request travels as text in
 * the method's xmlRequest element. A bare request ("<REQTYPE>BAL</REQTYPE>...") is put inside
 * <MRREQ> together with the stored user id and SMS password that identify the member (each
 * unless the request carries its own); a request that is already an <MRREQ> goes as it is.
 */
object SoapRequestBuilder {
    @JvmStatic
    fun build(request: String, methodName: String): String {
        val mrreq = if (request.startsWith("<MRREQ>")) request else {
            val prefs = DefaultLogger.logger?.prefs
            "<MRREQ>" + request +
                (if (request.contains("<MOBILENO>")) "" else "<MOBILENO>" + (prefs?.getString("key_username", "") ?: "") + "</MOBILENO>") +
                (if (request.contains("<SMSPWD>")) "" else "<SMSPWD>" + (prefs?.getString("key_sms_pass", "") ?: "") + "</SMSPWD>") + "</MRREQ>"
        }
        val text = mrreq.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
            "<soap12:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\">" +
            "<soap12:Body><" + methodName + " xmlns=\"http://tempuri.org/\"><xmlRequest>" + text + "</xmlRequest></" + methodName + ">" +
            "</soap12:Body></soap12:Envelope>"
    }
}
