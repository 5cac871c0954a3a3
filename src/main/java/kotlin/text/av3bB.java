package kotlin.text;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

/**
 * Root of the class chain av3bB, skwwn, wsb3; appends one element to an Appendable.
 */
class av3bB {
   /**
    * The transform's text when one is given; else a CharSequence or char as it is, any other
    * element as its toString.
    */
   static <T> void appendElement(Appendable appendable, T element, Function1<? super T, ? extends CharSequence> transform) throws IOException {
      if (transform != null) {
         appendable.append(transform.invoke(element));
      } else if (element == null || element instanceof CharSequence) {
         appendable.append((CharSequence) element);
      } else if (element instanceof Character) {
         appendable.append((Character) element);
      } else {
         appendable.append(element.toString());
      }
   }
}
