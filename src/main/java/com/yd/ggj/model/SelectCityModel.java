/*
 * Mirrors the nesting of the asset city.json as three levels of beans: one letter group holds
 * cities, and each city holds its districts by name. Each level only holds data through getters
 * and setters, and every list is null until set.
 */
package com.yd.ggj.model;

import java.util.List;

/**
 * One initial letter of the asset city.json with its cities, each city with its districts.
 */
public class SelectCityModel {
    private String initials;
    /**
     * The cities filed under this initial; the getter returns the stored list, not a copy.
     */
    private List<CityListBean> cityList;

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    public static class CityListBean {
        private String name;
        private List<AreaListBean> areaList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        /**
         * A district carries only its name.
         */
        public static class AreaListBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
