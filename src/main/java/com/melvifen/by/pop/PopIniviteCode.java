/*
 * Popup with one text field for an invitation code and a submit button. A non-empty code is sent
 * with the local user id through GetMsgModel.fillInInvitationCode. When the reply's code is 0, an
 * IniviteCodeEvent is posted on EventBus, the popup closes and the room id from the LoginResult
 * reply is stored in BanyouApplication.roomId. An empty field skips the request and posts the same
 * event, so listeners receive the same signal for both paths. show(anchor) chooses slide or scale
 * animations from gravity and withAnchor before displaying.
 */
package com.melvifen.by.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;

import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.LoginResult;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvp.event.IniviteCodeEvent;
import com.melvifen.by.mvp.model.GetMsgModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

/**
 * 输入邀请码
 */
public class PopIniviteCode extends BasePopupWindow {
    private EditText etCode;
    private Button btnSumbit;
    //是否模糊背景
    public boolean blur;
    private LocalUserUtils localUserUtils = new LocalUserUtils();
    private GetMsgModel msgModel = new GetMsgModel();


    /**
     * Flips the sign of the slide offsets computed in show, which reverses the side the popup
     * slides in from.
     */
    public boolean withAnchor;

    /**
     * CENTER names no horizontal or vertical side, so by default show keeps the scale animations.
     */
    public int gravity = Gravity.CENTER;

    public GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;

    public PopIniviteCode(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_inivite_code);
        etCode = contentView.findViewById(R.id.et_input_code);
        btnSumbit = contentView.findViewById(R.id.btn_sumbit);

        btnSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field never reaches the server: the event is posted, but the popup
                // stays open because this branch does not call dismiss.
                if (!TextUtils.isEmpty(etCode.getText().toString())) {
                    sumbitData();
                } else {
                    EventBus.getDefault().post(new IniviteCodeEvent());
                }


            }
        });
        return contentView;
    }

    public void sumbitData() {
        String invitationCode = etCode.getText().toString();
        Map<String, Object> param = new HashMap<>();
        param.put("invitationCode", invitationCode);
        param.put("userId", localUserUtils.getUid());
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // dismiss and the event post happen on the UI thread.
        msgModel.fillInInvitationCode(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void next(BaseData person) {
                // Only code 0 counts as success; any other code leaves the popup open and posts
                // nothing.
                if (person.getCode() == 0) {
                    EventBus.getDefault().post(new IniviteCodeEvent());
                    dismiss();

                    // The reply is cast to LoginResult to read the room id. The assignment comes
                    // after post, so any handler that runs during post still sees the previous
                    // roomId.
                    BanyouApplication.roomId = ((LoginResult) person).getRoomId();
                }

            }

            @Override
            public void error(BaseData person) {

            }
        });
    }

    public void show(View anchor) {
        // sx and sy are slide offsets in units of the popup's own width and height; 0 means no
        // slide on that axis.
        float sx = 0;
        float sy = 0;
        Animation showAnimation = SimpleAnimationUtils.getDefaultScaleAnimation(true);
        Animation dismissAnimation = SimpleAnimationUtils.getDefaultScaleAnimation(false);

        // For the horizontal part of gravity, LEFT gives sx = 1 with an anchor and -1 without;
        // RIGHT gives the reverse.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                sx = withAnchor ? 1 : -1;
                break;
            case Gravity.RIGHT:
                sx = withAnchor ? -1 : 1;
                break;
            case Gravity.CENTER_HORIZONTAL:
            default:
                break;
        }
        // The vertical part works the same way: TOP gives sy = 1 with an anchor and -1 without;
        // BOTTOM gives the reverse.
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                sy = withAnchor ? 1 : -1;
                break;
            case Gravity.BOTTOM:
                sy = withAnchor ? -1 : 1;
                break;
            case Gravity.CENTER_VERTICAL:
            default:
                break;
        }
        // For example, gravity TOP with withAnchor false gives sy = -1, so the popup slides from
        // one height above its place to 0 and slides back to -1 on dismiss. If both offsets stay
        // 0, the scale animations remain.
        if (sx != 0 || sy != 0) {
            showAnimation = createTranslateAnimation(sx, 0, sy, 0);
            dismissAnimation = createTranslateAnimation(0, sx, 0, sy);
        }
        setBlurBackgroundEnable(blur);
        setPopupGravity(gravityMode, gravity);
        setShowAnimation(showAnimation);
        setDismissAnimation(dismissAnimation);
        // Touches outside the popup do not close it, so only the success path or an explicit
        // dismiss removes it.
        setOutSideDismiss(false);
        showPopupWindow(anchor);
    }


    @Override
    public void showPopupWindow() {
        // Only delegates to the base class, so this anchorless show skips the gravity and
        // animation setup done in show(View).
        super.showPopupWindow();

    }


    /**
     * RELATIVE_TO_SELF makes 1 equal the popup's full width or height; the slide lasts 150 ms and
     * decelerates.
     */
    private Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        Animation animation
                = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX
                , Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(150);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

}
