/** Part of the stand-in for the shop's API server (not available): the users' orders. */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * getOrderList, commitGoodsComment, getOrderDetails, cancelOrder, takeOrder and toPayByOrder.
 * Seed key {@code order}: {@code {"orders": [order, ...]}}, oldest first, each with the app's
 * OrderListModel fields (order_id, add_time in Unix seconds, total_price, total_postage, cartInfo:
 * merchants with their goods lines, whose productInfo image is a file under /www/), its owner's
 * uid, its status, each line's product_id, and for its details real_name, user_phone,
 * user_address and coupon_price. CartApi's toPay places new orders here.
 * <p>
 * Status: 0 unpaid, 1 paid, 2 shipped, 3 received, 4 done, -1 refund asked, -2 refunded. Payment
 * notices, shipping and refunds happen outside the app (billing is not rebuilt), so the seed holds
 * orders in every status; only an unpaid order can be cancelled (it is then gone) or paid, only a
 * shipped one received.
 */
public class OrderApi {

    private static final int PAGE_SIZE = 10;
    /** The WeChat app id the checkout and order screens register. */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String[] TITLES = {"已退款", "退款申请中", "待付款", "待发货", "待收货", "待评价", "已完成"};

    private final List<JSONObject> orders = new ArrayList<>();
    /** Orders placed since the start, for their numbers. */
    private int placed;
    private final AccountApi accounts;
    private final CommentApi comments;

    /**
     * @param www address of the server's /www/ folder, for the goods images
     */
    public OrderApi(Map<String, Handler> routes, JSONObject seed, AccountApi accounts, CommentApi comments, String www) {
        this.accounts = accounts;
        this.comments = comments;
        JSONArray seedOrders = seed.getJSONArray("orders");
        for (int i = 0; i < seedOrders.size(); i++) {
            JSONObject order = seedOrders.getJSONObject(i);
            for (JSONObject line : lines(order)) {
                JSONObject product = line.getJSONObject("productInfo");
                product.put("image", www + product.getString("image"));
            }
            orders.add(order);
        }
        routes.put("getOrderList", this::getOrderList);
        routes.put("commitGoodsComment", this::commitGoodsComment);
        routes.put("getOrderDetails", params -> details(mine(params)));
        routes.put("cancelOrder", params -> {
            orders.remove(inState(mine(params), 0, "只能取消未付款的订单"));
            return null;
        });
        routes.put("takeOrder", params -> {
            inState(mine(params), 2, "订单尚未发货").put("status", 3);
            return null;
        });
        routes.put("toPayByOrder", params -> pay(inState(mine(params), 0, "订单已支付"), params.get("payType")));
    }

