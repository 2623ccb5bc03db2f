package app.callbacks2;

import app.ui.MenuAction;

// Maps MenuAction ordinals to the cases handled by ResultHandler kind 6 (home menu results).
public abstract class ReportTypeSwitchMap {
    public static final int[] $SwitchMap$app$ui$TransactionRequestType;

    static {
        int[] map = new int[MenuAction.values().length];
        try {
            // Only REDEEM maps to 1; every other action stays 0.
            map[MenuAction.REDEEM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$TransactionRequestType = map;
    }
}
