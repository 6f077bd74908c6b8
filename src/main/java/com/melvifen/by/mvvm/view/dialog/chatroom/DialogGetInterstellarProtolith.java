/*
 * Shows a bottom sheet for buying a quantity of the item requested through
 * ExploreModelView.getSourceStone, paid in diamonds (type 0, 200 per unit) or rubies (type 1, 4
 * per unit). convertView creates the model view and wires the tabs, the quantity chips (5, 20,
 * 100, custom), the buy button and the recharge shortcut. All listeners share mNumber and type; a
 * purchase sends them with mRoomid. Two LiveData observers update tvNum: wallet info shows the
 * diamond balance, and a successful purchase result triggers a refresh. The roomId constructor
 * registers with EventBus so PayEvent reloads the wallet, and dismissCallBack unregisters.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.MyWalletInfo;
import com.p.component_data.event.PayEvent;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.RechargeDiamondActivity;
import com.melvifen.by.mvvm.event.UpdateUserInfoEvent;
import com.melvifen.by.mvvm.modelview.ExploreModelView;
import com.melvifen.by.mvvm.utils.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogGetInterstellarProtolith extends BaseNiceDialog {
    private TextView mTv5;
    private TextView mTv20;
    private TextView mTv100;
    /**
     * Reused for every purchase; its three keys are overwritten on each tap, so no stale values
     * remain.
     */
    private Map<String, Object> mParams = new HashMap<>();
    /**
     * If the user buys without choosing a chip, number 0 is sent.
     */
    private int mNumber = 0; //根据数量点击进行改变，默认为0
    private ExploreModelView mExploreModelView;
    private TextView tvNum;
    /**
     * Saved and restored under "roomId", so a recreated dialog keeps the room even though the
     * system uses the no-arg constructor.
     */
    private int mRoomid;
    private ImageView ivAddCoin;
    private ImageView ivCoinType;
    private TextView tvCustomNum;
    private TextView tvRed;
    private TextView tvDiamonds;
    private int type = 0;    //购买品种类型 0是钻石，1是红宝石

    public DialogGetInterstellarProtolith() {
    }

    public DialogGetInterstellarProtolith(int roomId) {
        mRoomid = roomId;
        // Pairs with the unregister in dismissCallBack; while registered, each PayEvent reaches
        // payEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // getInt falls back to the current field value when the bundle lacks the key.
            mRoomid = savedInstanceState.getInt("roomId", mRoomid);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("roomId", mRoomid);
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_get_interstellar_protolith;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // A new model view is built on each convertView call and bound to the application; this
        // dialog is the lifecycle owner for its observers below.
        mExploreModelView = new ExploreModelView(getActivity().getApplication());
        ViewGroup viewGroup = holder.getView(R.id.layout_buy);

        holder.setOnClickListener(R.id.iv_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        holder.setOnClickListener(R.id.iv_right_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        TextView tvBuy = holder.getView(R.id.tv_buy);
        ivCoinType = holder.getView(R.id.iv_coin_type);
        ivAddCoin = holder.getView(R.id.iv_add_coin);
        tvRed = holder.getView(R.id.tv_red_diamonds);
        tvDiamonds = holder.getView(R.id.tv_diamonds);

        //点击确认购买
        RxView.clicks(tvBuy).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        mParams.put("number", mNumber);
                        mParams.put("roomId", mRoomid);
                        mParams.put("type",type);
                        mExploreModelView.getSourceStone(mParams);
                    }
                });

        //点击buyLayout
        RxView.clicks(viewGroup).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        startActivity(new Intent(getActivity(), RechargeDiamondActivity.class));
                    }
                });

        //红宝石
        RxView.clicks(tvRed).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // initTab clears both tabs before this one is highlighted, and the price
                        // is recomputed at 4 per unit, e.g. mNumber 20 gives 80 rubies; INVISIBLE
                        // keeps the add icon's space so the layout does not shift.
                        initTab();
                        type = 1;
                        ivCoinType.setImageResource(R.drawable.star_world_love);
                        tvRed.setBackgroundResource(R.drawable.star_marker_tab_bg);
                        tvRed.setTextColor(getResources().getColor(R.color.white));
                        tvBuy.setText("确认购买（" + mNumber * 4 + "红宝石）");
                        ivAddCoin.setVisibility(View.INVISIBLE);
                        tvNum.setText(SPUserUtils.getString("redFragment") + "");
                    }
                });

        //钻石
        RxView.clicks(tvDiamonds).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {

                    @Override
                    public void accept(Unit unit) throws Exception {
                        // tvNum shows the stored redFragment string until the getWallet response
                        // reaches the wallet observer, which replaces it with the diamond balance;
                        // e.g. mNumber 5 gives 1000 diamonds.
                        initTab();
                        type = 0;
                        getWallet();
                        tvNum.setText("" + SPUserUtils.getString("redFragment"));
                        ivCoinType.setImageResource(R.drawable.icon_zs);
                        tvDiamonds.setBackgroundResource(R.drawable.star_marker_tab_bg);
                        tvDiamonds.setTextColor(getResources().getColor(R.color.white));
                        ivAddCoin.setVisibility(View.VISIBLE);
                        tvBuy.setText("确认购买（" + mNumber * 200 + "钻石）");
                    }
                });

        mTv5 = holder.getView(R.id.tv_5);
        mTv20 = holder.getView(R.id.tv_20);
        mTv100 = holder.getView(R.id.tv_100);
        tvNum = (TextView) holder.getView(R.id.tv_num);
        tvCustomNum = (TextView) holder.getView(R.id.tv_custom_num);

        // Price for 5 units: 5*200 = 1000 diamonds or 5*4 = 20 rubies; initNumberTv does not touch
        // mNumber, so setting it before or after is equivalent.
        mTv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNumber = 5;
                initNumberTv();
                mTv5.setTextColor(getResources().getColor(R.color.c_de0d9c));
                mTv5.setBackgroundResource(R.drawable.shape_radius_15_de0d9c);
                if (type == 0){
                    tvBuy.setText("确认购买（" + mNumber * 200 + "钻石）");
                }else if (type == 1){
                    tvBuy.setText("确认购买（" + mNumber * 4 + "红宝石）");
                }
            }
        });

        // Price for 20 units: 4000 diamonds or 80 rubies.
        mTv20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initNumberTv();
                mNumber = 20;
                mTv20.setTextColor(getResources().getColor(R.color.c_de0d9c));
                mTv20.setBackgroundResource(R.drawable.shape_radius_15_de0d9c);
                if (type == 0){
                    tvBuy.setText("确认购买（" + mNumber * 200 + "钻石）");
                }else if (type == 1) {
                    tvBuy.setText("确认购买（" + mNumber * 4 + "红宝石）");
                }
            }
        });

        // Price for 100 units: 20000 diamonds or 400 rubies.
        mTv100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initNumberTv();
                mNumber = 100;
                mTv100.setTextColor(getResources().getColor(R.color.c_de0d9c));
                mTv100.setBackgroundResource(R.drawable.shape_radius_15_de0d9c);
                if (type == 0){
                    tvBuy.setText("确认购买（" + mNumber * 200 + "钻石）");
                }else if (type == 1) {
                    tvBuy.setText("确认购买（" + mNumber * 4 + "红宝石）");
                }
            }
        });

        tvCustomNum.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View view) {
                    initNumberTv();
                    // The custom chip is highlighted before input is confirmed; if the input
                    // dialog is cancelled, mNumber keeps its previous value.
                    tvCustomNum.setTextColor(getResources().getColor(R.color.c_de0d9c));
                    tvCustomNum.setBackgroundResource(R.drawable.shape_radius_15_de0d9c);
                    // Shown through getChildFragmentManager, so the input dialog belongs to this
                    // dialog's fragment manager.
                    NiceDialog niceDialog = NiceDialog.init();
                    niceDialog.setLayoutId(R.layout.dialog_input)
                            .setConvertListener(new ViewConvertListener() {

                                @Override
                                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                    ((TextView) holder.getView(R.id.dialog_input_title)).setText("输入星源");
                                    EditText ed = holder.getView(R.id.dialog_input_ed);
                                    ed.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    ed.setHint("请输入星源数量");
                                    holder.getView(R.id.dialog_input_tv_sure).setOnClickListener(v -> {
                                        String name = ed.getText().toString();
                                        // Accepts any non-empty text other than the "自定义"
                                        // placeholder; TYPE_CLASS_NUMBER asks the keyboard for
                                        // digits.
                                        if (!TextUtils.isEmpty(name) && !name.equals("自定义")){
                                            // Input longer than 5 characters is rejected and
                                            // cleared, so the largest accepted number is 99999,
                                            // and 99999*200 = 19999800 stays within int range.
                                            if (name.length() > 5){
                                                ToastUtil.toastLongMessage("不能超过六位数");
                                                ed.setText("");
                                                return;
                                            }
                                            // Leading zeros disappear, e.g. "007" sets mNumber to
                                            // 7 and the chip shows 7.
                                            mNumber = Integer.parseInt(name);
                                            tvCustomNum.setText(mNumber + "");
                                            niceDialog.dismiss();
                                            if (type == 0){  //钻石
                                                tvBuy.setText("确认购买（" + mNumber * 200 + "钻石）");
                                            }else if (type == 1) { //红宝石
                                                tvBuy.setText("确认购买（" + mNumber * 4 + "红宝石）");
                                            }
                                        }else {
                                            ToastUtil.toastShortMessage("自定义数量不能为空");
                                        }
                                    });
                                    holder.getView(R.id.dialog_input_tv_cancel).setOnClickListener(v -> niceDialog.dismiss());

                                    ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                        @Override
                                        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                                            // Returns true (consumed) when there is no key event
                                            // or the key is Enter, and false for other keys;
                                            // neither case submits, so the user must tap the
                                            // confirm button.
                                            if (keyEvent == null) {
                                                return true;
                                            } else if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                                                return false;
                                            }
                                            return true;
                                        }
                                    });
                                }
                            })
                            .setWidth(345)
                            .show(getChildFragmentManager());
                }
            });

        // The request is sent before the observer is registered; LiveData hands its latest value
        // to an observer once it becomes active, so the first balance is still shown.
        getWallet();
        // Wallet updates overwrite tvNum with the formatted diamond balance while the diamond
        // tab is selected.
        mExploreModelView.getMyWalletInfoMutableLiveData().observe(this, new Observer<MyWalletInfo>() {
            @Override
            public void onChanged(MyWalletInfo myWalletInfo) {
                if (type != 0) {
                    return;
                }
                double diamond = myWalletInfo.getData().getDiamond();
                tvNum.setText(StringUtils.doubleToK(diamond));
            }
        });

        mExploreModelView.getSourceStoneMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // Only code 0 counts as success; any other code leaves the UI unchanged with no
                // toast.
                if (baseData.getCode() == 0){
                    ToastUtil.toastShortMessage("购买成功");
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                    if (type == 0) {  //钻石
                        getWallet();
                    }else {     //红宝石
                        // The ruby balance is read from SPUserUtils 300 ms after the result rather
                        // than at once.
                        tvNum.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvNum.setText("" + SPUserUtils.getString("redFragment"));
                            }
                        },300);
                    }
                }
            }
        });
    }

    /*初始化tab*/
    private void initTab() {
        // Puts both tabs in the unselected state; each tab listener then highlights its own tab.
        tvRed.setBackground(null);
        tvDiamonds.setBackground(null);
        tvRed.setTextColor(getResources().getColor(R.color.c_88ffffff));
        tvDiamonds.setTextColor(getResources().getColor(R.color.c_88ffffff));
    }


    @Subscribe
    public void payEvent(PayEvent event) {
        // Reloads the wallet on every PayEvent received while registered; the result reaches tvNum
        // only while the diamond tab is selected.
        getWallet();
    }

    //钱包信息
    private void getWallet() {
        // The wallet request takes no parameters, so the map is empty.
        HashMap<String, Object> params = new HashMap<>();
        mExploreModelView.getWallet(params);
    }

    /**
     * Resets all four chips to the unselected style; callers highlight the chosen chip afterwards.
     */
    private void initNumberTv() {
        mTv5.setTextColor(getResources().getColor(R.color.white));
        mTv5.setBackgroundResource(R.drawable.shape_radius_15_44000000);

        mTv20.setTextColor(getResources().getColor(R.color.white));
        mTv20.setBackgroundResource(R.drawable.shape_radius_15_44000000);

        mTv100.setTextColor(getResources().getColor(R.color.white));
        mTv100.setBackgroundResource(R.drawable.shape_radius_15_44000000);

        tvCustomNum.setTextColor(getResources().getColor(R.color.white));
        tvCustomNum.setBackgroundResource(R.drawable.shape_radius_15_44000000);
    }

    @Override
    protected void dismissCallBack() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        // Height 400 and bottom gravity are applied to the dialog returned by the base show().
        return super.show(manager).setHeight(400).setGravity(Gravity.BOTTOM);
    }
}
