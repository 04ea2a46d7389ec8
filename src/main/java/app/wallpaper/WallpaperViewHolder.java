/*
 * Holds a wallpaper cell's thumbnail, which WallpaperAdapter looks up once when the holder is
 * created.
 */
package app.wallpaper;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
	public ImageView thumbnail;
	public WallpaperViewHolder(View itemView) {
		super(itemView);
	}
}
