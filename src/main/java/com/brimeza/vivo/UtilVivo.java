/*
 * Reads vivo settings from application meta-data, and builds the signed parameter list for one
 * vivo payment request. Each getter returns a fixed value when the context is null, and the
 * callback URL and the WeChat flag return null and false. makeRequestVivoData signs nine order
 * fields with the sign key. It then returns them as eleven name-value pairs, in a fixed order that
 * adds the signature and the MD5 method.
 */
package com.brimeza.vivo;

import android.annotation.SuppressLint;
import android.content.Context;

import com.info.ThirdPayInfo;
import com.brimeza.util.vivo.VivoSignUtils;
import com.util.LogUtil;
import com.util.ThirdTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UtilVivo {

    private static final String TIME_FORMAT = "yyyyMMddHHmmss";

    private final static String VIVO_APPID = "APP_ID";

    private final static String VIVO_SIGNKEY = "SIGN_KEY";

    private final static String VIVO_STOREID = "STORE_ID";

    private final static String VIVO_CALLBACK_URL = "vivo_callback_url";

    private final static String IS_SUPPORT_WEIXIN = "vivo_issupport_weixin";

    /**
     * When the meta-data key is absent the lookup default is null, while the store id and sign key
     * getters default to an empty string.
     */
    public static String getVivoAppId(Context context) {
        String appId = null;
        if (context != null) {
            appId = ThirdTool
                    .getMetaDataFromApplication(context, VIVO_APPID, null);
        } else {
            appId = "YOUR_APP_ID";
        }
        LogUtil.i("获取到的appid为" + appId);
        return appId;
    }

    public static String getVivoStoreId(Context context) {
        String storeId = null;
        if (context != null) {
            storeId = ThirdTool
                    .getMetaDataFromApplication(context, VIVO_STOREID, "");
        } else {
            storeId = "YOUR_STORE_ID";
        }
        LogUtil.i("获取到的StoreIdd为" + storeId);
        return storeId;
    }

    public static String getVivoSignKey(Context context) {
        String signkey = null;
        if (context != null) {
            signkey = ThirdTool.getMetaDataFromApplication(context, VIVO_SIGNKEY,
                    "");
        } else {
            signkey = "YOUR_SIGN_KEY";
        }
        LogUtil.i("已获取signKey");
        return signkey;
    }

    /**
     * Unlike the other getters, there is no fallback for a null context, so notifyUrl is then null
     * in both the map and the pair.
     */
    public static String getCallBackUrl(Context context) {
        String callBackUrl = null;
        if (context != null) {
            callBackUrl = ThirdTool.getMetaDataFromApplication(context,
                    VIVO_CALLBACK_URL, null);
        }
        return callBackUrl;
    }

    public static boolean isSupportWeiXin(Context context) {
        boolean isFlag = false;
        if (context != null) {
            String key = ThirdTool.getMetaDataFromApplication(context, IS_SUPPORT_WEIXIN, "false");
            // Boolean.valueOf yields true only for the text true in any letter case; a value such
            // as yes, or the default false, gives false.
            isFlag = Boolean.valueOf(key);
        }
        return isFlag;
    }

    @SuppressLint("SimpleDateFormat")
    public static NameValuePair[] makeRequestVivoData(Context context,
                                                      ThirdPayInfo payInfo) {
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);
        // The size 11 matches indexes 0 to 10 filled below, so a new field needs both a new index
        // and a larger array.
        NameValuePair[] nameValuePairs = new NameValuePair[11];
        Map<String, String> params = new HashMap<String, String>();
        // The character 0 is appended to the string form of price, so a price of 12 becomes 120
        // and 1.5 becomes 1.50.
        String price = payInfo.price + "0";
        String orderTime = sdf.format(new Date());
        params.put("notifyUrl", getCallBackUrl(context));
        params.put("orderAmount", price);
        params.put("orderDesc", payInfo.produceDesc);
        params.put("orderTitle", payInfo.produceName);
        params.put("orderTime", orderTime);
        params.put("storeId", getVivoStoreId(context));
        params.put("appId", getVivoAppId(context));
        params.put("storeOrder", payInfo.orderId);
        params.put("version", "1.0");
        String signKey = getVivoSignKey(context);
        // The signed map holds only the nine order fields, and signature and signMethod are added
        // afterwards as separate pairs.
        String vivoSign = VivoSignUtils.getVivoSign(params, signKey);

        // Each pair repeats a value from the signed map, and the getters read meta-data again
        // here, so a meta-data change between the two reads would break the signature.
        nameValuePairs[0] = new BasicNameValuePair("notifyUrl",
                getCallBackUrl(context));
        nameValuePairs[1] = new BasicNameValuePair("orderAmount",
                price);
        nameValuePairs[2] = new BasicNameValuePair("orderDesc",
                payInfo.produceDesc);
        nameValuePairs[3] = new BasicNameValuePair("orderTitle",
                payInfo.produceName);
        nameValuePairs[4] = new BasicNameValuePair("orderTime",
                orderTime);
        nameValuePairs[5] = new BasicNameValuePair("signature", vivoSign);
        nameValuePairs[6] = new BasicNameValuePair("signMethod", "MD5");
        nameValuePairs[7] = new BasicNameValuePair("storeId",
                getVivoStoreId(context));
        nameValuePairs[8] = new BasicNameValuePair("appId",
                getVivoAppId(context));
        nameValuePairs[9] = new BasicNameValuePair("storeOrder",
                payInfo.orderId);
        nameValuePairs[10] = new BasicNameValuePair("version", "1.0");
        // Every pair is logged, including the signature.
        for (int i = 0; i < nameValuePairs.length; i++) {
            LogUtil.i("nameValuePairs" + i + "=" + nameValuePairs[i]);
        }
        return nameValuePairs;
    }

}
