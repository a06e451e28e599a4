/*
 * Calls PayBaidu directly, without ThirdPay choosing it. DKPlatform's static fields show what init
 * and pay handed the Baidu SDK, and the messages show what each answer code becomes.
 */
package com.brimeza.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.GameHost;
import com.ThirdPay;
import com.duoku.platform.single.DKPlatform;
import com.info.ThirdPayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PayBaiduTest {

    @Test
    @Config(qualifiers = "land")
    public void initStartPayExitAndStatistics() throws Exception {
        GameHost host = new GameHost();
        PayBaidu baidu = new PayBaidu();
        ThirdPayInfo info = new ThirdPayInfo();
        info.payCode = "code_coins";
        info.price = "6";
        info.produceName = "金币";
        info.cpParam = "user42";

        assertTrue(baidu.init(host.activity, host.handler));
        // ThirdPay keeps its driver in a private static field named pay. Setting it lets
        // ThirdPay.start reach this PayBaidu, and nulling it right after keeps it out of other
        // tests.
        Field driver = ThirdPay.class.getDeclaredField("pay");
        driver.setAccessible(true);
        driver.set(null, baidu);
        ThirdPay.start(host.activity, host.handler);
        driver.set(null, null);
        // Answer codes 0, 2 and 1 give success, cancel and failure, in the order the messages list
        // shows.
        for (int code : new int[]{0, 2, 1}) {
            DKPlatform.payCode = code;
            baidu.pay(host.activity, info, host.handler);
        }
        baidu.onPause(host.activity);
        assertTrue(DKPlatform.statisticPaused);
        baidu.onResume(host.activity);
        assertFalse(DKPlatform.statisticPaused);
        baidu.exit(host.activity, host.handler);

        assertSame(host.activity, DKPlatform.initActivity);
        assertTrue(DKPlatform.horizontal);
        assertEquals(Arrays.asList("code_coins", "6", "金币", "user42"), Arrays.asList(DKPlatform.propsInfo.propsId,
                DKPlatform.propsInfo.price, DKPlatform.propsInfo.title, DKPlatform.propsInfo.userData));
        assertEquals(Arrays.asList("1:百度初始化成功...", "1:购买成功...", "3:购买取消...", "2:购买失败...",
                "1:百度执行退出回调..."), host.idle());
    }

    @Test
    public void pauseBeforeInitGoesOnAndPayBeforeStartFails() {
        GameHost host = new GameHost();
        PayBaidu baidu = new PayBaidu();
        baidu.onPause(host.activity);
        baidu.pay(host.activity, new ThirdPayInfo(), host.handler);

        assertEquals(Arrays.asList("2:购买失败..."), host.idle());
    }
}
