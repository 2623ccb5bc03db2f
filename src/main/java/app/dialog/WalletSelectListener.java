package app.dialog;

/** Receives the wallet chosen for a transfer (PaymentDialogHelper); cancelled when none was. */
public interface WalletSelectListener {
    void onWalletSelected(String walletId, boolean cancelled);
}
