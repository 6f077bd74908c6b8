/*
 * Bottom dialog that shows space-time rule text fetched from the server. In convertView it creates
 * an ExploreModelView, observes its rule LiveData and writes each result's data into the text
 * view. Only then does it request the rule text. Both back buttons only dismiss the dialog.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.ExploreRuleBean;
import com.melvifen.by.mvvm.modelview.ExploreModelView;

import java.util.HashMap;

public class DialogSpaceTimeRule extends BaseNiceDialog {

    private ExploreModelView mExploreModelView;
    private TextView tvText;

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        mExploreModelView = new ExploreModelView(getActivity().getApplication());
        tvText = holder.getView(R.id.tv_text);
        // Using the dialog as the lifecycle owner means updates are delivered only while it is
        // active, and the observer is removed when it is destroyed.
        mExploreModelView.getExploreRuleBeanMutableLiveData().observe(this, new Observer<ExploreRuleBean>() {
            @Override
            public void onChanged(ExploreRuleBean objectBean) {
                // Each new ExploreRuleBean replaces the text with its data string.
                tvText.setText(objectBean.getData());
            }
        });
        // The request goes out with an empty parameter map, after the observer is in place.
        mExploreModelView.getRuleText(new HashMap<>());


        holder.setOnClickListener(R.id.iv_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }

        });

        holder.setOnClickListener(R.id.iv_right_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }

        });
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        return super.show(manager).setHeight(400).setGravity(Gravity.BOTTOM);
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_space_time_rule;
    }


    /**
     * Left empty, so dismissing runs no extra cleanup here.
     */
    @Override
    protected void dismissCallBack() {

    }
}
