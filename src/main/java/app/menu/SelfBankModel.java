package app.menu;

/** One of the member's own bank accounts (GetMemberSelfBank STMSG entry). */
public final class SelfBankModel {
    public String autoNo = "";
    public String bankName = "";
    public String branchName = "";
    public String accountNo = "";
    public String accountName = "";
    public String ifsc = "";
    public String accountType = "";
    public boolean defaultAcBoolean;
}
