/*
 * Declares a view, model and presenter for GuessLikeList. The model emits the list inside a
 * BaseObject while the view takes it bare, so it must be unwrapped in between.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.GuessLikeList;

import io.reactivex.Flowable;

import java.util.Map;

public class GetGuessLikeContract {
    public interface View {
        void reGuessLikeList(GuessLikeList guessLikeList);
    }

    public interface Model {
        Flowable<BaseObject<GuessLikeList>> getGuessLikeList(Map<String, Object> map);
    }

    public interface Presenter {
        void getGuessLikeList(Map<String, Object> map);
    }

}
