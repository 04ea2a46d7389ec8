package app.wallpaper;

import android.view.View;
import android.widget.ImageView;

import recycler.ItemHolder;

public final class WallpaperViewHolder extends ItemHolder {
	public ImageView thumbnail;
	public WallpaperViewHolder(View itemView) {
		super(itemView);
	}
}
