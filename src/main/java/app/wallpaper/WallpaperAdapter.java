/*
 * RecyclerView adapter for a grid of wallpaper thumbnails drawn from a shuffled list of paths.
 * Each cell is forced to the given width and height when it is created, its image is loaded with
 * Glide on bind, and its click goes to a WallpaperClickListener carrying the cell's path. The
 * order is shuffled once per adapter, so it stays the same while the adapter lives.
 */
package app.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cylalix.skull.lockscreen.R;
import com.cylalix.skull.lockscreen.freedom_theme_wallpaper.Freedom_ThemeCollection;

import androidx.recyclerview.widget.RecyclerView;

import app.lockscreen.listeners.WallpaperClickListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class WallpaperAdapter extends RecyclerView.Adapter<WallpaperViewHolder> {
	public final int itemWidth;
	public final int itemHeight;
	public final Freedom_ThemeCollection collection;
	public final List items;
	public Intent intent;

	public WallpaperAdapter(Freedom_ThemeCollection collection, int itemWidth, int itemHeight, String[] itemArray) {
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		// The list is backed by itemArray, so the shuffle reorders the caller's array as well
		List list = Arrays.asList(itemArray);
		Collections.shuffle(list);
		this.items = list;
		this.collection = collection;
	}
	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final void onBindViewHolder(WallpaperViewHolder viewHolder2, int position) {
		// The items come from a String array, so this cast always holds.
		String itemPath =(String) items.get(position);
		Context context = viewHolder2.thumbnail.getContext();
		RequestManager requestManager = Glide.with(context);

		// centerCrop fills the fixed-size cell, and DiskCacheStrategy.ALL caches both the source
		// image and the cropped result on disk.
		requestManager.asDrawable().load(itemPath).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder2.thumbnail);

		// A new listener is made on every bind, so a recycled cell always carries the path it
		// currently shows.
		WallpaperClickListener wallpaperClickListener = new WallpaperClickListener(this,1,itemPath);
		viewHolder2.itemView.setOnClickListener(wallpaperClickListener);

	}

	@Override
	public final WallpaperViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_item, viewGroup, false);
		WallpaperViewHolder wallpaperViewHolder = new WallpaperViewHolder(inflate);
		RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.item_holder);
		ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
		// Every cell gets the same fixed size, whatever its image.
		layoutParams.height = this.itemHeight;
		layoutParams.width = this.itemWidth;
		relativeLayout.setLayoutParams(layoutParams);
		wallpaperViewHolder.thumbnail = (ImageView) inflate.findViewById(R.id.item_thumb);
		return wallpaperViewHolder;
	}
}
