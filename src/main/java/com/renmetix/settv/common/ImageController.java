/*
 * Chooses image addresses by screen size and loads images into ImageViews with Glide. The address
 * helpers return the medium (_m) address when isPad finds a large or bigger screen and the small
 * (_s) one otherwise, while getImageUrl rewrites an address to one fixed size for every screen.
 * The loading helpers build their requests with RGB_565 decoding and hand the result to a view or
 * target; setImage also skips a finishing or destroyed Activity. Every method is static, and no
 * state is kept beyond TAG and INSTANCE.
 */
package com.renmetix.settv.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.renmetix.settv.api.model.EpgItem;
import com.renmetix.settv.api.model.ProgrammeItems;
import com.belrenor.vdapi.model.SearchEpgItem;

public class ImageController {
    private static final String TAG = ImageController.class.getSimpleName();
    /** For the callers that reach the helpers through an instance. */
    public static final ImageController INSTANCE = new ImageController();

    /**
     * Only the screen's size class decides which getter is used; whatever it returns, null
     * included, is passed back unchanged.
     */
    public static String getEpisodeImageUrl(Context context, ProgrammeItems item) {
        String image_url = null;
        if (isPad(context)) {
            image_url = item.getLast_episode_image_url_m();
        } else {
            image_url = item.getLast_episode_image_url_s();
        }
        return image_url;
    }

    public static String getEpisodeImageUrl(Context context, EpgItem item) {
        String image_url = null;
        if (isPad(context)) {
            image_url = item.getImage_url_m();
        } else {
            image_url = item.getImage_url_s();
        }
        return image_url;
    }

    public static String getSearchImageUrl(Context context, SearchEpgItem item) {
        String image_url = null;
        if (isPad(context)) {
            image_url = item.getImage_url_m();
        } else {
            image_url = item.getImage_url_s();
        }
        return image_url;
    }

    /**
     * Both branches make the same replacement, so screen size does not change the result.
     * String.replace rewrites every "original", so .../original/a.jpg becomes .../864/a.jpg; an
     * address without it comes back unchanged, and null gives null without isPad being called.
     */
    public static String getImageUrl(Context context, String imageUrl) {
        String image_url = null;
        if (imageUrl != null) {
            if (isPad(context)) {
                image_url = imageUrl.replace("original", "864");
            } else {
                image_url = imageUrl.replace("original", "864");
            }
        }
        return image_url;
    }

    /**
     * The same rule as getImageUrl(Context, String), which gives one size for every screen.
     */
    public static String getImageUrl(String imageUrl) {
        return imageUrl == null ? null : imageUrl.replace("original", "864");
    }

    /**
     * The width of a full-width video view, in pixels: the screen's width.
     */
    public static int viewScaleWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * The height of a full-width 16:9 video view, in pixels.
     */
    public static int viewScaleHeight() {
        // Integer arithmetic multiplies before dividing: a width of 1080 gives 1080 * 9 / 16 =
        // 607, with 607.5 truncated.
        return viewScaleWidth() * 9 / 16;
    }

    /**
     * Masks screenLayout down to its size bits and compares them with SCREENLAYOUT_SIZE_LARGE; the
     * size constants rise from undefined through small and normal to large and xlarge, so only
     * large and xlarge pass.
     */
    private static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    public static void setImage(final Context context, final String image_url, final ImageView image) {
        // context must be an Activity because it is cast before any check; a null context casts to
        // null, isDestroy reports it destroyed, and nothing is loaded.
        Activity activity = (Activity) context;
        Logger.debug(TAG, " isDestroy((Activity) context) = " + isDestroy(activity));
        if(context != null && !isDestroy(activity)) {
            Logger.debug(TAG, " setImage context = " + context);

            // Clearing the view keeps a reused ImageView from still showing an earlier picture
            // when the new address is null or blank.
            if (image_url == null || image_url.trim().isEmpty()) {
                image.setImageDrawable(null);
                return;
            }
            // setDefaultRequestOptions changes the defaults of the RequestManager for this
            // context, not just this load, so later loads through that manager start from these
            // options until another helper replaces them. skipMemoryCache(true) bypasses Glide's
            // memory cache, and PREFER_RGB_565 uses 2 bytes a pixel instead of 4 for images
            // without alpha.
            Glide.with(context).setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565).skipMemoryCache(true)).load(image_url).into(image);
        }
    }

    private static boolean isDestroy(Activity activity) {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older systems rely on
        // isFinishing alone; a null activity counts as destroyed.
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads the image cropped to the view, with rounded corners.
     */
    public static void setRoundRectangleImage(final Context context, final String url, final ImageView imageView) {
        if (context != null) {
            // 4 dp converted to pixels by screen density: density 2.0 gives 8 px, and 2.625 gives
            // 10, with 10.5 truncated.
            int radius = (int) (4 * context.getResources().getDisplayMetrics().density);
            // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped picture
            // that fills the view.
            Glide.with(context)
                    .setDefaultRequestOptions(new RequestOptions()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .transform(new CenterCrop(), new RoundedCorners(radius)))
                    .load(url)
                    .into(imageView);
        }
    }

    public static void setRoundImage(final Context context, final String url, final ImageView imageView, final int defaultResource) {

        if (context != null) {
            // Loads as a Bitmap so the custom target gets raw pixels; if the load fails, Glide
            // shows defaultResource instead.
            Glide.with(context)
                    .setDefaultRequestOptions(
                            new RequestOptions()
                                    .centerCrop()
                                    .format(DecodeFormat.PREFER_RGB_565)
                                    .error(defaultResource)
                                    .skipMemoryCache(true))
                    .asBitmap()
                    .load(url)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // The plain bitmap is set first and then replaced by a circular
                            // drawable from the Bitmap overload; an error image from
                            // defaultResource arrives through onLoadFailed, not setResource, so it
                            // is shown without the circular crop.
                            super.setResource(resource);
                            setRoundImage(context, resource, imageView);

                        }
                    });
        }

    }

    public static void setRoundImage(final Context context, final String url, final int defaultResource, final BitmapImageViewTarget target) {

        if (context != null) {
            // Same request as the ImageView overload, but the caller's target decides what is done
            // with the bitmap.
            Glide.with(context)
                    .setDefaultRequestOptions(
                            new RequestOptions()
                                    .centerCrop()
                                    .format(DecodeFormat.PREFER_RGB_565)
                                    .error(defaultResource)
                                    .skipMemoryCache(true))
                    .asBitmap()
                    .load(url)
                    .into(target);
        }

    }

    public static void setRoundImage(final Context context, final Bitmap bitmap, final ImageView imageView) {
        // setCircular(true) sets the corner radius to half the bitmap's shorter side; context must
        // be non-null here because getResources is called without a check.
        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        roundedDrawable.setCircular(true);
        imageView.setImageDrawable(roundedDrawable);
    }
}
