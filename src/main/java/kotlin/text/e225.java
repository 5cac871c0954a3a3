package kotlin.text;

public final class e225 extends vskn5 {
   /**
    * Returns radix unchanged; the result of the preceding call is not used.
    */
   public static int e225(int radix) {
      e2b2.e225(radix);
      return radix;
   }
}
