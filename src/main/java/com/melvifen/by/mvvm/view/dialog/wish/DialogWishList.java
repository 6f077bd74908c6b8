/*
 * Bottom dialog that lists the user's backpack gifts, lets them pick counts to offer in a wish,
 * previews how much the wish would raise the success chance, and submits the chosen items.
 * convertView loads the backpack through FonanaModelView, fills the adapter from its LiveData and
 * wires the wish button. The progress event handler recomputes the preview from the adapter's
 * input counts. The host is expected to call setCurrentProgress, setUseProgress and setTotal,
 * whose values feed the label and the preview. A successful wish reloads the backpack and posts
 * updateWashBean, and dismissing posts CLoseWishDialogEvent.
 */
package com.melvifen.by.mvvm.view.dialog.wish;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.adapter.DialogWishAdapter;
import com.melvifen.by.mvvm.bean.UserBackpackBean;
import com.melvifen.by.mvvm.bean.WishResultBean;
import com.melvifen.by.mvvm.event.CLoseWishDialogEvent;
import com.melvifen.by.mvvm.event.UpdateWishProgressEvent;
import com.melvifen.by.mvvm.event.updateWashBean;
import com.melvifen.by.mvvm.modelview.FonanaModelView;
import com.melvifen.by.mvvm.utils.DoubleUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class DialogWishList extends BaseNiceDialog {

    private DialogWishAdapter mDialogWishAdapter;
    private FonanaModelView mFonanaModelView;

    private LinearLayout layoutEmpty;
    private TextView tvUserProbability;
    private LinearLayout layoutWish;

    /**
     * Current success chance as a fraction, multiplied by 100 for the label, so 0.25 appears as 25
     * percent.
     */
    private double currentProgress;
    public void setUseProgress(double useProgress) {
        this.useProgress = useProgress;
    }

    /**
     * Amount already put toward the wish; it is added to the selected value to decide which
     * formula the preview uses.
     */
    private double useProgress;

    /**
     * Threshold that the selected value plus useProgress is compared against in the preview.
     */
    private double total;

    /**
     * Runs on each UpdateWishProgressEvent posted through EventBus. It sums price times input
     * count over the adapter rows, and with nothing selected shows only the current chance.
     * Otherwise, if selection plus useProgress stays below total, the increase is selection/total,
     * else selection/(selection+useProgress), times 100. Example: total 1000, useProgress 200,
     * selection 300 gives 500 < 1000, so 300/1000, about 30 percent; selection 900 gives 1100, not
     * below 1000, so 900/1100, about 81.82 percent.
     */
    @Subscribe
    public void UpdateWishProgressEvent(UpdateWishProgressEvent updateWishProgressEvent) {

        double num = 0;
        List<UserBackpackBean.DataBean> data = mDialogWishAdapter.getData();
        num = getNum(num, data);

        if (num==0){
            tvUserProbability.setText("当前许愿成功概率为"+ DoubleUtils.mul(currentProgress,100)+"%");
        }else {
            double add = DoubleUtils.add(num, useProgress);
            if (add < total){
                double progresss = DoubleUtils.division(num, total, 4);
                progresss = DoubleUtils.mul(progresss, 100);
                tvUserProbability.setText("当前许愿成功概率为"+ DoubleUtils.mul(currentProgress,100)+"%"+"预计增加"+progresss+"%概率");
            }else {
                double add1 = DoubleUtils.add(Double.valueOf(num), Double.valueOf(useProgress));
                double progresss = DoubleUtils.div(num, add1, 4);
                progresss = DoubleUtils.mul(progresss, 100);
                tvUserProbability.setText("当前许愿成功概率为"+ DoubleUtils.mul(currentProgress,100)+"%"+"预计增加"+progresss+"%概率");

            }

        }
    }

    /**
     * Adds price times input count for each row with a nonzero count onto the starting value
     * passed in; an empty list returns that starting value unchanged.
     */
    private double getNum(double num, List<UserBackpackBean.DataBean> data) {
        for (UserBackpackBean.DataBean dataBean : data) {
            if (dataBean.getInputCount()==0){
                continue;
            }
            double add = DoubleUtils.mul(dataBean.getInputCount(), dataBean.getPrice());
            num=num+add;
        }
        return num;
    }

    @Override
    protected void dismissCallBack() {

    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        RecyclerView recycler = holder.getView(R.id.recycler);
        // Registering here lets UpdateWishProgressEvent reach this dialog; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);

        // Empty-state view, handed to the adapter after each backpack load.
        layoutEmpty = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_wish, null);
        TextView tvText = layoutEmpty.findViewById(R.id.tv_text);
        tvText.setText("还没有礼物哦，快去星际探索获得礼物吧");
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mFonanaModelView = new FonanaModelView(getActivity().getApplication());
        // Requests the backpack with no parameters; the answer arrives through the backpack
        // LiveData observed below.
        mFonanaModelView.userBackpack(new HashMap<>());
        tvUserProbability = holder.getView(R.id.tv_user_probability);
        mDialogWishAdapter = new DialogWishAdapter(R.layout.item_wish_list, new ArrayList<>(), getActivity());
        mFonanaModelView.getWishResultBeanMutableLiveData().observe(this, new Observer<WishResultBean>() {
            @Override
            public void onChanged(WishResultBean wishResultBean) {
                // Only a code of 0 is acted on: the message is toasted, the backpack is reloaded
                // and updateWashBean is posted. Other codes are ignored here.
                if (wishResultBean.getCode()==0){
                    ToastUtil.toastLongMessage(wishResultBean.getMsg());
                    mFonanaModelView.userBackpack(new HashMap<>());
                    EventBus.getDefault().post(new updateWashBean());
                }
            }
        });
        recycler.setAdapter(mDialogWishAdapter);
        mFonanaModelView.getUserBackpackBeanMutableLiveData().observe(this, new Observer<UserBackpackBean>() {
            @Override
            public void onChanged(UserBackpackBean userBackpackBean) {
                mDialogWishAdapter.setNewData(userBackpackBean.getData());
                // An empty backpack gives the wish button one background, a non-empty one the
                // other.
                if (userBackpackBean.getData().size()==0) {
                    layoutWish.setBackgroundResource(R.drawable.shape_d7d8d9_25_radius);
                }else {
                    layoutWish.setBackgroundResource(R.drawable.shape_d84fff_radius_25);
                }
                mDialogWishAdapter.setEmptyView(layoutEmpty);
            }
        });

        layoutWish = holder.getView(R.id.layout_wish);
        tvUserProbability.setText("当前许愿成功概率为"+DoubleUtils.mul(currentProgress,100)+"%");
        // throttleFirst passes the first tap and drops further taps within one second, so a quick
        // double tap sends one request.
        RxView.clicks(layoutWish)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {

                        // No rows loaded means nothing to send, and no message is shown.
                        if (mDialogWishAdapter.getData().size()<=0){
                            return;
                        }

                        JSONArray jsonArray=new JSONArray();

                        // Only rows with a nonzero input count go into the request, each as an
                        // object holding id and count.
                        for (UserBackpackBean.DataBean dataBean : mDialogWishAdapter.getData()) {
                            if (dataBean.getInputCount()==0){
                                continue;
                            }
                            JSONObject jsonObject=new JSONObject();
                            jsonObject.put("id",dataBean.getId());
                            jsonObject.put("count",dataBean.getInputCount());
                            jsonArray.put(jsonObject);
                        }
                        // Rows exist but none has a count, so the user is told nothing was chosen.
                        if (jsonArray.length()<=0){
                            ToastUtil.toastLongMessage("未选择许愿");
                            return;
                        }
                        //调用接口
                        JSONObject jsonObject=new JSONObject();
                        // The array is wrapped under the key appTrevFountainVos and sent to
                        // makeWish as one JSON string; the outcome comes back through the
                        // wish-result observer above.
                        jsonObject.put("appTrevFountainVos",jsonArray);
                        String code = jsonObject.toString();
                        mFonanaModelView.makeWish(code);
                    }
                });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().post(new CLoseWishDialogEvent());
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        return super.show(manager).setHeight(280).setGravity(Gravity.BOTTOM);
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_wish_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * Stores the chance and, once convertView has created the label, refreshes it at once; before
     * that, convertView writes the label from the stored value.
     */
    public void setCurrentProgress(double currentProgress) {
        this.currentProgress = currentProgress;
        if (tvUserProbability!=null){
            tvUserProbability.setText("当前许愿成功概率为"+ DoubleUtils.mul(currentProgress,100)+"%");
        }
    }
}
