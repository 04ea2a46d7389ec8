/*
 * Receives the wallpaper bitmap that Glide loads for Set_Wallpaper_Apply, always at its original
 * size. On success it stores the bitmap on the activity, shows it in the thumbnail, hides the
 * preview view and resets activity.state. On failure it starts a fresh load into a new target,
 * using activity.state as a retry counter shared across all targets of that activity.
 */
package app.lockscreen.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.cylalix.skull.lockscreen.Set_Wallpaper_Apply;

public final class WallpaperImageTarget extends BaseTarget<Bitmap> {
    public final Set_Wallpaper_Apply activity;

    public WallpaperImageTarget(Set_Wallpaper_Apply activity) {
        this.activity = activity;
    }

    @Override
    public final void getSize(SizeReadyCallback sizeReadyCallback) {
        // The image is requested at its original size.
        if (Util.isValidDimensions(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)) {
            sizeReadyCallback.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            return;
        }
        throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + Target.SIZE_ORIGINAL + " and height: " + Target.SIZE_ORIGINAL + ", either provide dimensions in the constructor or call override()");
    }

    /**
     * Nothing to remove, because getSize answers immediately and keeps no callback.
     */
    @Override
    public final void removeCallback(SizeReadyCallback cb) {
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        Set_Wallpaper_Apply activity = this.activity;
        int n = activity.state;
        // Retry loading the image up to three times
        if (n < 3) {
            n++;
            activity.state = n;
            String url = activity.shareArray;
            RequestManager manager = Glide.with(activity);
            RequestBuilder builder = manager.asBitmap().load(url);
            builder.into(new WallpaperImageTarget(activity));
        }
    }

    @Override
    public final void onResourceReady(Bitmap bitmap1, Transition<? super Bitmap> transition) {
        Set_Wallpaper_Apply activity = this.activity;
        activity.bitmap = bitmap1;
        activity.thumbnailView.setImageBitmap(bitmap1);
        activity.previewImage.setVisibility(View.INVISIBLE);
        // Resetting the counter gives a later load of this activity a full three retries again.
        activity.state = 0;
    }
}
