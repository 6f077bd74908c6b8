/*
 * Centered dialog that shows a chat-room red envelope and lets the user try to grab it. Before
 * show, the caller sets the envelope, the stream id and an optional listener. convertView reads
 * the envelope to fill the sender header, and the grab button asks the view model to claim it.
 * When the claim result arrives, the envelope card spins, then a result panel replaces it, showing
 * the amount on code 0 or a failure line otherwise. On success with a listener set, a notice
 * message is sent through the view model and handed to the listener. Failure and every dismissal
 * are also reported to the listener.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.CustomMessage;
import com.p.component_data.bean.RedEnvelope;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.RedEnvelopeResult;
import com.melvifen.by.mvvm.modelview.RedBagChatRoomModelView;
import com.melvifen.by.mvvm.utils.Rotate3dAnimation;
import com.melvifen.by.mvvm.view.activity.chatroom.UserRedBagRecordListActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class DialogReceiveRedBag extends BaseNiceDialog {

    private RedBagChatRoomModelView redBagChatRoomModelView;
    private LinearLayout getRedBagResultLl;
    private LinearLayout getMoneySuccessLl;
    /**
     * Must be set before the dialog is shown, because convertView dereferences it to fill the
     * header.
     */
    private RedEnvelope redEnvelope;
    private TextView getMoneySuccessMoneyTv;
    /**
     * Used only in the success notice sent after a claim.
     */
    private String streamId;
    /**
     * Optional. It also gates the success notice: without a listener, no notice message is sent.
     */
    private ReceiveRedBagGetSuccessListener successListener;

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    @Override
    protected void dismissCallBack() {

    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_red_bag_receive;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // A new view model is built for each convertView, so its live data starts empty for this
        // dialog.
        redBagChatRoomModelView = new RedBagChatRoomModelView(getActivity());

        getRedBagResultLl = holder.getView(R.id.get_red_bag_result_ll);
        getMoneySuccessLl = holder.getView(R.id.get_money_success_ll);
        getMoneySuccessMoneyTv = holder.getView(R.id.get_money_success_money_tv);

        CircleImageView circleImageView = holder.getView(R.id.get_result_sender_head_img_iv);
        TextView nameTv = holder.getView(R.id.get_result_sender_name_tv);

        CircleImageView headImg = holder.getView(R.id.sender_head_img_iv);
        TextView name = holder.getView(R.id.sender_name_tv);
        TextView describe = holder.getView(R.id.sender_red_bag_describe_tv);

        PicUtils.showPicWithCircle(getContext(),headImg,redEnvelope.getSendUserHeadPortrait(),R.drawable.default_user_icon);

        // Nicknames longer than five characters are cut. Example: "abcdefgh" shows as "abcde..."
        // followed by the red-envelope suffix.
        if (redEnvelope.getSendUserNickname().length()>5){
            name.setText(redEnvelope.getSendUserNickname().substring(0,5)+"..."+"的红包");
        }else {
            name.setText(redEnvelope.getSendUserNickname()+"的红包");
        }
        describe.setText(redEnvelope.getRedEnvelopeName());

        // The close icon and the cancel button both just dismiss. onDismiss then informs the
        // listener.
        holder.getView(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        holder.getView(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RelativeLayout getRedBagLl = holder.getView(R.id.get_red_bag_ll);

        holder.getView(R.id.get_red_bag_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the request, so each dialog sends at most one
                // claim.
                holder.getView(R.id.get_red_bag_tv).setEnabled(false);
                redBagChatRoomModelView.getRedEnvelope(redEnvelope.getRoomId(),redEnvelope.getRedEnvelopeId());
            }
        });


        // Bound to the dialog's lifecycle. Each claim result starts the spin and then fills the
        // result panel.
        redBagChatRoomModelView.getGetRedEnvelopeMutableLiveData().observe(DialogReceiveRedBag.this,new Observer<RedEnvelopeResult>(){

            @Override
            public void onChanged(RedEnvelopeResult redEnvelopeResult) {
                // Posted so the card has been laid out. Its width and height give the center
                // point, e.g. 300 by 400 yields a pivot of 150, 200. The animation runs 1000 ms at
                // a constant speed.
                getRedBagLl.post(new Runnable() {
                    @Override
                    public void run() {
                        float timeHalf = getRedBagLl.getWidth()/2.0f;
                        float timeHeightHalf = getRedBagLl.getHeight()/2.0f;
                        Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(getContext(),0, 360, timeHalf, timeHeightHalf, 0, false);
                        rotate3dAnimation.setDuration(1000);
                        rotate3dAnimation.setInterpolator(new LinearInterpolator());
                        AnimationSet animationSet = new AnimationSet(false);
                        animationSet.addAnimation(rotate3dAnimation);
                        animationSet.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                                // The panel swap is queued on the result view after the animation
                                // ends. The grab card is removed and the sender header is filled
                                // again for the result side.
                                getRedBagResultLl.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getRedBagResultLl.setVisibility(View.VISIBLE);
                                        holder.getView(R.id.get_red_bag_ll).setVisibility(View.GONE);
                                        PicUtils.showPicWithCircle(getContext(),circleImageView,redEnvelope.getSendUserHeadPortrait(),R.drawable.default_user_icon);
                                        if (redEnvelope.getSendUserNickname().length()>5){
                                            nameTv.setText(redEnvelope.getSendUserNickname().substring(0,5)+"..."+"的红包");
                                        }else {
                                            nameTv.setText(redEnvelope.getSendUserNickname()+"的红包");
                                        }

                                        // Code 0 means the claim succeeded. Any other code shows
                                        // the failure line instead of the amount.
                                        if (redEnvelopeResult.getCode() == 0){
                                            getMoneySuccessLl.setVisibility(View.VISIBLE);
                                            holder.getView(R.id.get_money_fail_tv).setVisibility(View.GONE);
                                            getMoneySuccessMoneyTv.setText(String.valueOf(redEnvelopeResult.getMoney()));

                                            if (successListener != null){
                                                redBagChatRoomModelView.sendGetRedBagSuccessMsg(redEnvelope.getRoomId(),streamId,
                                                        redEnvelope.getSendUserId(),redEnvelope.getSendUserNickname(),redEnvelope.getRedEnvelopeNumber()
                                                        ,redEnvelopeResult.getMoney());

                                                // Registered on the activity rather than the dialog,
                                                // so a reply that arrives after the dialog closes
                                                // can still reach the listener. The observer removes
                                                // itself on its first message, so the listener gets
                                                // one notice per claim.
                                                redBagChatRoomModelView.getSendGetRedBagSuccessMsgMutableLiveData().observe(getActivity(),new Observer<CustomMessage>(){

                                                    @Override
                                                    public void onChanged(CustomMessage customMessage) {
                                                        redBagChatRoomModelView.getSendGetRedBagSuccessMsgMutableLiveData().removeObserver(this);
                                                        successListener.getSuccess(customMessage);
                                                    }
                                                });
                                            }

                                            // Only the label changes; the cancel button still
                                            // dismisses.
                                            holder.setText(R.id.cancel_tv,"开心收下");


                                        }else {

                                            // The listener hears about the failure before the
                                            // failure text is shown.
                                            if (successListener != null){
                                                successListener.getFail();
                                            }

                                            holder.getView(R.id.get_money_fail_tv).setVisibility(View.VISIBLE);
                                            getMoneySuccessLl.setVisibility(View.GONE);
                                            holder.setText(R.id.cancel_tv,"知道了");

                                        }


                                    }
                                });
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                        getRedBagLl.startAnimation(animationSet);
                    }
                });
            }
        });

        holder.getView(R.id.red_bag_record_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user's red-envelope record list with type 2 and no extra argument.
                UserRedBagRecordListActivity.startActivity(getActivity(),2,null);
            }
        });


    }

    public void setSuccessListener(ReceiveRedBagGetSuccessListener successListener) {
        this.successListener = successListener;
    }

    public void setRedEnvelope(RedEnvelope redEnvelope){
        this.redEnvelope = redEnvelope;
    }


    public interface ReceiveRedBagGetSuccessListener{
        void getSuccess(CustomMessage customMessage);
        void getFail();
        void onDismiss();
    }

    /**
     * Needs an attached activity to reach the input manager.
     */
    protected void hideInputKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (successListener != null){
            successListener.onDismiss();
        }

    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        // Every show uses the same fixed 303 by 488 size, centered, with outside cancel turned
        // off, so only the buttons close it.
        return super.show(manager).setWidth(303).setOutCancel(false).setHeight(488).setGravity(Gravity.CENTER);
    }
}
