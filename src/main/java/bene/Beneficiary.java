package bene;

import java.io.Serializable;

/**
 * A money-transfer beneficiary as the delete-OTP requests read it: its recipient id (RNO). The
 * listed beneficiaries (app.model.BeneficiaryEntry) are ones.
 */
public class Beneficiary implements Serializable {
    public final String recipientNo;

    public Beneficiary(String recipientNo) {
        this.recipientNo = recipientNo;
    }
}
