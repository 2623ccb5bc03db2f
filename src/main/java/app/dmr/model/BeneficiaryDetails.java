package app.dmr.model;

/** A beneficiary of the DMRCMN sender, as the list rows and the transfer sheet read it. */
public final class BeneficiaryDetails extends app.model.BeneficiaryRecord {
    public BeneficiaryDetails(String recipientId, String beneId, String name, String recipientNumber, String bankId,
            String bankName, String ifsc, String accountNumber, boolean active) {
        super(recipientId, beneId, name, recipientNumber, bankId, bankName, ifsc, accountNumber, active);
    }

    /**
     * The beneficiaries of a sender's login answer (STMSG.BENELIST: BENEID, BN, RMN, BKID, BKN,
     * ACN, IFS, ASTATUS 1 when verified); NPP rows are the plain entries, whose recipient number
     * (the RNO of the transfer, as the delete's) is the BENEID and whose mobile is the RMN.
     */
    public static java.util.ArrayList<app.model.BeneficiaryEntry> listOf(org.json.JSONObject sender, boolean dmr) {
        java.util.ArrayList<app.model.BeneficiaryEntry> list = new java.util.ArrayList<>();
        org.json.JSONArray rows = sender.optJSONArray("BENELIST");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            org.json.JSONObject row = rows.optJSONObject(i);
            String id = row.optString("BENEID");
            boolean verified = row.optInt("ASTATUS", 0) == 1;
            list.add(dmr ? new BeneficiaryDetails(id, id, row.optString("BN"), row.optString("RMN"), row.optString("BKID"), row.optString("BKN"),
                    row.optString("IFS"), row.optString("ACN"), verified)
                    : new app.model.BeneficiaryEntry(id, id, row.optString("BN"), id, row.optString("RMN"), row.optString("BKID"), row.optString("BKN"),
                    row.optString("IFS"), row.optString("ACN"), verified));
        }
        return list;
    }
}
