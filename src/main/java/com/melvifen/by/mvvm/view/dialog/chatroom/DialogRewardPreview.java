/*
 * Shows a bottom dialog with two tabs, each holding a RewardPreViewFragment of type 1 or type 2.
 * The tabs switch by hiding and showing the fragments in the am_frame child container, not by
 * replacing them. currentFragment tracks the visible tab, so each switch hides it before showing
 * the target. Each tab handler first calls initTab to dim both tabs, then highlights the tab that
 * was tapped.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.view.fragment.chatroom.RewardPreViewFragment;

/**
 * @Description 打赏预览
 */
public class DialogRewardPreview extends NiceDialog {

    private TextView tvTab1;
    private TextView tvTab2;

    private RewardPreViewFragment mRewardPreViewFragment1;
    private RewardPreViewFragment mRewardPreViewFragment2;
    /**
     * Starts as a plain Fragment that is never added, so the first showFragment call has something
     * to pass to hide.
     */
    private Fragment currentFragment = new Fragment();

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        // New fragments are built each time the view is converted, and their tags are checked
        // against the child manager inside showFragment.
        mRewardPreViewFragment1 = new RewardPreViewFragment(1);
        mRewardPreViewFragment2 = new RewardPreViewFragment(2);
        // Tab 1 is shown first. Both tabs keep the look the layout gives them until one is tapped.
        showFragment(mRewardPreViewFragment1);

        tvTab1 = holder.getView(R.id.tv_tab_1);
        tvTab2 = holder.getView(R.id.tv_tab_2);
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
        holder.setOnClickListener(R.id.tv_tab_1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(mRewardPreViewFragment1);
                initTab();
                tvTab1.setBackgroundResource(R.drawable.star_marker_tab_bg);
                tvTab1.setTextColor(getResources().getColor(R.color.white));
            }
        });
        holder.setOnClickListener(R.id.tv_tab_2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(mRewardPreViewFragment2);
                initTab();
                tvTab2.setBackgroundResource(R.drawable.star_marker_tab_bg);
                tvTab2.setTextColor(getResources().getColor(R.color.white));
            }
        });
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_reward_preview;
    }

    @Override
    protected void dismissCallBack() {

    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        return super.show(manager).setHeight(400).setGravity(Gravity.BOTTOM);
    }

    /**
     * Clears the highlight on both tabs so that only the tab styled next stays marked.
     */
    private void initTab() {
        tvTab1.setBackground(null);
        tvTab2.setBackground(null);
        tvTab1.setTextColor(getResources().getColor(R.color.c_88ffffff));
        tvTab2.setTextColor(getResources().getColor(R.color.c_88ffffff));
    }

    // 切换显示的Fragment
    private void showFragment(RewardPreViewFragment fragment) {

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // Runs earlier commits first, so isAdded and the tag lookup reflect transactions still
        // waiting. Without this, a quick second tap could add the same fragment twice.
        getChildFragmentManager().executePendingTransactions();

        // The tag is the class name plus the type, for example "...RewardPreViewFragment2", so the
        // two tabs never share a tag.
        if (!fragment.isAdded() && getChildFragmentManager().findFragmentByTag(fragment.getClass().getName() + fragment.getType()) == null) {
            ft.hide(currentFragment).add(R.id.am_frame, fragment, fragment.getClass().getName() + fragment.getType());
        } else {
            ft.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
        // Commits even after state is saved. If state is then restored, this switch may be lost.
        ft.commitAllowingStateLoss();
    }
}
