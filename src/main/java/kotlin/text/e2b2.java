package kotlin.text;

/**
 * Radix check: anything outside 2..36 throws IllegalArgumentException.
 */
class e2b2 {
   static int checkRadix(int radix) {
      return CharsKt.checkRadix(radix);
   }
}
