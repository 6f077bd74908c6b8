// Stand-in for ToolsFinal 1.1 (cn.finalteam.toolsfinal): device helpers the app uses.
package cn.finalteam.toolsfinal;

import android.content.Context;

public class DeviceUtils {

    /** dp to px, rounded */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
