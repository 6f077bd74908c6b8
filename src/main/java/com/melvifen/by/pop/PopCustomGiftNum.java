/*
 * Shows a popup offering a fixed menu of gift quantities and reports the chosen quantity as text
 * through OnGetGiftCountCallBack. onCreateContentView builds the six presets with initData, binds
 * them to a vertical RecyclerView, and wires two exits. Tapping a row sends that row's count, and
 * tapping the custom-number view sends "-1". Both exits dismiss the popup afterwards, whether or
 * not a callback was supplied.
 */
package com.melvifen.by.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.CustomGiftAdapter;
import com.melvifen.by.mvvm.bean.CustomGiftBean;
import com.melvifen.by.mvvm.view.pop.chatroom.BasePopDownToUp;

import java.util.ArrayList;
import java.util.List;

public class PopCustomGiftNum extends BasePopDownToUp {
    private List<CustomGiftBean> mCustomGiftBeans;
    private OnGetGiftCountCallBack onGetGiftCountCallBack;

    public PopCustomGiftNum(Context context, OnGetGiftCountCallBack onGetGiftCountCallBack) {
        super(context);
        // These settings are inherited fields, set in the constructor: top gravity tied to an
        // anchor, and a background colour taken from transform_00.
        gravity = Gravity.TOP;
        backColor = getContext().getResources().getColor(R.color.transform_00);
        withAnchor = true;
        this.onGetGiftCountCallBack = onGetGiftCountCallBack;
    }


    @Override
    public View onCreateContentView() {
        // initData must run before the adapter is built, because the adapter is handed
        // mCustomGiftBeans and the click handler indexes that same list by position.
        initData();
        View contentView = createPopupById(R.layout.pop_custom_gift_num);
        RecyclerView recyclerview = contentView.findViewById(R.id.recyclerview);
        CustomGiftAdapter adapter = new CustomGiftAdapter(getContext(), R.layout.item_custom_gift, mCustomGiftBeans);

        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CustomGiftBean customGiftBean = mCustomGiftBeans.get(position);
                if (onGetGiftCountCallBack != null) {
                    // The count goes out as decimal text, so tapping the 999 row delivers "999".
                    onGetGiftCountCallBack.count(String.valueOf(customGiftBean.getCount()));
                }

                dismiss();
            }
        });
        contentView.findViewById(R.id.tv_custom_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGetGiftCountCallBack != null) {
                    // Every preset count is positive, so "-1" lets the callback tell a tap on the
                    // custom-number view apart from any preset.
                    onGetGiftCountCallBack.count(String.valueOf(-1));
                }
                dismiss();
            }
        });
        return contentView;
    }

    private void initData() {
        // The list is rebuilt each time the content view is created, in descending count order
        // (1314, 999, 520, 101, 66, 1), so adapter positions match list indexes.
        mCustomGiftBeans = new ArrayList<>();

        CustomGiftBean mCustomGiftBean1 = new CustomGiftBean("一生一世", 1314);
        mCustomGiftBeans.add(mCustomGiftBean1);
        CustomGiftBean mCustomGiftBean2 = new CustomGiftBean("长长久久", 999);
        mCustomGiftBeans.add(mCustomGiftBean2);
        CustomGiftBean mCustomGiftBean3 = new CustomGiftBean("我爱你", 520);
        mCustomGiftBeans.add(mCustomGiftBean3);
        CustomGiftBean mCustomGiftBean4 = new CustomGiftBean("唯有与你", 101);
        mCustomGiftBeans.add(mCustomGiftBean4);
        CustomGiftBean mCustomGiftBean5 = new CustomGiftBean("顺顺利利", 66);
        mCustomGiftBeans.add(mCustomGiftBean5);
        CustomGiftBean mCustomGiftBean6 = new CustomGiftBean("一心一意", 1);
        mCustomGiftBeans.add(mCustomGiftBean6);
    }


    public interface OnGetGiftCountCallBack {
        /**
         * Receives the chosen count as a string, or "-1" for the custom-number entry.
         */
        void count(String num);
    }
}
