package kotlin.text;

/**
 * String replacement with the defaults that mask selects.
 */
class wv3Jn {
   /**
    * Bit 4 of mask leaves flag (ignore case) at its default, false.
    */
   static String replace(String text, String target, String replacement, boolean flag, int mask, Object extra) {
      return StringsKt.replace(text, target, replacement, (mask & 4) == 0 && flag);
   }
}
