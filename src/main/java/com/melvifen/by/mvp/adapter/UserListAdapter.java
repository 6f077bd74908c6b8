/*
 * Binds CommenUserBean users into rows with an avatar, a gender badge, a shortened nickname, an
 * optional signature, an age and a follow button. Each optional field is shown or hidden on every
 * bind, so recycled rows don't keep values from another user. The follow button is hidden for
 * users already followed and is registered as a child click, which leaves the follow action to the
 * owning screen.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.DateUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.ViewUtils;
import com.p.component_data.bean.CommenUserBean;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.utils.StringUtils;

import java.util.List;

public class UserListAdapter extends MyBaseQuickAdapter<CommenUserBean, BaseViewHolder> {

    public UserListAdapter(Context context, @Nullable List<CommenUserBean> data) {
        super(context, R.layout.item_zan_user_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommenUserBean item) {

        String photos = "";
        // String concatenation turns a null head portrait into the text "null" rather than passing
        // a null argument to the loader.
        photos = "" + item.getHeadPortrait();

        PicUtils.showPicWithCircle(mContext, (ImageView) helper.getView(R.id.user_head), photos, R.drawable.ic_default_face);

        // Runs before the age text is set, so user_age first gets the gender styling from
        // ViewUtils.showGender and then its text from the birthday. Without a birthday the whole
        // view is hidden, gender styling included.
        ViewUtils.showGender(mContext, (TextView) helper.getView(R.id.user_age), item.getGender());
        helper.setText(R.id.user_nickname, StringUtils.stringSub(item.getNickname()));
        if (TextUtils.isEmpty(item.getAutograph())) {
            helper.getView(R.id.user_sign).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.user_sign, item.getAutograph())
                    .getView(R.id.user_sign).setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.getBirthday())) {
            helper.getView(R.id.user_age).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.user_age, DateUtils.getAge(item.getBirthday()))
                    .getView(R.id.user_age).setVisibility(View.VISIBLE);
        }

        // Only the value 1 hides the button; any other value, including 0, shows it.
        if (item.getIsFollow() == 1) {
            helper.getView(R.id.user_details_attention).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.user_details_attention).setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.user_details_attention);
    }
}
