/*
 * Lists the games the user can apply for, grouped by category, and lets the user open the
 * application screen for a game or switch order taking on or off for it. initData shows a loading
 * state and asks GameSelectPresenter for the list. result then builds parallel group and title
 * lists and attaches an adapter wired to the click listener created in setListener. Switching
 * order taking goes straight through GameSelectModel and updates only the changed item when the
 * call succeeds. When the application screen returns result code 102, the whole list is requested
 * again.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.ApplyGameListBean;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.GameInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.GameSelectListAdapter;
import com.melvifen.by.mvp.contract.ApplyGameListContract;
import com.melvifen.by.mvp.contract.CheckIcContract;
import com.melvifen.by.mvp.presenter.GameSelectPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.model.GameSelectModel;
import com.melvifen.by.mvvm.view.activity.user.UserAttestationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GameSelectActivity extends BaseActivity implements ApplyGameListContract.ApplyGameListView,
        CheckIcContract.CheckIcView {

    private RecyclerView mGameKindRv;
    private GameSelectListAdapter mGameKindListAdapter;
    private GameSelectListAdapter.GameClickListener mGameClickListener;
    private GameSelectModel mGameSelectModel;

    private List<List<GameInfo>> mApplyGameNames;
    private List<String> mGameKindNams;
    private CustomTitleBar mCustomTitleBar;
    private GameSelectPresenter mGameSelectPresenter;

    /**
     * Codes that choose which presenter call http() makes.
     */
    private final int GET_ALL_APPLY_GAME = 0;
    private final int CHECK_IC = 1;

    /**
     * Stays -1 until a game is chosen in success(); checkResult later reuses this id.
     */
    private int mApplyGameId = -1;
    //身份状态
    private int mCheckIcCardStatus = -1;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_game_select;
    }

    @Override
    protected void initView() {
        mCustomTitleBar = findViewById(R.id.mCustomTitleBar);
        mGameKindRv = findViewById(R.id.game_kind_list);
        mCustomTitleBar.setCenterText("选择游戏");
        mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        mGameSelectModel = new GameSelectModel();
    }

    @Override
    protected void initData() {
        // The loading state set up here is cleared by mLoadService.showSuccess() when result
        // arrives.
        initLoading(null);
        http(GET_ALL_APPLY_GAME);
    }

    /**
     * Confirm dismisses the dialog and opens the identity attestation screen; cancel and close
     * only dismiss it.
     */
    private void showIdentity() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_identity_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView confirmBtn = holder.getView(R.id.dialog_confirm);
                        TextView contentSub = holder.getView(R.id.dialog_loading_title);
                        // throttleFirst handles only the first click in each 2-second window, so a
                        // quick double tap cannot open the attestation screen twice. Each
                        // subscription is handed to addDisPosable.
                        addDisPosable(RxView.clicks(holder.getView(R.id.dialog_confirm))
                                .throttleFirst(2, TimeUnit.SECONDS)
                                .subscribe((x) -> {
                                    dialog.dismiss();
                                    startActivity(new Intent(mContext, UserAttestationActivity.class));
                                }));
                        addDisPosable(RxView.clicks(holder.getView(R.id.dialog_cancel))
                                .throttleFirst(2, TimeUnit.SECONDS)
                                .subscribe((x) -> {
                                    dialog.dismiss();
                                }));
                        addDisPosable(RxView.clicks(holder.getView(R.id.dialog_img_close))
                                .throttleFirst(2, TimeUnit.SECONDS)
                                .subscribe((x) -> {
                                    dialog.dismiss();
                                }));
                    }
                })
                .setHeight(430)
                .setMargin(31)
                .show(getSupportFragmentManager());
    }

    /**
     * type 1 shows the under-review text; any other value shows the already-a-host text.
     */
    private void showLoading(int type) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_loading_identity_anchor)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView contentTitle = holder.getView(R.id.dialog_loading_title);
                        TextView contentSub = holder.getView(R.id.dialog_loading_content);
                        if (type == 1) {
                            contentTitle.setText("正在审核中");
                            contentSub.setText("正在审核中，请耐心等待");
                        } else {
                            contentTitle.setText("已是该游戏大神");
                            contentSub.setText("你已经是该游戏大神了，你可以开始该游戏的接单");
                        }
                        addDisPosable(RxView.clicks(holder.getView(R.id.dialog_confirm))
                                .throttleFirst(2, TimeUnit.SECONDS)
                                .subscribe((x) -> {
                                    dialog.dismiss();
                                }));
                        addDisPosable(RxView.clicks(holder.getView(R.id.dialog_img_close))
                                .throttleFirst(2, TimeUnit.SECONDS)
                                .subscribe((x) -> {
                                    dialog.dismiss();
                                }));
                    }
                })
                .setMargin(31)
                .show(getSupportFragmentManager());
    }

    @Override
    protected void setListener() {
        mGameClickListener = new GameSelectListAdapter.GameClickListener() {
            @Override
            public void success(GameInfo gameInfo) {
                // The id is stored before launching so that checkResult can reuse it.
                // onActivityResult checks only the result code, not request code 101.
                mApplyGameId = gameInfo.getId();
                Intent gameAnchor = new Intent(mContext, IdentityGameAnchorActivity.class);
                gameAnchor.putExtra("id", mApplyGameId);
                startActivityForResult(gameAnchor, 101);
            }

            @Override
            public void isOpen(int parentPosition, int position, GameInfo gameInfo) {
                Map<String, Object> map = new HashMap<>();
                map.put("hostId", gameInfo.getHostId());
                // The type sent is the opposite of the current switch: a game with orderSwitch 0
                // sends type 1, and any other value sends type 0.
                if (gameInfo.getOrderSwitch() == 0) {
                    map.put("type", 1);
                } else {
                    map.put("type", 0);
                }
                mGameSelectModel.hostSwitch(map, new MySubscriber() {
                    @Override
                    public void next(BaseData baseData) {
                        // The local switch flips only when the server returns code 0. Other codes
                        // and the error callback leave the item as it was.
                        if (baseData.getCode() == 0) {
                            if (gameInfo.getOrderSwitch() == 0) {
                                gameInfo.setOrderSwitch(1);
                            } else {
                                gameInfo.setOrderSwitch(0);
                            }
                            ((List) mGameKindListAdapter.getData().get(parentPosition)).set(position, gameInfo);
                            mGameKindListAdapter.notifyItemChanged(parentPosition);
                        }
                    }

                    @Override
                    public void error(BaseData baseData) {
                    }
                });
            }

            @Override
            public void error(int parentPosition) {
            }
        };
    }

    /**
     * The presenter is built on first use. Both calls send an empty parameter map.
     */
    private void http(int code) {
        if (mGameSelectPresenter == null) {
            mGameSelectPresenter = new GameSelectPresenter(this, this);
        }
        HashMap<String, Object> params = new HashMap<>();
        switch (code) {
            case GET_ALL_APPLY_GAME:
                mGameSelectPresenter.applyGame(params);
                break;
            case CHECK_IC:
                mGameSelectPresenter.checkIc(params);
                break;
            default:
        }
    }

    @Override
    public void result(ApplyGameListBean dataBean) {
        mLoadService.showSuccess();
        mApplyGameNames = new ArrayList<>();
        mGameKindNams = new ArrayList<>();
        // Categories missing from the response become empty lists, so the checks below simply skip
        // them.
        List<GameInfo> pcGameInfos = dataBean.getData().getPc() == null ? new ArrayList<>() : dataBean.getData().getPc();
        List<GameInfo> mobileGameInfos = dataBean.getData().getMobile() == null ? new ArrayList<>() : dataBean.getData().getMobile();
        List<GameInfo> recreationGameInfos = dataBean.getData().getRecreation() == null ? new ArrayList<>() : dataBean.getData().getRecreation();
        List<GameInfo> mentalityGameInfos = dataBean.getData().getMentality() == null ? new ArrayList<>() : dataBean.getData().getMentality();
        List<GameInfo> literatureGameInfos = dataBean.getData().getLiterature() == null ? new ArrayList<>() : dataBean.getData().getLiterature();

        // Each category is copied into a new ArrayList, so the adapter holds its own lists rather
        // than the ones inside the response bean.
        pcGameInfos = new ArrayList<>(pcGameInfos);
        mobileGameInfos = new ArrayList<>(mobileGameInfos);
        recreationGameInfos = new ArrayList<>(recreationGameInfos);
        mentalityGameInfos = new ArrayList<>(mentalityGameInfos);
        literatureGameInfos = new ArrayList<>(literatureGameInfos);
        // Same fixed order and skipping of empty categories as the title list, keeping group i
        // aligned with title i.
        if (!pcGameInfos.isEmpty()) {
            mApplyGameNames.add(pcGameInfos);
            mGameKindNams.add("PC端游");
        }
        if (!mobileGameInfos.isEmpty()) {
            mApplyGameNames.add(mobileGameInfos);
            mGameKindNams.add("手游");
        }
        if (!recreationGameInfos.isEmpty()) {
            mApplyGameNames.add(recreationGameInfos);
            mGameKindNams.add("娱乐");
        }
        if (!mentalityGameInfos.isEmpty()) {
            mApplyGameNames.add(mentalityGameInfos);
            mGameKindNams.add("心理咨询");
        }
        if (!literatureGameInfos.isEmpty()) {
            mApplyGameNames.add(literatureGameInfos);
            mGameKindNams.add("文艺生活");
        }
        // A new adapter is built on every result, so a reload after code 102 replaces the whole
        // list and its click wiring.
        mGameKindListAdapter = new GameSelectListAdapter(mContext, mApplyGameNames, mGameKindNams);
        mGameKindListAdapter.setGameClickListener(mGameClickListener);
        mGameKindRv.setAdapter(mGameKindListAdapter);
        mGameKindRv.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void checkResult(BaseObject baseObject) {
        // Code 0 records is_cert as 1 and opens the application screen for mApplyGameId, without
        // asking for a result. Any other code opens the attestation screen.
        if (baseObject.code == 0) {
            SPUserUtils.putInt("is_cert", 1);
            //审核通过
            Intent gameAnchor = new Intent(mContext, IdentityGameAnchorActivity.class);
            gameAnchor.putExtra("id", mApplyGameId);
            startActivity(gameAnchor);
        } else {
            //未审核
            startActivity(new Intent(GameSelectActivity.this, UserAttestationActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 102 from a launched screen triggers a full reload of the game list.
        if (resultCode == 102) {
            http(GET_ALL_APPLY_GAME);
        }
    }
}
