package kotlin.text;

/**
 * Extends StringsKt__StringsKt in the class chain; searches with the defaults that mask selects.
 */
class bnffn extends StringsKt__StringsKt {
   /**
    * Bit 2 of mask starts at 0 instead of index; bit 4 leaves flag (ignore case) false.
    */
   static int indexOf(CharSequence sequence, char ch, int index, boolean flag, int mask, Object extra) {
      return StringsKt.indexOf(sequence, ch, (mask & 2) == 0 ? index : 0, (mask & 4) == 0 && flag);
   }

   /**
    * Bit 2 of mask leaves flag (ignore case) false.
    */
   static boolean contains(CharSequence sequence, CharSequence other, boolean flag, int mask, Object extra) {
      return StringsKt.contains(sequence, other, (mask & 2) == 0 && flag);
   }
}
