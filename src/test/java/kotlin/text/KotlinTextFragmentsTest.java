/*
 * Calls this package's match, string, radix and reflection helpers directly with literal inputs
 * and compares each result to a worked value. Each test stands alone and shares no state.
 */
package kotlin.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import kotlin.jvm.internal.wv3Jn;
import kotlin.ranges.IntRange;

import org.junit.Test;

public class KotlinTextFragmentsTest {

    @Test
    public void findsAndWalksMatchesOnAMatcher() {
        String input = "a1 bb22 c333";
        // The search starts at index 3, so the first digits found are "22" at 5..6, then "333" at
        // 9..11, and then nothing.
        B5a6J first = kvf5j.e225(Pattern.compile("\\d+").matcher(input), 3, input);
        assertEquals(new IntRange(5, 6), first.getRange());
        B5a6J second = first.next();
        assertEquals(new IntRange(9, 11), second.getRange());
        assertNull(second.next());
        // an empty match steps one char on instead of finding itself again
        assertEquals(new IntRange(1, 0), kvf5j.e225(Pattern.compile("x*").matcher("ab"), 0, "ab").next().getRange());
    }

    @Test
    public void matchEntireNeedsTheWholeInput() {
        // "12a" has digits, but not all the way through, so the whole-input match gives null.
        assertNull(kvf5j.e225(Pattern.compile("\\d+").matcher("12a"), "12a"));
        assertEquals(new IntRange(0, 2), kvf5j.e225(Pattern.compile("\\d+").matcher("123"), "123").getRange());
    }

    @Test
    public void stringFacadeAppliesTheDefaultsTheMaskSelects() throws Exception {
        // With mask 0 the given start of 2 is used and the next 'a' is at index 3; mask 2 swaps in
        // the default start, which finds index 0.
        assertEquals(3, nnfe4.indexOf("abcabc", 'a', 2, false, 0, null));
        assertEquals(0, nnfe4.indexOf("abcabc", 'a', 2, false, 2, null));
        // Mask 4 replaces ignoreCase true with the default, so 'A' is not found; the replace with
        // mask 4 below likewise leaves "AbAb" unchanged.
        assertEquals(-1, nnfe4.indexOf("abc", 'A', 0, true, 4, null));
        assertEquals("xbxb", nnfe4.replace("AbAb", "a", "x", true, 0, null));
        assertEquals("AbAb", nnfe4.replace("AbAb", "a", "x", true, 4, null));
        assertTrue(nnfe4.contains("Hello", "ELL", true, 0, null));
        // For contains, the ignoreCase flag sits on mask bit 2, so "ELL" is matched
        // case-sensitively and missed.
        assertFalse(nnfe4.contains("Hello", "ELL", true, 2, null));
        StringBuilder out = new StringBuilder();
        nnfe4.e225(out, 'c', null);
        nnfe4.e225(out, 7, null);
        // A null transform appends the value as it is, and a given transform appends its result,
        // which together give "c7#7".
        nnfe4.e225(out, 7, (Integer n) -> "#" + n);
        assertEquals("c7#7", out.toString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void radixOutsideTwoToThirtySixThrows() {
        // 36 is the top of the allowed range and comes back unchanged; 37 throws.
        assertEquals(36, e225.checkRadix(36));
        e225.checkRadix(37);
    }

    @Test
    public void reflectionFacadeGivesTheKotlinClass() {
        assertSame(String.class, kotlin.jvm.JvmClassMappingKt.getJavaClass(wv3Jn.e225(String.class)));
    }
}
