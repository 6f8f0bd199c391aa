/** Part of the stand-in for the shop's API server (not available): the account calls. */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Users, SMS codes and tokens: getVericode, register, login, forgetPassword, getUserInfo (the
 * caller's current data). Seed key
 * {@code account}: {@code {"users": [user, ...]}}, each user with the app's UserBean fields and
 * {@code password_sha256} (hex SHA-256 of the password). Answers carry the user without the hash
 * and with a new {@code token}.
 */
public class AccountApi {

    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;

    /** Users by phone, in seed order. */
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** Codes by phone + "/" + type. */
    private final Map<String, SmsCode> codes = new HashMap<>();
    /** Uid by token. */
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public AccountApi(Map<String, Handler> routes, JSONObject seed) {
        JSONArray seedUsers = seed.getJSONArray("users");
        for (int i = 0; i < seedUsers.size(); i++) {
            JSONObject user = seedUsers.getJSONObject(i);
            users.put(user.getString("phone"), user);
        }
        routes.put("getVericode", this::getVericode);
        routes.put("register", this::register);
        routes.put("login", this::login);
        routes.put("forgetPassword", this::forgetPassword);
        routes.put("getUserInfo", params -> shown(user(params)));
    }

    /**
     * The user who sent the request (its {@code uid} and {@code token}), for the other areas.
     * The returned object is the stored one: changes to it last.
     */
    public JSONObject user(Map<String, String> params) throws ApiException {
        String uid = tokens.get(params.get("token"));
        if (uid == null || !uid.equals(params.get("uid"))) {
            throw new ApiException(401, "请先登录");
        }
        for (JSONObject user : users.values()) {
            if (uid.equals(user.getString("uid"))) {
                return user;
            }
        }
        throw new ApiException(401, "请先登录");
    }

    private Object getVericode(Map<String, String> params) throws ApiException {
        String phone = required(params, "phone", "请输入手机号码");
        String type = params.get("type");
        if ("0".equals(type)) {
            if (users.containsKey(phone)) {
                throw new ApiException("该手机号已注册");
            }
        } else if ("1".equals(type)) {
            if (!users.containsKey(phone)) {
                throw new ApiException("该手机号未注册");
            }
        } else {
            throw new ApiException("验证码类型错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "/" + type, new SmsCode(code, System.currentTimeMillis() + CODE_LIFETIME_MS));
        System.out.println("[SMS] " + phone + " code " + code);
        return null;
    }

    private Object register(Map<String, String> params) throws ApiException {
        String phone = required(params, "phone", "请输入手机号码");
        String password = required(params, "password", "请输入密码");
        if (users.containsKey(phone)) {
            throw new ApiException("该手机号已注册");
        }
        useCode(phone, "0", params.get("code"));
        JSONObject user = new JSONObject(true);
        user.put("uid", String.valueOf(ApiServer.nextId(users.values(), "uid")));
        user.put("avatar", "");
        user.put("now_money", "0.00");
        user.put("integral", 0);
        user.put("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.put("phone", phone);
        user.put("pay_count", 0);
        user.put("sign_num", 0);
        user.put("sign_count", 0);
        user.put("status", 1);
        user.put("couponCount", 0);
        user.put("like", 0);
        user.put("vip_date", "");
        user.put("is_vip", 0);
        user.put("password_sha256", sha256(password));
        users.put(phone, user);
        return withToken(user);
    }

    private Object login(Map<String, String> params) throws ApiException {
        String phone = required(params, "phone", "请输入手机号码");
        String password = required(params, "password", "请输入密码");
        JSONObject user = users.get(phone);
        if (user == null || !sha256(password).equals(user.getString("password_sha256"))) {
            throw new ApiException("账号或密码错误");
        }
        return withToken(user);
    }

    private Object forgetPassword(Map<String, String> params) throws ApiException {
        String phone = required(params, "phone", "请输入手机号码");
        String password = required(params, "password", "请输入密码");
        JSONObject user = users.get(phone);
        if (user == null) {
            throw new ApiException("该手机号未注册");
        }
        if (!password.equals(params.get("rePassword"))) {
            throw new ApiException("两次密码输入不一致");
        }
        useCode(phone, "1", params.get("code"));
        user.put("password_sha256", sha256(password));
        return withToken(user);
    }

    /**
     * Checks the code sent to the phone for this purpose and consumes it.
     */
    private void useCode(String phone, String type, String code) throws ApiException {
        String key = phone + "/" + type;
        SmsCode sent = codes.get(key);
        if (sent == null || sent.expires < System.currentTimeMillis() || !sent.code.equals(code)) {
            throw new ApiException("验证码错误或已过期");
        }
        codes.remove(key);
    }

    /**
     * The user as answered: without the hash, with a new token.
     */
    private JSONObject withToken(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("uid"));
        JSONObject answer = shown(user);
        answer.put("token", token);
        return answer;
    }

    /**
     * The user as answered: without the hash.
     */
    private static JSONObject shown(JSONObject user) {
        JSONObject answer = new JSONObject(true);
        answer.putAll(user);
        answer.remove("password_sha256");
        return answer;
    }

    /** The parameter, trimmed; refused with msg when it is missing or blank. */
    static String required(Map<String, String> params, String name, String msg) throws ApiException {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiException(msg);
        }
        return value.trim();
    }

    private static String sha256(String text) {
        return WeChatPay.hexDigest("SHA-256", text);
    }

    private static class SmsCode {
        final String code;
        final long expires;

        SmsCode(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }
}
