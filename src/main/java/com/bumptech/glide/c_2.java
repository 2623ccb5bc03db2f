package com.bumptech.glide;

import java.util.ArrayList;

/**
 * The AEPS screens' shared session values (the app's own class, kept under the name its callers
 * use; it is not part of Glide). The screens read the session id, keys, location, title and colour
 * from here and hand the report lists from one screen to the next through the list fields.
 */
public final class c_2 {
    /** Member rights from MRIGHTS. */
    public static String[] a = new String[0];
    /** When set and d is not empty, leaving a screen closes the session first. */
    public static boolean b;
    /** Version of the local service-type database. */
    public static int c = 1;
    /** Service type (Sertype) given back to the caller; "6" closes with no result. */
    public static String d = "";
    /** Session id (SSNID). */
    public static String e = "";
    /** Session key (ASKEY). */
    public static String f = "";
    /** Title of the dialogs. */
    public static String g = "";
    /** Latitude. */
    public static String h = "";
    /** Longitude. */
    public static String i = "";
    /** Location address (GA). */
    public static String j = "";
    /** Action bar colour, a string for Color.parseColor. */
    public static String l = "#1565C0";
    public static ArrayList m = new ArrayList();
    public static ArrayList n = new ArrayList();
    public static ArrayList o = new ArrayList();
    public static ArrayList p = new ArrayList();
    public static ArrayList q = new ArrayList();

    private c_2() {
    }
}
