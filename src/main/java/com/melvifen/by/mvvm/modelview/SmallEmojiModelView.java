/*
 * Fills the binding's recycler view with a SmallEmojiAdapter and turns a tap on an item into an
 * EventBus post of that item's SmallEmojiBean.DataBean, for any subscriber listening for that
 * type. Nothing is shown until setData is called.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_data.bean.SmallEmojiBean;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentSmallEmojiBinding;
import com.melvifen.by.mvp.adapter.SmallEmojiAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SmallEmojiModelView extends ViewModel {

    private Activity mContext;
    private FragmentSmallEmojiBinding binding;
    private List<SmallEmojiBean.DataBean> mList;
    private SmallEmojiAdapter smallEmojiAdapter;

    public SmallEmojiModelView(Activity activity, FragmentSmallEmojiBinding binding, List<SmallEmojiBean.DataBean> mList) {
        this.mContext = activity;
        this.binding = binding;
        this.mList = mList;
    }

    public void setData() {
        smallEmojiAdapter = new SmallEmojiAdapter(mContext, R.layout.item_small_emoji, mList);
        binding.recyclerview.setAdapter(smallEmojiAdapter);
        smallEmojiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter and this lookup share the same mList, so position indexes the item
                // the user tapped; the list must stay in step with what the adapter shows.
                SmallEmojiBean.DataBean dataBean = mList.get(position);
                EventBus.getDefault().post(dataBean);
            }
        });
    }
}
