/*
 * Binds each search-result user row: a circular avatar, the nickname, a follow label chosen from
 * the fan flag, and a fan count shortened by StringUtils.getNumUnit and filled into the fans_count
 * string. Clicks on the row or on the follow button go to the AnchorClickListener with the user's
 * id and bean, but only on rows bound after setAnchorClickListener was called.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_data.bean.SearchResultInfo;
import com.melvifen.by.R;

import java.util.List;

//主播列表数据适配器
public class AnchorListAdapter extends MyBaseQuickAdapter<SearchResultInfo.DataBean.UserListBean, BaseViewHolder> {

    private AnchorClickListener anchorClickListener;

    public AnchorListAdapter(Context context, @Nullable List<SearchResultInfo.DataBean.UserListBean> data) {
        super(context,R.layout.item_anchor_search,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchResultInfo.DataBean.UserListBean item) {
        ImageView head=helper.getView(R.id.img_anchor_head);
        // Concatenating with "" always passes a string, so a null avatar value arrives as the text
        // "null" rather than as null.
        PicUtils.showPicWithCircle(mContext,head,item.getHeadPortrait()+"",R.drawable.ic_default_face);//头像
        helper.setText(R.id.tv_anchor_name,item.getNickname());//名字
        TextView watchBtn=helper.getView(R.id.tv_watch_btn);
        // Only the value 1 counts as followed; every other value, including unknown codes, shows
        // the follow prompt.
        if(item.getIsFans()==1){//粉丝显示
            watchBtn.setText("已关注");
        }else {
            watchBtn.setText("关注");
        }
        TextView name=helper.getView(R.id.tv_anchor_fans_count);
        name.setText(mContext.getResources().getString(R.string.fans_count,StringUtils.getNumUnit(item.getFansCount())));
        // Listeners are attached while binding, so a listener set later reaches a row only once
        // that row is bound again.
        if (anchorClickListener!=null){
            helper.getView(R.id.ll_anchor).setOnClickListener(v->anchorClickListener.onClickAnchor(item.getId(),item));
            helper.getView(R.id.tv_watch_btn).setOnClickListener(v->anchorClickListener.onClickWatchAnchor(item.getId(),item));
        }
    }


    public void setAnchorClickListener(AnchorClickListener listener){
        anchorClickListener=listener;
    }

    public interface AnchorClickListener {
        void onClickAnchor(int id,SearchResultInfo.DataBean.UserListBean item);//点击某个主播
        void onClickWatchAnchor(int id,SearchResultInfo.DataBean.UserListBean item);//点击关注或取消关注主播
    }
}
