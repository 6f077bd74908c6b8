/*
 * Builds a bottom-anchored chat input dialog whose behaviour depends on a type: room chat
 * messages, gift counts or PK durations. Callers get the shared instance from a with method, chain
 * setType, setLevel and setInputDialogCallback, then call showInputTxt. Its convert listener wires
 * up the text field, the emoji panel toggle and the send button. Sent text reaches the caller
 * through InputDialogCallback.onTextSend, after which the dialog hides the keyboard, clears the
 * field and dismisses itself. Chat messages are rate-limited by a static last-send time that every
 * instance shares, unless the combined level is high enough.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.MaxTextLengthFilter;
import com.p.component_base.utils.ToastUtils;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.melvifen.by.R;

/**
 * 聊天室内聊天输入框
 */

public class InputChatDialog extends NiceDialog
{
    /**
     * Bound each time convertView runs; read by the emoji listener, the send handler and the
     * dismiss callback.
     */
    private EditText mEd;

    /**
     * Selects the input type, hint, length filter and send behaviour in convertView and in the
     * send handler; defaults to chat messages.
     */
    private int mType = DAN_MU_TYPE;

    private InputDialogCallback mInputDialogCallback;

    /**
     * Type codes compared with mType; any other value gets none of the per-type field setup and is
     * sent straight to the callback.
     */
    public static int DAN_MU_TYPE = 0;

    public static int GIFT_NUM_TYPE = 1;

    public static int SET_PK_TIME_TYPE = 2;

    public static int SET_ROOM_VS_ROOM_PK_TIME_TYPE = 3;

    /**
     * Shared across calls: `with(Context)` always replaces it, while `with(Context, long)` reuses
     * one made for the same context. Its settings (type, level, callback) then carry over from the earlier use.
     */
    private static InputChatDialog instance;

    /**
     * Toggles on each press of the face button; true means the emoji panel is showing and the
     * keyboard has been hidden.
     */
    private boolean isFace;

    /**
     * Time in milliseconds of the last chat message sent; static so the 3-second limit holds
     * across instances, and overwritten by with(Context, long).
     */
    private static long lastSendMsg;

    InputMethodManager methodManager;

    private Context mContext;

    private FaceFragment mFaceFragment;

    /**
     * Captures the context for later keyboard and system-service lookups.
     */
    private InputChatDialog(Context context) {
        methodManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        this.mContext = context;
    }

    /**
     * Leaves mContext and methodManager unset; only the context constructor fills them.
     */
    public InputChatDialog() {

    }


    /**
     * 获取实例化对象
     *
     * @return
     */
    public static InputChatDialog with(Context context) {
        instance = new InputChatDialog(context);
        return instance;
    }

    /**
     * Keeps the existing instance when the context is the same object, so its earlier settings
     * survive. In both cases it overwrites the static send time used by the chat throttle.
     */
    public static InputChatDialog with(Context context,long lascSendMsg) {
        if(instance == null || instance.mContext != context){
            instance = new InputChatDialog(context);
        }
        InputChatDialog.lastSendMsg = lascSendMsg;
        return instance;
    }

    public InputChatDialog setType(int type) {
        this.mType = type;
        return this;
    }
    private int level;
    /**
     * Folds each non-negative level into 1..9 with modulo 9, mapping multiples of 9 to 9, and
     * stores their sum. Example: level 10 gives 1 and wealthLevel 18 gives 0, which becomes 9, so
     * level is 10. A sum of 5 or more skips the send-rate check.
     */
    public InputChatDialog setLevel(int level,int wealthLevel) {
        int wg = wealthLevel%9;
        if(wg == 0){
            wg = 9;
        }

        int rich = level%9;
        if(rich == 0){
            rich = 9;
        }
        this.level = rich + wg;
        return this;
    }

