/*
 * Callback interface with one method that hands over the AppBarLayout, its collapse state and the
 * raw vertical offset together.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;
import com.p.component_base.utils.AppBarStateChangeListener;

/**
 * 陪玩页的外层（HomePlayWithFragment）接收子页 AppBarLayout 展开/折叠状态的回调。
 */
public interface AppBarStateListener {
    void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state, int verticalOffset);
}
