package app.callbacks2;

import app.ui.MenuAction;

// Maps MenuAction ordinals to the cases handled by VoucherSumHandler.
public abstract class VoucherSumSwitchMap {
    public static final int[] $SwitchMap$app$ui$MenuAction;

    static {
        int[] map = new int[MenuAction.values().length];
        try {
            // Only ordinal 34 maps to 1; every other action stays 0.
            map[34] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$MenuAction = map;
    }
}