    /**
     * Configures the shared instance with the layout, convert listener and dismiss listener, then
     * shows it at the bottom of the screen.
     */
    public void showInputTxt(FragmentManager manager){
        instance.setLayoutId(R.layout.dialog_input_chat)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog)
                    {
                        //先拿到输入框
                        mEd = holder.getView(R.id.dialog_danmu_input);
                        mEd = holder.getView(R.id.dialog_danmu_input);
                        ImageView faceBtn = holder.getView(R.id.face_btn);
                        faceBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Flips the panel state; the keyboard icon appears while emojis
                                // are visible, so the next press returns to typing.
                                if(!isFace){
                                    isFace = true;
                                }else{
                                    isFace = false;
                                }
                                if (isFace) {
                                    faceBtn.setImageResource(R.drawable.ic_input_keyboard_pressed);
                                    holder.getView(R.id.emoji_content_layout).setVisibility(View.VISIBLE);
                                    // Created once and reused, but its listener is set again and
                                    // it is placed into the container again each time the panel
                                    // opens.
                                    if (mFaceFragment == null) {
                                        mFaceFragment = new FaceFragment();
                                    }
                                    //开始填充自定义表情
                                    ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEd.getWindowToken(), 0);
                                    mFaceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
                                        @Override
                                        public void onEmojiDelete() {
                                            // Deletes backwards from the cursor, removing a whole
                                            // emoji code when the character before the cursor
                                            // closes one.
                                            int index = mEd.getSelectionStart();
                                            Editable editable = mEd.getText();
                                            // Nothing to delete when the cursor is at the start.
                                            if (index <= 0) {
                                                return;
                                            }
                                            int idx = index - 1;
                                            boolean isDelete = false;
                                            // Example: text "hi[abc]" with the cursor at 7: idx 6
                                            // is ']' and the scan stops at the '[' at 2. If
                                            // FaceManager accepts "[abc]", range 2..7 is removed;
                                            // otherwise, or when no '[' comes before it, only the
                                            // ']' is deleted.
                                            if (editable.charAt(idx) == ']') {
                                                // 向前查找最近的 '['，判断是否为完整表情
                                                for (int i = idx - 1; i >= 0; i--) {
                                                    if (editable.charAt(i) == '[') {
                                                        String str = editable.subSequence(i, index).toString();
                                                        if (FaceManager.isFaceChar(str)) {
                                                            editable.delete(i, index);
                                                            isDelete = true;
                                                            break;
                                                        } else {
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            if (!isDelete) {
                                                editable.delete(idx, index);
                                            }
                                        }

                                        @Override
                                        public void onEmojiClick(Emoji emoji) {
                                            int index = mEd.getSelectionStart();
                                            Editable editable = mEd.getText();
                                            // Inserts only while the cursor index plus 4 stays
                                            // under 50, near chat mode's 50-character limit: index
                                            // 45 inserts (49 < 50), index 46 does not (50). The
                                            // text is re-rendered with emoji images either way.
                                            if((index+4) < 50){
                                                editable.insert(index, emoji.getFilter());
                                            }
                                            FaceManager.handlerEmojiText(mEd, editable.toString(), true);
                                        }

                                        @Override
                                        public void onCustomFaceClick(int pageIndex, Emoji emoji) {

                                        }
                                    });

                                    // commitAllowingStateLoss lets the swap go ahead even after
                                    // the host has saved its state, accepting that the change may
                                    // not be restored.
                                    getChildFragmentManager().beginTransaction().replace(R.id.emoji_content_layout, mFaceFragment).commitAllowingStateLoss();
                                } else {
                                    faceBtn.setImageResource(R.drawable.ic_input_face_pressed);
                                    holder.getView(R.id.emoji_content_layout).setVisibility(View.GONE);
                                }
                            }
                        });
                        
                        //设置焦点模式
                        mEd.post(() -> {
                            // Runs from the field's message queue, after the view is attached, so
                            // the focus and keyboard requests act on a live view.
                            mEd.setFocusable(true);
                            mEd.setFocusableInTouchMode(true);
                            mEd.requestFocus();
                            //配置输入框属性
                            if(mType == DAN_MU_TYPE){
                                // Chat: plain text capped at 50 characters by the filter.
                                mEd.setInputType(InputType.TYPE_CLASS_TEXT);
                                mEd.setMaxEms(50);
                                InputFilter[] filters = { new MaxTextLengthFilter(50) };
                                mEd.setFilters(filters);
                                mEd.setHint("说点什么吧");
                            }else if(mType == GIFT_NUM_TYPE){
                                // Gift count: digits only, and no length filter is installed,
                                // unlike the other types.
                                mEd.setInputType(InputType.TYPE_CLASS_NUMBER);
                                mEd.setHint("请输入送礼数量");
                                mEd.setMaxEms(10);
                                holder.setText(R.id.dialog_danmu_send, "确认");
                            }else if(mType == SET_PK_TIME_TYPE){
                                // The three-character filter allows at most a three-digit number
                                // of minutes to be typed.
                                mEd.setInputType(InputType.TYPE_CLASS_NUMBER);
                                mEd.setHint("请设置PK时长（不超过60分钟）");
                                mEd.setMaxEms(3);
                                InputFilter[] filters = { new MaxTextLengthFilter(3) };
                                mEd.setFilters(filters);
                                holder.setText(R.id.dialog_danmu_send, "确认");
                            }else if(mType == SET_ROOM_VS_ROOM_PK_TIME_TYPE){
                                // Same three-digit field; values over 180 are clamped when sent.
                                mEd.setInputType(InputType.TYPE_CLASS_NUMBER);
                                mEd.setHint("请设置PK时长（不超过180分钟）");
                                mEd.setMaxEms(3);
                                InputFilter[] filters = { new MaxTextLengthFilter(3) };
                                mEd.setFilters(filters);
                                holder.setText(R.id.dialog_danmu_send, "确认");
                            }

                            //然后获取键盘管理器，弹出键盘
                            InputMethodManager imm = (InputMethodManager) mEd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(mEd, InputMethodManager.SHOW_IMPLICIT);
                        });

                        //确认按钮点击事件
                        holder.setOnClickListener(R.id.dialog_danmu_send, (view) -> {
                            // Trimmed before the empty check, so input made only of whitespace
                            // shows the empty-content toast.
                            String s = mEd.getText()
                                          .toString()
                                          .trim();
                            if (TextUtils.isEmpty(s.trim())) {
                                ToastUtils.showToastShort("内容为空");
                            } else {
                                // Room-versus-room durations above 180, e.g. 250, are rewritten to
                                // "180" in the field and sent as 180.
                                if(mType == SET_ROOM_VS_ROOM_PK_TIME_TYPE &&Integer.parseInt(s) > 180){
                                    mEd.setText("180");
                                    s = mEd.getText().toString();
                                }
                                if(mType == DAN_MU_TYPE){ //发送弹幕
                                    // A combined level of 5 or more sends at once. Lower levels
                                    // need more than 3000 ms since lastSendMsg: a last send at
                                    // 10000 and now at 12500 gives 2500, so the too-fast toast
                                    // shows.
                                    if(level >=5){
                                        sendText(dialog,s);
                                    }else{
                                        long now = System.currentTimeMillis();
                                        if(now - lastSendMsg > 3000){//发送间隔超过3s
                                            lastSendMsg = now;
                                            sendText(dialog,s);
                                        }else{
                                            ToastUtils.showToastShort(R.string.speaking_too_fast);
                                        }
                                    }
                                }else{
                                    // Non-chat types skip the rate limit and report the text
                                    // straight to the callback before closing.
                                    mInputDialogCallback.onTextSend(s);
                                    hideInputKeyboard(mEd);
                                    mEd.setText("");
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Hands the field to the callback on every dismissal, whether it follows a
                        // send or not.
                        if (mInputDialogCallback != null) {
                            mInputDialogCallback.ondismiss(mEd);
                        }
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .show(manager);
    }

    /**
     * Shared finishing step for chat messages: report the text, clear the field, hide the
     * keyboard, dismiss.
     */
    private void sendText(BaseNiceDialog dialog,String s) {
        mInputDialogCallback.onTextSend(s);
        mEd.setText("");
        hideInputKeyboard(mEd);
        dialog.dismiss();
    }

    /**
     * 隐藏键盘
     *
     * @param editText
     */
    public void hideInputKeyboard(View editText) {
        // Hides the soft keyboard tied to the given view's window; relies on mContext from the
        // context constructor.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        //强制隐藏软键盘
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public interface InputDialogCallback {

        /**
         * 输入框发送的内容
         *
         * @param text 文本
         */
        void onTextSend(String text);

        /**
         * Optional hook that receives the input field when the dialog is dismissed; does nothing
         * by default.
         */
        default void ondismiss(EditText editText) {

        }
    }

    /**
     * Stores the callback on this object and returns the shared instance for chaining.
     */
    public InputChatDialog setInputDialogCallback(InputDialogCallback callback) {
        this.mInputDialogCallback = callback;
        return instance;
    }
}
