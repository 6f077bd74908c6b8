/*
 * One instance is created per parse and holds the avatar URL that was current when parsing
 * started. On completion it compares that URL with activity.hostAvatarUrl, so a slow parse cannot
 * show an outdated host.
 */
package unnamed;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.ChatRoomActivity;

/**
 * 主持位的 ct_host.svga 解析完成后：主持人头像（圆形）放进主持位头像，动画在头像外圈播放。
 * 解析期间主持位又换了人（hostAvatarUrl 变了）就什么也不做。
 */
public class HostSvgaCallback implements SVGAParser.ParseCompletion {
    private final ChatRoomActivity activity;
    private final String avatarUrl;

    public HostSvgaCallback(ChatRoomActivity activity, String avatarUrl) {
        this.activity = activity;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // Example: parsing starts for host A, host B takes the seat and hostAvatarUrl changes to
        // B's URL, so A's result returns here unused.
        if (!android.text.TextUtils.equals(avatarUrl, activity.hostAvatarUrl)) {
            return;
        }
        // host_ikon is the placeholder shown until the image loads.
        PicUtils.showPicWithCircle(activity, activity.hostAvatarImage, avatarUrl, R.drawable.host_ikon);
        activity.hostAvatarView.setVideoItem(videoItem);
        activity.hostAvatarView.startAnimation();
    }

    @Override
    public void onError() {
    }
}
