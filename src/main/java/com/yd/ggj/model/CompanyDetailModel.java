/*
 * Holds the detail fields the server returns for one company. Every field is text except the list
 * of phone numbers, and each has a getter and setter with no checks or conversions.
 */
package com.yd.ggj.model;

import java.util.List;

/**
 * Public profile of one company; contact_number is never null in a server answer.
 */
public class CompanyDetailModel {
    private String name;
    private String legal_person;
    /**
     * Kept as text as sent; no number or unit conversion happens here.
     */
    private String capital;
    /**
     * Kept as text as sent; no date parsing happens here.
     */
    private String found_date;
    private String credit_code;
    private String address;
    private String mail;
    private String business_scope;
    /**
     * A company may list several numbers. getContact_number returns this list itself, so a change
     * made to the returned list also changes this object.
     */
    private List<String> contact_number;
    /**
     * The logo, kept as the server sends it.
     */
    private String logo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLegal_person() {
        return legal_person;
    }

    public void setLegal_person(String legal_person) {
        this.legal_person = legal_person;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getFound_date() {
        return found_date;
    }

    public void setFound_date(String found_date) {
        this.found_date = found_date;
    }

    public String getCredit_code() {
        return credit_code;
    }

    public void setCredit_code(String credit_code) {
        this.credit_code = credit_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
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
}
