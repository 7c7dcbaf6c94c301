package com.briveria.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.briveria.pixter.FirstFbLogin;
import com.briveria.pixter.ImageLoader;
import com.briveria.pixter.R;
import com.briveria.util.Data;
import com.briveria.util.TransitionAnim;

/**
 * The grid of FirstFbLogin: album covers, or the photos of an album. Each cell loads its URL, or its
 * given Bitmap where bitmaps is not null, through ImageLoader; a cell whose load fails keeps its
 * placeholder. A tap opens the album, or the photo in the pager.
 */
public class LazyImageAdapter extends BaseAdapter implements ImageLoader.ImageLoadListener {

	private final Context context;
	private final Bitmap[] bitmaps;
	private final String[] urls;
	private final ImageLoader loader;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	/** One cell a position, made once, so that each image is loaded once. */
	private final View[] cells;

	public LazyImageAdapter(Context context, Bitmap[] bitmaps, String[] urls) {
		this.context = context;
		this.bitmaps = bitmaps;
		this.urls = urls;
		cells = new View[getCount()];
		loader = new ImageLoader(this);
		loader.setDaemon(true);
		loader.start();
	}

	@Override
	public int getCount() {
		return bitmaps != null ? bitmaps.length : urls.length;
	}

	@Override
	public Object getItem(int position) {
		return bitmaps != null ? bitmaps[position] : urls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (cells[position] != null)
			return cells[position];
		View cell = LayoutInflater.from(context).inflate(R.layout.item_fb_grid, parent, false);
		cells[position] = cell;
		int columns = parent instanceof GridView && ((GridView) parent).getNumColumns() > 0 ? ((GridView) parent).getNumColumns() : 4;
		int width = parent.getWidth() > 0 ? parent.getWidth() : Data.SCREEN_WIDTH;
		cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, width / columns));

		ViewSwitcher switcher = (ViewSwitcher) cell.findViewById(R.id.fbGridSwitcher);
		ImageView image = (ImageView) cell.findViewById(R.id.fbGridImage);
		if (bitmaps != null) {
			try {
				loader.queueImageLoad(bitmaps[position], image, switcher);
			} catch (NullPointerException loaderNotReady) {
				handleImageLoaded(switcher, image, bitmaps[position]);
			}
		} else
			loader.queueImageLoad(urls[position], image, switcher);

		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!FirstFbLogin.PhotosPreview) {
					Data.albumchoice = position;
					FirstFbLogin.photoThumb(Data.album_id[position]);
				} else {
					Data.photoChoice = position;
					FirstFbLogin.photoPreviewOnBackPress = true;
					FirstFbLogin.photoThumbOnBackPress = false;
					FirstFbLogin.drawPager();
					TransitionAnim.hideAnim(FirstFbLogin.bottomLayout, 7);
					TransitionAnim.showAnim(FirstFbLogin.relativeLayout1, 5);
				}
			}
		});
		return cell;
	}

	/** Called on the loader's thread; the cell changes on the UI thread. A null bitmap keeps the placeholder. */
	@Override
	public void handleImageLoaded(final ViewSwitcher aViewSwitcher, final ImageView aImageView, final Bitmap aImage) {
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				if (aImage != null)
					aImageView.setImageBitmap(aImage);
				aViewSwitcher.setDisplayedChild(1);
			}
		});
	}
}
