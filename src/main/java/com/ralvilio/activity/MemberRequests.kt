package com.ralvilio.activity

import android.text.TextUtils

/** A member row of the member table (MemberModel) as the member screens call it. */
typealias RespMember = app.menu.MemberEntity

/** The request and result codes the menuState callbacks get. */
typealias MenuActionCode = app.ui.MenuAction

/** Member fund transfer (MemberFundDeposit): amount, remarks, member code and voucher entry. */
class TRANSMEMDEB(
    @JvmField val amount: String,
    @JvmField val remark: String,
    @JvmField val memberCode: String,
    @JvmField val voucher: Boolean
) {
    fun getRequest(): String =
        "<REQTYPE>TRANSMEMDEB</REQTYPE><MEMBERCODE>$memberCode</MEMBERCODE><AMT>${TextUtils.htmlEncode(amount)}</AMT>" +
            "<REMARKS>${TextUtils.htmlEncode(remark)}</REMARKS><VE>${if (voucher) "1" else "0"}</VE>"
}

/** Member debit (MemberDebit): amount and remarks. */
class DISTDEB(@JvmField val amount: String, @JvmField val remark: String) {
    fun getRequest(): String = "<REQTYPE>DISTDEB</REQTYPE><AMT>${TextUtils.htmlEncode(amount)}</AMT><REMARKS>${TextUtils.htmlEncode(remark)}</REMARKS>"
}
