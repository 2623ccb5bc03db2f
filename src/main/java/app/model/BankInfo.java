package app.model;

/**
 * One bank of an AEPS bank list: its IIN (bank identification number) and name, or for the
 * self-bank list its id and name. The name is what the bank AutoCompleteTextView shows and filters.
 */
public class BankInfo {
    public long iin;
    public long bankId;
    public String bankName;

    @Override
    public String toString() {
        return bankName;
    }
}
