package kotlin.text;

import kotlin.ranges.IntRange;

/**
 * getRange gives the covered range; next gives the following result.
 */
public interface B5a6J {
   IntRange getRange();

   B5a6J next();
}
