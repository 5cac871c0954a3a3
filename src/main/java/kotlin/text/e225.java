/*
 * Passes radix to e2b2.checkRadix, then returns the same value.
 */
package kotlin.text;

public final class e225 extends vskn5 {
   public static int checkRadix(int radix) {
      e2b2.checkRadix(radix);
      return radix;
   }
}
