package com.yd.ggj.activity.goods.bean;

/**
 * One comment filter tag: its text (e.g. "好评( 3 )"), the filter key it asks the server for,
 * and whether it is the chosen one.
 */
public class GoodsLabel {
    private String content;
    private String filrter;
    private boolean select;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilrter() {
        return filrter;
    }

    public void setFilrter(String filrter) {
        this.filrter = filrter;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
