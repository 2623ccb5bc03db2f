package news;

import java.util.ArrayList;

/** The news items of the AEPS home page and the ticker text built from them. */
public final class NewsStore {
    public static ArrayList newsList = new ArrayList();
    public static String newsText = "";

    private NewsStore() {
    }
}
