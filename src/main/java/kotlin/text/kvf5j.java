package kotlin.text;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

import unnamed.IntRange;
import unnamed.RangeUtils;

/**
 * Every public method forwards to a private twin with the same arguments.
 */
public final class kvf5j {
   /**
    * find(index) resets the matcher and searches from index. It gives null when nothing matches,
    * and throws IndexOutOfBoundsException for an index outside 0..input length.
    */
   private static final B5a6J e2b2(Matcher matcher, int index, CharSequence input) {
      return !matcher.find(index) ? null : new MatcherMatchResult(matcher, input);
   }

   public static final B5a6J e225(Matcher matcher, int startIndex, CharSequence input) {
      return e2b2(matcher, startIndex, input);
   }

   /**
    * matches() needs the whole input to match, not just a part of it.
    */
   private static final B5a6J e2b2(Matcher matcher, CharSequence input) {
      return !matcher.matches() ? null : new MatcherMatchResult(matcher, input);
   }

   public static final B5a6J e225(Matcher matcher, CharSequence input) {
      return e2b2(matcher, input);
   }

   /**
    * end() is one past the last matched char: "ab" in "xaby" gives start 1, end 3.
    */
   private static final IntRange e2b2(MatchResult result) {
      return RangeUtils.of(result.start(), result.end());
   }

   public static final IntRange e225(MatchResult result) {
      return e2b2(result);
   }

   /**
    * For a group that took no part in the match, start and end are -1.
    */
   private static final IntRange e2b2(MatchResult result, int index) {
      return RangeUtils.of(result.start(index), result.end(index));
   }

   public static final IntRange e225(MatchResult result, int index) {
      return e2b2(result, index);
   }

   /**
    * An empty iterable gives 0. Duplicates change nothing, because OR is idempotent. Example: 2 |
    * 8 gives 10.
    */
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
}
