/*
 * Declares a view that takes both GameAttributeInfo and PlayWithAnchorInfo, while the model and
 * presenter declare only the PlayWithAnchorInfo request. A GameAttributeInfo for this view must
 * therefore come from another model, such as the one in GetGameAttributeContract.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.GameAttributeInfo;
import com.p.component_data.bean.PlayWithAnchorInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetPlayWithAnchorContract {
    public interface View {
        void reGameAttribute(GameAttributeInfo gameAttributeInfo);

        void rePlayWithAnchor(PlayWithAnchorInfo info);
    }

    public interface Model {
        Flowable<PlayWithAnchorInfo> getPlayWithAnchor(Map<String, Object> map);
    }

    public interface Presenter {
        void getPlayWithAnchor(Map<String, Object> map);
    }
}
