/** Part of the stand-in for the shop's API server (not available): the published posts. */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * addPersonnel (找人 posts, type "1"), sendPurchase (需求 posts, type "2") and getPurchaseList.
 * Seed key {@code purchase}: {@code {"posts": [post, ...]}}, oldest first, each with the app's
 * PurchaseModel fields (id, name, phone, province, city, area, address, needs; a 找人 post also
 * work, date, number, days, budget; status, reason) plus its type and its author's uid.
 * <p>
 * Review is done outside the app: a new post, and an edited one, is under review (status 0, reason
 * empty); the seed holds refused (-1, with a reason), under review and passed (1) posts.
 */
public class PurchaseApi {

    private static final int PAGE_SIZE = 10;

    /** Oldest first; ids grow with each new post. */
    private final List<JSONObject> posts;
    private final AccountApi accounts;

    public PurchaseApi(Map<String, Handler> routes, JSONObject seed, AccountApi accounts) {
        this.accounts = accounts;
        this.posts = seed.getJSONArray("posts").toJavaList(JSONObject.class);
        routes.put("addPersonnel", params -> save(params, "1"));
        routes.put("sendPurchase", params -> save(params, "2"));
        routes.put("getPurchaseList", this::getPurchaseList);
    }

    /**
     * Publishes a post of the caller's, or with an id, changes the caller's own post of that
     * type; either way it goes (back) to review.
     */
    private Object save(Map<String, String> params, String type) throws ApiException {
        String uid = accounts.user(params).getString("uid");
        int number = number(params.get("number"));
        int days = number(params.get("days"));
        String id = params.get("id");
        JSONObject post;
        if (id == null || id.isEmpty()) {
            post = new JSONObject(true);
            post.put("id", ApiServer.nextId(posts, "id"));
            post.put("type", type);
            post.put("uid", uid);
            posts.add(post);
        } else {
            post = find(id, type);
            if (!uid.equals(post.getString("uid"))) {
                throw new ApiException("只能修改自己发布的信息");
            }
        }
        for (String field : new String[]{"name", "phone", "needs", "province", "city", "area", "address"}) {
            post.put(field, params.get(field));
        }
        if (type.equals("1")) {
            post.put("work", params.get("work"));
            post.put("date", params.get("date"));
            post.put("number", number);
            post.put("days", days);
            post.put("budget", params.get("budget"));
        }
        post.put("status", 0);
        post.put("reason", "");
        return post;
    }

    /**
     * One page (from 1) of the posts of a type, newest first.
     */
    private Object getPurchaseList(Map<String, String> params) throws ApiException {
        String type = params.get("type");
        int page = Math.max(1, number(params.get("page")));
        JSONArray list = new JSONArray();
        int skip = (page - 1) * PAGE_SIZE;
        for (int i = posts.size() - 1; i >= 0 && list.size() < PAGE_SIZE; i--) {
            if (posts.get(i).getString("type").equals(type) && skip-- <= 0) {
                list.add(posts.get(i));
            }
        }
        return list;
    }

    private JSONObject find(String id, String type) throws ApiException {
        for (JSONObject post : posts) {
            if (id.equals(post.getString("id")) && type.equals(post.getString("type"))) {
                return post;
            }
        }
        throw new ApiException("信息不存在");
    }

    /** A count as typed: empty is 0. */
    private static int number(String text) throws ApiException {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiException("请填写数字");
        }
    }
}
