package com.yd.ggj.model;

import com.yd.ggj.activity.goods.bean.CommntListBean;

import java.util.List;

/**
 * One goods item as its details screen shows it: id is the goods' id (the cart calls send it);
 * storeInfo holds the goods' own fields and, as its id, the id of the store that sells it;
 * reply previews the latest comments; productAttr lists the attributes to pick a SKU by.
 */
public class GoodsDetailsModel {
    private String id;
    private StoreInfoBean storeInfo;
    private ReplyBean reply;
    private List<ProductAttrBean> productAttr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public StoreInfoBean getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfoBean storeInfo) {
        this.storeInfo = storeInfo;
    }

    public ReplyBean getReply() {
        return reply;
    }

    public void setReply(ReplyBean reply) {
        this.reply = reply;
    }

    public List<ProductAttrBean> getProductAttr() {
        return productAttr;
    }

    public void setProductAttr(List<ProductAttrBean> productAttr) {
        this.productAttr = productAttr;
    }

    /**
     * The goods as in a goods list, with its store's phone, its description page, pictures and stock.
     */
    public static class StoreInfoBean extends ProductModel {
        private String link_tel;
        private String description;
        private List<String> slider_image;
        private String keyword;
        private int stock;

        public String getLink_tel() {
            return link_tel;
        }

        public void setLink_tel(String link_tel) {
            this.link_tel = link_tel;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getSlider_image() {
            return slider_image;
        }

        public void setSlider_image(List<String> slider_image) {
            this.slider_image = slider_image;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }

    /**
     * The number of comments, the share of good ones (percent) and the latest few.
     */
    public static class ReplyBean {
        private String count;
        private String percentage;
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A comment as the comment list has it, with its author's avatar.
         */
        public static class ListBean extends CommntListBean.ListBean {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }

    /**
     * One attribute (e.g. 颜色) and the values it offers.
     */
    public static class ProductAttrBean {
        private String attr_name;
        private List<String> attr_values;

        public String getAttr_name() {
            return attr_name;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public List<String> getAttr_values() {
            return attr_values;
        }

        public void setAttr_values(List<String> attr_values) {
            this.attr_values = attr_values;
        }
    }
}
