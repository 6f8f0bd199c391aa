/*
 * Carries one post between screens by implementing Parcelable by hand. writeToParcel writes the
 * fifteen fields in a fixed order, and the protected Parcel constructor, reached through CREATOR,
 * reads them back in exactly that order. Strings go through writeString and readString, and ints
 * through writeInt and readInt, so a null in a string field survives the trip. The no-argument
 * constructor leaves every field at its default for the setters to fill.
 */
package com.yd.ggj.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One published post (找人 or 需求) as getPurchaseList returns it. status: -1 refused (reason says
 * why), 0 under review, 1 passed. Parcelable only, so it travels as the "purchaseModel" extra.
 */
public class PurchaseModel implements Parcelable {
    private int id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;
    private String needs;
    private String work;
    private String date;
    private int number;
    private int days;
    private String budget;
    /**
     * A post built with the no-argument constructor has status 0, which reads as under review.
     */
    private int status;
    private String reason;

    public PurchaseModel() {
    }

    /**
     * The reads must match writeToParcel one for one, in both order and type. Adding a field means
     * adding it at the same position in both methods; otherwise every later field is read from
     * shifted data.
     */
    protected PurchaseModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        phone = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        address = in.readString();
        needs = in.readString();
        work = in.readString();
        date = in.readString();
        number = in.readInt();
        days = in.readInt();
        budget = in.readString();
        status = in.readInt();
        reason = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels the object, so
     * renaming it or making it non-public breaks getParcelableExtra.
     */
    public static final Creator<PurchaseModel> CREATOR = new Creator<PurchaseModel>() {
        @Override
        public PurchaseModel createFromParcel(Parcel in) {
            return new PurchaseModel(in);
        }

        @Override
        public PurchaseModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the framework expects for typed
            // arrays.
            return new PurchaseModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the layout: id, then the nine strings from name to date, then
        // number and days, then budget, status and reason.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(address);
        dest.writeString(needs);
        dest.writeString(work);
        dest.writeString(date);
        dest.writeInt(number);
        dest.writeInt(days);
        dest.writeString(budget);
        dest.writeInt(status);
        dest.writeString(reason);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNeeds() {
        return needs;
    }

    public void setNeeds(String needs) {
        this.needs = needs;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
