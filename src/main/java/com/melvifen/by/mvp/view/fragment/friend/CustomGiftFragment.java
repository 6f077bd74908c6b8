/*
 * Gift picker in the chat input area. On the first onResume it asks GiftPresenter for the gift
 * list. reGiftList then turns each gift into an InputAction in a list that InputGiftLayout
 * displays. Tapping an action passes the gift's id to the SelectGiftCallback set by the host. The
 * layout is given the list in onCreateView and given it again when data arrives, so the view must
 * exist before reGiftList is delivered.
 */
package com.melvifen.by.mvp.view.fragment.friend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.p.component_data.bean.GiftListInfo;
import com.p.component_data.bean.InputAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.GetGiftListContract;
import com.melvifen.by.mvp.presenter.GiftPresenter;
import com.melvifen.by.mvp.view.design.InputGiftLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomGiftFragment extends BaseInputFragment implements GetGiftListContract.GetGiftListView {
    private InputGiftLayout mLayout;
    private final int GET_GIFT_LIST = 0;
    private GiftPresenter mGiftPresenter;
    /**
     * Set before the request is sent, so the list is requested once per fragment instance, whether
     * or not the request succeeds.
     */
    private boolean isLoadComplete;
    private View mView;
    private List<InputAction> mInputMoreList = new ArrayList<>();
    private SelectGiftCallback mSelectGiftCallback;
    public void setSelectGiftCallback(SelectGiftCallback selectGiftCallback){
        mSelectGiftCallback = selectGiftCallback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_gift_list, container, false);
        mLayout = mView.findViewById(R.id.input_extra_area);
        // The list is a field, so a recreated view shows the gifts already loaded; on first
        // creation it is empty.
        mLayout.init(mInputMoreList);
        return mView;
    }

    /**
     * The presenter is created once and bound to this view; the request is sent with an empty
     * parameter map.
     */
    private void http(int horse) {
        if (mGiftPresenter == null) {
            mGiftPresenter = new GiftPresenter();
            mGiftPresenter.setGetGiftListView(this);
        }
        HashMap<String, Object> params = new HashMap<>();
        switch (horse) {
            case GET_GIFT_LIST:
                mGiftPresenter.getGiftList(params);
                break;
        }
    }



    private void setActions(List<GiftListInfo.DataBean> dataBeans) {
        for (GiftListInfo.DataBean dataBean:dataBeans){
            InputAction  inputAction = new InputAction();
            // No icon resource is used; the action string carries the gift image, and
            // concatenation turns a null image into the text "null".
            inputAction.setIconResId(0);
            inputAction.setAction(dataBean.getGiftImg()+"");
            inputAction.setTitle(dataBean.getGiftName());
            // Whole prices drop the decimal and fractional ones keep it: 12.0 shows "12", while
            // 12.5 has int part 12 < 12.5 and shows "12.5".
            Double temp = new Double(dataBean.getGiftPrice());
            int temp1 = temp.intValue();
            if (temp1 < dataBean.getGiftPrice()) {
                inputAction.setContent(String.valueOf(dataBean.getGiftPrice()));
            } else {
                inputAction.setContent(String.valueOf(temp1));
            }
            // Entries are appended, so each delivered list adds to the ones already present.
            mInputMoreList.add(inputAction);
            inputAction.setOnClickListener(v->{
                if (mSelectGiftCallback!=null){
                    // The callback is read when the gift is tapped, so one set after loading still
                    // gets selections; while it is null, taps do nothing.
                    mSelectGiftCallback.selectGift(dataBean.getId());
                }
            });
        }
        mLayout.init(mInputMoreList);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoadComplete){
            isLoadComplete = true;
            initData();
        }
    }

    private void initData() {
        http(GET_GIFT_LIST);
    }

    @Override
    public void reGiftList(GiftListInfo giftListInfo) {
        // setActions adds the gifts and passes the whole accumulated list to the layout again.
        setActions(giftListInfo.getData());
    }

    /**
     * 选中礼物 *
     */
    public interface SelectGiftCallback {
        void selectGift(int id);
    }
}
