/*
 * Converts an amount of money into diamonds. sumbit wraps the amount in a new request map and
 * hands it to ExchangeStarDiamodModel, and the successful reply is posted to the LiveData returned
 * by getIntegerMutableLiveData. Failures post nothing.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.databinding.ActivityExchangeStarDiamondBinding;
import com.melvifen.by.mvvm.model.ExchangeStarDiamodModel;

import java.util.HashMap;
import java.util.Map;

public class ExchangeStarDiamondViewModel extends ViewModel {

    private ActivityExchangeStarDiamondBinding mDatabind;
    private Activity mActivity;
    private MutableLiveData<BaseData> mIntegerMutableLiveData;
    private ExchangeStarDiamodModel mDiamodModel;

    /**
     * Takes the binding and Activity instead of an Application and has no no-argument constructor,
     * so it cannot be built by the default ViewModelProvider factory; it keeps both references for
     * as long as it lives.
     */
    public ExchangeStarDiamondViewModel(ActivityExchangeStarDiamondBinding datab, Activity activity) {
        super();
        this.mDatabind = datab;
        this.mActivity = activity;
        mIntegerMutableLiveData = new MutableLiveData<>();
        mDiamodModel = new ExchangeStarDiamodModel();
    }

    public MutableLiveData<BaseData> getIntegerMutableLiveData() {
        return mIntegerMutableLiveData;
    }

    public void sumbit(String money) {
        Map<String, Object> map = new HashMap<>();
        // The amount goes out as the caller's string, unparsed, so any range or format check has
        // to happen before calling.
        map.put("money", money);
        mDiamodModel.moneyToDiamond(map, new MySubscriber() {

            @Override
            public void next(BaseData baseData) {
                mIntegerMutableLiveData.setValue(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });

    }
}
