package app.model;

/** BeneficiaryEntry under the name the DMRCMN search filter reads the rows by. */
public class BeneficiaryRecord extends BeneficiaryEntry {
    public BeneficiaryRecord(String recipientId, String beneId, String name, String recipientNumber, String bankId,
            String bankName, String ifsc, String accountNumber, boolean active) {
        super(recipientId, beneId, name, recipientNumber, bankId, bankName, ifsc, accountNumber, active);
    }
}
