/*
 * Bottom-sheet dialog that shows an emoji picker. It binds the inflated layout through data
 * binding and links the page indicator to the view pager. It then gives the binding and itself to
 * PopEmojiModeView, which fetches the dynamic expression list and fills the pager.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentPopEmojiBinding;
import com.melvifen.by.mvvm.modelview.PopEmojiModeView;

import me.relex.circleindicator.CircleIndicator;

public class DialogSmallEmoji extends NiceDialog {

    private PopEmojiModeView modeView;
    private ViewPager viewPager;
    private CircleIndicator indicator;

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        // The binding is attached to the holder's view, which is the inflated dialog layout.
        FragmentPopEmojiBinding binding= DataBindingUtil.bind(holder.getConvertView());
        // The indicator is linked before any data arrives, so it follows the pages as
        // PopEmojiModeView adds them.
        binding.indicator.setViewPager(binding.viewpager);
        // Passing this dialog lets the model view act on the dialog, such as closing it. A new
        // instance is made on every convertView.
        modeView=new PopEmojiModeView(getActivity(),binding,this);
        // Starts the load right after the views are wired, so results always find a bound layout.
        modeView.getDynamicExpressionList();
    }


    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        // Height 310 and bottom gravity are set on the dialog that super.show returns, after it
        // has been shown.
        return super.show(manager).setHeight(310).setGravity(Gravity.BOTTOM);
    }

    @Override
    public int intLayoutId() {
        return R.layout.fragment_pop_emoji;
    }
}
