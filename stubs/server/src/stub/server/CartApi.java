/** Part of the stand-in for the shop's API server (not available): the cart and the checkout. */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * addCart, getCarId (buy now), confirmOrder and toPay for the logged-in user. Seed key
 * {@code cart}: {@code {"lines": [line, ...]}}, each line {@code {id, uid, product_id, unique
 * ("" for goods without attributes), cart_num, is_new}}.
 * <p>
 * Adding to the cart merges into the user's line of the same SKU; buy now makes a line of its own
 * (is_new). A count must be at least 1 and at most the SKU's stock. confirmOrder prices the given
 * lines (grouped by store, each store's postage added once) and keeps them as a pending order
 * under a new orderKey; toPay turns that into an unpaid order (status 0) of OrderApi for one of the
 * user's addresses (as getAddress lists them), takes its lines out of the cart and answers with a
 * WeChat app-pay request; billing is not rebuilt, so the order stays unpaid.
 */
public class CartApi {

    private final List<JSONObject> lines;
    /** Confirmed orders waiting for toPay, by orderKey. */
    private final Map<String, JSONObject> pending = new HashMap<>();
    private final AccountApi accounts;
    private final GoodsApi goods;
    private final StoreApi stores;
    private final OrderApi orders;
    private final Map<String, Handler> routes;

    public CartApi(Map<String, Handler> routes, JSONObject seed, AccountApi accounts, GoodsApi goods, StoreApi stores,
                   OrderApi orders) {
        this.accounts = accounts;
        this.goods = goods;
        this.stores = stores;
        this.orders = orders;
        this.routes = routes;
        this.lines = seed.getJSONArray("lines").toJavaList(JSONObject.class);
        routes.put("addCart", params -> add(params, false));
        routes.put("getCarId", params -> add(params, true));
        routes.put("confirmOrder", this::confirmOrder);
        routes.put("toPay", this::toPay);
    }

    /**
     * Adds the count of a SKU to the user's cart, or with buyNow as a line of its own; answers
     * the line's id.
     */
    private Object add(Map<String, String> params, boolean buyNow) throws ApiException {
        String uid = accounts.user(params).getString("uid");
        JSONObject item = goods.find(params.get("productId"));
        String unique = params.get("unique") == null ? "" : params.get("unique");
        int count;
        try {
            count = Integer.parseInt(params.get("cartNum"));
        } catch (NumberFormatException e) {
            throw new ApiException("请选择购买数量");
        }
        JSONObject line = null;
        for (JSONObject old : lines) {
            if (!buyNow && !old.getBooleanValue("is_new") && old.getString("uid").equals(uid)
                    && old.getString("product_id").equals(item.getString("id")) && old.getString("unique").equals(unique)) {
                line = old;
            }
        }
        int total = count + (line == null ? 0 : line.getIntValue("cart_num"));
        if (count < 1) {
            throw new ApiException("请选择购买数量");
        }
        if (total > stock(item, unique)) {
            throw new ApiException("库存不足");
        }
        if (line == null) {
            line = new JSONObject(true);
            line.put("id", String.valueOf(ApiServer.nextId(lines, "id")));
            line.put("uid", uid);
            line.put("product_id", item.getString("id"));
            line.put("unique", unique);
            line.put("is_new", buyNow);
            lines.add(line);
        }
        line.put("cart_num", total);
        return line.getString("id");
    }

    /**
     * Prices the user's lines given in cartId (ids joined with ","): their goods by store, the goods
     * total, the postage and the amount; kept under a new orderKey.
     */
    private Object confirmOrder(Map<String, String> params) throws ApiException {
        String uid = accounts.user(params).getString("uid");
        Map<String, JSONObject> byStore = new LinkedHashMap<>();
        List<String> ids = new ArrayList<>();
        BigDecimal money = BigDecimal.ZERO;
        BigDecimal postage = BigDecimal.ZERO;
        for (String id : String.valueOf(params.get("cartId")).split(",")) {
            JSONObject line = line(uid, id.trim());
            JSONObject item = goods.find(line.getString("product_id"));
            String unique = line.getString("unique");
            if (line.getIntValue("cart_num") > stock(item, unique)) {
                throw new ApiException("库存不足");
            }
            JSONObject product = new JSONObject(true);
            product.put("store_name", item.getString("store_name"));
            product.put("image", goods.picture(item.getString("image")));
            product.put("price", item.getString("price"));
            JSONObject sku = unique.isEmpty() ? null : goods.sku(sku(item, unique));
            product.put("attrInfo", sku);
            String price = sku == null ? item.getString("price") : sku.getString("price");
            money = money.add(new BigDecimal(price).multiply(new BigDecimal(line.getIntValue("cart_num"))));
            JSONObject entry = new JSONObject(true);
            entry.put("id", line.getString("id"));
            entry.put("product_id", item.getString("id"));
            entry.put("unique", unique);
            entry.put("cart_num", line.getIntValue("cart_num"));
            entry.put("productInfo", product);
            String storeId = item.getString("mer_id");
            JSONObject group = byStore.get(storeId);
            if (group == null) {
                JSONObject store = stores.find(storeId);
                group = new JSONObject(true);
                group.put("mer_id", storeId);
                group.put("mer_name", store.getString("merchant_name"));
                group.put("cartInfo", new JSONArray());
                byStore.put(storeId, group);
                postage = postage.add(new BigDecimal(store.getString("postage")));
            }
            group.getJSONArray("cartInfo").add(entry);
            ids.add(line.getString("id"));
        }
        JSONObject prices = new JSONObject(true);
        prices.put("totalMoney", money.setScale(2).toPlainString());
        prices.put("storePostage", postage.setScale(2).toPlainString());
        prices.put("totalPrice", money.add(postage).setScale(2).toPlainString());
        JSONObject order = new JSONObject(true);
        order.put("orderKey", UUID.randomUUID().toString().replace("-", ""));
        order.put("cartInfoArray", new JSONArray(new ArrayList<>(byStore.values())));
        order.put("priceGroup", prices);
        JSONObject kept = new JSONObject(true);
        kept.putAll(order);
        kept.put("uid", uid);
        kept.put("cart_ids", ids);
        pending.put(order.getString("orderKey"), kept);
        return order;
    }

    /**
     * Places the confirmed order of orderKey for the address of addressId and asks for its payment.
     */
    private Object toPay(Map<String, String> params) throws ApiException {
        String uid = accounts.user(params).getString("uid");
        JSONObject kept = pending.get(params.get("orderKey"));
        if (kept == null || !kept.getString("uid").equals(uid)) {
            throw new ApiException("订单已失效，请重新下单");
        }
        JSONObject address = null;
        for (Object mine : (List<?>) routes.get("getAddress").handle(params)) {
            if (((JSONObject) mine).getString("id").equals(params.get("addressId"))) {
                address = (JSONObject) mine;
            }
        }
        if (address == null) {
            throw new ApiException("请选择收货地址");
        }
        JSONArray cartInfo = new JSONArray();
        for (Object group : kept.getJSONArray("cartInfoArray")) {
            JSONObject merchant = new JSONObject(true);
            merchant.put("mer_id", ((JSONObject) group).getString("mer_id"));
            merchant.put("mer_name", ((JSONObject) group).getString("mer_name"));
            merchant.put("info", ((JSONObject) group).getJSONArray("cartInfo"));
            cartInfo.add(merchant);
        }
        JSONObject order = new JSONObject(true);
        order.put("uid", uid);
        order.put("total_price", kept.getJSONObject("priceGroup").getString("totalPrice"));
        order.put("total_postage", kept.getJSONObject("priceGroup").getString("storePostage"));
        order.put("coupon_price", "0.00");
        order.put("real_name", address.getString("real_name"));
        order.put("user_phone", address.getString("phone"));
        order.put("user_address", address.getString("province") + address.getString("city")
                + address.getString("district") + address.getString("detail"));
        order.put("cartInfo", cartInfo);
        orders.place(order);
        pending.remove(params.get("orderKey"));
        lines.removeIf(line -> kept.getJSONArray("cart_ids").contains(line.getString("id")));
        return OrderApi.pay(order, params.get("payType"));
    }

    private JSONObject line(String uid, String id) throws ApiException {
        for (JSONObject line : lines) {
            if (line.getString("id").equals(id) && line.getString("uid").equals(uid)) {
                return line;
            }
        }
        throw new ApiException("购物车不存在");
    }

    /** The SKU of that unique. */
    private JSONObject sku(JSONObject item, String unique) throws ApiException {
        for (JSONObject sku : goods.skus(item)) {
            if (sku.getString("unique").equals(unique)) {
                return sku;
            }
        }
        throw new ApiException("商品规格不存在");
    }

    /** The stock of the SKU, or of the item when it has no attributes (unique ""). */
    private int stock(JSONObject item, String unique) throws ApiException {
        if (unique.isEmpty()) {
            if (!item.getJSONArray("attrs").isEmpty()) {
                throw new ApiException("请选择商品规格");
            }
            return item.getIntValue("stock");
        }
        return sku(item, unique).getIntValue("stock");
    }
}
