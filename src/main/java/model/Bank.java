package model;

/**
 * One bank of a money-transfer bank list (GetBankList): id, name, master IFSC and whether its
 * accounts can be verified. The NPP screen reads the flag as accountVerify.
 */
public class Bank {
    public final String bankId;
    public final String bankName;
    public final String masterIfsc;
    public final boolean accVerify;
    public final boolean accountVerify;

    public Bank(String bankId, String bankName, String masterIfsc, boolean accVerify) {
        this.bankId = bankId;
        this.bankName = bankName;
        this.masterIfsc = masterIfsc;
        this.accVerify = this.accountVerify = accVerify;
    }
}
