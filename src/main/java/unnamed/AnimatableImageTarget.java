package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * ImageView target that starts an Animatable resource when it is set and starts or stops it with
 * the lifecycle.
 */
public abstract class AnimatableImageTarget<Z>  extends ViewTarget<ImageView, Z>
        implements Transition.ViewAdapter {

    /**
     * The {@link Animatable} object hold by the {@link ImageView} at this time.
     *
     * @see #updateResource(Object).
     */
    @Nullable
    private Animatable currentAnimatable;

    public AnimatableImageTarget(ImageView view) {
        super(view);
    }

    /**
     * Set the actual {@link android.graphics.drawable.Drawable} on the {@link ImageView}
     *
     * @param drawable The {@link android.graphics.drawable.Drawable} to display
     */
    public void setDrawable(Drawable drawable) {
        this.view.setImageDrawable(drawable);
    }

    @Override
    @Nullable
    public Drawable getCurrentDrawable() {
        return view.getDrawable();
    }

    /**
     * A place holder for the loading drawable
     */
    @Override
    public void onLoadStarted(@Nullable Drawable placeHolderDrawable) {
        super.onLoadStarted(placeHolderDrawable);
        // Clearing first drops currentAnimatable, so onStart cannot restart an animation from the
        // previous load.
        updateResource(null);
        setDrawable(placeHolderDrawable);
    }

    /**
     * A place holder for the error loading drawable
     */
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        updateResource(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void onStart() {
        if (currentAnimatable != null) {
            currentAnimatable.start();
        }
    }

    @Override
    public void onStop() {
        if (currentAnimatable != null) {
            currentAnimatable.stop();
        }
    }

    /**
     * Stops the current animation, clears the resource and shows the placeholder.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // Stopped here because updateResource(null) only forgets the animatable and would leave it
        // running.
        if (currentAnimatable != null) {
            currentAnimatable.stop();
        }
        updateResource(null);
        setDrawable(placeholder);
    }

    private void updateResource(@Nullable Z resource) {
        setResource(resource);
        maybeStartAnimation(resource);
    }

    /**
     * Sets the resource on the view.
     *
     * @param resource The resource
     */
    protected abstract void setResource(@Nullable Z resource);

    /**
     * Sets the resource unless the transition handles it; otherwise only starts the animation.
     */
    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        // A transition returning true has set the drawable itself, so only the animation is
        // started; otherwise the resource is set directly.
        if (transition == null || !transition.transition(resource, this)) {
            updateResource(resource);
        } else {
            maybeStartAnimation(resource);
        }
    }

    /**
     * Keeps and starts the resource if it is an {@link Animatable}.
     */
    private void maybeStartAnimation(@Nullable Z resource) {
        // Any other resource, including null, clears currentAnimatable so onStart and onStop leave
        // it alone.
        if (resource instanceof Animatable) {
            currentAnimatable = (Animatable) resource;
            currentAnimatable.start();
        } else {
            currentAnimatable = null;
        }
    }

}
