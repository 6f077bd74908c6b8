/*
 * Feeds crafted server answers straight into anonymous MySubscriber and MineSubscriber instances
 * through onNext. Each hook records which of next or error ran, tagged with the answer's code. The
 * test registers itself on the default EventBus, so every LoginOptEvent a subscriber posts counts
 * as one login prompt. After each answer the main looper is idled, so toasts and posted work land
 * before the checks. Stored user values are read back through SPUserUtils to see what an expired
 * session clears.
 */
package com.p.component_base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.p.component_base.event.LoginOptEvent;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * How every answer of the server is routed (MySubscriber for BaseData, MineSubscriber for BaseObject): an
 * expired session asks for a new login, the codes that mean "done" reach the caller, a ban or a server
 * error only tells the user, and other refusals reach the caller's error branch with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriberRulesTest {

    /**
     * Entries read "next <code>" or "error <code>" in arrival order, and the tests compare the
     * list's toString.
     */
    private final List<String> calls = new ArrayList<>();
    private int loginPrompts;

    @Subscribe
    public void onLoginOpt(LoginOptEvent e) {
        loginPrompts++;
    }

    @Before
    public void setUp() {
        // Registered per test and unregistered in @After; EventBus throws if the same subscriber
        // is registered twice.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private void answer(int code, String msg) {
        BaseData d = new BaseData();
        d.setCode(code);
        d.setMsg(msg);
        // The hooks record the code captured from answer's parameter, not anything read back from
        // baseData.
        new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                calls.add("next " + code);
            }

            @Override
            public void error(BaseData baseData) {
                calls.add("error " + code);
            }
        }.onNext(d);
        // Runs pending main-looper work such as toasts and event delivery, so the checks after the
        // answer see it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answerObject(int code, String msg) {
        BaseObject<String> o = new BaseObject<>();
        o.code = code;
        o.msg = msg;
        new MineSubscriber<String>() {
            @Override
            public void next(BaseObject<String> baseObject) {
                calls.add("next " + code);
            }

            @Override
            public void error(BaseObject<String> baseObject) {
                calls.add("error " + code);
            }
        }.onNext(o);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void expiredSessionForgetsTheUserAndAsksForLogin() {
        SPUserUtils.putString("token", "tk-old");
        SPUserUtils.putString("nickname", "小月亮");
        // On the BaseData path, 401 clears the token and stored user, toasts, and posts one login
        // event, but calls neither hook.
        answer(401, "登录已失效");
        assertEquals("", SPUserUtils.getString("token"));
        assertEquals("the stored user is gone", "", SPUserUtils.getString("nickname", ""));
        assertEquals("身份失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, loginPrompts);
        assertTrue("the caller is not told", calls.isEmpty());

        SPUserUtils.putString("token", "tk-old");
        // On the BaseObject path, 401 clears the token and prompts a second time, and unlike
        // BaseData it also runs error.
        answerObject(401, "登录已失效");
        assertEquals("", SPUserUtils.getString("token"));
        assertEquals(2, loginPrompts);
        assertEquals("and its error branch runs", "[error 401]", calls.toString());
    }

    @Test
    public void answersThatMeanDoneReachTheCaller() {
        // 10019: not certified yet (the caller opens the real-name check); 10034, 10038, 10057, 10058: done
        for (int code : new int[]{0, 10019, 10034, 10038, 10057, 10058}) {
            // All six codes reach next on the BaseData path; the BaseObject loop checks only the
            // first three.
            answer(code, "");
        }
        assertEquals("[next 0, next 10019, next 10034, next 10038, next 10057, next 10058]", calls.toString());
        calls.clear();
        for (int code : new int[]{0, 10019, 10034}) {
            answerObject(code, "");
        }
        assertEquals("[next 0, next 10019, next 10034]", calls.toString());
        assertEquals(0, loginPrompts);
    }

    @Test
    public void banServerErrorAndRefusalsAreShown() {
        // LOGIN_BAN and 500 only toast, and 500 with a null msg still shows a fixed server-error
        // text.
        answer(BaseData.LOGIN_BAN, "");
        assertEquals("用户已被封禁", ShadowToast.getTextOfLatestToast());
        answer(500, null);
        assertEquals("服务器异常，请稍后在尝试", ShadowToast.getTextOfLatestToast());
        assertTrue("neither reaches the caller", calls.isEmpty());

        // Code 1 shows the server's msg as the toast and runs error, on both paths.
        answer(1, "余额不足");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        answerObject(1, "房间不存在");
        assertEquals("房间不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("[error 1, error 1]", calls.toString());

        // blocked by / blocking the other side: the caller shows it its own way, no toast
        ShadowToast.reset();
        // After the reset, the null check below proves that 10053 and 10054 produce no toast while
        // still running error.
        answerObject(10053, "您已经屏蔽了TA");
        answerObject(10054, "您已被对方加入了黑名单");
        assertNull(ShadowToast.getLatestToast());
        assertEquals("[error 1, error 1, error 10053, error 10054]", calls.toString());
        assertEquals(0, loginPrompts);
    }
}