    /**
     * Adds a new unpaid order (its uid, cartInfo, prices and address set): it gets its order_id,
     * add_time and status 0.
     */
    JSONObject place(JSONObject order) {
        placed++;
        order.put("order_id", "wx" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", placed));
        order.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        order.put("status", 0);
        orders.add(order);
        return order;
    }

    /**
     * Asks WeChat to pay the order: the answer starts the app's payment; it is printed as
     * {@code [PAY] <uid> order <order_id> <total_price> <prepayid>}.
     */
    static JSONObject pay(JSONObject order, String payType) throws ApiException {
        if (!"weixin".equals(payType)) {
            throw new ApiException("暂不支持该支付方式");
        }
        return WeChatPay.request(APP_ID, order.getString("uid"),
                "order " + order.getString("order_id") + " " + order.getString("total_price"));
    }

    /**
     * The order with that id, for the tests, which act where the app does not (WeChat's payment
     * notice, the merchant's shipping). No call of the API reaches it.
     */
    public JSONObject order(String orderId) throws ApiException {
        for (JSONObject order : orders) {
            if (order.getString("order_id").equals(orderId)) {
                return order;
            }
        }
        throw new ApiException("订单不存在");
    }

    /** The caller's order of the orderId parameter. */
    private JSONObject mine(Map<String, String> params) throws ApiException {
        String uid = accounts.user(params).getString("uid");
        for (JSONObject order : orders) {
            if (order.getString("order_id").equals(params.get("orderId")) && order.getString("uid").equals(uid)) {
                return order;
            }
        }
        throw new ApiException("订单不存在");
    }

    private static JSONObject inState(JSONObject order, int status, String refusal) throws ApiException {
        if (order.getIntValue("status") != status) {
            throw new ApiException(refusal);
        }
        return order;
    }

    /** The order as its details screen reads it: address, prices, time as shown, goods by store. */
    private static JSONObject details(JSONObject order) {
        JSONObject details = new JSONObject(true);
        for (String key : new String[]{"real_name", "user_phone", "user_address", "total_price", "coupon_price"}) {
            details.put(key, order.getString(key));
        }
        details.put("pay_postage", order.getString("total_postage"));
        details.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.getLongValue("add_time") * 1000)));
        JSONArray stores = new JSONArray();
        for (Object merchant : order.getJSONArray("cartInfo")) {
            JSONObject store = new JSONObject(true);
            store.put("mer_name", ((JSONObject) merchant).getString("mer_name"));
            store.put("cartInfo", ((JSONObject) merchant).getJSONArray("info"));
            stores.add(store);
        }
        details.put("cartInfoArray", stores);
        return details;
    }

    /**
     * One page (from 1) of the caller's orders, newest first: status "" all, "-3" both refund
     * states, else that status.
     */
    private Object getOrderList(Map<String, String> params) throws ApiException {
        String uid = accounts.user(params).getString("uid");
        String status = params.getOrDefault("status", "");
        int page = Math.max(1, number(params.get("page"), 1));
        JSONArray list = new JSONArray();
        int skip = (page - 1) * PAGE_SIZE;
        for (int i = orders.size() - 1; i >= 0 && list.size() < PAGE_SIZE; i--) {
            JSONObject order = orders.get(i);
            int state = order.getIntValue("status");
            boolean wanted = status.isEmpty() || (status.equals("-3") ? state < 0 : status.equals(String.valueOf(state)));
            if (order.getString("uid").equals(uid) && wanted && skip-- <= 0) {
                list.add(answer(order));
            }
        }
        return list;
    }

    /**
     * Reviews all lines of one of the caller's received orders (unique: their keys): each line's
     * goods gets the comment, with the first score as its star; the order is then done.
     */
    private Object commitGoodsComment(Map<String, String> params) throws ApiException {
        JSONObject user = accounts.user(params);
        Set<String> uniques = new HashSet<>(Arrays.asList(params.getOrDefault("unique", "").split(",")));
        JSONObject order = null;
        for (JSONObject candidate : orders) {
            Set<String> keys = new HashSet<>();
            for (JSONObject line : lines(candidate)) {
                keys.add(line.getString("unique"));
            }
            if (candidate.getString("uid").equals(user.getString("uid")) && keys.equals(uniques)) {
                order = candidate;
            }
        }
        if (order == null) {
            throw new ApiException("订单不存在");
        }
        if (order.getIntValue("status") != 3) {
            throw new ApiException("该订单不能评价");
        }
        int level = number(params.get("level"), -1);
        int star = number(params.get("score"), 0);
        if (level < 0 || level > 2) {
            throw new ApiException("请选择好评、中评或差评");
        }
        if (star < 1 || star > 5) {
            throw new ApiException("请给商品评分");
        }
        List<String> pics = new ArrayList<>();
        for (String pic : params.getOrDefault("pics", "").split(",")) {
            if (!pic.isEmpty()) {
                pics.add(pic);
            }
        }
        for (JSONObject line : lines(order)) {
            comments.add(line.getString("product_id"), user, star, level, params.getOrDefault("comment", ""), pics);
        }
        order.put("status", 4);
        return null;
    }

    /** The order as the app reads it: without the owner, with status_app {type, title}. */
    private static JSONObject answer(JSONObject order) {
        JSONObject answer = new JSONObject(true);
        answer.putAll(order);
        answer.remove("uid");
        JSONObject status = new JSONObject(true);
        status.put("type", order.getIntValue("status"));
        status.put("title", TITLES[order.getIntValue("status") + 2]);
        answer.put("status_app", status);
        return answer;
    }

    private static List<JSONObject> lines(JSONObject order) {
        List<JSONObject> lines = new ArrayList<>();
        JSONArray merchants = order.getJSONArray("cartInfo");
        for (int m = 0; m < merchants.size(); m++) {
            JSONArray info = merchants.getJSONObject(m).getJSONArray("info");
            for (int i = 0; i < info.size(); i++) {
                lines.add(info.getJSONObject(i));
            }
        }
        return lines;
    }

    /** The whole number in text, or otherwise when it holds none. */
    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
