package app.callbacks2

import com.ralvilio.activity.UtilityBillActivity

/** UtilityBillActivity.collectFieldData under the name and parameter names the callback uses. */
fun UtilityBillActivity.collectFields(isValidate: Boolean, forFetch: Boolean): String? =
    collectFieldData(isValidate, forFetch)
