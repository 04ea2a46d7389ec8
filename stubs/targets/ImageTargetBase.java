/*
 * Stub: the shrinker's Glide target base; it implements Glide's Target<Bitmap> and hands
 * getSize/removeCallback/onResourceReady to the one-argument forms the app's target overrides.
 */
package targets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import sizing.SizeCallback;

public abstract class ImageTargetBase implements Target<Bitmap> {
    private Request request;

    public abstract void getSize(SizeCallback callback);

    public abstract void removeCallback(SizeCallback callback);

    public abstract void onResourceReady(Object resource);

    @Override
    public final void getSize(SizeReadyCallback cb) {
        getSize(new Forward(cb));
    }

    @Override
    public final void removeCallback(SizeReadyCallback cb) {
        removeCallback(new Forward(cb));
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        onResourceReady((Object) resource);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    /** Glide's callback as a SizeCallback; equal for the same Glide callback, so removal can match it. */
    private static final class Forward implements SizeCallback {
        private final SizeReadyCallback cb;

        Forward(SizeReadyCallback cb) {
            this.cb = cb;
        }

        @Override
        public void onSizeReady(int width, int height) {
            cb.onSizeReady(width, height);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Forward && ((Forward) o).cb == cb;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(cb);
        }
    }
}
