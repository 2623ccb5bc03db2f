/*
 * Builds the menu entries each user role may open and provides small view helpers around them. The
 * role lists and the shared default list are built fresh as new MenuModel objects on every call.
 * getMenuItems then narrows them by category or popularity, keeps only codes listed in
 * UserSession.INSTANCE.menuRights (or marked "-1"), and renames kept entries from menuNamesList by
 * position. filterMenuItems and the mask overload both build on getMenuItems. The remaining
 * functions copy text with a toast, fade out and reset a search field, animate a RecyclerView's
 * rows, and expand or collapse a list while swapping its arrow icon.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.LayoutAnimationController
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.menu.MenuModel
import app.ui.MenuCategory.BANKING
import app.ui.MenuCategory.BILLPAY
import app.ui.MenuCategory.FUND
import app.ui.MenuCategory.MEMBER
import app.ui.MenuCategory.MEMBER_BUSS
import app.ui.MenuCategory.RECHARGE
import app.ui.MenuCategory.REPORT
import app.ui.MenuCategory.UNKNOWN
import app.ui.UserRole.SUPER_DISTRIBUTOR as ADMIN
import app.ui.UserRole.DISTRIBUTOR as MASTER
import app.ui.UserRole.RETAILER as USER
import com.ralvilio.R

object MenuUtils {

    /**
     * Returns the entries the search screen may list: all of the role's permitted items plus the
     * defaults, matched against query. The match ignores case and is a substring test, so an empty
     * query keeps every permitted item. When isFiltering is true the query test is skipped and all
     * permitted items come back. Example: menuRights "401, 402,,440" becomes the set {401, 402,
     * 440}. A RETAILER then gets Prepaid, DTH and Electricity, every "-1" entry and the defaults,
     * but not Postpaid (403).
     */
    @JvmStatic
    fun filterMenuItems(
        query: String,
        userRole: UserRole,
        isFiltering: Boolean
    ): ArrayList<MenuModel> {
        // Codes stored as a comma separated list
        val purchasedSet = UserSession.INSTANCE.menuRights.split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .toHashSet()
        val filteredItems = ArrayList<MenuModel>()
        // With isFiltering = true, getMenuItems ignores the category and skips the defaults, so
        // RECHARGE only fills the argument. The defaults are added here once, after the role
        // items.
        val allMenuItems = ArrayList<MenuModel>().apply {
            addAll(getMenuItems(MenuCategory.RECHARGE, userRole, isFiltering = true))
            addAll(getDefaultMenuItems())
        }
        for (item in allMenuItems) {
            // Entries with code "-1" need no purchased right. Every default entry uses it, so
            // defaults always pass this check.
            if (purchasedSet.contains(item.menuCode) || item.menuCode == "-1") {
                if (item.menuName.lowercase().contains(query.lowercase()) || isFiltering) {
                    filteredItems.add(item)
                }
            }
        }
        return filteredItems
    }

    /**
     * Fades rows in one after another. The 0.15f is each child's start delay as a fraction of the
     * animation duration. The controller plays on the list's next layout pass, so the caller must
     * cause one, for example by changing the adapter's data.
     */
    @JvmStatic
    fun runLayoutAnimation(recyclerView: RecyclerView) {
        val context = recyclerView.context
        val controller = LayoutAnimationController(
            AnimationUtils.loadAnimation(context, android.R.anim.fade_in).apply {
                interpolator = DecelerateInterpolator()
            }, 0.15f
        )
        recyclerView.layoutAnimation = controller
        recyclerView.scheduleLayoutAnimation()
    }

    /** copyToClipboard under the name the transfer screen calls. */
    @JvmStatic
    fun handleText(context: Context, text: String) = copyToClipboard(context, text)

    /**
     * Copies text to the system clipboard and confirms with a short toast. Empty or
     * whitespace-only text shows "Nothing to copy" and leaves the clipboard untouched.
     */
    @JvmStatic
    fun copyToClipboard(context: Context, text: String) {
        if (text.isBlank()) {
            Toast.makeText(context, "Nothing to copy", Toast.LENGTH_SHORT).show()
            return
        }
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "Copied Text" is only the clip's label; the copied content is text.
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show()
    }

    /**
     * Fades the search field out over 250 ms, then clears it and puts the hint back.
     */
    @JvmStatic
    fun fadeOut(view: EditText) {
        view.animate()
            .alpha(0f)
            .setDuration(250)
            .withEndAction {
                view.text = null      // clear text
                view.hint = "MobileNo / Services Name"
                // Alpha is restored only after the text is cleared, so the field reappears empty
                // rather than staying invisible.
                view.alpha = 1f       // reset alpha
            }
            .start()
    }

    /**
     * The form Java callers use (Kotlin's $default): mask bit 4 leaves isFiltering at its default
     * and bit 8 leaves allService at its default. Home's grid gives allService (mask 4): it shows
     * its category's items and then the all-service ones (the popular items and All Services, which
     * opens the rest); the fund grid (mask 12) shows its category only.
     */
    @JvmStatic
    fun getMenuItems(utils: MenuUtils, category: MenuCategory, userRole: UserRole, mask: Int): ArrayList<MenuModel> {
        // The mask's 4 bit is never read here: both calls pass isFiltering = false whatever the
        // mask holds.
        val items = utils.getMenuItems(category, userRole, false, false)
        // Example: mask 4 gives 4 and 8 = 0, so the popular entries are appended. Mask 12 gives 8,
        // so the list keeps its category only.
        if (mask and 8 == 0) {
            // The `!in` test uses MenuModel equality to drop entries already taken for the
            // category. The allService call also appends its own "All Services" entry at the end.
            items.addAll(utils.getMenuItems(category, userRole, false, true).filter { it !in items })
        }
        return items
    }

    @JvmStatic
    @JvmOverloads
    fun getMenuItems(category: MenuCategory, userRole: UserRole, isFiltering: Boolean = false, allService: Boolean = false): ArrayList<MenuModel> {

        val menuItems = ArrayList<MenuModel>()

        //Recharge & Bill Pay services
        if (userRole == USER) {
            // The two money transfer entries share code "415", so one purchased right shows or
            // hides both.
            menuItems.addAll(
                arrayListOf(
                    MenuModel("Prepaid", "401", arrayOf(R.drawable.ic_prepaid, R.drawable.pr0, R.drawable.pr1, R.drawable.pr11), RECHARGE, ScreenType.PREPAID, null),
                    MenuModel("DTH", "402", arrayOf(R.drawable.ic_dth, R.drawable.d31, R.drawable.d32, R.drawable.d34), RECHARGE, ScreenType.DTH, null),
                    MenuModel("Postpaid", "403", arrayOf(R.drawable.ic_postpaid, R.drawable.po1, R.drawable.po4, R.drawable.po5), RECHARGE, ScreenType.POSTPAID, null),
                    MenuModel("Electricity", "440", arrayOf(R.drawable.ic_electricity, R.drawable.ic_electricity, R.drawable.ic_electricity, R.drawable.ic_electricity), RECHARGE, ScreenType.ELECTRICITY, null),
                    MenuModel("Money Transfer", "415", arrayOf(R.drawable.ic_money_trans), BANKING, ScreenType.MTRANS, null),
                    MenuModel("NPP Money Transfer", "415", arrayOf(R.drawable.ic_money_trans), BANKING, ScreenType.MTRANS_2, null),
                    MenuModel("UPI ATM", "642", arrayOf(R.drawable.ic_upi_atm), BANKING, ScreenType.UPI_ATM, null),
                    MenuModel("AEPS Services", "421", arrayOf(R.drawable.ic_fingerprint), BANKING, ScreenType.LIVE_SERVICE, null),
                    MenuModel("AEPS", "422", arrayOf(R.drawable.ic_fingerprint), BANKING, ScreenType.LIVE_AEPS, null),
                    MenuModel("AEPS Report", "423", arrayOf(R.drawable.ic_fingerprint), REPORT, ScreenType.LIVE_AEPS_REP, "View all the AEPS transactions with details."),
                    MenuModel("FasTAG", "453", arrayOf(R.drawable.ic_fastag), RECHARGE, ScreenType.FASTAG, null),
                    MenuModel("Gas Bill", "442", arrayOf(R.drawable.ic_gas), BILLPAY, ScreenType.GAS, null),
                    MenuModel("Landline", "441", arrayOf(R.drawable.ic_landline), BILLPAY, ScreenType.LANDLINE, null),
                    MenuModel("Education", "449", arrayOf(R.drawable.ic_education), BILLPAY, ScreenType.EDUCATION, null),
                    MenuModel("Google Play Recharge", "622", arrayOf(R.drawable.ic_gplay), BILLPAY, ScreenType.GPLAY, null),
                    MenuModel("Insurance", "443", arrayOf(R.drawable.ic_insurance), BILLPAY, ScreenType.INSURANCE, null),
                    MenuModel("Water Bill", "444", arrayOf(R.drawable.ic_water), BILLPAY, ScreenType.WATER, null),
                    MenuModel("Internet Bill", "445", arrayOf(R.drawable.ic_internet), BILLPAY, ScreenType.INTERNET, null),
                    MenuModel("EMI Collection", "447", arrayOf(R.drawable.ic_emi), BILLPAY, ScreenType.EMI_COL, null),
                    MenuModel("Cable TV", "450", arrayOf(R.drawable.ic_cable_tv), BILLPAY, ScreenType.TV, null),
                    MenuModel("Housing Society", "451", arrayOf(R.drawable.ic_housing_soc), BILLPAY, ScreenType.HOUSE, null),
                    MenuModel("Municipal Tax", "452", arrayOf(R.drawable.ic_municipal_tax), BILLPAY, ScreenType.MUNICIPAL_TAX, null),
                    MenuModel("Hospital", "454", arrayOf(R.drawable.ic_hospital), BILLPAY, ScreenType.HOSPITAL, null),
                    MenuModel("LPG Gas", "455", arrayOf(R.drawable.ic_cylinder), BILLPAY, ScreenType.LPG, null),
                    MenuModel("Subscription Fees", "456", arrayOf(R.drawable.ic_subscription), BILLPAY, ScreenType.SUBSCRIPTION, null),
                    MenuModel("Loan Repayment", "457", arrayOf(R.drawable.ic_loan_repay), BILLPAY, ScreenType.LOAN_REPAY, null),
                    MenuModel("Broadband Bill", "458", arrayOf(R.drawable.ic_broadband), BILLPAY, ScreenType.BROADBAND, null),
                    MenuModel("Credit Card", "459", arrayOf(R.drawable.ic_credit_card), BILLPAY, ScreenType.CREDIT_CARD, null),
                    MenuModel("Municipal Services", "460", arrayOf(R.drawable.ic_entertainment), BILLPAY, ScreenType.MUNICIPAL_SER, null),
                    MenuModel("Entertainment", "461", arrayOf(R.drawable.ic_entertainment), BILLPAY, ScreenType.ENTERTAINMENT, null),
                    MenuModel("Loan Installment", "464", arrayOf(R.drawable.ic_loan), BILLPAY, ScreenType.LOAN_INS, null),
                    MenuModel("Transaction Report", "-1", arrayOf(R.drawable.ic_trn_report, R.drawable.ic_prepaid, R.drawable.ic_electricity, R.drawable.ic_fastag, R.drawable.ic_dth), REPORT, ScreenType.TRN_REPORT, "Track bill pay, recharge transactions and review complete records in one place."),
                    MenuModel("Transaction Status", "-1", arrayOf(R.drawable.ic_trn_status), REPORT, ScreenType.TRN_STATUS, "Check transaction status and view updates for processed requests."),
                    MenuModel("Mini Statement", "-1", arrayOf(R.drawable.ic_mini_statement), REPORT, ScreenType.MINI_STATEMENT, "Access a quick summary of your recent account transactions."),
                    MenuModel("Discount Ledger", "-1", arrayOf(R.drawable.ic_mini_statement), REPORT, ScreenType.DISC_LEDGER, "Check discount credits, deductions, and detailed ledger records."),
                    MenuModel("Topup Request", "409", arrayOf(R.drawable.ic_top_req), FUND, ScreenType.TOPUP_REQ, "Add wallet funds by creating a new top-up request."),
                    MenuModel("Redeem Comm.", "410", arrayOf(R.drawable.ic_redeem), FUND, ScreenType.REDEEM, "Withdraw commission by submitting a redeem request."),
                    MenuModel("Voucher Summary", "-1", arrayOf(R.drawable.ic_voucher_summary), REPORT, ScreenType.VO_SUMMARY, "Track voucher history, status, and related transaction information.")
                )
            )
        }

        // ADMIN and MASTER lists are built the same way, but their codes start with 2 and 3. A
        // right bought for one role does not unlock the other's entries.
        if (userRole == ADMIN) {
            menuItems.addAll(
                arrayListOf(
                    MenuModel("Registration", "201", arrayOf(R.drawable.ic_memb_register), MEMBER, ScreenType.REGISTRATION, null),
                    MenuModel("Member List", "219", arrayOf(R.drawable.ic_mem_list), MEMBER, ScreenType.MEM_LIST, null),
                    MenuModel("Topup Transfer", "202", arrayOf(R.drawable.ic_top_transfer), MEMBER_BUSS, ScreenType.TOPUP_TRANS, null),
                    MenuModel("Member Debit", "203", arrayOf(R.drawable.ic_mem_debit), MEMBER, ScreenType.MEM_DEBIT, null),
                    MenuModel("Voucher Entry", "204", arrayOf(R.drawable.ic_voucher), MEMBER_BUSS, ScreenType.VO_ENTRY, null),
                    MenuModel("Transaction Report", "-1", arrayOf(R.drawable.ic_trn_report, R.drawable.ic_prepaid, R.drawable.ic_electricity, R.drawable.ic_fastag, R.drawable.ic_dth), REPORT, ScreenType.TRN_REPORT, "Track bill pay, recharge transactions and review complete records in one place."),
                    MenuModel("Voucher Summary", "205", arrayOf(R.drawable.ic_voucher_summary), REPORT, ScreenType.VO_SUMMARY, "Track voucher history, status, and related transaction information."),
                    MenuModel("Topup Request", "210", arrayOf(R.drawable.ic_top_req), FUND, ScreenType.TOPUP_REQ, "Add wallet funds by creating a new top-up request."),
                    MenuModel("Redeem Comm.", "212", arrayOf(R.drawable.ic_redeem), FUND, ScreenType.REDEEM, "Withdraw commission by submitting a redeem request."),
                    MenuModel("Member Ledger", "-1", arrayOf(R.drawable.ic_member_ledger), REPORT, ScreenType.MEM_LEDGER, "Track financial activities and ledger entries for individual members."),
                    MenuModel("Topup Request List", "-1", arrayOf(R.drawable.ic_topup_req_list), REPORT, ScreenType.TOPUP_REQ_LIST, "View list of topup request from the member and approve or reject it."),
                    MenuModel("Topup List", "-1", arrayOf(R.drawable.ic_topup_list), REPORT, ScreenType.TOPUP_LIST, "View list of topup which is provide by you to the member under you.")
                )
            )
        }

        if (userRole == MASTER) {
            menuItems.addAll(
                arrayListOf(
                    MenuModel("Registration", "301", arrayOf(R.drawable.ic_memb_register), MEMBER, ScreenType.REGISTRATION, null),
                    MenuModel("Member List", "319", arrayOf(R.drawable.ic_mem_list), MEMBER, ScreenType.MEM_LIST, null),
                    MenuModel("Topup Transfer", "302", arrayOf(R.drawable.ic_top_transfer), MEMBER_BUSS, ScreenType.TOPUP_TRANS, null),
                    MenuModel("Member Debit", "303", arrayOf(R.drawable.ic_mem_debit), MEMBER, ScreenType.MEM_DEBIT, null),
                    MenuModel("Voucher Entry", "304", arrayOf(R.drawable.ic_voucher), MEMBER_BUSS, ScreenType.VO_ENTRY, null),
                    MenuModel("Transaction Report", "-1", arrayOf(R.drawable.ic_trn_report, R.drawable.ic_prepaid, R.drawable.ic_electricity, R.drawable.ic_fastag, R.drawable.ic_dth), REPORT, ScreenType.TRN_REPORT, "Track bill pay, recharge transactions and review complete records in one place."),
                    MenuModel("Voucher Summary", "305", arrayOf(R.drawable.ic_voucher_summary), REPORT, ScreenType.VO_SUMMARY, "Track voucher history, status, and related transaction information."),
                    MenuModel("Topup Request", "310", arrayOf(R.drawable.ic_top_req), FUND, ScreenType.TOPUP_REQ, "Add wallet funds by creating a new top-up request."),
                    MenuModel("Redeem Comm.", "312", arrayOf(R.drawable.ic_redeem), FUND, ScreenType.REDEEM, "Withdraw commission by submitting a redeem request."),
                    MenuModel("Member Ledger", "-1", arrayOf(R.drawable.ic_member_ledger), REPORT, ScreenType.MEM_LEDGER, "Track financial activities and ledger entries for individual members."),
                    MenuModel("Topup Request List", "-1", arrayOf(R.drawable.ic_topup_req_list), REPORT, ScreenType.TOPUP_REQ_LIST, "View list of topup request from the member and approve or reject it."),
                    MenuModel("Topup List", "-1", arrayOf(R.drawable.ic_topup_list), REPORT, ScreenType.TOPUP_LIST, "View list of topup which is provide by you to the member under you.")
                )
            )
        }

        // Defaults are appended after the role items. That order fixes the positions the name list
        // below is matched against.
        if (!isFiltering) {
            menuItems.addAll(getDefaultMenuItems())
        }
        // Codes and names stored as comma separated lists
        val purchasedSet = UserSession.INSTANCE.menuRights.split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .toHashSet()
        // Names are not filtered to the kept items. Position i here pairs with position i of
        // menuItems before any filtering.
        val names = UserSession.INSTANCE.menuNamesList.split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        val result = ArrayList<MenuModel>()
        for (i in menuItems.indices) {
            val m = menuItems[i]
            var add = true
            // Without allService, category decides the scope, and MEMBER also takes MEMBER_BUSS
            // items. Example: MEMBER for ADMIN covers Registration, Member List, Member Debit,
            // Topup Transfer and Voucher Entry.
            val inScope = if (allService) m.isPopular else category == m.category || (category == MEMBER && m.category == MEMBER_BUSS)
            // isFiltering puts every item in scope, so only the rights check below decides.
            if (inScope || isFiltering) {
                if (allService) {
                    // isPopular is checked again here because isFiltering can bring non-popular
                    // items past the scope test.
                    if (!m.isPopular || (!purchasedSet.contains(m.menuCode) && m.menuCode != "-1")) {
                        add = false
                    }
                } else {
                    if (!purchasedSet.contains(m.menuCode) && m.menuCode != "-1") {
                        add = false
                    }
                }
                if (add) {
                    // The size check stops a short name list from indexing past its end. Example:
                    // with three names, a RETAILER's Prepaid, DTH and Postpaid are renamed and the
                    // rest keep their built-in names.
                    if (names.isNotEmpty() && names.size > i) {
                        // This changes the model in place. That is only local because the list
                        // builds new MenuModel objects on each call.
                        m.menuName = names[i]
                    }
                    result.add(m)
                }
            }
        }
        if (allService) {
            // The default list also has an "All Services" entry, but it is UNKNOWN and not
            // popular, so this branch does not pick it up. The extra entry is therefore added by
            // hand, always last.
            result.add(MenuModel("All Services", "-1", arrayOf(R.drawable.ic_arrow_forward, R.drawable.ic_common_menu), UNKNOWN, ScreenType.MORE, null))
        }
        return result
    }

    /**
     * Entries every role gets. All use code "-1", so they never depend on menuRights. getMenuItems
     * adds them only when not filtering, and filterMenuItems adds them itself.
     */
    @JvmStatic
    fun getDefaultMenuItems(): ArrayList<MenuModel> {
        return arrayListOf(
            MenuModel("Change Password", "-1", arrayOf(R.drawable.ic_common_menu), MenuCategory.SETTINGS, ScreenType.PASSWORD, null),
            MenuModel("Change SMS PIN", "-1", arrayOf(R.drawable.ic_common_menu), MenuCategory.SETTINGS, ScreenType.SMS_PIN, null),
            MenuModel("KYC Upload", "-1", arrayOf(R.drawable.ic_common_menu), MenuCategory.SETTINGS, ScreenType.KYC, null),
            MenuModel("My Profile", "-1", arrayOf(R.drawable.ic_common_menu), MenuCategory.SETTINGS, ScreenType.PROFILE, null),
            MenuModel("Logout", "-1", arrayOf(R.drawable.ic_common_menu), MenuCategory.SETTINGS, ScreenType.LOGOUT, null),
            MenuModel("Complaint", "-1", arrayOf(R.drawable.ic_complaint), MenuCategory.SUPPORT, ScreenType.COMPLAINT, "Register new complaints and submit issues for quick support assistance."),
            MenuModel("My Ledger", "-1", arrayOf(R.drawable.ic_ledger), REPORT, ScreenType.LEDGER, "Track all credits, debits, and running balance in one place."),
            MenuModel("Commission Tree (Discount Struct.)", "-1", arrayOf(R.drawable.ic_discount), REPORT, ScreenType.DISCOUNT, "View available discounts and commission rates across all services."),
            MenuModel("Complaint Status", "-1", arrayOf(R.drawable.ic_complaint_list), REPORT, ScreenType.COMPLAINT_STATUS, "View all registered complaints along with updates and resolution details."),
            MenuModel("Topup Receive List", "-1", arrayOf(R.drawable.ic_topup_receive), REPORT, ScreenType.TOPUP_RECEIVE_LIST, "View received top-up requests and track their processing status."),
            MenuModel("Money Transfer Report", "-1", arrayOf(R.drawable.ic_money_trans), REPORT, ScreenType.MTRANS_REP, "View all the dmr transactions with details."),
            MenuModel("UPI ATM Report", "-1", arrayOf(R.drawable.ic_upi_atm), REPORT, ScreenType.UPI_ATM_REPORT, "View all the upi atm transactions with details."),
            MenuModel("Self Bank", "-1", arrayOf(R.drawable.ic_bank), MenuCategory.SETTINGS, ScreenType.SELF_BANK, ""),
            MenuModel("All Services", "-1", arrayOf(R.drawable.ic_arrow_forward, R.drawable.ic_common_menu), UNKNOWN, ScreenType.MORE, null)
        )
    }

    /**
     * Decides by the list's current visibility: a visible list collapses, any other state expands.
     * The icon changes before the animation starts.
     */
    @JvmStatic
    fun toggleExpand(rv: RecyclerView, expandImageView: ImageView) {
        if (rv.visibility == View.VISIBLE) {
            // COLLAPSE
            expandImageView.setImageResource(R.drawable.ic_drop_down)
            collapse(rv)
        } else {
            // EXPAND
            expandImageView.setImageResource(R.drawable.ic_up_arrow)
            expand(rv)
        }
    }

    /**
     * Animates the list's height down from its current measured height to zero. Returns at once if
     * the list is not visible.
     */
    private fun collapse(view: RecyclerView) {
        if (view.visibility != View.VISIBLE) return

        val initialHeight = view.measuredHeight

        // The third argument, 0 here and 1 in expand, tells ExpandCollapseAnimation which way to
        // go. The height argument is the start height here and the target height in expand.
        val anim = ExpandCollapseAnimation(view, initialHeight, 0)
        anim.duration = 300
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
        })

        view.startAnimation(anim)
    }

    /**
     * Measures the list's full height, shows it at height zero and animates it open. Returns at
     * once if it is already visible.
     */
    private fun expand(view: RecyclerView) {
        if (view.visibility == View.VISIBLE) return

        // Measure the actual target height
        view.measure(
            View.MeasureSpec.makeMeasureSpec((view.parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = view.measuredHeight

        // Start from 0
        view.layoutParams.height = 0
        // Height is set to zero before the view becomes visible, so it does not show at full size
        // for a frame before the animation begins.
        view.visibility = View.VISIBLE

        val anim = ExpandCollapseAnimation(view, targetHeight, 1)
        anim.duration = 300
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // WRAP_CONTENT is restored once the animation ends, so later changes to the list's
                // content can resize it instead of keeping the fixed animated height.
                view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })

        view.startAnimation(anim)
    }
}
