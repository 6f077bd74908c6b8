/*
 * Casts the result to AllGameLiveInfo and forwards it to presenter.liveView.reGameLive; the error
 * override is empty, so failures produce no callback.
 */
package unnamed;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.AllGameLiveInfo;
import com.p.component_data.bean.BaseData;

/**
 * 直播主播列表交给 presenter.liveView。
 */
public class NearbyLiveObserver extends MySubscriber {
    private final NearbyPresenter presenter;

    public NearbyLiveObserver(NearbyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void next(BaseData baseData) {
        presenter.liveView.reGameLive((AllGameLiveInfo) baseData);
    }

    @Override
    public void error(BaseData baseData) {
    }
}
