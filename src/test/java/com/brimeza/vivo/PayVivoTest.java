/*
 * Runs PayVivo against a local HTTP order server. Pay posts a signed form order to the server
 * named in meta-data, and the order number in the answer reaches VivoUnionSDK.pay. After each test
 * the server is stopped and the static VivoUnionSDK.paid, which picks the pay result, is reset.
 */
package com.brimeza.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.GameHost;
import com.brimeza.util.vivo.VivoSignUtils;
import com.info.ThirdPayInfo;
import com.vivo.order.VivoOrderServer;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class PayVivoTest {
    private VivoOrderServer server;
    private final ThirdPayInfo info = new ThirdPayInfo();
    private final PayVivo vivo = new PayVivo();

    @Before
    public void setUp() throws Exception {
        server = new VivoOrderServer();
        // AsyncTask work runs inline on the calling thread, so the order request is sent during
        // pay itself, while its result still waits on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        info.orderId = "order42";
        info.price = "6";
        info.produceName = "金币";
        info.produceDesc = "一袋金币";
    }

    @After
    public void tearDown() {
        server.stop();
        VivoUnionSDK.paid = false;
    }

    @Test
    public void initPaysAndExits() {
        // Meta-data keys as PayVivo reads them; the order URL points at this test's server on a
        // free port.
        GameHost host = new GameHost("APP_ID", "vivo_app", "STORE_ID", "store1", "SIGN_KEY", "key42",
                "vivo_callback_url", "http://127.0.0.1/notify", "vivo_order_url", server.url());
        assertTrue(vivo.init(host.activity, host.handler));
        // Set before pay so that the SDK answers paid.
        VivoUnionSDK.paid = true;
        vivo.pay(host.activity, info, host.handler);
        // Runs the order answer posted to the main thread, which hands the order to
        // VivoUnionSDK.pay before exit is called.
        host.idle();
        vivo.exit(host.activity, host.handler);

        assertEquals("vivo_app", VivoUnionSDK.appId);
        assertEquals("order42", server.order.get("storeOrder"));
        // info.price "6" goes out as orderAmount "60", and VivoPayInfo gets the same "60".
        assertEquals("60", server.order.get("orderAmount"));
        // Recomputing the signature with key42 over the fields the server received checks that the
        // order was signed with the SIGN_KEY meta-data.
        assertEquals(VivoSignUtils.getVivoSign(server.order, "key42"), server.order.get("signature"));
        assertEquals("vivoorder42", VivoUnionSDK.payInfo.orderNumber);
        assertEquals("60", VivoUnionSDK.payInfo.price);
        // idle returns every message since the host was built, so the pay result from the earlier
        // idle is in the list.
        assertEquals(Arrays.asList("1:支付成功", "1:vivo 确认退出..."), host.idle());
    }

    @Test
    public void noNetworkAndRefusedOrderFailAtTheSamePrice() {
        // Only the order URL is given; there is no APP_ID or SIGN_KEY meta-data.
        GameHost host = new GameHost("vivo_order_url", server.url());
        vivo.init(host.activity, host.handler);
        host.setNetwork(false);
        // With no active network, pay sends nothing, as the empty order map shows.
        vivo.pay(host.activity, info, host.handler);
        assertTrue(server.order.isEmpty());

        host.setNetwork(true);
        // The request now reaches the server at the same amount, 60, but it still ends in an order
        // failure.
        vivo.pay(host.activity, info, host.handler);
        assertEquals("order42", server.order.get("storeOrder"));
        assertEquals("60", server.order.get("orderAmount"));
        assertEquals(Arrays.asList("2:网络异常，请稍后重试...", "2:vivo 下单失败..."), host.idle());
    }

    @Test
    public void signsLikeVivo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("storeOrder", "A1");
        params.put("appId", "1001");
        params.put("orderAmount", "100");
        // Empty values and the signature and signMethod fields stay out of the signed text, which
        // holds only appId, orderAmount and storeOrder, in key order.
        params.put("notifyUrl", "");
        params.put("signature", "old");
        params.put("signMethod", "MD5");
        // md5("appId=1001&orderAmount=100&storeOrder=A1&" + md5("secret")), worked out beforehand
        assertEquals("bb8001783743f3c69fd7d0f5309bbd32", VivoSignUtils.getVivoSign(params, "secret"));
    }
}
