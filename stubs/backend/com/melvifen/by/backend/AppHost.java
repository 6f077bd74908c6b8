// Stand-in for the device that hosts the app: under Robolectric it points the app at the backend stand-in
// (the httpCN setting that SetHttpCN stores), launches SplashActivity as the launcher does, lets the main
// looper run (animations, count-downs, answers from the server), binds the file downloader's service and
// launches each activity that the app starts, as Android would (a singleTask or singleInstance screen that
// runs gets the intent in onNewIntent). Its phone storage has the DCIM folder that a phone has.
// It can save a picture of what an activity shows.
package com.melvifen.by.backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.SplashActivity;
import com.melvifen.by.mvp.view.fragment.user.PassWordLoginActivity;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.SPCommenUtils;
import com.p.component_retrofit.BanyouModule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class AppHost {

    private final BackendStandIn backend;
    private final List<ActivityController<?>> launched = new ArrayList<>();

    public AppHost(BackendStandIn backend) {
        this.backend = backend;
        // a new process: nothing of an earlier test's room or events is left in the app's static state
        com.melvifen.by.BanyouApplication.roomId = 0;
        com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity.isStart = false;
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        SPCommenUtils.setmContext(RuntimeEnvironment.getApplication());
        // what SetHttpCN does when the user confirms an address
        SPCommenUtils.putString("httpCN", backend.baseUrl());
        BanyouModule.getInstance().initClientWithToken(null);
        // the downloader's own service (FileDownloader), bound as Android binds it when the app asks
        Class<com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService> dl =
                com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class;
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), dl), Robolectric.buildService(dl).create().get()
                        .onBind(new Intent(RuntimeEnvironment.getApplication(), dl)));
        // the app's side of the downloader, a process of its own on a phone, starts anew too (or a later test's
        // download never completes): it takes back the messages that the service made above took over, and the
        // batch that an earlier test left for the main looper, emptied since, holds up no more
        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().setReceiver(
                new com.liulishuo.filedownloader.MessageSnapshotGate());
        org.robolectric.util.ReflectionHelpers.<List<?>>getField(
                com.liulishuo.filedownloader.FileDownloadMessageStation.getImpl(), "disposingList").clear();
        // the device's media: the lengths of what the app plays (the shadows are in robolectric.properties)
        HostMedia.install(backend.store());
        // the phone's storage has its DCIM folder, as a phone has (the app saves pictures into DCIM/Camera)
        new File(android.os.Environment.getExternalStorageDirectory(), android.os.Environment.DIRECTORY_DCIM).mkdirs();
    }

    public BackendStandIn backend() {
        return backend;
    }

    /** Runs the main looper (and its clock) until the condition holds; false after timeoutMs of real time. */
    public boolean runUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Signs in as a user does on the password login screen (PassWordLoginActivity); returns whether the
     * app stored a session.
     */
    public boolean login(String phone, String password) {
        ActivityController<PassWordLoginActivity> controller = Robolectric.buildActivity(PassWordLoginActivity.class).setup();
        PassWordLoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.ed_mobile)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        String before = SPUserUtils.getString("token");
        login.findViewById(R.id.login_do_login).performClick();
        // a new session: the token the server hands out for this sign-in, not one stored before it
        boolean in = runUntil(() -> !TextUtils.isEmpty(SPUserUtils.getString("token"))
                && !SPUserUtils.getString("token").equals(before), 20000);
        // the screen finishes once signed in, and Android destroys it (it leaves the event bus)
        if (runUntil(login::isFinishing, 5000)) {
            controller.pause().stop().destroy();
        }
        return in;
    }

    /** Launches the launcher activity. */
    public SplashActivity launchSplash() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * Waits until {@code from} starts an activity of class {@code to}, and launches it with the intent that
     * the app sent. Returns null if none is started in time.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T follow(Activity from, Class<T> to, long timeoutMs) {
        final Intent[] started = new Intent[1];
        runUntil(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            while (next != null && (next.getComponent() == null
                    || !to.getName().equals(next.getComponent().getClassName()))) {
                next = shadowOf(from).getNextStartedActivity();
            }
            started[0] = next;
            return next != null;
        }, timeoutMs);
        if (started[0] == null) {
            return null;
        }
        ActivityController<T> running = running(to);
        if (running != null) {
            // the running screen is paused, gets the intent and comes to the front again
            return running.pause().newIntent(started[0]).resume().get();
        }
        ActivityController<T> controller = Robolectric.buildActivity(to, started[0]);
        launched.add(controller);
        return controller.setup().get();
    }

    /** The screen of the class that runs, if its manifest entry is singleTask or singleInstance; or null. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> ActivityController<T> running(Class<T> type) {
        try {
            int mode = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), type), 0).launchMode;
            if (mode != ActivityInfo.LAUNCH_SINGLE_TASK && mode != ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (ActivityController<?> c : launched) {
            if (type.isInstance(c.get()) && !c.get().isFinishing() && !c.get().isDestroyed()) {
                return (ActivityController<T>) c;
            }
        }
        return null;
    }

    /** The first fragment of the class in the activity, searched through child fragment managers; or null. */
    public static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        return fragmentIn(activity.getSupportFragmentManager(), type);
    }

    private static <T extends androidx.fragment.app.Fragment> T fragmentIn(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? fragmentIn(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Lays the list out (lists inside scroll views have no size under Robolectric) and taps its row. */
    public static void clickRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) {
            throw new AssertionError("row " + position + " is not shown");
        }
        row.itemView.performClick();
    }

    /** Saves what the activity shows as a PNG file. */
    public static File screenshot(Activity activity, File dir, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
