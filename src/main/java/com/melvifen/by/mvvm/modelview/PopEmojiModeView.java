/*
 * Loads the dynamic expression list through ChatRoomModel and splits the returned emojis into
 * SmallEmojiFragment pages inside the binding's ViewPager, which is linked to its page indicator.
 * getDynamicExpressionList must be called to start loading; the constructor only stores its
 * collaborators.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.SmallEmojiBean;
import com.melvifen.by.databinding.FragmentPopEmojiBinding;
import com.melvifen.by.mvvm.adapter.ViewPagerAdapter;
import com.melvifen.by.mvvm.model.ChatRoomModel;
import com.melvifen.by.mvvm.view.fragment.chatroom.SmallEmojiFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PopEmojiModeView extends ViewModel {
    private FragmentPopEmojiBinding binding;
    private Activity mContext;
    private ChatRoomModel chatRoomModel;
    /**
     * Pages of the current pager; cleared and rebuilt on every successful load, so repeated calls
     * do not stack pages.
     */
    private List<Fragment> fragments ;
    /**
     * Host fragment whose child fragment manager owns the emoji pages.
     */
    private Fragment fragment;
    public PopEmojiModeView(Activity mContext, FragmentPopEmojiBinding binding,Fragment fragment) {
        this.mContext = mContext;
        this.binding = binding;
        this.chatRoomModel = new ChatRoomModel();
        fragments = new ArrayList<>();
        this.fragment = fragment;
    }
    public void getDynamicExpressionList() {
        HashMap<String, Object> params_map = new HashMap<>();
        chatRoomModel.dynamicExpressionList(params_map, new MySubscriber() {
            @Override
            public void next(BaseData baseObject) {
              // Only a response with code 0 builds the pager; other codes and errors leave it as
              // it was.
              if(baseObject.getCode() == 0) {
                  setViewPager((SmallEmojiBean) baseObject);
              }
            }

            @Override
            public void error(BaseData baseObject) {

            }
        });
    }

    private void setViewPager(SmallEmojiBean bean) {
        try {
            // Ten emojis per page
            int pageNum = Math.max(1, (bean.getData().size() + 9) / 10);
            fragments.clear();
            for (int i = 0; i < pageNum; i++) {
                List<SmallEmojiBean.DataBean> dataBeanList = null;
                // Full pages take ten items and the last page takes what remains, so 23 emojis
                // split as 0-10, 10-20 and 20-23.
                if (bean.getData().size() >= ((i + 1) * 10)) {
                    dataBeanList = bean.getData().subList(i * 10, (i + 1) * 10);
                } else {
                    dataBeanList = bean.getData().subList(i * 10, bean.getData().size());
                }
                SmallEmojiFragment smallEmojiFragment = new SmallEmojiFragment(dataBeanList);
                fragments.add(smallEmojiFragment);
            }
            binding.viewpager.setAdapter(new ViewPagerAdapter(fragment.getChildFragmentManager(), fragments));
            binding.indicator.setViewPager(binding.viewpager);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
