/*
 * Loads images into ImageViews with Glide and clears Glide's caches. Every load method ends in
 * loadImage. loadImage completes relative paths with the stored filepath from AppPrefs, skips
 * anything that is not an http URL afterwards, sets placeholder and error drawables, and applies
 * circle or rounded-corner transforms. loadRelative first prefixes imageBaseUrl instead.
 */
package app.base.core.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.app.hongxinglin.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    public static String imageBaseUrl="https://learning.example/";


    public static void clearAllCache(Context context) {
        clearDiskCacheAsync(context);
        clearMemoryCache(context);
    }

    public static void clearDiskCacheAsync(final Context context) {
        // Glide's clearDiskCache must run off the main thread, so it is started on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    public static void clearMemoryCache(Context context) {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(context).clearMemory();
    }

    public static boolean isDrawableResource(Context context, @DrawableRes int resId) {
        // Zero or negative ids are rejected early. An unknown id makes getResourceTypeName throw,
        // which also returns false.
        if (resId <= 0) {
            return false;
        }
        try {
            String typeName = context.getResources().getResourceTypeName(resId);
            return "drawable".equals(typeName) || "mipmap".equals(typeName);
        } catch (Exception e) {
            return false;
        }
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, R.mipmap.iv_head, 0, true, true);
    }

    public static void loadPlaceholder(Context context, String url, ImageView imageView) {
        loadWithPlaceholder(context, url, imageView, R.mipmap.iv_place);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, @DrawableRes int errorRes) {
        loadImage(context, url, imageView, errorRes, 0, false, true);
    }

    public static void loadImage(Context context, String url, ImageView imageView,
                                  @DrawableRes int errorRes, int roundRadius, boolean isCircle, boolean handlePrefix) {
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        if (handlePrefix && !url.startsWith("http")) {
            url = AppPrefs.getInstance().getFilepath() + url;
        }
        if (!url.startsWith("http")) {
            return;
        }
        try {
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.iv_place);
            // An errorRes that is not a drawable or mipmap resource falls back to iv_place, so an
            // id of 0 still gets an error image.
            if (isDrawableResource(context, errorRes)) {
                requestBuilder.error(errorRes);
            } else {
                requestBuilder.error(R.mipmap.iv_place);
            }
            if (isCircle) {
                requestBuilder.apply(RequestOptions.bitmapTransform(new CircleCrop()));
            }
            // Callers in this class always pass radius 0, so rounding is applied only when an
            // outside caller passes a positive radius.
            if (roundRadius > 0) {
                requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners(roundRadius)));
            }
            requestBuilder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadPlain(Context context, String url, ImageView imageView) {
        // handlePrefix is false, so only absolute http URLs load here; relative paths are ignored.
        loadImage(context, url, imageView, R.mipmap.iv_place, 0, false, false);
    }

    public static void loadRelative(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        if (!url.startsWith("http")) {
            // Uses the fixed imageBaseUrl, not the stored filepath. The resulting http URL passes
            // loadImage's prefix step unchanged.
            url = imageBaseUrl + url;
        }
        loadPlaceholder(context, url, imageView);
    }

    public static void loadCircleRelative(Context context, String url, ImageView imageView) {
        // Completes relative paths with the stored filepath like loadAvatar does, but uses
        // iv_place as the error image.
        loadImage(context, url, imageView, R.mipmap.iv_place, 0, true, true);
    }
}
