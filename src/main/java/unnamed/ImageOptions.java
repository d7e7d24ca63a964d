package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.seldaro.hdqb.R;

/**
 * Universal Image Loader display options used by the app's image views, and the loader's setup.
 */
public class ImageOptions {
	public static final DisplayImageOptions defaultOptions = builder().build();
	/** Banner and video preview pictures are decoded to the full size of their view. */
	public static final DisplayImageOptions BANNER = builder().imageScaleType(ImageScaleType.EXACTLY).build();
	public static final DisplayImageOptions preview = builder().imageScaleType(ImageScaleType.EXACTLY).build();
	/** Avatars show the default head while loading, for an empty URL and on failure. */
	public static final DisplayImageOptions avatarOptions = builder()
			.showImageOnLoading(R.drawable.default_head)
			.showImageForEmptyUri(R.drawable.default_head)
			.showImageOnFail(R.drawable.default_head).build();

	/** Avatar options with corners rounded by the given radius in pixels. */
	public static DisplayImageOptions roundedOptions(int radius) {
		return new DisplayImageOptions.Builder().cloneFrom(avatarOptions)
				.displayer(new RoundedBitmapDisplayer(radius)).build();
	}

	public static void init(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		}
	}

	private static DisplayImageOptions.Builder builder() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
	}
}
