/*
 * Collects an envelope title, amount and count in a centred dialog and clamps the amount and count
 * fields while the user types. When the send button is tapped, it checks the values and passes
 * them to RedBagChatRoomModelView together with the room id. The room id comes from setRoomId and
 * stays 0 if that is never called. When a send reply arrives on the model view's LiveData, a
 * success toast shows and the dialog closes. A second button opens the user's envelope record
 * list.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.utils.TextUtils;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.modelview.RedBagChatRoomModelView;
import com.melvifen.by.mvvm.view.activity.chatroom.UserRedBagRecordListActivity;

public class DialogCreateRedBag extends BaseNiceDialog {

    private TextView titleTv;
    /**
     * The title, amount and count inputs. They are looked up in convertView and read again by the
     * send button's click handler.
     */
    private EditText redBagNameEdt,moneyNumEdt,redDagNumEdt;

    private RedBagChatRoomModelView redBagChatRoomModelView;
    private SendChatOrderContentListener sendChatOrderContentListener;

    //房间号
    private int roomId;

    @Override
    public int intLayoutId() {
        return R.layout.dialog_red_bag_create;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Builds a new model view and registers its observer on every call, then wires both input
     * watchers, the send button, the auto-focus step and the record button.
     */
    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // The model view is created each time the view is bound. The observer is tied to the
        // host activity's lifecycle, so it still receives the reply after the dialog is dismissed.
        redBagChatRoomModelView = new RedBagChatRoomModelView(getActivity());
        redBagChatRoomModelView.getSendRedEnvelopeMutableLiveData().observe(getActivity(), new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                ToastUtils.showToastLong("发送成功");
                dismiss();
            }
        });
        redBagNameEdt = holder.getView(R.id.red_bag_name_edt);
        moneyNumEdt = holder.getView(R.id.money_num_edt);
        redDagNumEdt = holder.getView(R.id.red_bag_num_edt);
        moneyNumEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check starts only from two characters, so a single digit is never clamped.
                // For example, typing "25000" is rewritten to "20000". That setText fires this
                // watcher again, but 20000 is not above 20000, so it stops there.
                if (s.length()>1){
                    int money =  Integer.parseInt(s.toString());
                    if (money>20000){
                        moneyNumEdt.setText("20000");
                    }
                }
            }
        });
        redDagNumEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Works the same way as the amount watcher: "35" becomes "20", and the re-fired
                // watcher sees 20, which is not above 20, so it leaves the field alone.
                if (s.length()>1){
                    int num =  Integer.parseInt(s.toString());
                    if (num>20){
                        redDagNumEdt.setText("20");
                    }
                }
            }
        });
        holder.getView(R.id.send_red_bag_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String redBagTitle = redBagNameEdt.getText().toString();
                String moneyNum = moneyNumEdt.getText().toString();
                String redGagNum = redDagNumEdt.getText().toString();
                // An empty title is not an error; it is replaced by a fixed default title.
                if (TextUtils.isEmpty(redBagTitle)){
                    redBagTitle = "大吉大利，今晚吃鸡";
                }
                // The checks run in order and only the first failing one shows a toast. The amount
                // must be between 1000 and 20000 inclusive, and the count between 1 and 20
                // inclusive. For example, amount 500 with count 5 stops at the range toast, and
                // the count is never looked at.
                if (TextUtils.isEmpty(moneyNum)){
                    ToastUtils.showToastLong("请输入红包金额");
                } else if (Integer.parseInt(moneyNum)<1000||Integer.parseInt(moneyNum)>20000){
                    ToastUtils.showToastLong("金额最低1000，最大20000");
                } else if (TextUtils.isEmpty(redGagNum)){
                    ToastUtils.showToastLong("请输入红包个数");
                } else if (Integer.parseInt(redGagNum)<1||Integer.parseInt(redGagNum)>20){
                    ToastUtils.showToastLong("红包个数最多设置20人，最少1人");
                }else {
                    // The keyboard is hidden and the dialog closed right after the request is
                    // sent, without waiting for the reply. The reply observer later calls dismiss
                    // again.
                    redBagChatRoomModelView.sendRedEnvelope(roomId,redBagTitle,Integer.parseInt(moneyNum)
                    ,Integer.parseInt(redGagNum));
                    hideInputKeyboard(redBagNameEdt);
                    dismiss();
                }
            }
        });
        // Posted so that it runs once the field is attached to a window. Focus requests and the
        // keyboard toggle need that window. toggleSoftInput then opens the keyboard on the title
        // field.
        redBagNameEdt.post(new Runnable() {
            @Override
            public void run() {
                redBagNameEdt.setFocusable(true);
                redBagNameEdt.setFocusableInTouchMode(true);
                redBagNameEdt.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager)
                        redBagNameEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        holder.getView(R.id.red_bag_record_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserRedBagRecordListActivity.startActivity(getActivity(),1,null);
            }
        });
    }

    /**
     * 隐藏键盘
     */
    protected void hideInputKeyboard(View view) {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        // Opens the dialog with a fixed 307 by 313 size, centred on screen.
        return super.show(manager).setWidth(307).setHeight(313).setGravity(Gravity.CENTER);
    }

    @Override
    protected void dismissCallBack() {
    }



    public interface SendChatOrderContentListener {
        void  getSendChatOrderContent(String content);
    }

}
