/*
 * Invitation-code popup whose layout also holds an avatar image, a radio group and a nickname
 * field. Taps on submit and on the avatar both go to this class's onClick, and only submit has a
 * branch there. A non-empty code is sent with the local user id through
 * GetMsgModel.fillInInvitationCode; an empty field just posts IniviteCodeEvent. When the reply's
 * code is 0, the same event is posted, the popup closes and the LoginResult room id is stored in
 * BanyouApplication.roomId. show(anchor) derives slide or scale animations from gravity and
 * withAnchor.
 */
package com.melvifen.by.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.LoginResult;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvp.event.IniviteCodeEvent;
import com.melvifen.by.mvp.model.GetMsgModel;

import de.hdodenhof.circleimageview.CircleImageView;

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
public class PopIniviteCodeAndUserInfo extends BasePopupWindow implements View.OnClickListener {
    private EditText etCode;
    private Button btnSumbit;
    private RadioGroup mRadioGroup;
    private CircleImageView headImgCiv;
    private EditText nikeNameEdt;
    //是否模糊背景
    public boolean blur;
    private LocalUserUtils localUserUtils = new LocalUserUtils();
    private GetMsgModel msgModel = new GetMsgModel();


    /**
     * Reverses the sign of the slide offsets computed in show.
     */
    public boolean withAnchor;

    /**
     * CENTER has no side on either axis, so show keeps the default scale animations unless this is
     * changed.
     */
    public int gravity = Gravity.CENTER;

    public GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;

    /**
     * The constructor takes an Activity rather than any Context and keeps it here.
     */
    private Activity activity;

    public PopIniviteCodeAndUserInfo(Activity context) {
        super(context);
        activity = context;
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.view_inivite_layout);

        headImgCiv = contentView.findViewById(R.id.head_img_civ);
        mRadioGroup = contentView.findViewById(R.id.RadioGroup);
        nikeNameEdt = contentView.findViewById(R.id.nikeName_edt);
        etCode = contentView.findViewById(R.id.et_input_code);
        btnSumbit = contentView.findViewById(R.id.btn_sumbit);

        // Both views share the click handler below, which branches on the view id.
        btnSumbit.setOnClickListener(this);
        headImgCiv.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });






        return contentView;
    }

    public void sumbitData() {
        // The code is sent exactly as typed; the caller has already checked that it is non-empty.
        String invitationCode = etCode.getText().toString();
        Map<String, Object> param = new HashMap<>();
        param.put("invitationCode", invitationCode);
        param.put("userId", localUserUtils.getUid());
        // The network call runs on the io scheduler and its result is handled on the main thread,
        // where dismiss and the event post are made.
        msgModel.fillInInvitationCode(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void next(BaseData person) {
                // Any code other than 0 leaves the popup open with nothing posted.
                if (person.getCode() == 0) {
                    EventBus.getDefault().post(new IniviteCodeEvent());
                    dismiss();

                    // The reply is cast to LoginResult for its room id. Because this runs after
                    // post, a handler invoked during post sees the old roomId.
                    BanyouApplication.roomId = ((LoginResult) person).getRoomId();
                }

            }

            @Override
            public void error(BaseData person) {

            }
        });
    }

    public void show(View anchor) {
        // Offsets are in multiples of the popup's own size; both stay 0 for centred gravity.
        float sx = 0;
        float sy = 0;
        Animation showAnimation = SimpleAnimationUtils.getDefaultScaleAnimation(true);
        Animation dismissAnimation = SimpleAnimationUtils.getDefaultScaleAnimation(false);

        // With LEFT, sx = 1 when anchored and -1 otherwise; RIGHT is the mirror.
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
        // TOP and BOTTOM set sy with the same sign rule as the horizontal case.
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
        // For example, gravity BOTTOM with withAnchor true gives sy = -1: the popup enters from
        // one height above and leaves the same way. With no side, it scales instead.
        if (sx != 0 || sy != 0) {
            showAnimation = createTranslateAnimation(sx, 0, sy, 0);
            dismissAnimation = createTranslateAnimation(0, sx, 0, sy);
        }
        setBlurBackgroundEnable(blur);
        setPopupGravity(gravityMode, gravity);
        setShowAnimation(showAnimation);
        setDismissAnimation(dismissAnimation);
        // Outside touches are ignored, so the popup closes only on a successful submit or an
        // explicit dismiss.
        setOutSideDismiss(false);
        showPopupWindow(anchor);
    }


    @Override
    public void showPopupWindow() {
        // Just calls the base class; the gravity and animation setup happens only in show(View).
        super.showPopupWindow();

    }



    /**
     * Builds a 150 ms decelerating slide whose offsets are fractions of the popup's own size.
     */
    private Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        Animation animation
                = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX
                , Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(150);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sumbit:
                // An empty code skips the request and posts the event without dismissing the
                // popup.
                if (!TextUtils.isEmpty(etCode.getText().toString())) {
                    sumbitData();
                } else {
                    EventBus.getDefault().post(new IniviteCodeEvent());
                }
                break;


        }
    }
}
