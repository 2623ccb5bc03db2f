/*
 * Builds ordinal-indexed lookup tables for switches over ActionType and ViewState, where a slot
 * left at 0 means no case. ActionType ordinal 14 maps to 1. ViewState ordinals 6, 7 and 8 map to
 * 1, 2 and 3.
 */
package app.callbacks2;

import app.action.ActionType;
import app.ui.ViewState;

// --- Callbacks ---
// Lookup tables indexed by enum ordinal.
public abstract class ActionSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the number of constants so that every ordinal has a slot, with unmapped ones
        // staying 0.
        int[] iArr = new int[ActionType.values().length];
        try {
            iArr[14] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = iArr;
        int[] iArr2 = new int[ViewState.values().length];
        try {
            iArr2[6] = 1;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr2[7] = 2;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr2[8] = 3;
        } catch (NoSuchFieldError unused4) {
        }
    }
}
