/*
 * Binds AdCompanyModel items to company rows in a RecyclerView, showing a name line, the business
 * scope, the first contact number and a logo loaded from a URL. The type field decides how the
 * name is drawn. When it is 0, the plain company name is shown. Otherwise the row shows colored
 * title segments built from the company's parallel title and color lists, and falls back to the
 * plain name when the color list is empty. The static richText helper and inputJudge read no
 * adapter state and can be used on their own.
 */
package com.yd.ggj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.ImageUtils;
import com.yd.ggj.R;
import com.yd.ggj.StringDesignUtil;
import com.yd.ggj.model.AdCompanyModel;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeAdCompanyAdapter extends CommonAdapter<AdCompanyModel> {

    /**
     * Name display mode: 0 shows the plain company name, and any other value uses the colored
     * title segments.
     */
    private int type=0;

    /**
     * notifyDataSetChanged rebinds rows that are already on screen, so they switch to the new mode
     * at once rather than only as new rows are bound.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public HomeAdCompanyAdapter(Context context, List<AdCompanyModel> datas, int layoutId) {
        super(context, datas, layoutId);


    }

    @Override
    public void convert(ViewHolder holder, final AdCompanyModel item) {

        TextView tv_company_name = holder.getView(R.id.tv_company_name);

        if(type==0){
            tv_company_name.setText(item.getCompany_name());
        }else{
            // The colors and strings arrays are sized from separate lists. Each color string must
            // be accepted by Color.parseColor, for example "#FF0000", or parsing throws
            // IllegalArgumentException.
            if (item.getCompany().getColor().size() > 0) {
                int[] colors = new int[item.getCompany().getColor().size()];
                String[] strings = new String[item.getCompany().getTitle().size()];

                for (int i = 0; i < item.getCompany().getColor().size(); i++) {
                    colors[i] = Color.parseColor(item.getCompany().getColor().get(i));
                }
                for (int i = 0; i < item.getCompany().getTitle().size(); i++) {
                    strings[i] = item.getCompany().getTitle().get(i);
                }

                tv_company_name.setText(StringDesignUtil.getSpannableStringBuilder(strings, colors));
            } else {
                tv_company_name.setText(item.getCompany_name());
            }
        }


        holder.setText(R.id.tv_company_info, item.getBusiness_scope());
        // Only the first contact number is shown. An empty list sets the text to empty so a
        // recycled row does not keep the previous item's number.
        if (item.getContact_number().size() != 0) {
            holder.setText(R.id.tv_company_phone, "联系电话：" + item.getContact_number().get(0));
        } else {
            holder.setText(R.id.tv_company_phone, "");
        }
        ImageView iv_cover = holder.getView(R.id.iv_cover);
        ImageUtils.setImageUrlDefaultPlaceholder(mContext, iv_cover, item.getLogo());


    }

    /**
     * 文字高亮显示
     *
     * @param textView    文字所在页面
     * @param strs        文字内容
     * @param highlightStr 高亮文字内容
     */
    public static void richText(TextView textView, String strs, String highlightStr) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(strs);
        // Angle brackets are replaced by spaces one for one, so plainStrs has the same length as
        // strs and match offsets found in strs stay valid for spans on style.
        String plainStrs = strs.replaceAll(">", " ");
        plainStrs = plainStrs.replaceAll("<", " ");
        SpannableStringBuilder style = new SpannableStringBuilder(plainStrs);

        // 定义正则表达式
        String regEx = highlightStr;
        // 创建 Pattern 对象
        Pattern pattern = Pattern.compile(Pattern.quote(regEx), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(strs);
        // Each non-overlapping match gets its own red span. For example, highlighting "ab" in
        // "abxab" colors offsets 0–2 and 3–5.
        while (matcher.find()) {

            int start = matcher.start(0);

            int end = matcher.end(0);

            spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        textView.setText(style);
    }

    // 判断是否含有特殊字符
    public boolean inputJudge(String str) {
        // A single character class of ASCII and full-width punctuation. find() succeeds if any one
        // of these characters appears anywhere in str, so "abc!" gives true and "abc" gives false.
        Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        Log.d("inputJudge", "pattern: " + pattern);
        Matcher matcher = pattern.matcher(str);
        Log.d("inputJudge", "matcher: " + matcher);
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }
}
