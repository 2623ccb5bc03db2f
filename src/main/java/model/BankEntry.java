package model;

/** model.Bank under the name the NPP add screen builds it by. */
public final class BankEntry extends Bank {
    public BankEntry(String bankId, String bankName, String masterIfsc, boolean accountVerify) {
        super(bankId, bankName, masterIfsc, accountVerify);
    }
}
