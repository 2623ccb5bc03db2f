package ec;

/** Data Matrix character sets (ISO/IEC 16022) and the byte helpers of its C40/Text/X12 and Base 256 modes. */
public final class b_2 {
    /** C40 basic set. */
    public static final char[] a = {
            '*', '*', '*', ' ', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
            'U', 'V', 'W', 'X', 'Y', 'Z'};
    /** C40 shift 2 set. */
    public static final char[] b = {
            '!', '"', '#', '$', '%', '&', '\'', '(', ')', '*', '+', ',', '-', '.', '/', ':', ';', '<', '=', '>',
            '?', '@', '[', '\\', ']', '^', '_'};
    /** Text basic set. */
    public static final char[] c = {
            '*', '*', '*', ' ', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't',
            'u', 'v', 'w', 'x', 'y', 'z'};
    /** Text shift 2 set (same as C40's). */
    public static final char[] d = b;
    /** Text shift 3 set. */
    public static final char[] e = {
            '`', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
            'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '{', '|', '}', '~', (char) 127};

    private b_2() {
    }

    /** Splits two bytes into three C40/Text/X12 values. */
    public static void a(int firstByte, int secondByte, int[] result) {
        int fullBitValue = (firstByte << 8) + secondByte - 1;
        int temp = fullBitValue / 1600;
        result[0] = temp;
        fullBitValue -= temp * 1600;
        temp = fullBitValue / 40;
        result[1] = temp;
        result[2] = fullBitValue - temp * 40;
    }

    /** Undoes the 255-state randomising of a Base 256 codeword at the given 1-based position. */
    public static int b(int randomizedCodeword, int codewordPosition) {
        int pseudoRandom = ((149 * codewordPosition) % 255) + 1;
        int value = randomizedCodeword - pseudoRandom;
        return value >= 0 ? value : value + 256;
    }
}
