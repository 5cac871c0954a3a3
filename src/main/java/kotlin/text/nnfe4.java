/*
 * Public facade whose static methods forward unchanged to search, replace and append helpers in
 * the kotlin.text package. indexOf and contains take their mask defaults from bnffn. With mask 6,
 * for example, indexOf searches from 0 and is case-sensitive, whatever index and flag were passed.
 */
package kotlin.text;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

public final class nnfe4 extends bb_b {
   public static int indexOf(CharSequence sequence, char ch, int index, boolean flag, int mask, Object extra) {
      return bnffn.indexOf(sequence, ch, index, flag, mask, extra);
   }

   public static String replace(String text, String target, String replacement, boolean flag, int mask, Object extra) {
      return wv3Jn.replace(text, target, replacement, flag, mask, extra);
   }

   public static <T> void e225(Appendable appendable, T element, Function1<? super T, ? extends CharSequence> transform) throws IOException {
      av3bB.appendElement(appendable, element, transform);
   }

   public static boolean contains(CharSequence sequence, CharSequence other, boolean flag, int mask, Object extra) {
      return bnffn.contains(sequence, other, flag, mask, extra);
   }
}
