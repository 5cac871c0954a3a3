/*
 * Adapts java.util.regex matching to the B5a6J result type and turns match bounds into IntRange
 * values. The find and whole-match helpers return null when nothing matches. Otherwise they wrap
 * the matcher in a MatcherMatchResult, which reads its range from that matcher. Its next method
 * builds a fresh matcher from the same pattern and searches on from the end of the current match.
 */
package kotlin.text;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class kvf5j {
   private static final B5a6J e2b2(Matcher matcher, int index, CharSequence input) {
      // find(index) resets the matcher and throws IndexOutOfBoundsException when index is negative
      // or beyond the input length.
      return !matcher.find(index) ? null : new MatcherMatchResult(matcher, input);
   }

   public static final B5a6J e225(Matcher matcher, int startIndex, CharSequence input) {
      return e2b2(matcher, startIndex, input);
   }

   private static final B5a6J e2b2(Matcher matcher, CharSequence input) {
      return !matcher.matches() ? null : new MatcherMatchResult(matcher, input);
   }

   public static final B5a6J e225(Matcher matcher, CharSequence input) {
      return e2b2(matcher, input);
   }

   private static final IntRange e2b2(MatchResult result) {
      // until makes the end exclusive: a match with start 2 and end 5 gives 2..4, and an empty
      // match gives an empty range.
      return RangesKt.until(result.start(), result.end());
   }

   public static final IntRange e225(MatchResult result) {
      return e2b2(result);
   }

   private static final IntRange e2b2(MatchResult result, int index) {
      return RangesKt.until(result.start(index), result.end(index));
   }

   public static final IntRange e225(MatchResult result, int index) {
      return e2b2(result, index);
   }

   private static final int e2b2(Iterable<? extends fvnwv> flags) {
      int value = 0;
      for (fvnwv it : flags) {
         value |= it.getValue();
      }

      return value;
   }

   public static final int e225(Iterable flags) {
      return e2b2(flags);
   }

   /**
    * A match found by the matcher in input; next searches again from its end.
    */
   private static final class MatcherMatchResult implements B5a6J {
      private final Matcher matcher;
      private final CharSequence input;

      MatcherMatchResult(Matcher matcher, CharSequence input) {
         this.matcher = matcher;
         this.input = input;
      }

      @Override
      public IntRange getRange() {
         return kvf5j.e225(matcher);
      }

      /**
       * After an empty match the search starts one char further, so it cannot find it again.
       */
      @Override
      public B5a6J next() {
         // Example: an empty match at 4 in a 4-char input gives 5, which is beyond the length, so
         // next returns null instead of searching.
         int nextIndex = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
         return nextIndex <= input.length() ? kvf5j.e225(matcher.pattern().matcher(input), nextIndex, input) : null;
      }
   }
}
