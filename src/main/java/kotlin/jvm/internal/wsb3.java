package kotlin.jvm.internal;

/**
 * Always throws, so it never returns a value.
 */
public final class wsb3 {
   private static final Void e2b2() {
      throw (new UnsupportedOperationException("Not supported for local property reference."));
   }

   public static final Void e225() {
      // e2b2 always throws; the throw null only satisfies the Void return type and is never
      // reached.
      e2b2();
      throw null;
   }
}
