/*
 * Maps the home page's answer onto one field per block. Each block is a list of small beans,
 * except notice, which holds plain strings, and hot_recommend, which reuses a bean from
 * HomeAddressModel. Getters return the lists themselves, and a block missing from the answer stays
 * null.
 */
package com.yd.ggj.model;

import java.util.List;

/**
 * The home page's general blocks: banner pages, notice lines, the hot pictures (min thumbnails and
 * max big images in the same order, as the local ones), the best goods, the ranking and the group
 * offers.
 */
public class HomeModel {
    private List<BannerBean> banner;
    /**
     * One string per notice line, in the order sent.
     */
    private List<String> notice;
    /**
     * Typed as HomeAddressModel's LocalRecommendBean, so it has exactly that bean's fields.
     */
    private HomeAddressModel.LocalRecommendBean hot_recommend;
    /**
     * Each entry is a HomeGoodsModel.
     */
    private List<HomeGoodsModel> best;
    private List<RankingBean> ranking;
    private List<StoreCombinationBean> store_combination;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<String> getNotice() {
        return notice;
    }

    public void setNotice(List<String> notice) {
        this.notice = notice;
    }

    public HomeAddressModel.LocalRecommendBean getHot_recommend() {
        return hot_recommend;
    }

    public void setHot_recommend(HomeAddressModel.LocalRecommendBean hot_recommend) {
        this.hot_recommend = hot_recommend;
    }

    public List<HomeGoodsModel> getBest() {
        return best;
    }

    public void setBest(List<HomeGoodsModel> best) {
        this.best = best;
    }

    public List<RankingBean> getRanking() {
        return ranking;
    }

    public void setRanking(List<RankingBean> ranking) {
        this.ranking = ranking;
    }

    public List<StoreCombinationBean> getStore_combination() {
        return store_combination;
    }

    public void setStore_combination(List<StoreCombinationBean> store_combination) {
        this.store_combination = store_combination;
    }

    /** A banner page: its image, and the picture a tap opens ("" for none). */
    public static class BannerBean {
        private String pic;
        private String ad_pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getAd_pic() {
            return ad_pic;
        }

        public void setAd_pic(String ad_pic) {
            this.ad_pic = ad_pic;
        }
    }

    /**
     * One ranked goods item with its name, price and image, all kept as text. There is no rank
     * field, so list order is the only ranking kept.
     */
    public static class RankingBean {
        private String store_name;
        /**
         * Kept as text as sent; nothing here parses it.
         */
        private String price;
        private String image;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * One group offer with its picture, title, sales, people and two prices, all kept as text with
     * no parsing.
     */
    public static class StoreCombinationBean {
        private String image;
        private String title;
        private String sales;
        private String people;
        /**
         * price and product_price are separate fields, and nothing in this bean relates one to the
         * other.
         */
        private String price;
        private String product_price;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getPeople() {
            return people;
        }

        public void setPeople(String people) {
            this.people = people;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }
    }
}
