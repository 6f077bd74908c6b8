/*
 * Registers the app's load-state pages with LoadSir's global builder and makes the loading page
 * the default shown on registration. Call it before registering any view that should use these
 * pages.
 */
package com.p.component_base.utils;

import com.kingja.loadsir.core.LoadSir;
import com.p.component_base.callback.EmptyCallback;
import com.p.component_base.callback.ErrorCallback;
import com.p.component_base.callback.LiveBeOutCallback;
import com.p.component_base.callback.LoadingCallback;
import com.p.component_base.callback.NoLoginCallback;
import com.p.component_base.callback.TimeoutCallback;

public class LoadSirUtils {
    public static void initLoadSir() {
        // commit stores this setup as LoadSir's shared default, used by later registrations.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new NoLoginCallback())
                .addCallback(new LiveBeOutCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new TimeoutCallback())
                .setDefaultCallback(LoadingCallback.class)//设置默认加载状态页
                .commit();
    }
}
