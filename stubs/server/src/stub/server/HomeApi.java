/** Part of the stand-in for the shop's API server (not available): the home page. */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * getHomeData and getHomeDataAddress, built from the other areas' data through their own calls:
 * the best goods are the first page of getProductList by sales and the hot pictures the first page
 * of a picture category (getAdList). For a place (city, and area "" for the whole city) the stores
 * are the first page of getEnterList, the companies that of getCompanyList, and the local pictures
 * those of the picture categories the seed gives the place's districts. Seed key {@code home}:
 * {@code {"banner": [{"pic", "ad_pic"}, ...], "notice": [text, ...], "hot_category": id,
 * "local": [{"city", "area", "category"}, ...]}}, pictures as files under /www/ (ad_pic "" when a
 * tap opens nothing).
 */
public class HomeApi {

    private final Map<String, Handler> routes;
    private final JSONObject seed;
    private final String www;

    /**
     * @param www address of the server's /www/ folder, for the banner pictures
     */
    public HomeApi(Map<String, Handler> routes, JSONObject seed, String www) {
        this.routes = routes;
        this.seed = seed;
        this.www = www;
        routes.put("getHomeData", this::getHomeData);
        routes.put("getHomeDataAddress", this::getHomeDataAddress);
    }

    private Object getHomeData(Map<String, String> params) throws ApiException {
        JSONArray banner = new JSONArray();
        for (int i = 0; i < seed.getJSONArray("banner").size(); i++) {
            JSONObject page = seed.getJSONArray("banner").getJSONObject(i);
            JSONObject row = new JSONObject(true);
            row.put("pic", www + page.getString("pic"));
            row.put("ad_pic", page.getString("ad_pic").isEmpty() ? "" : www + page.getString("ad_pic"));
            banner.add(row);
        }
        JSONObject hot = new JSONObject(true);
        hot.put("min", new JSONArray());
        hot.put("max", new JSONArray());
        addPictures(hot, seed.getString("hot_category"));
        JSONObject answer = new JSONObject(true);
        answer.put("banner", banner);
        answer.put("notice", seed.getJSONArray("notice"));
        answer.put("hot_recommend", hot);
        answer.put("best", call("getProductList", "page", "1", "salesOrder", "desc", "priceOrder", "",
                "keyword", "", "storeId", ""));
        answer.put("ranking", new JSONArray());
        answer.put("store_combination", new JSONArray());
        return answer;
    }

    private Object getHomeDataAddress(Map<String, String> params) throws ApiException {
        String province = params.getOrDefault("province", "");
        String city = params.getOrDefault("city", "");
        String area = params.getOrDefault("area", "");
        JSONObject local = new JSONObject(true);
        local.put("min", new JSONArray());
        local.put("max", new JSONArray());
        for (int i = 0; i < seed.getJSONArray("local").size(); i++) {
            JSONObject place = seed.getJSONArray("local").getJSONObject(i);
            if ((city.isEmpty() || city.equals(place.getString("city")))
                    && (area.isEmpty() || area.equals(place.getString("area")))) {
                addPictures(local, place.getString("category"));
            }
        }
        JSONObject companies = (JSONObject) call("getCompanyList", "province", province, "city", city,
                "area", area, "name", "", "page", "1");
        JSONObject answer = new JSONObject(true);
        answer.put("local_recommend", local);
        answer.put("best_enter", call("getEnterList", "province", province, "city", city, "area", area,
                "keyword", "", "page", "1"));
        answer.put("company", companies.getJSONArray("list"));
        return answer;
    }

    /**
     * Adds the first page of the picture category to {min: [thumbnail url], max: [big url]}.
     */
    private void addPictures(JSONObject pictures, String category) throws ApiException {
        JSONObject page = (JSONObject) call("getAdList", "cate_id", category, "page", "1");
        for (int i = 0; i < page.getJSONArray("min").size(); i++) {
            pictures.getJSONArray("min").add(page.getJSONArray("min").getJSONObject(i).getString("image"));
        }
        pictures.getJSONArray("max").addAll(page.getJSONArray("max"));
    }

    /** Answers another area's call, as the app would get its data. */
    private Object call(String name, String... namesAndValues) throws ApiException {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return routes.get(name).handle(params);
    }
}
