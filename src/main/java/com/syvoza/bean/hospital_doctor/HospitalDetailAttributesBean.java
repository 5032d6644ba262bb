/*
 * Carries a hospital's profile attributes (licence photos and validity, contacts, album
 * references, address data, time_start and time_end, good_at entries and coordinates) and flattens
 * them into a Parcel. Every value except good_at and user_coord is a plain String, so any dates
 * and times stay as unparsed text. The accessors are plain get and set pairs with no checks, so
 * any field may be null. writeToParcel and the Parcel constructor form a matched pair that must
 * stay in step field for field.
 */
package com.syvoza.bean.hospital_doctor;

import android.os.Parcel;
import android.os.Parcelable;

import com.ym.base.bean.RCLatLng;

import java.util.List;

public class HospitalDetailAttributesBean implements Parcelable {

    /**
     * Any string field may be null; writeString and readString carry null through unchanged.
     */
    private String user_id;
    private String brand;
    private String founded_time;
    private String type;
    private String business_license_name;
    private String business_license_photo;
    private String business_license_validity;
    private String medical_license_photo;
    private String medical_license_validity;
    private String advertise_license_photo;
    private String advertise_license_validity;
    private String contact_name;
    private String contact_phone;
    private String contact_email;
    private String contact_title;
    /**
     * Here the honor and environment albums are single strings. HospitalDetailBean instead holds
     * them as parceled HospitalAlbumsBean objects, and the two are stored independently.
     */
    private String honor_album;
    private String environment_album;
    private String extension_number;
    /**
     * user_area and user_address here are separate from the same-named fields in
     * HospitalDetailBean, and each bean parcels its own copy.
     */
    private String user_email;
    private String user_area;
    private String user_address;
    private String user_business;
    private String user_remark;
    private String background_img;
    /**
     * Unlike in the album classes, created_at is a String here, so null needs no -1 sentinel.
     */
    private String created_at;
    /**
     * good_at is parceled with writeTypedList and rebuilt through GoodAtBean.CREATOR, so its
     * elements must be exactly GoodAtBean. A null list is written as -1 and reads back as null.
     */
    private List<GoodAtBean> good_at;
    /**
     * user_coord is parceled with writeParcelable, which records the class name, and read with the
     * RCLatLng class loader. Null survives the round trip.
     */
    private RCLatLng user_coord;

    /**
     * Where these accessors sit in the class has no bearing on the parcel layout, which
     * writeToParcel alone fixes.
     */
    public String getTime_start() {
        return time_start;
    }

    public void setTime_start(String time_start) {
        this.time_start = time_start;
    }

