package app.model;

import java.io.Serializable;

/**
 * One beneficiary of a money-transfer customer, as the beneficiary list and search answers give
 * it. Some screens read the account number and active flag under the second names (accountNo,
 * verified); the mobile is the recipient number unless a row gives them apart (NPP).
 */
public class BeneficiaryEntry extends bene.Beneficiary implements Serializable {
    public final String recipientId;
    public final String beneId;
    public final String name;
    /** name under the name the NPP verify request reads it by. */
    public final String beneName;
    public final String recipientNumber;
    public final String mobile;
    public final String bankId;
    public final String bankName;
    public final String ifsc;
    public final String accountNumber;
    public final String accountNo;
    public final boolean active;
    public final boolean verified;

    public BeneficiaryEntry(String recipientId, String beneId, String name, String recipientNumber, String bankId,
            String bankName, String ifsc, String accountNumber, boolean active) {
        this(recipientId, beneId, name, recipientNumber, recipientNumber, bankId, bankName, ifsc, accountNumber, active);
    }

    /** A beneficiary whose recipient number (the RNO an NPP transfer names it by) is not its mobile. */
    public BeneficiaryEntry(String recipientId, String beneId, String name, String recipientNumber, String mobile, String bankId,
            String bankName, String ifsc, String accountNumber, boolean active) {
        super(recipientId);
        this.recipientId = recipientId;
        this.beneId = beneId;
        this.name = this.beneName = name;
        this.recipientNumber = recipientNumber;
        this.mobile = mobile;
        this.bankId = bankId;
        this.bankName = bankName;
        this.ifsc = ifsc;
        this.accountNumber = this.accountNo = accountNumber;
        this.active = this.verified = active;
    }
}
