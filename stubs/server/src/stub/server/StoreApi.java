/** Part of the stand-in for the shop's API server (not available): the stores. */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * getEnterList (one page of stores) and getEnterInfo (one store). Seed key {@code store}:
 * {@code {"stores": [store, ...]}}, each with the app's StoreModel fields that are the store's own
 * (id, merchant_name, province, city, district, address, score, link_tel, main: the cover and
 * image: the logo, files under /www/) and postage, its freight for an order. Answers add sales
 * and num, the sales and the count of its goods.
 * <p>
 * Filters: province, city and area (the district) match exactly, null, "" or "不限" meaning no
 * filter; keyword matches part of the store's name.
 */
public class StoreApi {

    private static final int PAGE_SIZE = 10;

    private final List<JSONObject> stores;
    private final String www;
    private GoodsApi goods;

    /**
     * @param www address of the server's /www/ folder, for the pictures
     */
    public StoreApi(Map<String, Handler> routes, JSONObject seed, String www) {
        this.www = www;
        this.stores = seed.getJSONArray("stores").toJavaList(JSONObject.class);
        routes.put("getEnterList", this::getEnterList);
        routes.put("getEnterInfo", params -> row(find(params.get("id"))));
    }

    /** The goods, for the stores' sales and goods counts. */
    void setGoods(GoodsApi goods) {
        this.goods = goods;
    }

    private Object getEnterList(Map<String, String> params) throws ApiException {
        int page = GoodsApi.page(params);
        String keyword = params.getOrDefault("keyword", "").trim();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject store : stores) {
            if (matches(params, "province", store, "province") && matches(params, "city", store, "city")
                    && matches(params, "area", store, "district") && store.getString("merchant_name").contains(keyword)) {
                found.add(store);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < found.size() && i < page * PAGE_SIZE; i++) {
            list.add(row(found.get(i)));
        }
        return list;
    }

    /** The seed store of that id. */
    JSONObject find(String id) throws ApiException {
        for (JSONObject store : stores) {
            if (store.getString("id").equals(id)) {
                return store;
            }
        }
        throw new ApiException("店铺不存在");
    }

    /** A store as answered: pictures as addresses, with its sales and goods count. */
    JSONObject row(JSONObject store) {
        JSONObject row = new JSONObject(true);
        row.putAll(store);
        row.remove("postage");
        row.put("main", www + store.getString("main"));
        row.put("image", www + store.getString("image"));
        int sales = 0;
        int num = 0;
        for (JSONObject item : goods.ofStore(store.getString("id"))) {
            sales += item.getIntValue("sales");
            num++;
        }
        row.put("sales", sales);
        row.put("num", num);
        return row;
    }

    /**
     * Whether the store's field (for CompanyApi a company's) matches the filter key: exactly, or
     * the filter is missing, "" or "不限".
     */
    static boolean matches(Map<String, String> params, String key, JSONObject store, String field) {
        String wanted = params.getOrDefault(key, "");
        return wanted.isEmpty() || wanted.equals("不限") || wanted.equals(store.getString(field));
    }
}
