package app.menu;

/** One complaint of the complaint status list, as the server lists it. */
public final class ComplaintModel {
    public String complaintNo = "";
    public String date = "";
    public String subject = "";
    public String message = "";
    public String status = "";
    public String reply = "";

    /** The complaint number under the name the complaint report reads (RespReportRow.count). */
    public String getCount() {
        return complaintNo;
    }
}