    public String getTime_end() {
        return time_end;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    /**
     * Parceled as strings right after created_at.
     */
    private String time_start;
    /**
     * time_end is read and written right after time_start. The bean stores both as given and does
     * not compare them.
     */
    private String time_end;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * founded_time is kept as text; nothing in this bean parses it.
     */
    public String getFounded_time() {
        return founded_time;
    }

    public void setFounded_time(String founded_time) {
        this.founded_time = founded_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBusiness_license_name() {
        return business_license_name;
    }

    public void setBusiness_license_name(String business_license_name) {
        this.business_license_name = business_license_name;
    }

    public String getBusiness_license_photo() {
        return business_license_photo;
    }

    public void setBusiness_license_photo(String business_license_photo) {
        this.business_license_photo = business_license_photo;
    }

    public String getBusiness_license_validity() {
        return business_license_validity;
    }

    public void setBusiness_license_validity(String business_license_validity) {
        this.business_license_validity = business_license_validity;
    }

    public String getMedical_license_photo() {
        return medical_license_photo;
    }

    public void setMedical_license_photo(String medical_license_photo) {
        this.medical_license_photo = medical_license_photo;
    }

    public String getMedical_license_validity() {
        return medical_license_validity;
    }

    public void setMedical_license_validity(String medical_license_validity) {
        this.medical_license_validity = medical_license_validity;
    }

    public String getAdvertise_license_photo() {
        return advertise_license_photo;
    }

    public void setAdvertise_license_photo(String advertise_license_photo) {
        this.advertise_license_photo = advertise_license_photo;
    }

    public String getAdvertise_license_validity() {
        return advertise_license_validity;
    }

    public void setAdvertise_license_validity(String advertise_license_validity) {
        this.advertise_license_validity = advertise_license_validity;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getContact_email() {
        return contact_email;
    }

    public void setContact_email(String contact_email) {
        this.contact_email = contact_email;
    }

    public String getContact_title() {
        return contact_title;
    }

    public void setContact_title(String contact_title) {
        this.contact_title = contact_title;
    }

    /**
     * Returns the raw string as set or parceled; nothing here turns it into an album object.
     */
    public String getHonor_album() {
        return honor_album;
    }

    public void setHonor_album(String honor_album) {
        this.honor_album = honor_album;
    }

    public String getEnvironment_album() {
        return environment_album;
    }

    public void setEnvironment_album(String environment_album) {
        this.environment_album = environment_album;
    }

    public String getExtension_number() {
        return extension_number;
    }

    public void setExtension_number(String extension_number) {
        this.extension_number = extension_number;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_area() {
        return user_area;
    }

    public void setUser_area(String user_area) {
        this.user_area = user_area;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getUser_business() {
        return user_business;
    }

    public void setUser_business(String user_business) {
        this.user_business = user_business;
    }

    public String getUser_remark() {
        return user_remark;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public String getBackground_img() {
        return background_img;
    }

    public void setBackground_img(String background_img) {
        this.background_img = background_img;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Returns the field's own list, not a copy, so changes a caller makes are seen by this bean
     * and by the next writeToParcel.
     */
    public List<GoodAtBean> getGood_at() {
        return good_at;
    }

    public void setGood_at(List<GoodAtBean> good_at) {
        this.good_at = good_at;
    }

    public RCLatLng getUser_coord() {
        return user_coord;
    }

    /**
     * Stores the reference as given. Null is allowed and parcels as null.
     */
    public void setUser_coord(RCLatLng user_coord) {
        this.user_coord = user_coord;
    }

    /**
     * Leaves every field null until setters fill them.
     */
    public HospitalDetailAttributesBean() {
    }


    /**
     * The parcel layout is these 29 values in this order: 27 strings, then good_at, then
     * user_coord. The Parcel constructor reads them in the same sequence. A field added or moved
     * here must be added or moved at the same position there, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.brand);
        dest.writeString(this.founded_time);
        dest.writeString(this.type);
        dest.writeString(this.business_license_name);
        dest.writeString(this.business_license_photo);
        dest.writeString(this.business_license_validity);
        dest.writeString(this.medical_license_photo);
        dest.writeString(this.medical_license_validity);
        dest.writeString(this.advertise_license_photo);
        dest.writeString(this.advertise_license_validity);
        dest.writeString(this.contact_name);
        dest.writeString(this.contact_phone);
        dest.writeString(this.contact_email);
        dest.writeString(this.contact_title);
        dest.writeString(this.honor_album);
        dest.writeString(this.environment_album);
        dest.writeString(this.extension_number);
        dest.writeString(this.user_email);
        dest.writeString(this.user_area);
        dest.writeString(this.user_address);
        dest.writeString(this.user_business);
        dest.writeString(this.user_remark);
        dest.writeString(this.background_img);
        dest.writeString(this.created_at);
        dest.writeString(this.time_start);
        dest.writeString(this.time_end);
        // good_at and user_coord come after all the strings. Reading them earlier would consume
        // string data as a list length or a class name.
        dest.writeTypedList(this.good_at);
        // flags is passed on so the coordinate can tell whether it is being written as a return
        // value.
        dest.writeParcelable(this.user_coord, flags);
    }

    /**
     * Protected, so the CREATOR is the usual way to rebuild the bean from a Parcel. Each read
     * consumes the next value, so the order below is fixed.
     */
    protected HospitalDetailAttributesBean(Parcel in) {
        this.user_id = in.readString();
        this.brand = in.readString();
        this.founded_time = in.readString();
        this.type = in.readString();
        this.business_license_name = in.readString();
        this.business_license_photo = in.readString();
        this.business_license_validity = in.readString();
        this.medical_license_photo = in.readString();
        this.medical_license_validity = in.readString();
        this.advertise_license_photo = in.readString();
        this.advertise_license_validity = in.readString();
        this.contact_name = in.readString();
        this.contact_phone = in.readString();
        this.contact_email = in.readString();
        this.contact_title = in.readString();
        this.honor_album = in.readString();
        this.environment_album = in.readString();
        this.extension_number = in.readString();
        this.user_email = in.readString();
        this.user_area = in.readString();
        this.user_address = in.readString();
        this.user_business = in.readString();
        this.user_remark = in.readString();
        this.background_img = in.readString();
        this.created_at = in.readString();
        // time_start and time_end are read right after created_at, matching where writeToParcel
        // puts them.
        this.time_start = in.readString();
        this.time_end = in.readString();
        // createTypedArrayList returns null when the written length was -1, so a null good_at
        // stays null.
        this.good_at = in.createTypedArrayList(GoodAtBean.CREATOR);
        // The class loader resolves the recorded class name to RCLatLng's CREATOR.
        this.user_coord = in.readParcelable(RCLatLng.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild the bean from a Parcel and to create
     * typed arrays of it.
     */
    public static final Creator<HospitalDetailAttributesBean> CREATOR = new Creator<HospitalDetailAttributesBean>() {
        @Override
        public HospitalDetailAttributesBean createFromParcel(Parcel source) {
            return new HospitalDetailAttributesBean(source);
        }

        @Override
        public HospitalDetailAttributesBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null, for the caller to
            // fill.
            return new HospitalDetailAttributesBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no field holds a file descriptor.
        return 0;
    }
}
