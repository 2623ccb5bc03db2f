package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.ui.UserSession;

/**
 * Asks from which wallet a transfer is paid: the main wallet ("1") or, where the member has one,
 * the DMR wallet ("2"). Without a DMR wallet the main wallet is taken at once.
 */
public final class PaymentDialogHelper {
    public static final String MAIN_WALLET = "1";
    public static final String DMR_WALLET = "2";

    private PaymentDialogHelper() {
    }

    public static String getWalletName(Context context, String walletId) {
        return DMR_WALLET.equals(walletId) ? "DMR Wallet" : "Main Wallet";
    }

    public static void showDialog(FragmentManager fragmentManager, WalletSelectListener listener) {
        if (!UserSession.INSTANCE.isDMRWallet()) {
            listener.onWalletSelected(MAIN_WALLET, false);
            return;
        }
        WalletSheet sheet = new WalletSheet();
        sheet.listener = listener;
        sheet.show(fragmentManager, "wallet");
    }

    /** The wallet choice; cancelling it reports a cancelled choice. */
    public static final class WalletSheet extends DialogFragment {
        WalletSelectListener listener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String[] names = {getWalletName(requireContext(), MAIN_WALLET), getWalletName(requireContext(), DMR_WALLET)};
            return new AlertDialog.Builder(requireContext())
                    .setTitle("Select Wallet")
                    .setItems(names, (d, which) -> {
                        if (listener != null) {
                            listener.onWalletSelected(which == 0 ? MAIN_WALLET : DMR_WALLET, false);
                        }
                    })
                    .create();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            if (listener != null) {
                listener.onWalletSelected("", true);
            }
        }
    }
}
