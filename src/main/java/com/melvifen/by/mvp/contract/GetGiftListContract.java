/*
 * Declares a view, model and presenter for fetching GiftListInfo from a parameter map. The
 * presenter's method returns void, which leaves the view as the only result path.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.GiftListInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetGiftListContract {

    public interface GetGiftListView{
        void reGiftList(GiftListInfo giftListInfo);
    }

    public interface GetGiftListModel{
        Flowable<GiftListInfo> getGiftList(Map<String,Object> map);

    }

    public interface GetGiftListPresenter{
        void getGiftList(Map<String,Object> map);
    }
}
