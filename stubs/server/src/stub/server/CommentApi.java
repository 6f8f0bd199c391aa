/** Part of the stand-in for the shop's API server (not available): the goods comments. */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * goodsCommentList, and the reviews that OrderApi's commitGoodsComment adds. Seed key
 * {@code comment}: {@code {"comments": [comment, ...]}}, oldest first, each with the goods'
 * product_id, the app's comment fields (nickname, star 1..5, comment, pics: files under /www/,
 * merchant_reply_content, add_time as shown) and its level: 2 good, 1 middle, 0 bad.
 */
public class CommentApi {

    private static final int PAGE_SIZE = 5;

    private final List<JSONObject> comments = new ArrayList<>();

    /**
     * @param www address of the server's /www/ folder, for the pictures
     */
    public CommentApi(Map<String, Handler> routes, JSONObject seed, String www) {
        JSONArray seedComments = seed.getJSONArray("comments");
        for (int i = 0; i < seedComments.size(); i++) {
            JSONObject comment = seedComments.getJSONObject(i);
            JSONArray pics = new JSONArray();
            for (Object pic : comment.getJSONArray("pics")) {
                pics.add(www + pic);
            }
            comment.put("pics", pics);
            comments.add(comment);
        }
        routes.put("goodsCommentList", this::goodsCommentList);
    }

    /** Adds a user's review of a goods (pics: picture addresses), dated now. */
    public void add(String productId, JSONObject user, int star, int level, String text, List<String> pics) {
        JSONObject comment = new JSONObject(true);
        comment.put("product_id", productId);
        comment.put("nickname", user.getString("nickname"));
        comment.put("star", star);
        comment.put("level", level);
        comment.put("comment", text);
        comment.put("pics", new JSONArray(new ArrayList<Object>(pics)));
        comment.put("merchant_reply_content", "");
        comment.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        comments.add(comment);
    }

    /**
     * One page (from 1), newest first, of a goods' comments under a filter (all, haop, zhop, chap,
     * pic), with the counts of each kind, the average star and the share of good ones in percent.
     */
    private Object goodsCommentList(Map<String, String> params) {
        String filter = params.getOrDefault("filter", "all");
        int page = Math.max(1, OrderApi.number(params.get("page"), 1));
        int[] levels = new int[3];
        int pictures = 0;
        int stars = 0;
        int total = 0;
        JSONArray list = new JSONArray();
        int skip = (page - 1) * PAGE_SIZE;
        for (int i = comments.size() - 1; i >= 0; i--) {
            JSONObject comment = comments.get(i);
            if (!comment.getString("product_id").equals(params.get("id"))) {
                continue;
            }
            int level = comment.getIntValue("level");
            boolean hasPictures = !comment.getJSONArray("pics").isEmpty();
            total++;
            stars += comment.getIntValue("star");
            levels[level]++;
            pictures += hasPictures ? 1 : 0;
            boolean shown = filter.equals("haop") ? level == 2 : filter.equals("zhop") ? level == 1
                    : filter.equals("chap") ? level == 0 : !filter.equals("pic") || hasPictures;
            if (shown && skip-- <= 0 && list.size() < PAGE_SIZE) {
                list.add(comment);
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("haop_count", String.valueOf(levels[2]));
        answer.put("zhop_count", String.valueOf(levels[1]));
        answer.put("chap_count", String.valueOf(levels[0]));
        answer.put("pic_count", String.valueOf(pictures));
        answer.put("star", total == 0 ? 0 : Math.round((float) stars / total));
        answer.put("per", total == 0 ? 0 : Math.round(levels[2] * 100f / total));
        answer.put("list", list);
        return answer;
    }
}
