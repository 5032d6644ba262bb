/*
 * Describes one hospital listing: profile strings, nested beans for coordinates, attributes,
 * albums, service, statistics and evaluation stats, and a requested UI template. getItemType feeds
 * a multi-type list adapter, and the class crosses Android component boundaries as a Parcelable.
 * writeToParcel and the Parcel constructor walk the same sequence of fields, so both must change
 * together. Only that sequence survives a parcel round trip; every other field comes back at its
 * Java default.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ym.base.tools.CheckUtils;

public class HospitalBean  implements Parcelable , MultiItemEntity {
    /**
     * getItemType only ever returns one of these two values.
     */
    public final static int UI_TEMPLATE_01 =1;
    public final static int UI_TEMPLATE_02 =2;

    private int create_id;
    private String created_at;
    private int display;
    private String im_password;
    private String im_uuid;
    private String invite_code;
    private int is_unlock_face;
    private int is_zy;
    private String register_channel;
    private int sort_weight;
    private int tong;
    private String user_email;
    private String user_phone;
    private String user_state;
    private String user_type;

    /**
     * The requested template, 02 by default. The raw value is what gets parcelled, while
     * getItemType may turn a 01 request into 02.
     */
    private int itemType= UI_TEMPLATE_02;

    private String user_id;
    private String user_name;
    private String user_area;
    private String user_address;
    private String user_photo;
    private String extension_number;
    private String im_id;
    /**
     * distance is kept as text; nothing in this class computes or parses it.
     */
    private String distance;

    private ServiceLocationBean user_coord;
    private HospitalUserAttributesBean user_attributes;
    private HospitalAlbumsBean hospital_albums;
    private ProductServiceBean hospital_service;
    private HospitalStatistic user_statistic;
    /**
     * service_count is a separate int and is not derived from hospital_service's list, which is
     * what getItemType counts.
     */
    private int service_count;


    /**
     * Parcelled last, after the two ints.
     */
    private EvaluationRecordStatBean evaluation_record_stat;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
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

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public String getExtension_number() {
        return extension_number;
    }

    public void setExtension_number(String extension_number) {
        this.extension_number = extension_number;
    }

    public ServiceLocationBean getUser_coord() {
        return user_coord;
    }

    public void setUser_coord(ServiceLocationBean user_coord) {
        this.user_coord = user_coord;
    }

    public HospitalUserAttributesBean getUser_attributes() {
        return user_attributes;
    }

    public void setUser_attributes(HospitalUserAttributesBean user_attributes) {
        this.user_attributes = user_attributes;
    }

    public HospitalAlbumsBean getHospital_albums() {
        return hospital_albums;
    }

    public void setHospital_albums(HospitalAlbumsBean hospital_albums) {
        this.hospital_albums = hospital_albums;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    public ProductServiceBean getHospital_service() {
        return hospital_service;
    }

    public void setHospital_service(ProductServiceBean hospital_service) {
        this.hospital_service = hospital_service;
    }

    public HospitalStatistic getUser_statistic() {
        return user_statistic;
    }

    public void setUser_statistic(HospitalStatistic user_statistic) {
        this.user_statistic = user_statistic;
    }




    public EvaluationRecordStatBean getEvaluation_record_stat() {
        return evaluation_record_stat;
    }

    public void setEvaluation_record_stat(EvaluationRecordStatBean evaluation_record_stat) {
        this.evaluation_record_stat = evaluation_record_stat;
    }

    /**
     * These three fields have accessors but are not written to the parcel, so a rebuilt copy has
     * them null.
     */
    private String position_key;
    private String position_value;
    private String ad_id;

    public String getPosition_key() {
        return position_key;
    }

    public void setPosition_key(String position_key) {
        this.position_key = position_key;
    }

    public String getPosition_value() {
        return position_value;
    }

    public void setPosition_value(String position_value) {
        this.position_value = position_value;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getService_count() {
        return service_count;
    }

    public void setService_count(int service_count) {
        this.service_count = service_count;
    }

    public HospitalBean() {
    }


    /**
     * Reads in exactly the order writeToParcel writes. Reading itemType before user_statistic, for
     * instance, would shift every later value into the wrong field.
     */
    protected HospitalBean(Parcel in) {
        this.user_id = in.readString();
        this.user_name = in.readString();
        this.user_area = in.readString();
        this.user_address = in.readString();
        this.user_photo = in.readString();
        this.extension_number = in.readString();
        this.im_id = in.readString();
        this.distance = in.readString();
        // Each nested bean is read with its own class's loader so the class recorded by
        // writeParcelable can be resolved. Null beans come back as null.
        this.user_coord = in.readParcelable(ServiceLocationBean.class.getClassLoader());
        this.user_attributes = in.readParcelable(HospitalUserAttributesBean.class.getClassLoader());
        this.hospital_albums=in.readParcelable(HospitalAlbumsBean.class.getClassLoader());
        this.hospital_service=in.readParcelable(ProductServiceBean.class.getClassLoader());
        this.user_statistic=in.readParcelable(HospitalStatistic.class.getClassLoader());
        // The raw request is restored. A 01 sent with fewer than three services stays 01 here, and
        // getItemType keeps answering 02 unless hospital_service changes.
        this.itemType = in.readInt();
        this.service_count=in.readInt();
        this.evaluation_record_stat=in.readParcelable(EvaluationRecordStatBean.class.getClassLoader());
    }

    /**
     * Framework entry point for rebuilding instances; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Creator<HospitalBean> CREATOR = new Creator<HospitalBean>() {
        @Override
        public HospitalBean createFromParcel(Parcel source) {
            return new HospitalBean(source);
        }

        @Override
        public HospitalBean[] newArray(int size) {
            return new HospitalBean[size];
        }
    };


    /**
     * Stores any int without checking. Any value other than UI_TEMPLATE_01, such as 5, makes
     * getItemType return UI_TEMPLATE_02.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns template 01 only when it was requested and the service list has at least 3 entries
     * according to CheckUtils.getLength. For example, a request for 01 with 2 services gives 02.
     * A missing hospital_service gives 02.
     */
    @Override
    public int getItemType() {
        if (itemType==UI_TEMPLATE_01){
            // The null check runs first, so a missing service bean never reaches getList.
            if (hospital_service != null && CheckUtils.getLength(hospital_service.getList())>=3){
                return UI_TEMPLATE_01;
            }
        }
        return UI_TEMPLATE_02;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: eight strings, five nested parcelables, itemType, service_count, then
        // evaluation_record_stat.
        dest.writeString(this.user_id);
        dest.writeString(this.user_name);
        dest.writeString(this.user_area);
        dest.writeString(this.user_address);
        dest.writeString(this.user_photo);
        dest.writeString(this.extension_number);
        dest.writeString(this.im_id);
        dest.writeString(this.distance);
        dest.writeParcelable(this.user_coord, flags);
        dest.writeParcelable(this.user_attributes, flags);
        dest.writeParcelable(this.hospital_albums, flags);
        // Sent so the receiver's getItemType has hospital_service to check.
        dest.writeParcelable(this.hospital_service,flags);
        dest.writeParcelable(this.user_statistic,flags);
        // Writes the field, not getItemType(), so the request rather than the resolved template
        // crosses the parcel.
        dest.writeInt(this.itemType);
        dest.writeInt(this.service_count);
        dest.writeParcelable(this.evaluation_record_stat , flags);
    }
}
