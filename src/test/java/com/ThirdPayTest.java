/*
 * Drives ThirdPay through its public calls with the Xiaomi driver. MiCommplatform's static
 * loginCode and payCode choose how sign-in and pay answer, and each test then reads back what the
 * SDK was handed and the "what:text" messages. Every test begins after init and start. In the
 * messages, what 1 marks success, 2 failure and 3 cancel.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brimeza.xiaomi.PayXiaoMi;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** ThirdPay as a game calls it, with the xiaomi driver that ThirdPayFactory selects. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPayTest {
    private GameHost host;
    private final Map<String, String> payMap = new HashMap<String, String>();

    @Before
    public void setUp() throws Exception {
        // Static values outlive a test, so each test starts from sign-in accepted, pay unpaid and
        // no purchase seen.
        MiCommplatform.loginCode = 0;
        MiCommplatform.payCode = -18003;
        MiCommplatform.buyInfo = null;
        // PayXiaoMi keeps a private static sign-in flag. Clearing it keeps one test's sign-in from
        // carrying into the next, which refusedLoginEndsInFailMessage relies on.
        Field login = PayXiaoMi.class.getDeclaredField("isLoginSuccess");
        login.setAccessible(true);
        login.setBoolean(null, false);
        payMap.put("payCode", "code_map");
        payMap.put("cpParam", "map42");
        // The app id is given as an Integer, as a manifest number would be, and the appId check
        // below expects it back as the text "2882303".
        host = new GameHost("XIAOMI_APP_ID", 2882303, "XIAOMI_APP_KEY", "key42");
        ThirdPay.init(host.activity, host.handler);
        ThirdPay.start(host.activity, host.handler);
    }

    @Test
    public void paysAPayPointThenExits() {
        ThirdPay.setThirdData(host.activity, "{\"coins\":{\"payCode\":\"code_coins\",\"price\":6,"
                + "\"produceName\":\"金币\",\"produceDesc\":\"一袋金币\",\"cpParam\":\"user42\"}}");
        MiCommplatform.payCode = 0;
        ThirdPay.pay(host.activity, "coins", host.handler);
        ThirdPay.exit(host.activity, host.handler);

        assertEquals("2882303", MiCommplatform.appInfo.appId);
        assertEquals("key42", MiCommplatform.appInfo.appKey);
        assertEquals("code_coins", MiCommplatform.buyInfo.productCode);
        assertEquals("user42", MiCommplatform.buyInfo.cpUserInfo);
        // The exit answer is queued after the pay answer, so the list keeps that order.
        assertEquals(Arrays.asList("1:购买成功...", "1:小米执行退出回调..."), host.idle());
    }

    @Test
    public void paysByMapUnpaidByDefault() {
        // A map holding only payCode and cpParam reaches miUniPay. The default payCode -18003
        // answers it as a failure, what 2.
        ThirdPay.pay(host.activity, payMap, host.handler);

        assertEquals("code_map", MiCommplatform.buyInfo.productCode);
        assertEquals("map42", MiCommplatform.buyInfo.cpUserInfo);
        assertEquals(Arrays.asList("2:购买失败..."), host.idle());
    }

    @Test
    public void missingOrUnparsedPayPointEndsInFailMessage() {
        // Neither text that is not JSON nor a set whose one entry is not an object leaves a usable
        // pay point. All three pays below, the null map too, end in the same message and never
        // reach miUniPay.
        ThirdPay.setThirdData(host.activity, "not json");
        ThirdPay.setThirdData(host.activity, "{\"ok\":{\"payCode\":\"1\"},\"coins\":\"not an object\"}");
        ThirdPay.pay(host.activity, "ok", host.handler);
        ThirdPay.pay(host.activity, "coins", host.handler);
        ThirdPay.pay(host.activity, (Map<String, String>) null, host.handler);

        assertNull(MiCommplatform.buyInfo);
        assertEquals(Arrays.asList("2:计费点信息为空...", "2:计费点信息为空...", "2:计费点信息为空..."), host.idle());
    }

    @Test
    public void refusedLoginEndsInFailMessage() {
        // Code -102 refuses sign-in, so the pay stops before miUniPay and buyInfo stays null.
        MiCommplatform.loginCode = -102;
        ThirdPay.pay(host.activity, payMap, host.handler);

        assertNull(MiCommplatform.buyInfo);
        assertEquals(Arrays.asList("2:登录失败，请重新尝试..."), host.idle());
    }

    @Test
    public void payCodesMapToMessages() {
        // Each code gives one message, in order: 0 is success (1), -12 and -18004 are cancel (3),
        // and -18003 and -18005 are failure (2). -102 is a sign-in failure and -18006 is pay in
        // progress, both what 2.
        for (int code : new int[]{0, -12, -18004, -18003, -18005, -102, -18006}) {
            MiCommplatform.payCode = code;
            ThirdPay.pay(host.activity, payMap, host.handler);
        }
        assertEquals(Arrays.asList("1:购买成功...", "3:购买取消...", "3:购买取消...", "2:购买失败...", "2:购买失败...",
                "2:登录失败，未能支付...", "2:正在执行支付..."), host.idle());
    }
}
