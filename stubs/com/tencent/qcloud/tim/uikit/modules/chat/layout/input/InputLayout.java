// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the source module of Tencent's chat UI kit): the
// chat's input bar, built in code: voice/keyboard switch, text box or hold-to-talk button, emoji
// panel, "more" panel (picture, camera and the app's actions) and the send button. Every message it
// builds goes to the MessageHandler (ChatLayout sends it unless the app sets its own handler).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InputLayout extends LinearLayout {

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    /** Panel pages: 0 the "more" actions (or no panel), 1 the emoji panel. */
    private static final int PAGE_MORE = 0;
    private static final int PAGE_FACE = 1;

    private static final int REQUEST_PICK_IMAGE = 0x5101;
    private static final int REQUEST_CAPTURE = 0x5102;
    private static final String RESULT_FRAGMENT_TAG = "tuikit_input_result";

    private TextView mAudioToggle;
    private EditText mTextInput;
    private TextView mRecordButton;
    private TextView mFaceButton;
    private TextView mMoreButton;
    private TextView mSendButton;
    private FrameLayout mPanel;

    private MessageHandler mMessageHandler;
    private final List<InputMoreActionUnit> mActions = new ArrayList<>();
    private boolean mSendFileDisable;
    private boolean mAudioMode;
    private int mPage = PAGE_MORE;

    private MediaRecorder mRecorder;
    private String mRecordPath;
    private long mRecordStart;

    public InputLayout(Context context) {
        super(context);
        init(context);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This stub builds the bar in code instead of inflating a layout as TUIKit does, and its
     * "more" panel holds only picture and camera ahead of the app's actions, while TUIKit also
     * offers video recording and file sending unless they are disabled.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.rgb(0xF6, 0xF6, 0xF6));
        int pad = ScreenUtil.getPxByDp(6);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mAudioToggle = button(context, "\uD83C\uDFA4");
        bar.addView(mAudioToggle);

        mTextInput = new EditText(context);
        mTextInput.setMaxLines(4);
        mTextInput.setTextSize(16);
        mTextInput.setBackground(rounded(Color.WHITE));
        mTextInput.setPadding(pad, pad, pad, pad);
        bar.addView(mTextInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mRecordButton = button(context, "按住 说话");
        mRecordButton.setBackground(rounded(Color.WHITE));
        mRecordButton.setVisibility(GONE);
        bar.addView(mRecordButton, new LayoutParams(0, ScreenUtil.getPxByDp(40), 1));

        mFaceButton = button(context, "\u263A");
        bar.addView(mFaceButton);
        mMoreButton = button(context, "+");
        bar.addView(mMoreButton);
        mSendButton = button(context, "发送");
        mSendButton.setTextColor(Color.WHITE);
        mSendButton.setBackground(rounded(Color.rgb(0x2D, 0x8C, 0xF0)));
        mSendButton.setVisibility(GONE);
        bar.addView(mSendButton);

        mPanel = new FrameLayout(context);
        mPanel.setVisibility(GONE);
        addView(mPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mAudioToggle.setOnClickListener(v -> setAudioMode(!mAudioMode));
        mFaceButton.setOnClickListener(v -> {
            if (mPanel.getVisibility() == VISIBLE && mPage == PAGE_FACE) {
                hidePanel();
                showSoftInput();
            } else {
                showFacePanel();
            }
        });
        mMoreButton.setOnClickListener(v -> {
            if (mPanel.getVisibility() == VISIBLE && mPage == PAGE_MORE) {
                hidePanel();
            } else {
                showInputMoreLayout();
            }
        });
        mSendButton.setOnClickListener(v -> sendText());
        mTextInput.setOnClickListener(v -> hidePanel());
        mTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = !TextUtils.isEmpty(s.toString().trim());
                mSendButton.setVisibility(hasText ? VISIBLE : GONE);
                mMoreButton.setVisibility(hasText ? GONE : VISIBLE);
            }
        });
        mRecordButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mRecordButton.setText("松开 结束");
                    startRecord();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mRecordButton.setText("按住 说话");
                    Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
                    stopRecord(event.getAction() == MotionEvent.ACTION_UP && r.contains((int) event.getX(), (int) event.getY()));
                    return true;
                default:
                    return true;
            }
        });
    }

    private static TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(18);
        tv.setTextColor(Color.DKGRAY);
        tv.setGravity(Gravity.CENTER);
        int pad = ScreenUtil.getPxByDp(8);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        return tv;
    }

    private static GradientDrawable rounded(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(ScreenUtil.getPxByDp(4));
        return d;
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    /** The kit sends no files, so this action is never offered; the flag is kept. */
    public void disableSendFileAction(boolean disable) {
        mSendFileDisable = disable;
    }

    /** Adds an action to the "more" panel, after the picture and camera actions. */
    public void addAction(InputMoreActionUnit action) {
        if (action != null) mActions.add(action);
    }

    /** 1 while the emoji panel is shown, else 0. */
    public int getInputActionsPage() {
        return mPanel.getVisibility() == VISIBLE ? mPage : PAGE_MORE;
    }

    /** Shows the "more" panel. */
    public void showInputMoreLayout() {
        setAudioMode(false);
        hideSoftInput();
        mPage = PAGE_MORE;
        mPanel.removeAllViews();
        mPanel.addView(buildMorePanel());
        mPanel.setVisibility(VISIBLE);
    }

    private void showFacePanel() {
        setAudioMode(false);
        hideSoftInput();
        mPage = PAGE_FACE;
        mPanel.removeAllViews();
        mPanel.addView(FaceFragment.createFaceGrid(getContext(), new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiDelete() {
                deleteBeforeCursor();
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                int index = Math.max(0, mTextInput.getSelectionStart());
                Editable editable = mTextInput.getText();
                editable.insert(index, emoji.getFilter());
                FaceManager.handlerEmojiText(mTextInput, editable.toString(), true);
            }

            // A custom face click does nothing in this stub, whereas TUIKit builds a custom face
            // message from the group index and the emoji's code and passes it to the
            // MessageHandler.
            @Override
            public void onCustomFaceClick(int groupIndex, Emoji emoji) {
            }
        }));
        mPanel.setVisibility(VISIBLE);
    }

    public void hidePanel() {
        mPanel.setVisibility(GONE);
        mPage = PAGE_MORE;
    }

    /** Deletes the emoji code or the character before the cursor. */
    private void deleteBeforeCursor() {
        int index = mTextInput.getSelectionStart();
        Editable editable = mTextInput.getText();
        if (index <= 0) return;
        int start = index - 1;
        if (editable.charAt(start) == ']') {
            int open = editable.toString().lastIndexOf('[', start);
            if (open >= 0 && FaceManager.isFaceChar(editable.subSequence(open, index).toString())) {
                start = open;
            }
        }
        editable.delete(start, index);
    }

    private void setAudioMode(boolean audio) {
        mAudioMode = audio;
        mAudioToggle.setText(audio ? "\u2328" : "\uD83C\uDFA4");
        mRecordButton.setVisibility(audio ? VISIBLE : GONE);
        mTextInput.setVisibility(audio ? GONE : VISIBLE);
        if (audio) {
            hidePanel();
            hideSoftInput();
        }
    }

    private View buildMorePanel() {
        Context context = getContext();
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        int pad = ScreenUtil.getPxByDp(12);
        grid.setPadding(pad, pad, pad, pad);
        grid.addView(moreItem(context, null, 0, "图片", v -> pickImage()));
        grid.addView(moreItem(context, null, 0, "拍照", v -> capture()));
        for (InputMoreActionUnit unit : mActions) {
            grid.addView(moreItem(context, unit, unit.getIconResId(), titleOf(unit), unit.getOnClickListener()));
        }
        return grid;
    }

    private String titleOf(InputMoreActionUnit unit) {
        try {
            return unit.getTitleId() == 0 ? "" : getContext().getString(unit.getTitleId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private View moreItem(Context context, InputMoreActionUnit unit, int iconResId, String title, View.OnClickListener click) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        int size = ScreenUtil.getPxByDp(52);
        ImageView icon = new ImageView(context);
        icon.setBackground(rounded(Color.WHITE));
        if (iconResId != 0) {
            try {
                icon.setImageResource(iconResId);
            } catch (RuntimeException ignored) {
                // A missing picture leaves the blank key.
            }
        }
        item.addView(icon, new LayoutParams(size, size));
        TextView label = new TextView(context);
        label.setText(title);
        label.setTextSize(12);
        label.setGravity(Gravity.CENTER);
        item.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = ScreenUtil.getScreenWidth(context) / 4 - ScreenUtil.getPxByDp(8);
        lp.bottomMargin = ScreenUtil.getPxByDp(12);
        item.setLayoutParams(lp);
        item.setTag(unit);
        if (click != null) {
            item.setOnClickListener(click);
            icon.setOnClickListener(click);
        }
        return item;
    }

    private void sendText() {
        String text = mTextInput.getText().toString();
        if (TextUtils.isEmpty(text.trim())) return;
        send(MessageInfoUtil.buildTextMessage(text));
        mTextInput.setText("");
    }

    private void send(MessageInfo info) {
        if (info != null && mMessageHandler != null) {
            mMessageHandler.sendMessage(info);
        }
    }

    // ---- picture and camera ----------------------------------------------------------------

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startForResult(intent, REQUEST_PICK_IMAGE);
    }

    private void capture() {
        startForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
    }

    void onPickResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) return;
        hidePanel();
        if (requestCode == REQUEST_PICK_IMAGE && data.getData() != null) {
            send(MessageInfoUtil.buildImageMessage(data.getData(), true));
        } else if (requestCode == REQUEST_CAPTURE) {
            Object bitmap = data.getExtras() == null ? null : data.getExtras().get("data");
            if (bitmap instanceof Bitmap) {
                String path = FileUtil.saveBitmap("", (Bitmap) bitmap);
                if (!TextUtils.isEmpty(path)) {
                    send(MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(path)), true));
                }
            }
        }
    }

    private void startForResult(Intent intent, int requestCode) {
        FragmentActivity activity = findActivity(getContext());
        if (activity == null) {
            ToastUtil.toastShortMessage("无法打开");
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        ResultFragment f = (ResultFragment) fm.findFragmentByTag(RESULT_FRAGMENT_TAG);
        if (f == null) {
            f = new ResultFragment();
            fm.beginTransaction().add(f, RESULT_FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        f.target = this;
        try {
            f.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtil.toastShortMessage("没有可用的应用");
        }
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Headless fragment that receives the picker's and the camera's results for the input bar. */
    public static class ResultFragment extends Fragment {
        InputLayout target;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (target != null) target.onPickResult(requestCode, resultCode, data);
        }
    }

    // ---- voice -----------------------------------------------------------------------------

    private void startRecord() {
        FileUtil.initPath();
        mRecordPath = FileUtil.getRecordDir() + "record_" + System.currentTimeMillis() + ".m4a";
        mRecordStart = SystemClock.elapsedRealtime();
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mRecordPath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            releaseRecorder();
            ToastUtil.toastShortMessage("录音失败");
        }
    }

    private void stopRecord(boolean send) {
        if (mRecorder == null) return;
        try {
            mRecorder.stop();
        } catch (RuntimeException ignored) {
            // Stopped right after starting: nothing was recorded.
        }
        releaseRecorder();
        long duration = SystemClock.elapsedRealtime() - mRecordStart;
        if (!send || duration < 1000) {
            new File(mRecordPath).delete();
            if (send) ToastUtil.toastShortMessage("说话时间太短");
            return;
        }
        send(MessageInfoUtil.buildAudioMessage(mRecordPath, (int) duration));
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    // ---- keyboard --------------------------------------------------------------------------

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(mTextInput.getWindowToken(), 0);
    }

    private void showSoftInput() {
        mTextInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(mTextInput, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mRecorder != null) stopRecord(false);
    }
}
