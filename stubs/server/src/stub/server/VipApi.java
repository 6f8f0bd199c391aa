/** Part of the stand-in for the shop's API server (not available): the VIP plans. */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * getVipDate: the VIP plans, each {@code {"name", "money"}}. Seed key {@code vip}:
 * {@code {"plans": [...]}}.
 */
public class VipApi {

    private final JSONArray plans;

    public VipApi(Map<String, Handler> routes, JSONObject seed) {
        this.plans = seed.getJSONArray("plans");
        routes.put("getVipDate", params -> plans);
    }
}
