/*
 * Casts the result to NearbyPlayWithAnchorInfo and calls presenter.nearbyView.onNearbyLoaded; the
 * error override is empty, so a failed request reaches no view.
 */
package unnamed;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.NearbyPlayWithAnchorInfo;

/**
 * 附近的陪玩主播交给 presenter.nearbyView。
 */
public class NearbyAnchorObserver extends MySubscriber {
    private final NearbyPresenter presenter;

    public NearbyAnchorObserver(NearbyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void next(BaseData baseData) {
        presenter.nearbyView.onNearbyLoaded((NearbyPlayWithAnchorInfo) baseData);
    }

    @Override
    public void error(BaseData baseData) {
    }
}
