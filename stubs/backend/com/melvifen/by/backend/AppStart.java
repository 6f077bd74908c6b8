// Stand-in for starting the app on a device (the README's start command): Robolectric creates
// BanyouApplication, AppHost launches SplashActivity against the backend stand-in and lets it run into
// NewMainActivity, then opens each of its four tabs; a picture of each screen goes to target/screens.
package com.melvifen.by.backend;

import android.view.View;

import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvp.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void run() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        File dir = new File("target/screens");
        try {
            AppHost host = new AppHost(backend);
            SplashActivity splash = host.launchSplash();
            System.out.println("screen: " + AppHost.screenshot(splash, dir, "1-splash"));
            NewMainActivity main = host.follow(splash, NewMainActivity.class, 30000);
            if (main == null) {
                throw new AssertionError("SplashActivity did not open NewMainActivity");
            }
            host.runUntil(() -> false, 3000);
            System.out.println("screen: " + AppHost.screenshot(main, dir, "2-home"));
            int[] tabs = {R.id.layout_dynamic, R.id.layout_msg, R.id.layout_person};
            String[] names = {"3-dynamic", "4-messages", "5-mine"};
            for (int i = 0; i < tabs.length; i++) {
                View tab = main.findViewById(tabs[i]);
                tab.performClick();
                host.runUntil(() -> false, 2000);
                System.out.println("screen: " + AppHost.screenshot(main, dir, names[i]));
            }
            System.out.println("calls the backend stand-in does not answer: " + backend.unknownCalls());
        } finally {
            backend.stop();
        }
    }
}
