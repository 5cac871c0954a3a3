/*
 * Checks that compareNullable puts null before any value, treats two nulls as equal, and compares
 * non-null strings by sign only.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NullSafeCompareTest {
    @Test
    public void nullSortsFirstAndValuesCompareNaturally() {
        assertEquals(0, NullSafeCompare.compareNullable(null, null));
        assertEquals(-1, NullSafeCompare.compareNullable(null, "a"));
        assertEquals(1, NullSafeCompare.compareNullable("a", null));
        assertEquals(-1, Integer.signum(NullSafeCompare.compareNullable("a", "b")));
    }
}
