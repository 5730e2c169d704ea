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
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }

    /**
     * Shows placeholder while loading, for an empty uri and when loading fails.
     */
    public void loadImageView(ImageView imageView, String uri, int placeholder) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }

    /**
     * As loadImageView with a placeholder, with the corners rounded by radius pixels.
     */
    public void loadRoundedImageView(ImageView imageView, String uri, int placeholder, int radius) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(radius))
                .build();
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }
}
