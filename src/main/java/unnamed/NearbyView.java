/*
 * A single-method callback that receives the nearby play-with anchor result once it has loaded.
 */
package unnamed;

import com.p.component_data.bean.NearbyPlayWithAnchorInfo;

/**
 * 附近的陪玩主播（play/queryNearPlayHostList）的回调。
 */
public interface NearbyView {
    void onNearbyLoaded(NearbyPlayWithAnchorInfo info);
}
