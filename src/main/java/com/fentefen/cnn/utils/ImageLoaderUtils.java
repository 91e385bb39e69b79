/*
 * Wraps Glide calls that load a URL into an ImageView as plain, circle-cropped or round-cornered
 * images, optionally with a placeholder, or that hand a decoded Bitmap to a custom target. Each
 * request is tied to the given Context's lifecycle through Glide.with. The two rounded variants
 * share roundOptions, which converts the corner radius from dp to pixels before applying it.
 */
package com.fentefen.cnn.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 图片加载(Glide)
 */
public class ImageLoaderUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        // The same drawable serves as the placeholder while loading and as the error image on
        // failure.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    /**
     * 加载为Bitmap交给target
     */
    public static void loadImage2(Context context, String url, SimpleTarget<Bitmap> target) {
        // asBitmap makes Glide decode to a Bitmap, so the target receives a Bitmap rather than a
        // Drawable.
        Glide.with(context).asBitmap().load(url).into(target);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    /**
     * 圆角图片, radius单位dp
     */
    public static void loadRoundCircleImage(Context context, String url, int radius, ImageView imageView) {
        Glide.with(context).load(url).apply(roundOptions(context, radius)).into(imageView);
    }

    public static void loadRoundCircleImage(Context context, String url, int radius, int placeholder, ImageView imageView) {
        Glide.with(context).load(url).apply(roundOptions(context, radius).placeholder(placeholder).error(placeholder)).into(imageView);
    }

    private static RequestOptions roundOptions(Context context, int radius) {
        // CenterCrop runs before RoundedCorners so the corners are rounded on the already cropped
        // image; the radius is converted from dp to pixels by DensityUtils.dp2px first.
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(context, radius)));
    }
}
