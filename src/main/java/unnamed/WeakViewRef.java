package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A weak reference to a {@link View}.
 */
public class WeakViewRef extends WeakReference<View> {

  /**
   * Instantiates a new weak reference to {@code view}.
   *
   * @param view The view to keep a {@link java.lang.ref.WeakReference} to.
   */
  public WeakViewRef(View view) {
    super(view);
  }
}
