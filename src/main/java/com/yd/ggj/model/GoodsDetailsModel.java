package com.yd.ggj.model;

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

    public static class StoreInfoBean {
        private String id;
        private String store_name;
        private String price;
        private String ot_price;
        private String link_tel;
        private String description;
        private List<String> slider_image;
        private String image;
        private String keyword;
        private int stock;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOt_price() {
            return ot_price;
        }

        public void setOt_price(String ot_price) {
            this.ot_price = ot_price;
        }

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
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

        public static class ListBean {
            private String avatar;
            private String nickname;
            private String comment;
            private List<String> pics;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public List<String> getPics() {
                return pics;
            }

            public void setPics(List<String> pics) {
                this.pics = pics;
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
