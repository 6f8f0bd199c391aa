/*
 * Holds three values: a LocalRecommendBean, a list of StoreModel and a list of AdCompanyModel.
 * Each has a plain getter and setter, and the setters store the given reference without checks or
 * copying.
 */
package com.yd.ggj.model;

import java.util.List;

public class HomeAddressModel {
    private LocalRecommendBean local_recommend;
    private List<StoreModel> best_enter;
    private List<AdCompanyModel> company;

    public LocalRecommendBean getLocal_recommend() {
        return local_recommend;
    }

    public void setLocal_recommend(LocalRecommendBean local_recommend) {
        this.local_recommend = local_recommend;
    }

    public List<StoreModel> getBest_enter() {
        return best_enter;
    }

    public void setBest_enter(List<StoreModel> best_enter) {
        this.best_enter = best_enter;
    }

    public List<AdCompanyModel> getCompany() {
        return company;
    }

    public void setCompany(List<AdCompanyModel> company) {
        this.company = company;
    }

    /**
     * Holds two string lists, min and max, which are stored and returned exactly as given.
     */
    public static class LocalRecommendBean {
        private List<String> min;
        private List<String> max;

        public List<String> getMin() {
            return min;
        }

        public void setMin(List<String> min) {
            this.min = min;
        }

        public List<String> getMax() {
            return max;
        }

        public void setMax(List<String> max) {
            this.max = max;
        }
    }

}
