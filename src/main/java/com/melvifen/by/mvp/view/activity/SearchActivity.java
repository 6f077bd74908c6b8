/*
 * Hosts search: a toolbar drives a single content container that shows either the hot-search
 * fragment or a result fragment for a key, with isShowHot recording which one is in place. A
 * search swaps in a new result fragment, puts the key in the toolbar and records it in the saved
 * history. Clearing, or pressing back on results, returns to hot search, and back on hot search
 * leaves the screen. Each time the screen starts, it reopens the voice chat room screen when that
 * screen is marked as running and a room id is set.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.p.component_base.utils.SPUserUtils;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.fragment.search.HotSearchFragment;
import com.melvifen.by.mvp.view.fragment.search.SearchCallback;
import com.melvifen.by.mvp.view.fragment.search.SearchResultFragment;
import com.melvifen.by.mvp.view.fragment.search.SearchToolBar;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchCallback {
    private SearchToolBar mSearchToolBar;
    private final String HOT_FRA = "hot", RESULT_FRA = "result";
    private HotSearchFragment mHotSearchFragment;
    private SearchResultFragment mResultFragment;
    private List<String> mHistoryList;
    /**
     * True while the hot-search fragment is in the container; it starts false, so the first
     * showFragment(HOT_FRA) call does add it.
     */
    private boolean isShowHot;

    public static void newStart(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        mSearchToolBar = findViewById(R.id.layout_search);
        // Keeps the soft keyboard shown when the window gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void initData() {
        mSearchToolBar.setSearchCallback(this);
        showFragment(HOT_FRA, null);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onStart() {
        super.onStart();

        int roomId = BanyouApplication.roomId;
        if (NewChatRoomGalleryActivity.isStart) {//如果语音聊天在线
            if (roomId != 0) {//如果在房间内
                NewChatRoomGalleryActivity.newStart(this, roomId);
            }
        }
    }

    @Override
    public void input() {

    }

    @Override
    public void search(String key) {
        showFragment(RESULT_FRA, key);
        mSearchToolBar.setSearch(key);
        setHistory(key);
    }

    @Override
    public void cancel() {
        if (!this.isFinishing()) {
            finish();
        }
    }

    @Override
    public void clear() {
        showFragment(HOT_FRA, null);
    }

    @Override
    public void onBackPressed() {
        if (!isShowHot) {
            showFragment(HOT_FRA, null);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Keeps up to ten keys, newest first, stored in preferences as one string joined by "&&"; the
     * list is loaded from that string on the first call only and is then kept in memory.
     */
    public void setHistory(String key) {
        if (mHistoryList == null) {
            String localHistory = SPUserUtils.getString("searchHistory");
            mHistoryList = new ArrayList<>();
            if (!TextUtils.isEmpty(localHistory)) {
                String[] s = localHistory.split("&&");
                for (String s1 : s) {
                    mHistoryList.add(s1);
                }
            }
        }
        // A repeated key is removed, so adding it again below moves it to the front without
        // growing the list.
        if (mHistoryList.contains(key)) {//已经含有要添加的搜索记录
            mHistoryList.remove(key);
        } else {//没有该搜索记录
            // With a new key and ten stored, entries from index 9 on are dropped, leaving nine,
            // and the insert below brings the list back to ten.
            if (mHistoryList.size() > 9) {//如果已经有超过9条数据，就移除多余数据
                int size = mHistoryList.size();
                mHistoryList.subList(9, size).clear();
            }
        }
        if (mHistoryList.isEmpty()) {//如果list为空直接添加
            mHistoryList.add(key);
        } else {
            mHistoryList.add(0, key);
        }
        // Joins with "&&" between entries only, so ["b","a"] is saved as "b&&a".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mHistoryList.size(); i++) {
            builder.append(mHistoryList.get(i));
            if (i == mHistoryList.size() - 1) {//检测已是最后一位
                break;
            } else {
                builder.append("&&");
            }
        }
        SPUserUtils.putString("searchHistory", builder.toString());
    }

    public void showFragment(String name, String searchKey) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (name) {
            case HOT_FRA:
                // Hot search is rebuilt only when it is not already shown, so repeated clear or
                // back calls leave it as it is.
                if (!isShowHot) {
                    mHotSearchFragment = HotSearchFragment.newInstance().setSearchCallback(this);

                    fragmentTransaction.replace(R.id.search_content, mHotSearchFragment);
                    isShowHot = true;
                }
                break;
            case RESULT_FRA:
                // A result fragment is always built anew for the key, even if results are already
                // showing.
                mResultFragment = SearchResultFragment.newInstance(searchKey);
                fragmentTransaction.replace(R.id.search_content, mResultFragment);
                isShowHot = false;
                break;
            default:
                break;
        }
        // Commits at once so that the container and isShowHot agree before this method returns;
        // allowing state loss lets it run after state has been saved.
        fragmentTransaction.commitNowAllowingStateLoss();
    }

}
