/*
 * Hosts a single HappyFragment under a title bar whose left button closes the screen. Each time
 * the screen starts, it sends the user back into the joined chat room when
 * NewChatRoomGalleryActivity.isStart is set and BanyouApplication.roomId is non-zero.
 */
package com.melvifen.by.mvvm.view.activity.home;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.p.component_base.widget.CustomTitleBar;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.fragment.home.HappyFragment;

public class MorePartyActivity extends MyBaseActivity {

    /**
     * Starts as a bare Fragment that is never added, so the first showFragment call has something
     * to hide.
     */
    private Fragment currentFragment = new Fragment();

    @Override
    protected int getContentView() {
        return R.layout.activity_more_party;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected void setListener() {
        
    }

    @Override
    protected void onStart() {
        super.onStart();
        int roomId = BanyouApplication.roomId;
        // A roomId of 0 means no room is joined, so nothing is relaunched.
        if (NewChatRoomGalleryActivity.isStart && roomId!=0){
            NewChatRoomGalleryActivity.newStart(this, roomId);
        }
    }

    @Override
    protected void initViews() {
        Fragment mFriendsUpFragment = new HappyFragment();
        showFragment(mFriendsUpFragment);
        CustomTitleBar mCustomTitleBar = findViewById(R.id.mCustomTitleBar);
        mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        // Flushes earlier commits so that isAdded and findFragmentByTag reflect them before
        // deciding.
        getSupportFragmentManager().executePendingTransactions();
        // Adds the fragment, tagged with its class name, only when neither it nor a fragment with
        // that tag is present. Otherwise it only switches visibility.
        if (!fragment.isAdded() && getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {
            fm.hide(currentFragment).add(R.id.am_mor_party, fragment, fragment.getClass().getName());
        } else {
            fm.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
        // Commits even after the state has been saved, without throwing; the change may then be
        // lost on restore.
        fm.commitAllowingStateLoss();
    }

}
