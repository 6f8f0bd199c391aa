/** Part of the stand-in for the shop's API server (not available): the goods. */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getProductList (one page of goods) and getGoodsDetails (one item with its SKUs). Seed key
 * {@code goods}: {@code {"goods": [item, ...]}}, each with id, mer_id (its store), store_name (its
 * name), keyword, image and slider_image (files under /www/), price, ot_price, sales, description
 * (a page under /www/), attrs ({@code [{"attr_name", "attr_values": [...]}, ...]}) and skus, one per
 * combination of attribute values: {@code {"suk": the values joined with "," in attrs order,
 * "unique", "price", "stock", "image"}}; an item without attributes has its own stock instead.
 * <p>
 * The list matches keyword against part of the name or the keyword, storeId against mer_id
 * ("" for any), and is ordered by sales ("desc"), else by price ("asc" or "desc"), else as seeded.
 */
public class GoodsApi {

    private static final int PAGE_SIZE = 10;

    private final List<JSONObject> goods;
    private final StoreApi stores;
    private final String www;
    private final Map<String, Handler> routes;

    /**
     * @param www address of the server's /www/ folder, for the pictures and pages
     */
    public GoodsApi(Map<String, Handler> routes, JSONObject seed, StoreApi stores, String www) {
        this.stores = stores;
        this.www = www;
        this.routes = routes;
        this.goods = seed.getJSONArray("goods").toJavaList(JSONObject.class);
        stores.setGoods(this);
        routes.put("getProductList", this::getProductList);
        routes.put("getGoodsDetails", this::getGoodsDetails);
    }

    private Object getProductList(Map<String, String> params) throws ApiException {
        int page = page(params);
        String keyword = params.getOrDefault("keyword", "").trim();
        String storeId = params.getOrDefault("storeId", "");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : goods) {
            if ((item.getString("store_name").contains(keyword) || item.getString("keyword").contains(keyword))
                    && (storeId.isEmpty() || storeId.equals(item.getString("mer_id")))) {
                found.add(item);
            }
        }
        String priceOrder = params.getOrDefault("priceOrder", "");
        if (params.getOrDefault("salesOrder", "").equals("desc")) {
            found.sort(Comparator.comparingInt((JSONObject item) -> item.getIntValue("sales")).reversed());
        } else if (priceOrder.equals("asc") || priceOrder.equals("desc")) {
            Comparator<JSONObject> byPrice = Comparator.comparing(item -> new BigDecimal(item.getString("price")));
            found.sort(priceOrder.equals("asc") ? byPrice : byPrice.reversed());
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < found.size() && i < page * PAGE_SIZE; i++) {
            JSONObject item = found.get(i);
            JSONObject row = new JSONObject(true);
            row.put("id", item.getString("id"));
            row.put("store_name", item.getString("store_name"));
            row.put("image", www + item.getString("image"));
            row.put("price", item.getString("price"));
            row.put("ot_price", item.getString("ot_price"));
            row.put("sales", item.getIntValue("sales"));
            row.put("merchant_name", stores.find(item.getString("mer_id")).getString("merchant_name"));
            list.add(row);
        }
        return list;
    }

    /**
     * The item: id, storeInfo (its own fields, with its store's id and phone), reply (the comments
     * preview), productAttr and productValue (the SKUs keyed by their suk).
     */
    private Object getGoodsDetails(Map<String, String> params) throws ApiException {
        JSONObject item = find(params.get("id"));
        JSONObject store = stores.find(item.getString("mer_id"));
        JSONObject info = new JSONObject(true);
        info.put("id", store.getString("id"));
        info.put("store_name", item.getString("store_name"));
        info.put("price", item.getString("price"));
        info.put("ot_price", item.getString("ot_price"));
        info.put("link_tel", store.getString("link_tel"));
        info.put("description", www + item.getString("description"));
        JSONArray slider = new JSONArray();
        for (Object image : item.getJSONArray("slider_image")) {
            slider.add(www + image);
        }
        info.put("slider_image", slider);
        info.put("image", www + item.getString("image"));
        info.put("keyword", item.getString("keyword"));
        info.put("stock", stock(item));
        JSONObject values = new JSONObject(true);
        for (JSONObject sku : skus(item)) {
            values.put(sku.getString("suk"), sku(sku));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("id", item.getString("id"));
        answer.put("storeInfo", info);
        answer.put("reply", reply(item));
        answer.put("productAttr", item.getJSONArray("attrs"));
        answer.put("productValue", values);
        return answer;
    }

    /**
     * The comments preview, from the goods' comments as goodsCommentList answers them: their
     * count, the share of good ones in percent and the latest three.
     */
    private JSONObject reply(JSONObject item) throws ApiException {
        Map<String, String> ask = new HashMap<>();
        ask.put("id", item.getString("id"));
        JSONObject comments = (JSONObject) routes.get("goodsCommentList").handle(ask);
        JSONArray list = new JSONArray();
        for (Object one : comments.getJSONArray("list")) {
            if (list.size() < 3) {
                JSONObject comment = new JSONObject(true);
                comment.put("avatar", "");
                for (String key : new String[]{"nickname", "comment", "pics"}) {
                    comment.put(key, ((JSONObject) one).get(key));
                }
                list.add(comment);
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("count", comments.getIntValue("haop_count") + comments.getIntValue("zhop_count")
                + comments.getIntValue("chap_count"));
        reply.put("percentage", comments.getIntValue("per"));
        reply.put("list", list);
        return reply;
    }

    /** A SKU as answered: its picture as an address. */
    JSONObject sku(JSONObject sku) {
        JSONObject answer = new JSONObject(true);
        answer.putAll(sku);
        answer.put("image", picture(sku.getString("image")));
        return answer;
    }

    /** The address of a picture file under /www/. */
    String picture(String file) {
        return www + file;
    }

    JSONObject find(String id) throws ApiException {
        for (JSONObject item : goods) {
            if (item.getString("id").equals(id)) {
                return item;
            }
        }
        throw new ApiException("商品不存在");
    }

    List<JSONObject> ofStore(String storeId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : goods) {
            if (item.getString("mer_id").equals(storeId)) {
                found.add(item);
            }
        }
        return found;
    }

    List<JSONObject> skus(JSONObject item) {
        return item.getJSONArray("skus").toJavaList(JSONObject.class);
    }

    /** The item's stock: its own, or with attributes that of all its SKUs. */
    static int stock(JSONObject item) {
        if (item.getJSONArray("attrs").isEmpty()) {
            return item.getIntValue("stock");
        }
        int stock = 0;
        for (Object sku : item.getJSONArray("skus")) {
            stock += ((JSONObject) sku).getIntValue("stock");
        }
        return stock;
    }

    /** The page asked for, from 1. */
    static int page(Map<String, String> params) throws ApiException {
        try {
            return Math.max(1, Integer.parseInt(params.getOrDefault("page", "")));
        } catch (NumberFormatException e) {
            throw new ApiException("页码错误");
        }
    }
}
