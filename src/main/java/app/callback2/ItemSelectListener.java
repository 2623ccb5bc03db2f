package app.callback2;

import android.view.View;
import android.widget.AdapterView;

import com.nornenix.NPSelfBank;

import app.model.BankInfo;

/**
 * Bank suggestions of NPSelfBank (mode 0): the chosen bank's name fills the field, and its id is
 * kept as the field's tag for the request.
 */
public final class ItemSelectListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final NPSelfBank selfBank;

    public ItemSelectListener(int mode, NPSelfBank selfBank) {
        this.mode = mode;
        this.selfBank = selfBank;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BankInfo bank = (BankInfo) parent.getItemAtPosition(position);
        selfBank.bankInput.setText(bank.bankName);
        selfBank.bankInput.setSelection(bank.bankName.length());
        selfBank.bankInput.setTag(bank.bankId);
    }
}
