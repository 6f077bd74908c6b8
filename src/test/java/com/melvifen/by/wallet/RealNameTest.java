/*
 * Drives the real-name screen against a backend started for each test. The test logs in, sets the
 * logged-in user's certification flag to 0 in the backend's store, opens the attestation activity
 * and taps its start control. It then waits up to ten seconds for the failure toast. Afterwards it
 * checks that the screen stays open, the stored flag is still 0, the backend recorded no call it
 * did not recognise, and the back image shows a drawable and finishes the screen when clicked.
 */
package com.melvifen.by.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvvm.view.activity.user.UserAttestationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The face check starts with the server's token; a check that does not pass leaves the user uncertified. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own backend, which
     * stop() shuts after the test.
     */
    private final BackendStandIn backend = BackendStandIn.start();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void failedFaceCheckKeepsTheScreenAndTheUserUncertified() {
        AppHost host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // This is the same object the final assertion reads, so any write the face check made to
        // the flag would show up there.
        Store.User me = backend.store().users.get(100001);
        me.isCert = 0;

        UserAttestationActivity check = Robolectric.buildActivity(UserAttestationActivity.class).setup().get();
        check.findViewById(R.id.star_tv).performClick();
        assertTrue("the check reports its failure",
                host.runUntil(() -> "认证不通过".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(check.isFinishing());
        assertEquals(0, me.isCert);
        assertTrue(backend.unknownCalls().isEmpty());
        ImageView back = check.findViewById(R.id.back_iv);
        assertTrue("the back shows", back.isShown() && back.getDrawable() != null);
        back.performClick();
        assertTrue(check.isFinishing());
    }
}
