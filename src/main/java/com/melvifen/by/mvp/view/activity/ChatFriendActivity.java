/*
 * Hosts a FriendFragment in the am_frame container and passes showBack as true in its arguments.
 * initView creates a new fragment each time and hands it to showFragment. showFragment adds it
 * with its class name as tag unless it is already attached or that tag already exists, then
 * commits.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melvifen.by.R;
import com.melvifen.by.mvp.view.fragment.FriendFragment;
import com.melvifen.by.mvvm.base.BaseActivity;

public class ChatFriendActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_chat_friend;
    }

    @Override
    protected void initView() {
        FriendFragment fragment = new FriendFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBack", true);
        fragment.setArguments(bundle);
        showFragment(fragment);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Placeholder so the first hide call has a fragment to work on; after that it holds the
     * fragment shown last.
     */
    private Fragment currentFragment = new Fragment();
    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Adding happens only when this instance is not attached and no fragment with its
        // class-name tag exists yet.
        if (!fragment.isAdded()
                && getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {
            fragmentTransaction.hide(currentFragment)
                    .add(R.id.am_frame, fragment, fragment.getClass().getName());
        } else {
            fragmentTransaction.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
        // Runs transactions already queued on the manager; the new transaction itself is committed
        // on the next line.
        getSupportFragmentManager().executePendingTransactions();
        fragmentTransaction.commitAllowingStateLoss();
    }
}
