/** Part of the stand-in for the shop's API server (not available): WeChat Pay's side of it. */
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Billing is not rebuilt: this only makes the answer that starts a WeChat app payment (VIP orders,
 * shop orders), {@code {"status": "WECHAT_PAY", "result": {"jsConfig": {appid, partnerid, prepayid,
 * noncestr, timestamp, sign}}}}, signed the way WeChat app-pay requests are (MD5 of the sorted
 * fields and the merchant key). No payment is ever reported back: nothing here marks an order paid.
 */
final class WeChatPay {

    private static final String PARTNER_ID = "1900000109";
    private static final String KEY = "stand-in-partner-key";
    private static final SecureRandom RANDOM = new SecureRandom();

    private WeChatPay() {
    }

    /**
     * The answer that asks the app to pay through WeChat, printed as
     * {@code [PAY] <uid> <what> <prepayid>}; appId is the one the screen registers, uid the payer's
     * and what the purchase.
     */
    static JSONObject request(String appId, String uid, String what) {
        JSONObject config = new JSONObject(true);
        config.put("appid", appId);
        config.put("partnerid", PARTNER_ID);
        config.put("prepayid", "wx" + System.currentTimeMillis() + hex(8));
        config.put("noncestr", hex(16));
        config.put("timestamp", System.currentTimeMillis() / 1000);
        config.put("sign", hexDigest("MD5", "appid=" + appId + "&noncestr=" + config.getString("noncestr")
                + "&package=Sign=WXPay" + "&partnerid=" + PARTNER_ID + "&prepayid=" + config.getString("prepayid")
                + "&timestamp=" + config.getString("timestamp") + "&key=" + KEY).toUpperCase());
        JSONObject result = new JSONObject(true);
        result.put("jsConfig", config);
        JSONObject answer = new JSONObject(true);
        answer.put("status", "WECHAT_PAY");
        answer.put("result", result);
        System.out.println("[PAY] " + uid + " " + what + " " + config.getString("prepayid"));
        return answer;
    }

    private static String hex(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        return toHex(random);
    }

    /** The digest of the text's UTF-8 bytes in lower-case hex (also AccountApi's password hash). */
    static String hexDigest(String algorithm, String text) {
        try {
            return toHex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
