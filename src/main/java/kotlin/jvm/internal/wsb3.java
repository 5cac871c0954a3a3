package kotlin.jvm.internal;

/**
 * Always throws, so it never returns a value.
 */
public final class wsb3 {
   private static final Void notSupportedError() {
      throw (new UnsupportedOperationException("Not supported for local property reference."));
   }

   public static final Void e225() {
      // notSupportedError always throws; the throw null only satisfies the Void return type and
      // is never reached.
      notSupportedError();
      throw null;
   }
}
