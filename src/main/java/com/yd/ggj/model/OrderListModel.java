/*
 * Models one entry of the order list as nested Serializable beans. The order holds its id, time,
 * postage, total, a status bean and a list of merchant groups. Each group holds goods lines, each
 * line holds a product, and a product may hold a chosen spec. Every nested class also implements
 * Serializable, because Java serialization of the outer object throws NotSerializableException if
 * the type of any reachable field does not. None declares a serialVersionUID, so the runtime
 * computes one from the shape of each class.
 */
package com.yd.ggj.model;

import java.io.Serializable;
import java.util.List;

/**
 * One order in the user's order list: its goods by merchant, prices and status. Serializable,
 * because the order row hands it to the review screen as the "orderOj" extra.
 */
public class OrderListModel implements Serializable {
    private String order_id;
    /** Unix time in seconds. */
    private String add_time;
    /**
     * Postage and total are kept as strings; parse them before comparing or adding them.
     */
    private String total_postage;
    private String total_price;
    /**
     * Null until set, so calling getStatus_app().getType() on a fresh instance throws
     * NullPointerException.
     */
    private StatusAppBean status_app;
    /**
     * One entry per merchant; the getter hands back the stored list itself, not a copy.
     */
    private List<CartInfoBean> cartInfo;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getTotal_postage() {
        return total_postage;
    }

    public void setTotal_postage(String total_postage) {
        this.total_postage = total_postage;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public StatusAppBean getStatus_app() {
        return status_app;
    }

    public void setStatus_app(StatusAppBean status_app) {
        this.status_app = status_app;
    }

    /**
     * Null until set, so a loop over getCartInfo() needs a null check first.
     */
    public List<CartInfoBean> getCartInfo() {
        return cartInfo;
    }

    public void setCartInfo(List<CartInfoBean> cartInfo) {
        this.cartInfo = cartInfo;
    }

    /**
     * The status: type 0 unpaid, 1 paid, 2 shipped, 3 received (to review), 4 done, -1 refund
     * asked, -2 refunded; title is its text.
     */
    public static class StatusAppBean implements Serializable {
        /**
         * A primitive int, so an order whose type was never set reads as 0, which the status codes
         * give as unpaid.
         */
        private int type;
        private String title;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /** The goods of one merchant in the order. */
    public static class CartInfoBean implements Serializable {
        /**
         * mer_id and mer_name identify the merchant whose goods follow in info.
         */
        private String mer_id;
        private String mer_name;
        private List<InfoBean> info;

        public String getMer_id() {
            return mer_id;
        }

        public void setMer_id(String mer_id) {
            this.mer_id = mer_id;
        }

        public String getMer_name() {
            return mer_name;
        }

        public void setMer_name(String mer_name) {
            this.mer_name = mer_name;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /** One goods line: its key (unique), count and product. */
        public static class InfoBean implements Serializable {
            private String unique;
            /**
             * The count is a String such as "2"; parse it, and the price, before multiplying them.
             */
            private String cart_num;
            /**
             * Null until set, like every object field in these beans.
             */
            private ProductInfoBean productInfo;

            public String getUnique() {
                return unique;
            }

            public void setUnique(String unique) {
                this.unique = unique;
            }

            public String getCart_num() {
                return cart_num;
            }

            public void setCart_num(String cart_num) {
                this.cart_num = cart_num;
            }

            public ProductInfoBean getProductInfo() {
                return productInfo;
            }

            public void setProductInfo(ProductInfoBean productInfo) {
                this.productInfo = productInfo;
            }

            /** The product: name, image, price, and the chosen spec (null without one). */
            public static class ProductInfoBean implements Serializable {
                /**
                 * store_name holds the product's name here, not the store's.
                 */
                private String store_name;
                private String image;
                private String price;
                /**
                 * The spec carries its own price field, separate from ProductInfoBean.price, so
                 * one line can hold both a base price and a spec price.
                 */
                private AttrInfoBean attrInfo;

                public String getStore_name() {
                    return store_name;
                }

                public void setStore_name(String store_name) {
                    this.store_name = store_name;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public AttrInfoBean getAttrInfo() {
                    return attrInfo;
                }

                public void setAttrInfo(AttrInfoBean attrInfo) {
                    this.attrInfo = attrInfo;
                }

                /**
                 * Holds the chosen spec's price and its suk, the same pair of field names
                 * SpecModel uses for one SKU.
                 */
                public static class AttrInfoBean implements Serializable {
                    private String price;
                    private String suk;

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public String getSuk() {
                        return suk;
                    }

                    public void setSuk(String suk) {
                        this.suk = suk;
                    }
                }
            }
        }
    }
}
