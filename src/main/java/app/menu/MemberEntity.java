package app.menu;

/**
 * A member row of the MemberModel table. The fields are its columns; id is given by the
 * database when the row is inserted.
 */
public final class MemberEntity {
    public Integer id;
    public String firmName = "";
    public String memberName = "";
    public String mobileNo = "";
    public String commission = "";
    public String balance = "";
    public String memberID = "";
    public String memberCode = "";
    public String dmrBal = "";
}
