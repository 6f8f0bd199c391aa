/*
 * Carries one address between the server's answer, the list screens and checkout. The Parcel
 * constructor and writeToParcel move the eight fields in one fixed order, and CREATOR rebuilds the
 * object from an Intent extra.
 */
package com.yd.ggj.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One shipping address of the user. Parcelable, because the address list hands the picked one
 * back to checkout as the "addressModel" extra.
 */
public class AddressModel implements Parcelable {
    private int id;
    private String real_name;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String detail;
    private int is_default;

    /**
     * An empty address whose fields the setters fill.
     */
    public AddressModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, real_name, phone, province, city,
     * district, detail, is_default. A new field must go at the same place in both methods, or
     * every later field reads the wrong value.
     */
    protected AddressModel(Parcel in) {
        id = in.readInt();
        real_name = in.readString();
        phone = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        detail = in.readString();
        is_default = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(real_name);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(detail);
        dest.writeInt(is_default);
    }

    @Override
    public int describeContents() {
        // 0 because the address holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable needs this public static field. Android uses createFromParcel to rebuild the
     * address from an Intent extra, and newArray when it needs an array of addresses.
     */
    public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
        @Override
        public AddressModel createFromParcel(Parcel in) {
            return new AddressModel(in);
        }

        @Override
        public AddressModel[] newArray(int size) {
            return new AddressModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
