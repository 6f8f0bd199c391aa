/**
 * Part of the stand-in for the shop's API server (not available): the VIP plans and VIP orders.
 * WeChat pay (billing) is not rebuilt: an order gets a signed app-pay request and is never
 * reported paid.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * getVipDate: the VIP plans, each {@code {"name", "money"}}, in a fixed order. VipRecharge: the
 * caller's order of the plan at position {@code key}, answered {@code {"status": "WECHAT_PAY",
 * "result": {"jsConfig": {...}}}} and printed as {@code [PAY] <uid> VIP <name> <money> <prepayid>}.
 * Seed key {@code vip}: {@code {"plans": [...]}}.
 */
public class VipApi {

    /** The merchant account of the WeChat app-pay requests. */
    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    private static final String PARTNER_ID = "1900000109";
    private static final String PARTNER_KEY = "stand-in-partner-key";

    private final JSONArray plans;
    private final AccountApi accounts;

    public VipApi(Map<String, Handler> routes, JSONObject seed, AccountApi accounts) {
        this.plans = seed.getJSONArray("plans");
        this.accounts = accounts;
        routes.put("getVipDate", params -> plans);
        routes.put("VipRecharge", this::vipRecharge);
    }

    private Object vipRecharge(Map<String, String> params) throws ApiException {
        String uid = accounts.user(params).getString("uid");
        int key;
        try {
            key = Integer.parseInt(params.get("key"));
        } catch (NumberFormatException e) {
            key = -1;
        }
        if (key < 0 || key >= plans.size()) {
            throw new ApiException("请选择会员套餐");
        }
        JSONObject plan = plans.getJSONObject(key);
        Map<String, String> pay = new TreeMap<>();
        pay.put("appid", APP_ID);
        pay.put("partnerid", PARTNER_ID);
        pay.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
        pay.put("package", "Sign=WXPay");
        pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> field : pay.entrySet()) {
            signed.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        pay.put("sign", md5(signed.append("key=").append(PARTNER_KEY).toString()));
        System.out.println("[PAY] " + uid + " VIP " + plan.getString("name") + " " + plan.getString("money")
                + " " + pay.get("prepayid"));

        JSONObject jsConfig = new JSONObject(true);
        jsConfig.putAll(pay);
        jsConfig.put("timestamp", Long.parseLong(pay.get("timestamp")));
        JSONObject result = new JSONObject(true);
        result.put("jsConfig", jsConfig);
        JSONObject data = new JSONObject(true);
        data.put("status", "WECHAT_PAY");
        data.put("result", result);
        return data;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
