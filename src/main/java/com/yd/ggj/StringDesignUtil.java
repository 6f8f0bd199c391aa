/*
 * Builds colored text for Android text views in two ways. The getSpannableStringBuilder overloads
 * attach ForegroundColorSpan objects to character ranges and take colors as ARGB ints. The
 * getSpanned overloads wrap text in HTML font tags and parse the result with Html.fromHtml, taking
 * colors as strings placed verbatim into the color attribute. All methods are static and keep no
 * state.
 */
package com.yd.ggj;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class StringDesignUtil {

    /**
     * 改变一段字符的颜色
     *
     * @param str   目标字符串
     * @param color 要改变的颜色
     * @param start 开始
     * @param end   结束
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String str, int color, int start, int end) {
        // The range is end-exclusive: for "abcdef" with start 1 and end 3, only "bc" is colored.
        // An out-of-bounds or empty range returns the text uncolored instead of throwing.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        if (start >= 0 && end > start && end <= str.length()) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * 对字符串内的文字变成相应颜色
     *
     * @param startstr       目标字符串
     * @param changeStr      变颜色的字符,可为多个
     * @param color_position 变得颜色
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String startstr, String[] changeStr, int[] color_position) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(startstr);
        int start = -1;
        if (changeStr != null) {
            for (int i = 0; i < changeStr.length; i++) {
                // Null or empty targets, targets not found in the text, and targets with no color
                // at the same index are skipped, so the two arrays may differ in length.
                if (!TextUtils.isEmpty(changeStr[i]) && startstr.contains(changeStr[i])) {
                    if (color_position != null && color_position.length > i) {
                        // indexOf finds only the first occurrence, so later repeats of the same
                        // target stay uncolored. Because contains already passed, start is never
                        // -1 here.
                        start = startstr.indexOf(changeStr[i]);

                        int end = (start + changeStr[i].length());
                        if ((start >= 0 && end > start && end <= startstr.length())) {
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(color_position[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }
        return spannableStringBuilder;
    }

    /**
     * 几段字符，分别变成相应颜色  改变几段字符的颜色
     *
     * @param strings        每段字符内容
     * @param color_position 颜色
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String[] strings, int[] color_position) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (strings != null) {
            for (int i = 0; i < strings.length; i++) {
                // Each span starts at the builder's length before the append. For {"Total: ",
                // "12"} the spans cover 0..7 and 7..9. Pieces beyond color_position are still
                // appended, only uncolored.
                int start = spannableStringBuilder.length();
                spannableStringBuilder.append(strings[i]);
                if (color_position != null && color_position.length > i) {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(color_position[i]), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableStringBuilder;
    }



    /**
     * 对字符串内的文字变成相应颜色
     * @param startStr   目标字符串
     * @param needChangeStr    需要变色的字符,限制为一个
     * @param color    变得颜色Hex值
     * @return Spanned
     */

    public static Spanned getSpanned(String startStr, String needChangeStr, String color) {

        // String.replace wraps every occurrence, not just the first. The whole string is then
        // parsed as HTML, so markup characters already present in startStr are interpreted too.
        String str = startStr.replace(needChangeStr, "<font color=" + color + ">" + needChangeStr + "</font>");
        return Html.fromHtml(str);
    }


    /**
     * 对字符串内的文字变成相应颜色
     * @param startStr   目标字符串
     * @param needChangeStr    需要变色的字符,可为多个
     * @param color    变得颜色 Hex值
     * @return Spanned
     */
    public static Spanned getSpanned(String startStr, String[] needChangeStr, String[] color) {

        if (needChangeStr != null && color != null) {
            for (int i = 0; i < needChangeStr.length; i++) {
                if (color.length > i) {
                    // Each pass works on the output of the previous pass, so a later target that
                    // matches text inside an already inserted tag is wrapped as well.
                    startStr = startStr.replace(needChangeStr[i], "<font color=" + color[i] + ">" + needChangeStr[i] + "</font>");
                }
            }
        }
        return Html.fromHtml(startStr);
    }

    /**
     * 几段字符，分别变成相应颜色  改变几段字符的颜色
     *
     * @param strings   每段字符内容
     * @param color 颜色
     */
    public static Spanned getSpanned(String[] strings, String[] color) {
        StringBuffer sb = new StringBuffer();
        if (strings != null && color != null) {
            for (int i = 0; i < strings.length; i++) {
                if (color.length > i) {
                    // A piece with no color at its index is dropped entirely, unlike the
                    // span-based overload, which still appends it.
                    sb.append("<font color=" + color[i] + ">" + strings[i] + "</font>");
                }
            }
        }

        return Html.fromHtml(sb.toString());

    }
}
