/*
 * Holds the views of the member's own-bank screen: a list button, a form block of spinners, text
 * fields, document rows and a default switch, and add, edit and reset buttons. The constructor
 * stores each of its sixteen arguments once, with no second names.
 */
package databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

/** View binding of the member's own bank accounts screen (layout activity_self_bank). */
public final class SelfBankBinding {
    public final ScrollView root;
    public final Button listButton;
    public final LinearLayout formLayout;
    public final CommonSpinnerView bankSpinner;
    public final SmartInputField branchName;
    public final SmartInputField accountNo;
    public final SmartInputField accountName;
    public final SmartInputField ifscCode;
    public final CommonSpinnerView accountTypeSpinner;
    /**
     * The cheque, passbook and statement rows are TextViews, not input fields.
     */
    public final TextView chequeRow;
    public final TextView passbookRow;
    public final TextView statementRow;
    public final Switch isDefaultSwitch;
    public final Button addButton;
    public final Button editButton;
    public final Button resetButton;

    /**
     * Several parameters share a type: four SmartInputField (branch name, account number, account
     * name, IFSC), three TextView rows and four Buttons. Swapping two of one type compiles and
     * binds the wrong view.
     */
    public SelfBankBinding(ScrollView root, Button listButton, LinearLayout formLayout, CommonSpinnerView bankSpinner, SmartInputField branchName, SmartInputField accountNo, SmartInputField accountName, SmartInputField ifscCode, CommonSpinnerView accountTypeSpinner, TextView chequeRow, TextView passbookRow, TextView statementRow, Switch isDefaultSwitch, Button addButton, Button editButton, Button resetButton) {
        this.root = root;
        this.listButton = listButton;
        this.formLayout = formLayout;
        this.bankSpinner = bankSpinner;
        this.branchName = branchName;
        this.accountNo = accountNo;
        this.accountName = accountName;
        this.ifscCode = ifscCode;
        this.accountTypeSpinner = accountTypeSpinner;
        this.chequeRow = chequeRow;
        this.passbookRow = passbookRow;
        this.statementRow = statementRow;
        this.isDefaultSwitch = isDefaultSwitch;
        this.addButton = addButton;
        this.editButton = editButton;
        this.resetButton = resetButton;
    }
}
