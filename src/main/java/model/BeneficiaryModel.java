package model;

import app.model.BeneficiaryRecord;

/** app.model.BeneficiaryEntry (BeneficiaryRecord) under the name the DMRCMN add screen's search builds it by. */
public final class BeneficiaryModel extends BeneficiaryRecord {
    public BeneficiaryModel(String recipientId, String beneId, String name, String recipientNumber, String bankId,
            String bankName, String ifsc, String accountNumber, boolean active) {
        super(recipientId, beneId, name, recipientNumber, bankId, bankName, ifsc, accountNumber, active);
    }
}
