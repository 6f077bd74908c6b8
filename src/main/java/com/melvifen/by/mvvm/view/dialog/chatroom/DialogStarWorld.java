/*
 * Bottom dialog with four tabs, each showing a StarWorldFragment of a different type in a child
 * container. convertView wires the tab and back-button clicks, creates the four fragments and
 * shows the first one. Each tab click swaps the visible fragment through showFragment, then resets
 * every tab's style with initTab before highlighting the clicked one. currentFragment is the
 * shared state that records which fragment to hide on the next swap.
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
import com.melvifen.by.mvvm.modelview.ExploreModelView;
import com.melvifen.by.mvvm.view.fragment.chatroom.StarWorldFragment;

public class DialogStarWorld extends NiceDialog {
    /**
     * Starts as a type-0 fragment that is never added, so the first showFragment call hides it and
     * then switches to a real tab.
     */
    private Fragment currentFragment = new StarWorldFragment(0);


    private ExploreModelView mExploreModelView;
    /**
     * Types do not follow field order: fragment1 is type 1 (gift tab), fragment2 is type 3 (head),
     * fragment3 is type 2 (seat) and fragment4 is type 5 (space).
     */
    private StarWorldFragment mStarWorldFragment1;
    private StarWorldFragment mStarWorldFragment2;
    private StarWorldFragment mStarWorldFragment3;
    private StarWorldFragment mStarWorldFragment4;
    private TextView tvSpace;
    private TextView tvGift;
    private TextView tvHead;
    private TextView tvSear;

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        tvGift = holder.getView(R.id.tv_gift);
        tvHead = holder.getView(R.id.tv_head);
        tvSear = holder.getView(R.id.tv_seat);
        tvSpace = holder.getView(R.id.tv_space);
        tvGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters here: swap the fragment, clear all tab styles, then highlight this
                // tab. Calling initTab last would wipe the highlight.
                showFragment(mStarWorldFragment1);
                initTab();
                tvGift.setBackgroundResource(R.drawable.star_marker_tab_bg);


                tvGift.setTextColor(getResources().getColor(R.color.white));
            }
        });
        tvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(mStarWorldFragment2);
                initTab();
                tvHead.setBackgroundResource(R.drawable.star_marker_tab_bg);
                tvHead.setTextColor(getResources().getColor(R.color.white));
            }
        });
        tvSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(mStarWorldFragment4);
                initTab();
                tvSpace.setBackgroundResource(R.drawable.star_marker_tab_bg);
                tvSpace.setTextColor(getResources().getColor(R.color.white));
            }
        });
        tvSear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(mStarWorldFragment3);
                initTab();
                tvSear.setBackgroundResource(R.drawable.star_marker_tab_bg);
                tvSear.setTextColor(getResources().getColor(R.color.white));
            }
        });


        mExploreModelView = new ExploreModelView(getActivity().getApplication());

        // The listeners above read these fields, and clicks can only arrive after convertView
        // returns, by which time all four fields are set.
        mStarWorldFragment1 = new StarWorldFragment(1);
        mStarWorldFragment2 = new StarWorldFragment(3);
        mStarWorldFragment3 = new StarWorldFragment(2);
        mStarWorldFragment4 = new StarWorldFragment(5);
        // The gift tab's content is shown at first; its highlight is not set here.
        showFragment(mStarWorldFragment1);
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
    /**
     * Puts all four tabs in the unselected style: no background and the c_88ffffff text color.
     */
    private void initTab() {
        tvHead.setBackground(null);
        tvGift.setBackground(null);
        tvSear.setBackground(null);
        tvSpace.setBackground(null);
        tvGift.setTextColor(getResources().getColor(R.color.c_88ffffff));
        tvHead.setTextColor(getResources().getColor(R.color.c_88ffffff));
        tvSear.setTextColor(getResources().getColor(R.color.c_88ffffff));
        tvSpace.setTextColor(getResources().getColor(R.color.c_88ffffff));
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        return super.show(manager).setHeight(400).setGravity(Gravity.BOTTOM);
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_star_world;
    }

    /**
     * Adds a fragment on its first use, or only re-shows it later, so each tab keeps its fragment
     * instance and state. Fragments are found by a tag of class name plus type, for example
     * "…StarWorldFragment" + 3 for the head tab.
     */
    private void showFragment(StarWorldFragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Flushes earlier commits so that isAdded and findFragmentByTag reflect fragments
        // committed by previous tab clicks.
        getChildFragmentManager().executePendingTransactions();
        // 判断此fragment是否已经被添加  add()  show()
        if (!fragment.isAdded() && getChildFragmentManager().findFragmentByTag(fragment.getClass().getName() + fragment.getType()) == null) {
            fragmentTransaction.hide(currentFragment).add(R.id.am_frame_t, fragment, fragment.getClass().getName() + fragment.getType());
        } else {
            // When the same tab is clicked again, the fragment is hidden and then shown in one
            // transaction, so it stays visible.
            fragmentTransaction.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
        // commitAllowingStateLoss lets the swap commit even after the state has been saved, but
        // that change may be lost if the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void dismissCallBack() {

    }
}
