/*
 * Declares a view, model and presenter for MyWalletInfo, fetched by parameter map. The presenter's
 * void method leaves reWalletInfo as the only way the result arrives.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.MyWalletInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetWalletContract {

    public interface GetWalletView{
        void reWalletInfo(MyWalletInfo myWalletInfo);
    }

    public interface GetWalletModel{
        Flowable<MyWalletInfo> getWalletInfo(Map<String,Object> map);

    }

    public interface GetWalletPresenter{
        void getWalletInfo(Map<String,Object> map);
    }
}
