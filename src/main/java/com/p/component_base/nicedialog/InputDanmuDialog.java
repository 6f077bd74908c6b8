/*
 * Bottom-anchored single-line input dialog that works in several modes chosen by setType: free
 * text (the default), gift count, PK duration, room-versus-room PK duration and wish count. show()
 * configures a NiceDialog whose convert listener, once the view is posted, applies the input type,
 * hint and filters for the mode, then on send checks the text and passes it to
 * InputDialogCallback. In text mode, users whose computed level is below 5 can send at most once
 * every 3 seconds, tracked in the static lastSendMsg that all instances share. The static instance
 * is replaced by with(Context) and reused by with(Context, long) for the same context, and
 * setInputDialogCallback returns that static instance.
 */
package com.p.component_base.nicedialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.p.component_base.R;
import com.p.component_base.utils.MaxTextLengthFilter;
import com.p.component_base.utils.ToastUtils;

public class InputDanmuDialog {
    /**
     * Time in milliseconds of the last accepted throttled send; it is static, so the 3-second
     * limit spans dialog objects. It is also set directly by with(Context, long).
     */
    private static long lastSendMsg;
    private NiceDialog mNiceDialog;
    private Context mContext;
    private EditText mEd;
    private InputDialogCallback mInputDialogCallback;
    InputMethodManager methodManager;
    /**
     * The most recently created or reused dialog, shared across callers.
     */
    private static InputDanmuDialog instance;
    /**
     * Computed by setLevel. It stays 0 if setLevel is never called, which puts the user under the
     * send throttle.
     */
    private int level;//用户等级，中间值
    public static int DAN_MU_TYPE = 0;//弹幕类型
    public static int GIFT_NUM_TYPE = 1;//送礼数量类型

    private int mType = DAN_MU_TYPE;//默认是弹幕类型
    public static int SET_PK_TIME_TYPE = 2;//设置pk时间类型（不超过60分钟）
    public static int SET_ROOM_VS_ROOM_PK_TIME_TYPE = 3;//房间对战设置pk时间类型
    public static int WISH_TYPE = 4;//心愿单数量类型
    private InputDanmuDialog(Context context) {
        //输入法管理器
        methodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        this.mContext = context;

    }

    /**
     * Every call replaces the shared instance with a new one, dropping any earlier type, level or
     * callback.
     */
    public static InputDanmuDialog with(Context context) {
        instance = new InputDanmuDialog(context);
        return instance;
    }

