/*
 * Hosts a three-page ViewPager with custom tab headers and routes page choice, room entry and
 * login changes. When the user is logged in, a first-page request for joined items goes through
 * FindModelView, and its LiveData result picks the starting page. Tapping a header or swiping both
 * change the page, and onPageSelected restyles the headers and records mViewPagerIndex. The
 * add-room button asks HomeModelView for checkIC; a result of 0 leads to intoOwnChat, whose room
 * id opens the chat room gallery behind a progress dialog. An EventBus event later closes that
 * dialog. refreshData forwards to whichever page fragment is current.
 */
package com.melvifen.by.mvp.view.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_data.event.LoginEvent;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentNewHomeBinding;
import com.melvifen.by.mvp.view.activity.SearchActivity;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.bean.UseJoinBean;
import com.melvifen.by.mvvm.event.ChatRoomLoadingFinshingEvent;
import com.melvifen.by.mvvm.model.ChatRoomModel;
import com.melvifen.by.mvvm.modelview.FindModelView;
import com.melvifen.by.mvvm.modelview.HomeModelView;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.activity.user.UserAttestationActivity;
import com.melvifen.by.mvvm.view.fragment.home.FindAroundFragment;
import com.melvifen.by.mvvm.view.fragment.home.LookAroundFragment;
import com.melvifen.by.mvvm.widget.EnterChatRoomProgressDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class NewHomeFragment extends MyBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private FragmentNewHomeBinding binding;

    /**
     * Page titles in tab order; the adapter takes its page count from this array and indexes list
     * by the same position, so both must hold three entries in matching order.
     */
    private String[] mTabTitles = {"逛逛", "找找", "伴伴"};
    private LookAroundFragment lookAroundFragment;
    private FindAroundFragment findAroundFragment;
    private PlayFragment playFragment;
    /**
     * Page fragments in the order look-around, find-around, play; kept on the instance so a
     * recreated view reuses the same three fragments.
     */
    private List<Fragment> list = new ArrayList<>();

    private HomeModelView homeModelView;

    private boolean isCanScoll = true;

    private String mParam1;
    private String mParam2;
    private EnterChatRoomProgressDialog mProgressDialog;

    /**
     * Index of the current page, written by header clicks and onPageSelected and read by
     * refreshData to choose which page to refresh.
     */
    private int mViewPagerIndex;
    private ChatRoomModel mChatRoomModel;
    private FindModelView mFindModelView;

    public NewHomeFragment() {
    }

    /**
     * Packs both strings into the argument bundle, and onCreate reads them back.
     */
    public static NewHomeFragment newInstance(String param1, String param2) {
        NewHomeFragment fragment = new NewHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the bare constructor has no arguments, so both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = (FragmentNewHomeBinding) getDataBinding(R.layout.fragment_new_home);
        // The model views must exist before initViews, which subscribes to their LiveData.
        mChatRoomModel = new ChatRoomModel();
        homeModelView = new HomeModelView(getActivity().getApplication());
        mFindModelView = new FindModelView(getActivity().getApplication());
        mProgressDialog = new EnterChatRoomProgressDialog(getActivity());

        // Logged-in users get the joined-list request, whose result chooses page 0 or 1;
        // logged-out users are sent to page 0.
        if (isLogin) {
            isCanScoll = true;
            getUserJoin();
        } else {
            isCanScoll = false;
            binding.viewpager.setCurrentItem(0);
        }
        // initViews registers the LiveData observers after getUserJoin has fired; LiveData still
        // hands its latest value to an observer once it becomes active.
        initViews();
        return binding.getRoot();
    }

    @Subscribe
    public void chatRoomLoadingFinshingEvent(ChatRoomLoadingFinshingEvent event) {
        EnterChatRoomProgressDialog.dissmiss(mProgressDialog);
    }


    /**
     * Asks for the first page of 10 joined entries; only emptiness matters to the observer in
     * initViews.
     */
    private void getUserJoin() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 10);
        mFindModelView.userJoinList(map);
    }

    @Override
    public void initViews() {
        // Each header click jumps straight to its page and sets mViewPagerIndex without waiting
        // for onPageSelected.
        addClick(binding.lookAroundRl, new Consumer() {
            @Override
            public void accept(Object unit) throws Exception {
                isCanScoll = true;
                mViewPagerIndex = 0;
                binding.viewpager.setCurrentItem(0);
            }
        });
        addClick(binding.findAroundRl, new Consumer() {
            @Override
            public void accept(Object unit) throws Exception {
                binding.viewpager.setCurrentItem(1);
                mViewPagerIndex = 1;
            }
        });
        addClick(binding.playLl, new Consumer() {
            @Override
            public void accept(Object unit) throws Exception {
                isCanScoll = true;
                binding.viewpager.setCurrentItem(2);
                mViewPagerIndex = 2;
            }
        });
        addClick(binding.searchIv, new Consumer() {
            @Override
            public void accept(Object unit) throws Exception {
                if (isLogin()) {
                    Intent intent = new Intent(getContext(), SearchActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Starts the own-room chain: checkIC result, then intoOwnChat, then the room-id observer
        // opens the room.
        addClick(binding.addMyselfRoomIv, new Consumer() {
            @Override
            public void accept(Object unit) throws Exception {
                if (isLogin()) {
                    homeModelView.checkIC();
                }
            }
        });
        // initViews can run again for a new view on the same instance, and this guard keeps the
        // page fragments from being created twice.
        if (list.isEmpty()) {
            lookAroundFragment = new LookAroundFragment();
            findAroundFragment = new FindAroundFragment();
            playFragment = new PlayFragment();
            list.add(lookAroundFragment);
            list.add(findAroundFragment);
            list.add(playFragment);
        }
        // Child fragment manager scopes the pages to this fragment; getItem returns the stored
        // instances instead of building new ones.
        binding.viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitles[position];
            }

            @Override
            public int getCount() {
                return mTabTitles.length;
            }
        });
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets all three headers to 16sp, normal weight, faded color and hidden
                // indicator, then highlights only the selected one.
                mViewPagerIndex = position;
                binding.lookAroundTv.setTypeface(null, Typeface.NORMAL);
                binding.lookAroundTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffffff_30));
                binding.findAroundTv.setTypeface(null, Typeface.NORMAL);
                binding.findAroundTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffffff_30));
                binding.tvPlay.setTypeface(null, Typeface.NORMAL);
                binding.tvPlay.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffffff_30));
                binding.lookAroundTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                binding.findAroundTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                binding.tvPlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                binding.view1.setVisibility(View.INVISIBLE);
                binding.view2.setVisibility(View.INVISIBLE);
                binding.view3.setVisibility(View.INVISIBLE);
                // For example, position 1 makes findAroundTv bold and 24sp in txt_ff and shows
                // view2; any position outside 0–2 leaves all three reset.
                switch (position) {
                    case 0:
                        binding.lookAroundTv.setTypeface(null, Typeface.BOLD);
                        binding.lookAroundTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                        binding.view1.setVisibility(View.VISIBLE);
                        binding.lookAroundTv.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_ff));
                        break;
                    case 1:
                        binding.findAroundTv.setTypeface(null, Typeface.BOLD);
                        binding.findAroundTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                        binding.view2.setVisibility(View.VISIBLE);
                        binding.findAroundTv.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_ff));
                        break;
                    case 2:
                        binding.tvPlay.setTypeface(null, Typeface.BOLD);
                        binding.tvPlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                        binding.view3.setVisibility(View.VISIBLE);
                        binding.tvPlay.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_ff));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A null room id is ignored; any other id shows the progress dialog and opens the gallery
        // for that room.
        homeModelView.getRoomIdMutableLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer != null) {
                    EnterChatRoomProgressDialog.show(mProgressDialog, getActivity());
                    NewChatRoomGalleryActivity.newStart(getActivity(), integer);
                }
            }
        });
        homeModelView.getCheckICMutableLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // 0 proceeds to intoOwnChat; any other value sends the user to the attestation
                // screen instead.
                if (integer == 0) {
                    homeModelView.intoOwnChat();
                } else {
                    startActivity(new Intent(getContext(), UserAttestationActivity.class));
                }
            }
        });
        mFindModelView.getUseJoinBeanMutableLiveData().observe(this, new Observer<UseJoinBean>() {
            @Override
            public void onChanged(UseJoinBean useJoinBean) {
                // Only code 0 moves the pager: a non-empty data list selects page 1, an empty one
                // page 0; other codes keep the current page.
                if (useJoinBean.getCode() == 0) {
                    if (useJoinBean.getData().size() > 0) {
                        binding.viewpager.setCurrentItem(1);
                    } else {
                        binding.viewpager.setCurrentItem(0);
                    }
                }

            }
        });
    }

    /**
     * Builds the identity tip dialog; type 1 replaces its content text, and any other type keeps
     * the layout's own text.
     */
    private void showIdentityCard(final int type) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_identity_tip).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {


                TextView dialogConfirm = holder.getView(R.id.dialog_confirm);
                TextView dialogTitle = holder.getView(R.id.dialog_loading_title);
                TextView dialogContent = holder.getView(R.id.dialog_loading_content);
                if (type == 1) {
                    dialogContent.setText("根据国家法律规定，网络直播必须进行实名认证，1分钟完成认证后即可开启主播之路，快快认证吧！");
                }

                // Confirm closes the dialog before opening the attestation screen; cancel and
                // close only dismiss.
                addClick(holder.getView(R.id.dialog_confirm), new Consumer() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        dialog.dismiss();
                        startActivity(new Intent(getContext(), UserAttestationActivity.class));
                    }
                });

                addClick(holder.getView(R.id.dialog_cancel), new Consumer() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        dialog.dismiss();
                    }
                });

                addClick(holder.getView(R.id.dialog_img_close), new Consumer() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        dialog.dismiss();
                    }
                });

            }
        })
                .setHeight(430)
                .setMargin(31)
                .show(getChildFragmentManager());

    }

    @Subscribe
    public void loginEvent(LoginEvent event) {
        // Only the out type counts as logged out; every other login type sets isLogin true.
        if (event.mLoginType == LoginEvent.loginType.out) {
            isLogin = false;
        } else {
            isLogin = true;
        }
        // Same branching as onCreateView, so a login fetches the joined list again and a logout
        // returns to page 0.
        if (isLogin) {
            isCanScoll = true;
            getUserJoin();
        } else {
            isCanScoll = false;
            binding.viewpager.setCurrentItem(0);
        }

    }

    public void refreshData() {
        // The null checks cover calls made before initViews has created the page fragments; an
        // index outside 0–2 refreshes nothing.
        switch (mViewPagerIndex) {
            case 0:
                if (lookAroundFragment != null) {
                    lookAroundFragment.onRefresh();
                }
                break;
            case 1:
                if (findAroundFragment != null) {
                    findAroundFragment.onRefresh();
                }
                break;
            case 2:
                if (playFragment != null) {
                    playFragment.onRefresh();
                }
                break;
        }
    }
}
