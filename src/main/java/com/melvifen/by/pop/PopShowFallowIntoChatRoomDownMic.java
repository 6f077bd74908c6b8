/*
 * Popup with an avatar, a nickname and a greeting button; it is opened by show(int, int) at pixel
 * offsets. onCreateContentView inflates the layout and keeps the avatar and nickname views. The
 * greeting button forwards clicks to the optional CallHelloInterface. show copies the current
 * JoinRoomBean's nickname and avatar into those views, then applies the public blur and gravity
 * settings and displays the window.
 */
package com.melvifen.by.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.JoinRoomBean;
import com.melvifen.by.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 关注主播之后用户进入房间引导页面  用户在麦下
 */
public class PopShowFallowIntoChatRoomDownMic extends BasePopupWindow {

    /**
     * These public fields are read only inside show, so changing them affects the next show call,
     * not a popup already on screen.
     */
    public int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public boolean blur;
    public GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;

    private CallHelloInterface mCallHelloInterface;

    private int marginWidth;

    private ImageView headImgIV;
    private TextView nikeNameTv;

    private View triangleView;

    /**
     * Read only when show runs, so it must be non-null by then; setJoinRoomBean can swap it
     * between shows.
     */
    private JoinRoomBean mJoinRoomBean;

    public PopShowFallowIntoChatRoomDownMic(Context context, JoinRoomBean mJoinRoomBean) {
        super(context);
        this.mJoinRoomBean = mJoinRoomBean;
    }

    public void setJoinRoomBean(JoinRoomBean mJoinRoomBean) {
        this.mJoinRoomBean = mJoinRoomBean;
    }

    public void setCallHelloInterface(CallHelloInterface mCallHelloInterface) {
        this.mCallHelloInterface = mCallHelloInterface;
    }

    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.pop_fallow_into_chatroom_down_mic);
        headImgIV = (ImageView) inflate.findViewById(R.id.head_img_iv);
        nikeNameTv = (TextView) inflate.findViewById(R.id.nike_name_tv);
        inflate.findViewById(R.id.call_hello_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before setCallHelloInterface has been called are ignored.
                if (mCallHelloInterface != null) {
                    mCallHelloInterface.call();
                }
            }
        });
        return inflate;
    }

    /**
     * 显示昵称和头像后，在给定偏移处弹出
     */
    public void show (int xOffset,int yOffset) {

        nikeNameTv.setText(mJoinRoomBean.getSourceNickname());
        // The avatar is loaded as a circle, with default_user_icon passed as the default image.
        PicUtils.showPicWithCircle(getContext(), headImgIV, mJoinRoomBean.getSourceHeadPortrait(), R.drawable.default_user_icon);

        setBlurBackgroundEnable(blur);
        setPopupGravity(gravityMode, gravity);
        setBackgroundColor(getContext().getResources().getColor(R.color.transform_00));
        showPopupWindow(xOffset, yOffset);
    }

    /**
     * Its only method has a default body, so this is not a functional interface: callers must pass
     * an anonymous class rather than a lambda, and may leave call() empty.
     */
    public interface CallHelloInterface {
        default void call () {}
    }
}
