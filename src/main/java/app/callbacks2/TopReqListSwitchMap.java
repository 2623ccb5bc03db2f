package app.callbacks2;

import app.ui.MenuAction;

/** Switch table of TopReqListHandler: 1 for the list load (sent with OTHER), 0 for the rest. */
public final class TopReqListSwitchMap {
    public static final int[] $SwitchMap$app$ui$MenuAction;

    static {
        int[] table = new int[MenuAction.values().length];
        table[MenuAction.OTHER.ordinal()] = 1;
        $SwitchMap$app$ui$MenuAction = table;
    }

    private TopReqListSwitchMap() {
    }
}
