package app.wallpaper;

import imageload.CacheMode;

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
import com.cylalix.skull.lockscreen.R;
import com.cylalix.skull.lockscreen.freedom_theme_wallpaper.Freedom_ThemeCollection;

import recycler.ItemAdapter;
import recycler.ItemHolder;

import app.lockscreen.listeners.WallpaperClickListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class WallpaperAdapter extends ItemAdapter {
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
	public final void onBindViewHolder(ItemHolder viewHolder, int position) {
		WallpaperViewHolder viewHolder2 = (WallpaperViewHolder) viewHolder;
		String itemPath =(String) items.get(position);
		Context context = viewHolder2.thumbnail.getContext();
		RequestManager requestManager = Glide.with(context);

		requestManager.asDrawable().load(itemPath).centerCrop().diskCacheStrategy(CacheMode.PRESET).into(viewHolder2.thumbnail);

		WallpaperClickListener wallpaperClickListener = new WallpaperClickListener(this,1,itemPath);
		viewHolder2.itemView.setOnClickListener(wallpaperClickListener);

	}

	@Override
	public final ItemHolder onCreateViewHolder(ViewGroup viewGroup) {
		View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_item, viewGroup, false);
		WallpaperViewHolder wallpaperViewHolder = new WallpaperViewHolder(inflate);
		RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.item_holder);
		ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
		layoutParams.height = this.itemHeight;
		layoutParams.width = this.itemWidth;
		relativeLayout.setLayoutParams(layoutParams);
		wallpaperViewHolder.thumbnail = (ImageView) inflate.findViewById(R.id.item_thumb);
		return wallpaperViewHolder;
	}
}
