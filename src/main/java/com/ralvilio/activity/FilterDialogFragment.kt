package com.ralvilio.activity

import app.ui.ScreenType

/** The filter of the ledger screens. */
@JvmField
val FILTER_LEDGER: ScreenType = ScreenType.LEDGER

/**
 * The report filter for the screen type filter: showDialog opens ParentActivity's filter form
 * (its fields follow the type) and hands the type and the chosen values to btnSubmit.
 */
class FilterDialogFragment(@JvmField val filter: ScreenType) {

    fun showDialog(activity: ParentActivity, btnSubmit: (ScreenType, HashMap<String, Any>) -> Unit) {
        activity.showFilterDialog(filter, null) { values ->
            @Suppress("UNCHECKED_CAST")
            btnSubmit(filter, values as HashMap<String, Any>)
        }
    }
}
