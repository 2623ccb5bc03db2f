/*
 * Named date and date-time layouts, each constant built with a pattern string in SimpleDateFormat
 * letters, such as "dd/MM/yyyy" or a 12-hour form ending in the am/pm marker "a".
 */
package app.ui;

public enum DatePattern {
    DD_MM_YYYY("dd/MM/yyyy"),
    MM_DD_YYYY("MM/dd/yyyy"),
    YYYY_MM_DD("yyyy-MM-dd"),
    LONG_FORMAT("MMMM dd, yyyy"),
    MEDIUM_FORMAT("MMM dd, yyyy"),
    SHORT_WITH_DAY("EEE, MMM dd, yyyy"),
    FULL_FORMAT("EEEE, MMMM dd, yyyy"),
    DD_MM_YYYY_DASH("dd-MM-yyyy"),
    DD_MM_YYYY_TIME("dd/MM/yyyy HH:mm:ss"),
    COMPACT_FORMAT("ddMMyyyy"),
    DATE_TIME_12("dd/MM/yyyy hh:mm:ss a");

    private DatePattern(String pattern) {
    }

}
