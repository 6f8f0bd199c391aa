package com.yd.ggj.model;

import java.util.List;

/**
 * One company row of the company list and of the home page. company holds the name split into
 * segments with one colour each; contact_number is never null in a server answer.
 */
public class AdCompanyModel {
    private String id;
    private String company_name;
    private CompanyBean company;
    private String business_scope;
    private List<String> contact_number;
    private String logo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public String getBusiness_scope() {
        return business_scope;
    }

    public void setBusiness_scope(String business_scope) {
        this.business_scope = business_scope;
    }

    public List<String> getContact_number() {
        return contact_number;
    }

    public void setContact_number(List<String> contact_number) {
        this.contact_number = contact_number;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Name segments and their colours ("#RRGGBB"), index for index.
     */
    public static class CompanyBean {
        private List<String> title;
        private List<String> color;

        public List<String> getTitle() {
            return title;
        }

        public void setTitle(List<String> title) {
            this.title = title;
        }

        public List<String> getColor() {
            return color;
        }

        public void setColor(List<String> color) {
            this.color = color;
        }
    }
}
