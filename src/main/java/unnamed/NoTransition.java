/*
 * A Glide transition that never animates. It has one shared instance and one shared factory that
 * returns that instance for every data source.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Transition that never animates: transition always returns false.
 */
public class NoTransition<R> implements Transition<R> {
  /**
   * One raw instance serves every R, since the class holds no state and ignores its arguments.
   */
  @SuppressWarnings("rawtypes")
  static final NoTransition<?> NO_ANIMATION_ANIMATOR = new NoTransition();
  private static final TransitionFactory<?> NO_ANIMATION_FACTORY = new NoTransition.NoTransitionFactory();

  public NoTransition() {
  }

  @Override
  public boolean transition(Object data, Transition.ViewAdapter adapter) {
    return false;
  }

  public static class NoTransitionFactory<R> implements TransitionFactory<R> {
    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
      return (Transition<R>) NO_ANIMATION_ANIMATOR;
    }
  }

  /**
   * Returns the same factory for any R through an unchecked cast.
   */
  public static <R> TransitionFactory<R> getFactory() {
    return (TransitionFactory<R>) NO_ANIMATION_FACTORY;
  }
}
