/*
 * Runs a two-stage vivo purchase. First, doInBackground posts the given name-value pairs as a
 * URL-encoded form to the order URL read from application meta-data, and parses the reply as JSON.
 * Then onPostExecute, on the UI thread, checks respCode and calls the vivo SDK's static pay method
 * by reflection. It passes the item name, description and amount, plus the accessKey and
 * orderNumber from the reply. The pay result arrives through a VivoSinglePayResultListener proxy,
 * while a failed order posts PAY_FAIL to the handler.
 */
package com.brimeza.vivo;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.util.PayUtils;
import com.brimeza.vivo.callback.VivoSinglePayResultListener;
import com.util.LogUtil;
import com.util.ThirdTool;
import com.util.reflect.ReflectUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * 向 vivo 订单服务器下单，下单成功后通过 vivo sdk 支付
 */
public class InitialPayTask extends AsyncTask<NameValuePair, Void, JSONObject> {
    private final static String VIVO_ORDER_URL = "vivo_order_url";
    private static final String ORDER_OK = "200";

    private Activity mActivity;
    private ThirdPayInfo mPayInfo;
    private int mType;
    private Class<?> mVivoUnionSdkClass;
    private Handler mHandler;
    /**
     * Set in doInBackground from the orderAmount pair and read in onPostExecute; AsyncTask makes
     * the background write visible there. It stays null if no orderAmount pair is sent.
     */
    private String mOrderAmount;

    public InitialPayTask(Activity activity, ThirdPayInfo payInfo, int type, Class<?> vivoUnionSdkClass,
                          Handler handler) {
        this.mActivity = activity;
        this.mPayInfo = payInfo;
        this.mType = type;
        this.mVivoUnionSdkClass = vivoUnionSdkClass;
        this.mHandler = handler;
    }

    @Override
    protected JSONObject doInBackground(NameValuePair... nameValuePairs) {
        try {
            StringBuilder form = new StringBuilder();
            for (NameValuePair pair : nameValuePairs) {
                // A null value is sent as an empty string, for example "a=", rather than as the
                // text null.
                String value = pair.getValue() == null ? "" : pair.getValue();
                if ("orderAmount".equals(pair.getName())) {
                    mOrderAmount = value;
                }
                // The separator goes before every pair except the first, giving a=1&b=2; both name
                // and value are URL-encoded.
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(pair.getName(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
            // If the meta-data entry is absent, orderUrl is null and new URL throws; the catch
            // below then turns this into a null result.
            String orderUrl = ThirdTool.getMetaDataFromApplication(mActivity, VIVO_ORDER_URL, null);
            HttpURLConnection connection = (HttpURLConnection) new URL(orderUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder answer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                answer.append(line);
            }
            reader.close();
            LogUtil.i("vivo 下单返回:" + answer);
            // An empty or non-JSON reply also throws here and reaches onPostExecute as a null
            // order.
            return new JSONObject(answer.toString());
        } catch (Exception e) {
            LogUtil.error("vivo 下单请求失败:" + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject order) {
        // optString coerces the value, so a respCode of 200 matches whether the JSON holds it as a
        // number or as a string.
        if (order == null || !ORDER_OK.equals(order.optString("respCode"))) {
            LogUtil.i("vivo 下单失败...");
            PayUtils.sendPayFailMessage(mHandler, "vivo 下单失败...");
            return;
        }
        try {
            // An exception anywhere in this block, such as a reply missing accessKey or
            // orderNumber, is printed, and no handler message is sent.
            Class<?> payCallbackClass = ReflectUtil.RefClass("com.vivo.unionsdk.open.VivoPayCallback");
            // The constructor is looked up with five String parameters, and the arguments are
            // positional: name, description, amount, accessKey, orderNumber.
            Object payInfo = ReflectUtil.newInstance("com.vivo.unionsdk.open.VivoPayInfo",
                    new Class[]{String.class, String.class, String.class, String.class, String.class},
                    new Object[]{mPayInfo.produceName, mPayInfo.produceDesc, mOrderAmount,
                            order.getString("accessKey"), order.getString("orderNumber")});
            Object payCallback = Proxy.newProxyInstance(mActivity.getClassLoader(),
                    new Class[]{payCallbackClass}, new VivoSinglePayResultListener(mHandler));
            // The parameter types given for the lookup must match the SDK's pay signature;
            // payInfo's runtime class serves as the second type.
            ReflectUtil.invokeStaticMethod(mVivoUnionSdkClass, "pay",
                    new Class[]{Activity.class, payInfo.getClass(), payCallbackClass},
                    new Object[]{mActivity, payInfo, payCallback}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
