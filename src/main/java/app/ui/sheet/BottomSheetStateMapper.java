package app.ui.sheet;

/**
 * Maps the 1-based UPI sheet type (1 ONBOARD, 2 KYC, 3 INPUT, 4 QR, 5 CHANGE_MOB) to its zero-based
 * position, which is also the sheet's child in the ViewFlipper.
 */
public final class BottomSheetStateMapper {
    private BottomSheetStateMapper() {
    }

    public static int map(int sheetType) {
        if (sheetType < 1 || sheetType > 5) {
            throw new IllegalArgumentException("Unknown sheet type " + sheetType);
        }
        return sheetType - 1;
    }
}
