/*
 * Declares a view, model and presenter for GameAttributeInfo. The view in
 * GetPlayWithAnchorContract declares the same reGameAttribute signature, so a class implementing
 * both views satisfies both with a single method body.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.GameAttributeInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetGameAttributeContract {
    public interface GetGameAttributeView{
        void reGameAttribute(GameAttributeInfo gameAttributeInfo);
    }

    public interface GetGameAttributeModel{
        Flowable<GameAttributeInfo> getGameAttribute(Map<String,Object> map);

    }

    public interface GetGameAttributePresenter{
        void getGameAttribute(Map<String,Object> map);
    }
}
