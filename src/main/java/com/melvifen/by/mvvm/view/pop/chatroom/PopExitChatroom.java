/*
 * Dialog that offers exit or back and reports the choice through a LiveData instead of a callback.
 * The caller observes getStatus() and acts on the value. The overridden show places the dialog at
 * the top with height 200.
 */
package com.melvifen.by.mvvm.view.pop.chatroom;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.melvifen.by.R;

public class PopExitChatroom extends BaseNiceDialog {
    /**
     * Value 0 means exit was tapped and 1 means back was tapped. It starts with no value, so
     * observers receive nothing until a tap.
     */
    private MutableLiveData<Integer> mStatus = new MutableLiveData<>();

    public MutableLiveData<Integer> getStatus() {
        return mStatus;
    }

    @Override
    protected void dismissCallBack() {

    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_exit_chatroom;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        View layout_exit = holder.getView(R.id.layout_exit);
        View layout_back = holder.getView(R.id.layout_back);
        layout_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setValue must run on the main thread, which is where click listeners run.
                mStatus.setValue(0);
            }
        });
        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStatus.setValue(1);
            }
        });
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        // Height and gravity are set on the dialog that super.show returns.
        return super.show(manager).setHeight(200).setGravity(Gravity.TOP);
    }
}
