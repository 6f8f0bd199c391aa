/**
 * Part of the stand-in for the shop's API server (not available): the VIP plans and VIP orders.
 * WeChat pay (billing) is not rebuilt: an order gets a signed app-pay request and is never
 * reported paid.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * getVipDate: the VIP plans, each {@code {"name", "money"}}, in a fixed order. VipRecharge: the
 * caller's order of the plan at position {@code key}, answered {@code {"status": "WECHAT_PAY",
 * "result": {"jsConfig": {...}}}} and printed as {@code [PAY] <uid> VIP <name> <money> <prepayid>}.
 * Seed key {@code vip}: {@code {"plans": [...]}}.
 */
public class VipApi {

    /** The WeChat app id RechargeVipActivity registers. */
    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";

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
        int key = OrderApi.number(params.get("key"), -1);
        if (key < 0 || key >= plans.size()) {
            throw new ApiException("请选择会员套餐");
        }
        JSONObject plan = plans.getJSONObject(key);
        return WeChatPay.request(APP_ID, uid, "VIP " + plan.getString("name") + " " + plan.getString("money"));
    }
}
