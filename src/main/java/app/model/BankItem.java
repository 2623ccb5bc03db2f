package app.model;

/** One bank of the self-bank and settlement bank lists (BKID and BKNM of the answer). */
public class BankItem {
    public int bankId;
    public String bankName;

    @Override
    public String toString() {
        return bankName;
    }
}
