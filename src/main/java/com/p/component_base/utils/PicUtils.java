/*
 * Loads images into ImageViews with Glide, from URL strings or drawable resource IDs, with
 * round-corner, circle, blur or fixed-size variants; it also splits comma-separated image lists.
 * Each loader first checks that the context is non-null and, for an Activity, that it is neither
 * finishing nor destroyed, then that the view is non-null. An empty URL or a zero resource ID
 * skips Glide and shows the placeholder instead. Requests are built on the application context, so
 * they are not bound to the calling screen's lifecycle. Most loaders wrap the request in a
 * try/catch that only prints the stack trace.
 */
package com.p.component_base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.p.component_base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * pic load
 */

public class PicUtils {

    /**
     * Query suffix appended by getCircleUrl. It is an Alibaba Cloud OSS image-processing parameter
     * that asks the server for a circle crop of radius 100 returned as a PNG, so it only has an
     * effect on URLs served by such a host.
     */
    private static String circle_url = "?x-oss-process=image/circle,r_100/format,png";

    public static String getCircleUrl(String url) {
        // The suffix begins with '?', so the url is expected to carry no query string of its own.
        // A null url makes the StringBuffer constructor throw.
        return new StringBuffer(url).append(circle_url).toString();
    }

    /**
     * Returns false for a null context or for an Activity that is finishing or destroyed, and
     * every loader then returns without touching the view. Any other context passes, including an
     * application context, which is not an Activity.
     */
    private static boolean checkContextAvailable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * err_resid is passed to RoundedCorners as the corner radius in pixels, not as a drawable.
     * With an empty url and a placeholder of 0, the view keeps whatever it showed before.
     */
    public static void showPicWithRound(Context context, ImageView imageView, String url, int err_resid, int placeholder) {
        if (!checkContextAvailable(context)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(url)) {
                if (placeholder != 0) {
                    imageView.setImageResource(placeholder);
                }
            } else {
                RequestManager requestManager = Glide.with(context.getApplicationContext());
                if (placeholder != 0) {
                    requestManager.load(url)
                            .placeholder(placeholder)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(err_resid)))
                            .into(imageView);
                } else {
                    requestManager.load(url)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(err_resid)))
                            .into(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes as a Bitmap and applies center crop and rounded corners with radius err_resid. The
     * result goes to a GlideRatioScaleTransForm target that wraps the view, not to the view
     * directly.
     */
    public static void showPicWithRoundScale(Context context, ImageView imageView, String url, int err_resid, int placeholder) {
        if (!checkContextAvailable(context)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(url)) {
                if (placeholder != 0) {
                    imageView.setImageResource(placeholder);
                }
            } else {
                RequestManager requestManager = Glide.with(context.getApplicationContext());
                if (placeholder != 0) {
                    requestManager.asBitmap().load(url)
                            .placeholder(placeholder)
                            .centerCrop()
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(err_resid)))
                            .into(new GlideRatioScaleTransForm(imageView));
                } else {
                    requestManager.asBitmap().load(url)
                            .centerCrop()
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(err_resid)))
                            .into(new GlideRatioScaleTransForm(imageView));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resource-ID counterpart of the String version: 0 means no image, and the placeholder, if
     * non-zero, is set on the view directly.
     */
    public static void showPicWithRound(Context context, ImageView imageView, @DrawableRes int url, int err_resid, int placeholder) {
        if (!checkContextAvailable(context)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        try {
            if (url != 0) {
                RequestManager requestManager = Glide.with(context.getApplicationContext());
                if (placeholder != 0) {
                    requestManager.load(url)
                            .placeholder(placeholder)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(err_resid)))
                            .into(imageView);
                } else {
                    requestManager.load(url)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(err_resid)))
                            .into(imageView);
                }
            } else if (placeholder != 0) {
                imageView.setImageResource(placeholder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * imageView must not be null here, because its context is read before the null check in the
     * overload. The default drawable serves as the placeholder.
     */
    public static void showPicWithCircle(ImageView imageView, String url) {
        showPicWithCircle(imageView.getContext().getApplicationContext(), imageView, url, R.drawable.ic_default_play_with);
    }

    /**
     * Circle-crops on the device with Glide's circleCropTransform, unlike getCircleUrl, which asks
     * the server to do it.
     */
    public static void showPicWithCircle(Context context, ImageView imageView, String url, int placeholder) {
        if (!checkContextAvailable(context)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(url)) {
                if (placeholder != 0) {
                    imageView.setImageResource(placeholder);
                }
            } else {
                RequestManager requestManager = Glide.with(context.getApplicationContext());
                if (placeholder != 0) {
                    requestManager.load(url)
                            .placeholder(placeholder)
                            .apply(RequestOptions.circleCropTransform())
                            .into(imageView);
                } else {
                    requestManager.load(url)
                            .apply(RequestOptions.circleCropTransform())
                            .into(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showPicWithCircle(Context context, ImageView imageView, int url, int placeholder) {
        if (!checkContextAvailable(context)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        try {
            if (url != 0) {
                RequestManager requestManager = Glide.with(context.getApplicationContext());
                if (placeholder != 0) {
                    requestManager.load(url)
                            .placeholder(placeholder)
                            .apply(RequestOptions.circleCropTransform())
                            .into(imageView);
                } else {
                    // With placeholder 0, this resource-ID overload still shows the main_e6 color
                    // while loading, whereas the String overload shows nothing.
                    requestManager.load(url)
                            .placeholder(R.color.main_e6)
                            .apply(RequestOptions.circleCropTransform())
                            .into(imageView);
                }
            } else if (placeholder != 0) {
                imageView.setImageResource(placeholder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When url is empty and placeholder is 0, the view's background is filled with the main_e6
     * color and its image source is left untouched. With a url and no placeholder, main_e6 is
     * shown while the image loads.
     */
    public static void showPic(Context context, ImageView imageView, String url, int placeholder) {
        if (!checkContextAvailable(context)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(url)) {
                if (placeholder != 0) {
                    imageView.setImageResource(placeholder);
                } else {
                    imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.main_e6));
                }
            } else {
                RequestManager requestManager = Glide.with(context.getApplicationContext());
                if (placeholder != 0) {
                    requestManager.load(url)
                            .placeholder(placeholder)
                            .into(imageView);
                } else {
                    requestManager.load(url)
                            .placeholder(R.color.main_e6)
                            .into(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * context must be non-null, because its application context is taken before the availability
     * check runs.
     */
    public static void showPic(Context context, ImageView imageView, String url) {
        showPic(context.getApplicationContext(), imageView, url, R.drawable.ic_default_play_with);
    }

    public static void showPic(ImageView imageView, String url) {
        showPic(imageView.getContext().getApplicationContext(), imageView, url, R.drawable.ic_default_play_with);
    }

    /**
     * A resource ID of 0 with placeholder 0 leaves the view unchanged.
     */
    public static void showPic(Context context, ImageView imageView, int url, int placeholder) {
        if (!checkContextAvailable(context)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        try {
            if (url != 0) {
                RequestManager requestManager = Glide.with(context.getApplicationContext());
                if (placeholder != 0) {
                    requestManager.load(url)
                            .placeholder(placeholder)
                            .into(imageView);
                } else {
                    requestManager.load(url)
                            .into(imageView);
                }
            } else if (placeholder != 0) {
                imageView.setImageResource(placeholder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the view's own context, which may be an Activity and so gets the finishing and
     * destroyed check. The two-argument overload passes the application context instead, which
     * always passes that check.
     */
    public static void showPic(ImageView imageView, String url, int placeholder) {
        showPic(imageView.getContext(), imageView, url, placeholder);
    }

    /**
     * Blurs through a GlideBlurTransformation built from the original context. Only a non-zero
     * placeholder short-circuits an empty url; with placeholder 0, the empty url still goes to
     * Glide. There is no try/catch here, so exceptions from the request reach the caller.
     */
    public static void blurBgPic(Context context, ImageView imageView, String url, int placeholder) {
        if (!checkContextAvailable(context)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url) && placeholder != 0) { // 如果资源为空
            imageView.setImageResource(placeholder);
        } else {
            Glide.with(context.getApplicationContext()).load(url).apply(new RequestOptions().transform(new GlideBlurTransformation(context))).into(imageView);
        }
    }

    /**
     * A resource ID of 0 with placeholder 0 is still passed to Glide as ID 0.
     */
    public static void blurBgPic(Context context, ImageView imageView, @DrawableRes int url, int placeholder) {
        if (!checkContextAvailable(context)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        if (url == 0 && placeholder != 0) { // 如果资源为空
            imageView.setImageResource(placeholder);
        } else {
            Glide.with(context.getApplicationContext()).load(url).apply(new RequestOptions().transform(new GlideBlurTransformation(context))).into(imageView);
        }
    }

    /**
     * 截取出一个图片
     */
    public static String getImgInList(String imgList) {
        // Returns the text before the first comma, and "" for null or empty input. For example,
        // "a.jpg,b.jpg" gives "a.jpg" and ",b.jpg" gives "".
        if (!TextUtils.isEmpty(imgList)) {
            if (imgList.contains(",")) {
                return imgList.split(",", -1)[0];
            }
            return imgList;
        }
        return "";
    }

    /**
     * 截图图片列表
     */
    public static List<String> getImgList(String imgList) {
        List<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(imgList)) {
            if (imgList.contains(",")) {
                // split without a limit drops trailing empty strings, so "a,b,," gives [a, b]. A
                // leading comma keeps an empty first element, so ",a" gives ["", a].
                String[] arrays = imgList.split(",");
                for (String s : arrays) {
                    result.add(s);
                }
            } else {
                result.add(imgList);
            }
        }
        return result;
    }

    @SuppressLint("CheckResult")
    public static void showCompressPic(Context context, ImageView imageView, String url, int layoutWidth, int progressWidth, int placeholder) {
        if (!checkContextAvailable(context)) {
            return;
        }

        if (imageView == null) {
            return;
        }
        float scrWidth = DisplayUtil.getScreenWidth(context);
        float scrHeight = DisplayUtil.getScreenHeight(context);
        try {
            // frame(1000000) selects the video frame at 1,000,000 microseconds (one second) when
            // the url points at a video.
            RequestOptions requestOptions = new RequestOptions()
                    .frame(1000000)
                    .centerCrop();
            double width, height;
            height = scrHeight / 2.9;
            if (progressWidth < layoutWidth) {
                width = scrWidth;
                height = scrWidth / 2.3;
            } else {
                width = scrWidth / 2.0;
            }
            // getLayoutParams() returns null for a view that has no layout parameters yet. The
            // resulting exception is caught, so nothing is loaded.
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = (int) width;
            params.height = (int) height;
            imageView.requestLayout();
            if (TextUtils.isEmpty(url)) {
                if (placeholder != 0) {
                    imageView.setImageResource(placeholder);
                }
            } else {
                RequestManager requestManager = Glide.with(context.getApplicationContext());
                if (placeholder != 0) {
                    requestManager.load(url)
                            .placeholder(placeholder)
                            .apply(requestOptions)
                            .into(imageView);
                } else {
                    requestManager.load(url)
                            .centerCrop()
                            .placeholder(R.color.main_e6)
                            .apply(requestOptions)
                            .into(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    public static void showCompressPicGif(Context context, ImageView imageView, String url, int placeholder) {
        if (!checkContextAvailable(context)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        float width = DisplayUtil.getScreenWidth(context);
        float height = DisplayUtil.getScreenHeight(context);
        try {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop();
            // The return values are ignored because RequestOptions changes itself and returns the
            // same object, which is also why the CheckResult lint is suppressed. The image is
            // requested at a fixed 100x200 pixels, and only the decoded resource is cached on
            // disk.
            requestOptions.override(100, 200);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            if (TextUtils.isEmpty(url)) {
                if (placeholder != 0) {
                    imageView.setImageResource(placeholder);
                }
            } else {
                RequestManager requestManager = Glide.with(context.getApplicationContext());
                if (placeholder != 0) {
                    requestManager.load(url)
                            .placeholder(placeholder)
                            .apply(requestOptions)
                            .into(imageView);
                } else {
                    requestManager.load(url)
                            .centerCrop()
                            .apply(requestOptions)
                            .into(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
