package com.yd.ggj.activity.goods.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a goods' comments under a filter, with the count of good, middle, bad and
 * picture comments, the average star and the share of good comments (per, in percent).
 */
public class CommntListBean {
    private String haop_count;
    private String zhop_count;
    private String chap_count;
    private String pic_count;
    private int star;
    private String per;
    private List<ListBean> list;

    public String getHaop_count() {
        return haop_count;
    }

    public void setHaop_count(String haop_count) {
        this.haop_count = haop_count;
    }

    public String getZhop_count() {
        return zhop_count;
    }

    public void setZhop_count(String zhop_count) {
        this.zhop_count = zhop_count;
    }

    public String getChap_count() {
        return chap_count;
    }

    public void setChap_count(String chap_count) {
        this.chap_count = chap_count;
    }

    public String getPic_count() {
        return pic_count;
    }

    public void setPic_count(String pic_count) {
        this.pic_count = pic_count;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getPer() {
        return per;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One comment: who wrote it, its star, time (as shown), text, pictures and the merchant's
     * reply (empty when none). Serializable: the list hands it to the details screen.
     */
    public static class ListBean implements Serializable {
        private String nickname;
        private int star;
        private String add_time;
        private String comment;
        private String merchant_reply_content;
        private List<String> pics;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getMerchant_reply_content() {
            return merchant_reply_content;
        }

        public void setMerchant_reply_content(String merchant_reply_content) {
            this.merchant_reply_content = merchant_reply_content;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }
    }
}
