/*
 * Backs the in-room PK dialog. It supplies a cached list of duration options and starts an
 * internal PK through ChatRoomModel, publishing only replies with code 0.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BuildParams;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.bean.SelectPkTimeBean;
import com.melvifen.by.mvvm.model.ChatRoomModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DialogPkRoomViewModel extends BaseViewModel {

    private ChatRoomModel mChatRoomModel;
    /**
     * Receives the reply of a successful startInternalPk; observers get nothing on failure.
     */
    private MutableLiveData<BaseData> mstartInternalPkLiveData;
    private List<SelectPkTimeBean> mSetTime;

    public List<SelectPkTimeBean> getSetTime() {
        // Created on the first call and reused, so selection changes made on the returned list
        // persist; option 1 starts selected.
        if (mSetTime == null) {
            mSetTime = new ArrayList<>();
            mSetTime.add(new SelectPkTimeBean(1, true));
            mSetTime.add(new SelectPkTimeBean(3, false));
            mSetTime.add(new SelectPkTimeBean(5, false));
            mSetTime.add(new SelectPkTimeBean(0, false));//自定义时间
        }
        return mSetTime;
    }

    public DialogPkRoomViewModel(@NonNull Application application) {
        super(application);
        mChatRoomModel = new ChatRoomModel();
        mstartInternalPkLiveData = new MutableLiveData<>();
    }

    public void startInternalPk( Map<String,Object> map){
        // The map is turned into a JSON body by BuildParams; non-zero codes and errors produce no
        // LiveData update.
        mChatRoomModel.startInternalPk(BuildParams.getInstance().getBodyByJson(map),new MySubscriber(){
            @Override
            public void next(BaseData baseData) {

                if (baseData.getCode()==0){
                    mstartInternalPkLiveData.setValue(baseData);
                }
            }

            @Override
            public void error(BaseData t) {

            }
        });
    }


    public MutableLiveData<BaseData> getMstartInternalPkLiveData() {
        return mstartInternalPkLiveData;
    }


}
