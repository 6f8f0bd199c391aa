package com.yd.ggj.model;

import java.util.List;

/**
 * The goods of one store in an order: the store's name and a line per goods item.
 */
public class CartInfoArrayBean {
    private String mer_name;
    private List<CartInfoBean> cartInfo;

    public String getMer_name() {
        return mer_name;
    }

    public void setMer_name(String mer_name) {
        this.mer_name = mer_name;
    }

    public List<CartInfoBean> getCartInfo() {
        return cartInfo;
    }

    public void setCartInfo(List<CartInfoBean> cartInfo) {
        this.cartInfo = cartInfo;
    }

    /**
     * A count of one goods item, with its SKU when it has attributes (attrInfo, else null).
     */
    public static class CartInfoBean {
        private String cart_num;
        private ProductInfoBean productInfo;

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

        public static class ProductInfoBean {
            private String store_name;
            private String image;
            private String price;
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

            public static class AttrInfoBean {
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
