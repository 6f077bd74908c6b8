/*
 * Robolectric tests of the two background services. After sign-in, the main activity starts
 * CallService and GiftDownLoadService. CallService signs the user into IM and runs in the
 * foreground, while a signed-out CallService does neither. GiftDownLoadService stores a gift's
 * animation file and then stops itself. Each test gets a fresh backend and AppHost, and the
 * backend is stopped afterwards.
 */
package com.melvifen.by.background;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.melvifen.by.BanyouApplication;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.melvifen.by.mvvm.utils.GiftsUtils;
import com.melvifen.by.service.CallService;
import com.melvifen.by.service.GiftDownLoadService;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The call service keeps the signed-in user online; gift animations are downloaded ahead. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;

    @Before
    public void start() {
        // Created before each test, so every test starts with a new host bound to its own backend.
        host = new AppHost(backend);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theHomeScreenStartsTheServicesAndTheCallServiceSignsIntoIm() {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        Robolectric.buildActivity(NewMainActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        List<String> started = new ArrayList<>();
        // Drains every service start recorded on the application, so the checks below do not
        // depend on start order.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(CallService.class.getName()));
        assertTrue(started.toString(), started.contains(GiftDownLoadService.class.getName()));

        // Only onCreate is driven here; the test expects the IM sign-in to follow from that alone.
        CallService call = Robolectric.buildService(CallService.class).create().get();
        // Polls for up to 10 s until the IM SDK reports "100001" as its login user.
        assertTrue("IM signs in as me", host.runUntil(() -> "100001".equals(V2TIMManager.getInstance().getLoginUser()), 10000));
        assertTrue(host.runUntil(() -> BanyouApplication.isLogin, 5000));
        assertNotNull("it runs in the foreground", shadowOf(call).getLastForegroundNotification());
    }

    @Test
    public void signedOutTheCallServiceDoesNothing() {
        CallService call = Robolectric.buildService(CallService.class).create().get();
        // With no host.login beforehand, the IM manager has no login user and no foreground
        // notification is posted.
        assertNull(V2TIMManager.getInstance().getLoginUser());
        assertNull(shadowOf(call).getLastForegroundNotification());
    }

    @Test
    public void giftAnimationsAreDownloadedAhead() throws Exception {
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        byte[] svga = {1, 2, 3, 4, 5};
        // The gift's effect points at a file the backend serves, so the download has known bytes
        // to compare.
        backend.store().files.put("car.svga", svga);
        String url = backend.baseUrl() + "files/car.svga";
        backend.store().gifts.get(4).effect = url;

        // startCommand(0, 1) delivers a start with no flags and start id 1.
        GiftDownLoadService service = Robolectric.buildService(GiftDownLoadService.class).create().startCommand(0, 1).get();
        assertTrue("the animation is on the device", host.runUntil(() -> GiftsUtils.contains(url), 20000));
        // GiftsUtils.get maps the url to a local path, and that file's bytes must equal the five
        // served bytes exactly.
        assertArrayEquals(svga, Files.readAllBytes(new File(GiftsUtils.get(url)).toPath()));
        // The service stops itself once the download has finished.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
