package g3;

import com.google.zxing.FormatException;
import com.google.zxing.common.CharacterSetECI;
import com.google.zxing.datamatrix.decoder.Version;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Merged holder of three values s, t, u. Built from a module grid (ac.b_2) it is the Data Matrix codeword
 * reader (s: the data region, t: the modules read so far, u: the ec.c_2 version); built with a capacity it
 * is the decoded-text builder (s: pending byte characters, t: the text, with ECI character sets).
 */
public final class m_2 {
    public Object s;
    public Object t;
    public Object u;
    private Charset charset = StandardCharsets.ISO_8859_1;

    /** Reads the version of a Data Matrix symbol and lays out its data region. */
    public m_2(ac.b_2 bits) throws ub.f_2 {
        int dimension = bits.s;
        if (dimension < 8 || dimension > 144 || (dimension & 0x01) != 0) {
            throw ub.f_2.a();
        }
        ec.c_2 version = ec.c_2.b(bits.s, bits.r);
        ac.b_2 dataRegion = extractDataRegion(bits, version.r);
        this.u = version;
        this.s = dataRegion;
        this.t = new ac.b_2(dataRegion.r, dataRegion.s);
    }

    /** A text builder with the given initial capacity. */
    public m_2(int initialCapacity) {
        this.s = new StringBuilder(initialCapacity);
        this.t = new StringBuilder(initialCapacity);
    }

    // Joins the data regions of the symbol, leaving out their finder and timing borders.
    private static ac.b_2 extractDataRegion(ac.b_2 bits, Version version) {
        int symbolRows = version.getSymbolSizeRows();
        int symbolColumns = version.getSymbolSizeColumns();
        if (bits.s != symbolRows) {
            throw new IllegalArgumentException("Dimension of bitMatrix must match the version size");
        }
        int regionRows = version.getDataRegionSizeRows();
        int regionColumns = version.getDataRegionSizeColumns();
        int regionsPerRow = symbolRows / regionRows;
        int regionsPerColumn = symbolColumns / regionColumns;
        ac.b_2 result = new ac.b_2(regionsPerColumn * regionColumns, regionsPerRow * regionRows);
        for (int regionRow = 0; regionRow < regionsPerRow; regionRow++) {
            for (int regionColumn = 0; regionColumn < regionsPerColumn; regionColumn++) {
                for (int i = 0; i < regionRows; i++) {
                    int readRow = regionRow * (regionRows + 2) + 1 + i;
                    int writeRow = regionRow * regionRows + i;
                    for (int j = 0; j < regionColumns; j++) {
                        int readColumn = regionColumn * (regionColumns + 2) + 1 + j;
                        if (bits.b(readColumn, readRow)) {
                            result.c(regionColumn * regionColumns + j, writeRow);
                        }
                    }
                }
            }
        }
        return result;
    }

    /** Reads one module, wrapping around the data region's edges, and marks it read. */
    public boolean u(int row, int column, int numRows, int numColumns) {
        if (row < 0) {
            row += numRows;
            column += 4 - ((numRows + 4) & 0x07);
        }
        if (column < 0) {
            column += numColumns;
            row += 4 - ((numColumns + 4) & 0x07);
        }
        if (row >= numRows) {
            row -= numRows;
        }
        ((ac.b_2) t).c(column, row);
        return ((ac.b_2) s).b(column, row);
    }

    /** Reads the 8 modules of the standard ("utah") codeword shape ending at row, column. */
    public int v(int row, int column, int numRows, int numColumns) {
        int[][] offsets = {{-2, -2}, {-2, -1}, {-1, -2}, {-1, -1}, {-1, 0}, {0, -2}, {0, -1}, {0, 0}};
        int value = 0;
        for (int[] offset : offsets) {
            value <<= 1;
            if (u(row + offset[0], column + offset[1], numRows, numColumns)) {
                value |= 1;
            }
        }
        return value;
    }

    /** Appends a byte value (0-255) in the current character set. */
    public void e(char value) {
        ((StringBuilder) s).append((char) (value & 0xff));
    }

    /** Switches to the character set of the given ECI value. */
    public void f(int value) throws ub.f_2 {
        h();
        CharacterSetECI eci;
        try {
            eci = CharacterSetECI.getCharacterSetECIByValue(value);
        } catch (FormatException e) {
            throw ub.f_2.a();
        }
        if (eci == null) {
            throw ub.f_2.a();
        }
        charset = eci.getCharset();
    }

    /** Moves the pending byte characters into the text, decoded with the current character set. */
    public void h() {
        StringBuilder pending = (StringBuilder) s;
        if (pending.length() == 0) {
            return;
        }
        if (charset.equals(StandardCharsets.ISO_8859_1)) {
            ((StringBuilder) t).append(pending);
        } else {
            byte[] bytes = pending.toString().getBytes(StandardCharsets.ISO_8859_1);
            ((StringBuilder) t).append(new String(bytes, charset));
        }
        pending.setLength(0);
    }

    @Override
    public String toString() {
        if (!(s instanceof StringBuilder)) {
            return super.toString();
        }
        h();
        return t.toString();
    }
}
