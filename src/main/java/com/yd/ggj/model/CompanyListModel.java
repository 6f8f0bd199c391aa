package com.yd.ggj.model;

import java.util.List;

/**
 * One page of the company list: the rows, the total count of matching companies, whether the user
 * may export them (is_export other than 0) and the filters the server applied.
 */
public class CompanyListModel {
    private List<AdCompanyModel> list;
    private int is_export;
    private int count;
    private WhereBean where;

    public List<AdCompanyModel> getList() {
        return list;
    }

    public void setList(List<AdCompanyModel> list) {
        this.list = list;
    }

    public int getIs_export() {
        return is_export;
    }

    public void setIs_export(int is_export) {
        this.is_export = is_export;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public WhereBean getWhere() {
        return where;
    }

    public void setWhere(WhereBean where) {
        this.where = where;
    }

    /**
     * The filters of the answer, sent back unchanged with an export.
     */
    public static class WhereBean {
        private String province;
        private String city;
        private String area;
        private String name;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
