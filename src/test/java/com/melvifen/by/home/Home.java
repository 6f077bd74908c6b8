package com.melvifen.by.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvifen.by.backend.AppHost;
import com.melvifen.by.backend.Store;
import com.melvifen.by.mvp.view.activity.NewMainActivity;
import com.p.component_base.utils.SPUserUtils;

import org.robolectric.Robolectric;

import java.util.function.Predicate;

/** What the home tests share: the main shell (agreement accepted), a loaded list of a page, the next screen started. */
final class Home {

    private Home() {
    }

    /** NewMainActivity as the user sees it after the splash, signed in as the test user when asked. */
    static NewMainActivity main(AppHost host, boolean signedIn) {
        SPUserUtils.putBooleanSystemInfo("isAgressAuth", true);
        if (signedIn) {
            assertTrue(host.login(Store.TEST_PHONE, Store.TEST_PASSWORD));
        }
        return Robolectric.buildActivity(NewMainActivity.class).setup().get();
    }

    /** Waits for the fragment's list (view id) to hold a row, and returns it. */
    static RecyclerView list(AppHost host, androidx.fragment.app.FragmentActivity activity, Class<? extends Fragment> page, int id) {
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(page.getSimpleName() + " lists rows", host.runUntil(() -> {
            Fragment f = AppHost.fragment(activity, page);
            list[0] = f == null || f.getView() == null ? null : f.getView().findViewById(id);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        }, 15000));
        return list[0];
    }

    /** The position of the first row whose item matches. */
    @SuppressWarnings("unchecked")
    static <T> int row(RecyclerView list, Predicate<T> match) {
        java.util.List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null && match.test((T) data.get(i))) {
                return i;
            }
        }
        throw new AssertionError("no such row in " + data.size());
    }

    /** Waits for the activity to start one of the class; its intent, or null. */
    static Intent started(AppHost host, Activity from, Class<? extends Activity> type, long timeoutMs) {
        Intent[] found = new Intent[1];
        host.runUntil(() -> {
            for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, timeoutMs);
        return found[0];
    }
}
