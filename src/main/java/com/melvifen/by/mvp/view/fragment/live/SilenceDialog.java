/*
 * Dialog for muting a named user for a chosen length of time. getInstance stores the context and
 * name and keeps the newest instance in a static field. showDialog records the callback and builds
 * the view: the message is formatted with the name and part of it is coloured, a popup picks the
 * unit, and confirm converts the entered amount to seconds for the callback. After the callback it
 * posts a SilenceEvent on the default EventBus and closes. Empty or non-numeric input is rejected
 * with a toast, and the dialog stays open.
 */
package com.melvifen.by.mvp.view.fragment.live;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.p.component_base.esy_pop.EasyPopup;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.DisplayUtil;
import com.p.component_base.utils.ToastUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvp.event.SilenceEvent;

import org.greenrobot.eventbus.EventBus;

public class SilenceDialog extends NiceDialog {

    private static SilenceDialog instance;
    /**
     * Created on the first unit tap and reused for later taps; its content is set again each time.
     */
    private EasyPopup mAiSortPop;
    private Context mContext;
    private String silenceName;
    private long time;
    private SilenceCallback mSilenceCallback;

    public SilenceDialog() {
    }

    private SilenceDialog(Context mContext,String silenceName) {
        this.mContext = mContext;
        this.silenceName = silenceName;
    }
    public static SilenceDialog getInstance(Context mContext, String silenceName) {
        instance = new SilenceDialog(mContext,silenceName);
        return instance;
    }

    public void showDialog(FragmentManager fragmentManager, SilenceCallback silenceCallback){
        this.mSilenceCallback = silenceCallback;
        // Configures the static instance; the callback, however, is stored on this, so both are
        // the same object only when called right after getInstance.
        instance.setLayoutId(R.layout.dialog_silence)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        setSilenceContent(holder.getView(R.id.dialog_content));
                        EditText edTime = holder.getView(R.id.ed_time);
                        TextView tvUnit = holder.getView(R.id.tv_unit);
                        tvUnit.setOnClickListener(view -> {
                            showUnit(tvUnit);
                        });

                        holder.setOnClickListener(R.id.dialog_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The empty check uses the untrimmed text. Input of only spaces
                                // passes it, then fails to parse below and gets the same toast.
                                if(TextUtils.isEmpty(edTime.getText().toString())){
                                    ToastUtils.showToastShort("请输入禁言时间");
                                    return;
                                }
                                long amount;
                                try {
                                    amount = Long.parseLong(edTime.getText().toString().trim());
                                } catch (NumberFormatException e) {
                                    ToastUtils.showToastShort("请输入禁言时间");
                                    return;
                                }
                                // The unit is read back from the label text that the popup sets.
                                setSilenceTime(amount,tvUnit.getText().toString());
                                // The callback has already run inside setSilenceTime before the
                                // event is posted and the dialog is dismissed.
                                EventBus.getDefault().post(new SilenceEvent());
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.dialog_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setHeight(230)
                .show(fragmentManager);
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (mContext == null) {
            // Recreated by the framework without its name and callback; nothing observes it, so close it.
            dismissAllowingStateLoss();
            return;
        }
        super.convertView(holder, dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    public interface SilenceCallback{
        /**
         * Receives the duration in seconds.
         */
        void confirm(long time);
    }

    private void setSilenceContent(TextView tvContent){
        String contentApi = String.format(getString(R.string.set_silence_tips), silenceName);
        SpannableString spanContent = new SpannableString(contentApi);
        // Colours the text from index 4 up to four characters before the end, so the formatted
        // message needs at least 8 characters, or setSpan throws.
        spanContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.txt_fc5)),
                4, spanContent.length()-4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spanContent);

    }

    private void showUnit(TextView tvUnit){

        if (mAiSortPop == null) {
            mAiSortPop = EasyPopup.create();
        }

        mAiSortPop.setContentView(mContext, R.layout.pop_time_unit, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.LeftTopPopAnim)
                .setOnViewListener((contentView, popupWindow) -> {

                    // Each choice writes its label into tvUnit; setSilenceTime compares against
                    // these same labels.
                    contentView.findViewById(R.id.unit_day).setOnClickListener(view -> {
                        tvUnit.setText("天");
                        popupWindow.dismiss();
                    });

                    contentView.findViewById(R.id.unit_hour).setOnClickListener(view -> {
                        tvUnit.setText("小时");
                        popupWindow.dismiss();
                    });

                    contentView.findViewById(R.id.unit_minute).setOnClickListener(view -> {
                        tvUnit.setText("分");
                        popupWindow.dismiss();
                    });


                })
                .setWidth(DisplayUtil.dp2px(mContext, 96))
                .setBackgroundDimEnable(true)
                .setDimValue(0.0f)
                .apply()
                .showAtAnchorView(tvUnit, 0, 2);

    }

    // 将时长按单位换算为秒
    private void setSilenceTime(long time, String unit){
        // Without a callback nothing is computed or reported.
        if(mSilenceCallback!=null){
            // A unit label that matches none of the three branches reports 0 seconds.
            long second = 0;
            if(TextUtils.equals(unit, "天")){
                // Example: 2 days gives 2*24*3600*1000 = 172800000 ms, divided by 1000 gives
                // 172800 seconds. Very large amounts overflow long in the millisecond product
                // before the division.
                second = (time*24*3600*1000L)/1000;
            }else if(TextUtils.equals(unit, "小时")){
                // Example: 3 hours gives 10800 seconds.
                second = (time*60*60*1000L)/1000;
            }else if(TextUtils.equals(unit, "分")){
                // Example: 5 minutes gives 300 seconds.
                second = (time*60*1000L)/1000;
            }
            mSilenceCallback.confirm(second);
        }
    }



}
