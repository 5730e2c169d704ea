package com.caldenex.lashou.appcommon.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Loads images into views with Universal Image Loader (initialised by YMApplication). Any URI that
 * UIL knows works, such as http:// and drawable://.
 */
public enum ImageLoadUtils {
    INSTANCE;

    public void loadImageView(ImageView imageView, String uri) {
        display(imageView, uri, new DisplayImageOptions.Builder());
    }

    /**
     * Shows placeholder while loading, for an empty uri and when loading fails.
     */
    public void loadImageView(ImageView imageView, String uri, int placeholder) {
        display(imageView, uri, withPlaceholder(placeholder));
    }

    /**
     * As loadImageView with a placeholder, with the corners rounded by radius pixels.
     */
    public void loadRoundedImageView(ImageView imageView, String uri, int placeholder, int radius) {
        display(imageView, uri, withPlaceholder(placeholder).displayer(new RoundedBitmapDisplayer(radius)));
    }

    private static DisplayImageOptions.Builder withPlaceholder(int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder);
    }

    private static void display(ImageView imageView, String uri, DisplayImageOptions.Builder options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options.cacheInMemory(true).cacheOnDisk(true).build());
    }
}