    /**
     * Reuses an instance made for the same context, keeping its type and level; only lastSendMsg
     * is reset.
     */
    public static InputDanmuDialog with(Context context, long msg) {
        if (instance == null || instance.mContext != context)
            instance = new InputDanmuDialog(context);

        lastSendMsg = msg;
        return instance;
    }
    public InputDanmuDialog setType(int type) {
        this.mType = type;
        return this;
    }
    /**
     * setLevel folds each input into 1 to 9, with multiples of 9 mapping to 9, then adds them. For
     * example, levelStar 18 and rankLevel 10 give 9 + 1 = 10, and levelStar 4 and rankLevel 9 give
     * 4 + 9 = 13. For non-negative inputs the level ranges from 2 to 18.
     */
    public InputDanmuDialog setLevel(int rankLevel, int levelStar) {
        if (levelStar % 9 == 0) {
            levelStar = 9;
        } else {
            levelStar %= 9;
        }

        if (rankLevel % 9 == 0) {
            levelStar += 9;
        } else {
            levelStar += (rankLevel % 9);
        }
        level = levelStar;
        return this;
    }
    public void show(FragmentManager activity) {

        if (mNiceDialog == null) {
            mNiceDialog = new NiceDialog();
        }


        mNiceDialog.setLayoutId(R.layout.dialog_input_danmu)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        mEd = holder.getView(R.id.dialog_danmu_input);
                        // Mode setup runs in a posted task, after the field is attached, so it
                        // sees the mType set before show() and can request focus and the keyboard.
                        mEd.post(() -> {
                            mEd.setFocusable(true);
                            mEd.setFocusableInTouchMode(true);
                            mEd.requestFocus();
                            if (mType == DAN_MU_TYPE) {

                                mEd.setInputType(InputType.TYPE_CLASS_TEXT);
                                // Text mode sets no InputFilter, so length is not limited here;
                                // setMaxEms only limits the field's width in ems.
                                mEd.setMaxEms(50);
                                mEd.setHint("说点什么吧");
                            } else if (mType == GIFT_NUM_TYPE) {
                                //此时是输入数字
                                mEd.setInputType(InputType.TYPE_CLASS_NUMBER);
                                mEd.setHint("请输入送礼数量");
                                mEd.setMaxEms(10);
                                mEd.setFilters(new InputFilter[]{new MaxTextLengthFilter(10)});
                                // Each numeric mode relabels the send button as a confirm button.
                                holder.setText(R.id.dialog_danmu_send, "确认");
                            } else if (mType == SET_PK_TIME_TYPE) {
                                mEd.setInputType(InputType.TYPE_CLASS_NUMBER);
                                mEd.setHint("请设置PK时长（不超过60分钟）");
                                mEd.setMaxEms(3);
                                mEd.setFilters(new InputFilter[]{new MaxTextLengthFilter(3)});
                                holder.setText(R.id.dialog_danmu_send, "确认");
                            } else if (mType == SET_ROOM_VS_ROOM_PK_TIME_TYPE) {
                                mEd.setInputType(InputType.TYPE_CLASS_NUMBER);
                                mEd.setHint("请设置PK时长（不超过180分钟）");
                                mEd.setMaxEms(3);
                                mEd.setFilters(new InputFilter[]{new MaxTextLengthFilter(3)});
                                holder.setText(R.id.dialog_danmu_send, "确认");
                            } else if (mType == WISH_TYPE) {
                                mEd.setInputType(InputType.TYPE_CLASS_NUMBER);
                                mEd.setHint("请输入数量");
                                mEd.setMaxEms(10);
                                mEd.setFilters(new InputFilter[]{new MaxTextLengthFilter(10)});
                                holder.setText(R.id.dialog_danmu_send, "确认");
                            }
                            InputMethodManager imm = (InputMethodManager) mEd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(mEd, InputMethodManager.SHOW_IMPLICIT);
                        });
                        mEd.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // In gift mode, a parsed value below 1, such as "0", is replaced
                                // by "1". The setText call triggers this watcher again, but "1"
                                // passes the check, so it does not loop.
                                if (mType == GIFT_NUM_TYPE) {
                                    if (s.length() > 0) {
                                        long i = Long.parseLong(s.toString());
                                        if (i < 1) {
                                            mEd.setText(String.valueOf(1));
                                        }
                                    }
                                }
                            }
                        });


                        holder.setOnClickListener(R.id.dialog_danmu_send, v -> {
                            //发送
                            String message = mEd.getText().toString().trim();
                            if (TextUtils.isEmpty(message.trim())) {
                                ToastUtils.showToastShort("内容为空");
                            } else {//发送

                                // Room-versus-room durations above 180 are rewritten to "180" in
                                // both the field and the message; for example, "240" is sent as
                                // "180". This is the only mode whose value is clamped on send.
                                if (mType == SET_ROOM_VS_ROOM_PK_TIME_TYPE && Integer.parseInt(message) > 180) {
                                    mEd.setText("180");
                                    message = mEd.getText().toString();
                                }

                                if (mType == DAN_MU_TYPE)//弹幕要控制速度
                                {
                                    // Users with level 5 or above skip the throttle, and their
                                    // sends do not update lastSendMsg.
                                    if (level >= 5) {
                                        sendText(dialog, message);
                                    } else {
                                        /*发言速度控制
                                         * 用户在3秒内重复发言则提示发言太快*/
                                        long currentTime = System.currentTimeMillis();
                                        // Example: with the last send at 10000 ms, a tap at 12500
                                        // gives 2500, which is not above 3000, so a toast shows
                                        // and the dialog stays open. A tap at 13001 gives 3001, so
                                        // the message is sent and lastSendMsg becomes 13001.
                                        long speakTime = currentTime - lastSendMsg;
                                        if (speakTime > 3000) {
                                            lastSendMsg = currentTime;
                                            sendText(dialog, message);
                                        } else {
                                            ToastUtils.showToastShort(R.string.speaking_too_fast);
                                        }
                                    }
                                } else {
                                    // Numeric modes send without any throttle, then hide the
                                    // keyboard, clear the field and close. As in sendText, the
                                    // callback must already be set.
                                    mInputDialogCallback.onTextSend(message);

                                    hideInputKeyboard(mEd);
                                    mEd.setText("");
                                    dialog.dismiss();
                                }
                            }
                        });

                    }
                }).setOnDismissListener(new NiceDialog.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (mInputDialogCallback != null)
                            mInputDialogCallback.ondismiss(mEd);

                    }
                }).setGravity(Gravity.BOTTOM)
                .setHeight(50)
                .show(activity);

    }

    /**
     * The callback receives the message before the field is cleared. The string was already
     * captured, so clearing does not affect what is sent. The callback must be set, since it is
     * called without a check.
     */
    private void sendText(BaseNiceDialog dialog, String message) {
        mInputDialogCallback.onTextSend(message);
        mEd.setText("");
        hideInputKeyboard(mEd);
        dialog.dismiss();
    }

    /**
     * 隐藏键盘
     *
     * @param evText 编辑内容
     */
    public void hideInputKeyboard(View evText) {
        // Hides the keyboard for the window the given view belongs to, using the context captured
        // at construction.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(evText.getWindowToken(), 0);
    }

    /**
     * This returns the shared static instance, not this. After with(Context), the two are the same
     * object, but they differ if another with call replaced the instance in between.
     */
    public InputDanmuDialog setInputDialogCallback(InputDialogCallback inputDialogCallback) {
        this.mInputDialogCallback = inputDialogCallback;
        return instance;
    }

    public interface InputDialogCallback {

        void onTextSend(String msg);

        /**
         * Optional hook with an empty default, so callers only implement it when they need the
         * dismiss event.
         */
        default void ondismiss(EditText editText){

        }


    }

}
