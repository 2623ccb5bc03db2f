/*
 * Checks that IndexChecks.checkToIndex accepts an end equal to the size and throws
 * IndexOutOfBoundsException beyond it.
 */
package app.misc;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class IndexChecksTest {
    @Test
    public void endMayEqualSizeButNotPassIt() {
        IndexChecks.checkToIndex(3, 3);
        assertThrows(IndexOutOfBoundsException.class, () -> IndexChecks.checkToIndex(4, 3));
    }
}
