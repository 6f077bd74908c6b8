/*
 * Holds the shared BanyouModule singleton and the two views that request results are handed to.
 * The constructor only stores the views and checks neither for null.
 */
package unnamed;

import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetAllGameLiveListContract;

/**
 * 附近页的 presenter：model 发请求，NearbyLiveObserver 把直播主播交给 liveView，
 * NearbyAnchorObserver 把附近的陪玩主播交给 nearbyView。
 */
public class NearbyPresenter {
    public BanyouModule model = BanyouModule.getInstance();
    public GetAllGameLiveListContract.View liveView;
    public NearbyView nearbyView;

    public NearbyPresenter(GetAllGameLiveListContract.View liveView, NearbyView nearbyView) {
        this.liveView = liveView;
        this.nearbyView = nearbyView;
    }
}
