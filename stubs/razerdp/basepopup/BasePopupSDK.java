// Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupSDK): gives popups' code the Application.
package razerdp.basepopup;

import android.app.Application;
import android.content.Context;

public class BasePopupSDK {

    private static final BasePopupSDK INSTANCE = new BasePopupSDK();
    private static volatile Application sApplication;

    public static BasePopupSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null && sApplication == null) {
            Context app = context.getApplicationContext();
            if (app instanceof Application) {
                sApplication = (Application) app;
            }
        }
    }

    /** The application given to init or seen by the first popup, else the running one. */
    public static Application getApplication() {
        if (sApplication == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Application) {
                    sApplication = (Application) app;
                }
            } catch (Exception ignored) {
                // no running application
            }
        }
        return sApplication;
    }
}
