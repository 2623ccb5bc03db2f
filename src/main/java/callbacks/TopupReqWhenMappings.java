package callbacks;

import app.document.UploadState;

/** Switch table of TopupReqActivity.onUploadState: 1 for the document the top-up request takes. */
public final class TopupReqWhenMappings {
    public static final int[] UPLOAD_STATE;

    static {
        int[] table = new int[UploadState.values().length];
        table[UploadState.OTHER.ordinal()] = 1;
        UPLOAD_STATE = table;
    }

    private TopupReqWhenMappings() {
    }
}
