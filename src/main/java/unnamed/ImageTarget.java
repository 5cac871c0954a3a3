/*
 * Mirrors Glide's load-target contract. A request is attached through setRequest, asks for
 * dimensions through getSize, and then reports start, the ready resource or a failure, and
 * clearing. Lifecycle callbacks come from LifecycleListener.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

public interface ImageTarget<R> extends  com.bumptech.glide.manager.LifecycleListener {
    @Nullable
    com.bumptech.glide.request.Request getRequest();
    /**
     * The callback receives the target's dimensions, and removeSizeCallback withdraws one still
     * waiting.
     */
    void getSize(@NonNull SizeReadyCallback cb);
    void onLoadStarted(@Nullable Drawable placeholder);
    void setRequest(@Nullable com.bumptech.glide.request.Request request);
    void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);
    void removeSizeCallback(@NonNull SizeReadyCallback cb);
    void onLoadCleared(@Nullable Drawable placeholder);
    void onLoadFailed(@Nullable Drawable errorDrawable);
}
