package kotlin.text;

import kotlin.ranges.IntRange;

/**
 * e225 gives the covered range; next gives the following result.
 */
public interface B5a6J {
   IntRange e225();

   B5a6J next();
}
