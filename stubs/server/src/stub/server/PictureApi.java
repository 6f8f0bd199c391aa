/** Part of the stand-in for the shop's API server (not available): the picture categories. */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * getClassify, getAdList (one page of a category's pictures) and getTest (the pictures of a home
 * tile, type "1".."5", all at once). Seed key {@code picture}:
 * {@code {"categories": [{"id", "cate_name", "pictures": [...]}, ...], "tiles": {"1": [...], ...}}},
 * each picture {@code {"title", "min", "max"}} with min and max files under /www/. Answers are
 * {@code {"min": [{"title", "image"}, ...], "max": [url, ...]}}, max in the same order as min.
 */
public class PictureApi {

    private static final int PAGE_SIZE = 6;

    private final JSONArray categories;
    private final JSONObject tiles;
    private final String www;

    /**
     * @param www address of the server's /www/ folder, for the pictures
     */
    public PictureApi(Map<String, Handler> routes, JSONObject seed, String www) {
        this.categories = seed.getJSONArray("categories");
        this.tiles = seed.getJSONObject("tiles");
        this.www = www;
        routes.put("getClassify", this::getClassify);
        routes.put("getAdList", this::getAdList);
        routes.put("getTest", this::getTest);
    }

    private Object getClassify(Map<String, String> params) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < categories.size(); i++) {
            JSONObject category = new JSONObject(true);
            category.put("id", categories.getJSONObject(i).getIntValue("id"));
            category.put("cate_name", categories.getJSONObject(i).getString("cate_name"));
            list.add(category);
        }
        return list;
    }

    private Object getAdList(Map<String, String> params) throws ApiException {
        int page = GoodsApi.page(params);
        for (int i = 0; i < categories.size(); i++) {
            JSONObject category = categories.getJSONObject(i);
            if (category.getString("id").equals(params.get("cate_id"))) {
                JSONArray pictures = category.getJSONArray("pictures");
                int from = Math.min((page - 1) * PAGE_SIZE, pictures.size());
                int to = Math.min(page * PAGE_SIZE, pictures.size());
                return answer(new JSONArray(pictures.subList(from, to)));
            }
        }
        throw new ApiException("该分类不存在");
    }

    private Object getTest(Map<String, String> params) throws ApiException {
        JSONArray pictures = tiles.getJSONArray(params.get("type") == null ? "" : params.get("type"));
        if (pictures == null) {
            throw new ApiException("该分类不存在");
        }
        return answer(pictures);
    }

    private JSONObject answer(JSONArray pictures) {
        JSONArray min = new JSONArray();
        JSONArray max = new JSONArray();
        for (int i = 0; i < pictures.size(); i++) {
            JSONObject picture = pictures.getJSONObject(i);
            JSONObject thumbnail = new JSONObject(true);
            thumbnail.put("title", picture.getString("title"));
            thumbnail.put("image", www + picture.getString("min"));
            min.add(thumbnail);
            max.add(www + picture.getString("max"));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("min", min);
        answer.put("max", max);
        return answer;
    }
}
