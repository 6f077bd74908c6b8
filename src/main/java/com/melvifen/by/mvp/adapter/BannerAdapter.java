/*
 * Supplies the pages of the home banner ViewPager, one per BannerItem, each inflated from
 * banner_child with its cover image loaded. A tap on a page reports its position to the
 * SelectBannerListener if one is set, and destroyItem removes the page view when the pager lets it
 * go.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.banner.BannerItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

//首页轮播图适配器
public class BannerAdapter extends PagerAdapter {

    private Context mContext;
    private List<BannerItem> mBannerItems;
    private SelectBannerListener mBannerListener;

    public void setBannerListener(SelectBannerListener bannerListener) {
        mBannerListener = bannerListener;
    }

    public BannerAdapter(Context context, List<BannerItem> bannerItems) {
        mContext = context;
        mBannerItems = bannerItems;
    }

    @Override
    public int getCount() {
        // Both branches give size(), so an empty list reports zero pages.
        return mBannerItems.isEmpty() ? 0 : mBannerItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view==o;
    }

    @NotNull
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The page is inflated without a parent and then added to the container below, because
        // PagerAdapter expects instantiateItem to add the page itself.
        LinearLayout bannerItemLayout = (LinearLayout)LayoutInflater.from(container.getContext()).inflate(R.layout.banner_child,null);
        //轮播图封面
        ImageView cover = bannerItemLayout.findViewById(R.id.img_banner);
        String bannerCover = mBannerItems.get(position).getBannerCover();
        PicUtils.showPic(mContext,cover,bannerCover,R.drawable.ic_default_play_with);
        // The listener field is read at tap time, so a listener set after the pages exist still
        // gets the taps.
        bannerItemLayout.setOnClickListener(v -> {
            if (mBannerListener!=null){
                mBannerListener.select(position);//选中轮播图
            }
        });
        container.addView(bannerItemLayout);
        return bannerItemLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the LinearLayout returned by instantiateItem for this position.
        container.removeView((LinearLayout)object);
    }

    public interface SelectBannerListener{//轮播图选择监听接口
        void select(int position);
    }
}
