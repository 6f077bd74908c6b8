/*
 * Signs in, then opens ReportActivity against user 100003 with the extras the details screen
 * passes, and waits for its six reasons to load. Each test picks a reason by list position and
 * submits, retrying through the button's two-second throttle. It then checks either the confirm
 * dialog and the report saved in the backend store, or the refusal toasts with no report saved.
 */
package com.melvifen.by.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.BackendStandIn;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.ReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** Reporting a user with a reason (and a remark where the reason needs one). */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private final BackendStandIn backend = BackendStandIn.start();
    private AppHost host;
    private ReportActivity report;

    @Before
    public void open() {
        host = new AppHost(backend);
        assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        // as UserDetailsActivity's "举报" row starts it (ReportActivity.newStart)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("user_id", 100003).putExtra("nickname", "橘子汽水");
        report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        RecyclerView reasons = report.findViewById(R.id.rv_reason_list);
        // The reasons load asynchronously, so the test waits until the adapter exists and holds
        // all six.
        assertTrue(host.runUntil(() -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() == 6, 10000));
    }

    @After
    public void stop() {
        backend.stop();
    }

    private void pick(int position) {
        RecyclerView reasons = report.findViewById(R.id.rv_reason_list);
        // Measure and layout create the view holders; the click goes to the item's inner layout.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 480, 1600);
        reasons.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_report_reason_item).performClick();
    }

    /** Taps submit until the app answers (the button takes one tap per 2 s). */
    private boolean submitUntil(BooleanSupplier answer) {
        // Taps on every poll, so one tap lands once the throttle allows it; this returns false
        // after 5 s without an answer.
        return host.runUntil(() -> {
            report.findViewById(R.id.tv_submit_btn).performClick();
            return answer.getAsBoolean();
        }, 5000);
    }

    private boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportWithAReasonReachesTheReviewers() {
        pick(2);                                               // 广告骚扰
        ((EditText) report.findViewById(R.id.id_et_input)).setText("一直发广告");
        // A valid submission first shows a confirm dialog, and nothing is sent until it is tapped.
        assertTrue(submitUntil(() -> Dialogs.find(report, R.id.dialog_confirm) != null));
        Dialogs.find(report, R.id.dialog_confirm).performClick();
        assertTrue(host.runUntil(report::isFinishing, 10000));
        // The store is fresh for each test, so this report is the first and only one.
        Map<String, Object> r = backend.store().reports.get(0);
        // from is the signed-in user's id, and target is the uid passed in the intent.
        assertEquals(100001, r.get("from"));
        assertEquals(100003, r.get("target"));
        assertEquals("广告骚扰", r.get("reason"));
        assertEquals("一直发广告", r.get("content"));
    }

    @Test
    public void reportWithoutReasonOrWithBareOtherIsRefused() {
        assertTrue(submitUntil(() -> toast("请选择举报原因")));
        // A refused submit never reaches the confirm dialog.
        assertNull(Dialogs.find(report, R.id.dialog_confirm));

        // Position 5 is the last of the six reasons; the remark field is left empty.
        pick(5);                                               // 其他, with no remark
        assertTrue(submitUntil(() -> toast("选择[其他]原因时需要填写文字备注")));
        assertNull(Dialogs.find(report, R.id.dialog_confirm));
        assertFalse(report.isFinishing());
        // Neither refused attempt saved a report.
        assertTrue(backend.store().reports.isEmpty());
    }
}
