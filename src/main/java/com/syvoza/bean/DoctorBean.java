/*
 * Describes a doctor for a multi-type list adapter and carries part of that data through Android
 * Parcels. writeToParcel and the Parcel constructor handle the same subset in the same order: id,
 * name, title, photo, chat id, the service, attributes and two statistics beans, the requested
 * item type, two counts and the hospital. getItemType decides between two list templates, granting
 * the first only when it was requested and the doctor service holds at least three list entries.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ym.base.bean.RCUserStatistic;
import com.ym.base.tools.CheckUtils;

/**
 * 医生bean
 */
public class DoctorBean implements Parcelable, MultiItemEntity {
    /**
     * Layout choices for the multi-type adapter; setItemType only requests UI_TEMPLATE_01, and
     * getItemType grants it under its own conditions.
     */
    public static final int UI_TEMPLATE_01 = 0X01;//第一种模板
    public static final int UI_TEMPLATE_02 = 0X02;//第二种模板
    private int user_id;//用户id
    private String invite_code;//邀请码
    private String user_name;//用户昵称
    private String doctor_title;//医生头衔
    private String user_photo;//用户头像
    private String im_id;//用户聊天id
    private String user_type;//用户类型
    private String user_state;//用户状态
    private String im_password;//用户聊天密码
    private String im_uuid;//用户uuid
    private String user_phone;//用户手机号
    private String user_email;//用户邮箱
    private int create_id;//创建此账户的合作商id
    private String created_at;//创建时间
    private int is_unlock_face;//是否解锁预仿真 0 否 1 是
    private int is_zy;//是否正源数据 0 否 1 是
    private String register_channel;//注册渠道 admin管理员后台、app 注册app
    private int sort_weight;//排序权重 分
    private int tong;//权重 1 10 50 100
    private DoctorUserAttributesBean user_attributes;//用户属性
    private EvaluationRecordStatBean evaluation_record_stat;//统计内容
    private ProductServiceBean doctor_service;//医生服务
    private RCUserStatistic user_statistic;//今日咨询人数
    /**
     * Requested template, UI_TEMPLATE_02 by default; unlike the item type in DiaryBean it is
     * written to the parcel, so a request for UI_TEMPLATE_01 survives a round trip.
     */
    private int itemType = UI_TEMPLATE_02;
    private int service_count;
    private int is_invite;
    private HospitalBean hospital;//医生所属医院
    private int display;//	1 显示 2隐藏
    private int hospital_id;//	医生所属医院
    private String position_key;//运营位标识
    private String position_value;//运营位value,需要将数据传入进来
    private String ad_id;//广告位id

    public DoctorBean() {
    }

    /**
     * Turns the numeric id into text, so an id never set reads as "0" and the result is never
     * null.
     */
    public String getUser_id() {
        return String.valueOf(user_id);
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getDoctor_title() {
        return doctor_title;
    }

    public void setDoctor_title(String doctor_title) {
        this.doctor_title = doctor_title;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public DoctorUserAttributesBean getUser_attributes() {
        return user_attributes;
    }

    public void setUser_attributes(DoctorUserAttributesBean user_attributes) {
        this.user_attributes = user_attributes;
    }

    public EvaluationRecordStatBean getEvaluation_record_stat() {
        return evaluation_record_stat;
    }

    public void setEvaluation_record_stat(EvaluationRecordStatBean evaluation_record_stat) {
        this.evaluation_record_stat = evaluation_record_stat;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    /**
     * Its list length decides whether getItemType can return UI_TEMPLATE_01.
     */
    public ProductServiceBean getDoctor_service() {
        return doctor_service;
    }

    public RCUserStatistic getUser_statistic() {
        return user_statistic;
    }

    public void setUser_statistic(RCUserStatistic user_statistic) {
        this.user_statistic = user_statistic;
    }

    public void setDoctor_service(ProductServiceBean doctor_service) {
        this.doctor_service = doctor_service;
    }

    public int getService_count() {
        return service_count;
    }

    public void setService_count(int service_count) {
        this.service_count = service_count;
    }

    public int getIs_invite() {
        return is_invite;
    }

    public void setIs_invite(int is_invite) {
        this.is_invite = is_invite;
    }

    public HospitalBean getHospital() {
        return hospital;
    }

    public void setHospital(HospitalBean hospital) {
        this.hospital = hospital;
    }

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

    /**
     * Reads exactly the fields writeToParcel writes, in the same order; the other fields, such as
     * invite_code, user_type, display, hospital_id, position_key, position_value and ad_id, come
     * back as null or 0 after a Parcel round trip.
     */
    protected DoctorBean(Parcel in) {
        user_id = in.readInt();
        user_name = in.readString();
        doctor_title = in.readString();
        user_photo = in.readString();
        im_id = in.readString();
        doctor_service = in.readParcelable(ProductServiceBean.class.getClassLoader());
        user_attributes = in.readParcelable(DoctorUserAttributesBean.class.getClassLoader());
        evaluation_record_stat = in.readParcelable(EvaluationRecordStatBean.class.getClassLoader());
        user_statistic = in.readParcelable(RCUserStatistic.class.getClassLoader());
        itemType = in.readInt();
        service_count = in.readInt();
        is_invite = in.readInt();
        hospital = in.readParcelable(HospitalBean.class.getClassLoader());


    }

    /**
     * Used by the Android parcel machinery, including DiaryBean's readParcelable of its doctor, to
     * rebuild instances.
     */
    public static final Creator<DoctorBean> CREATOR = new Creator<DoctorBean>() {
        @Override
        public DoctorBean createFromParcel(Parcel in) {
            return new DoctorBean(in);
        }

        @Override
        public DoctorBean[] newArray(int size) {
            return new DoctorBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be read at the same point in the Parcel constructor; the nested
     * beans and hospital are written with flags passed through and may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeString(user_name);
        dest.writeString(doctor_title);
        dest.writeString(user_photo);
        dest.writeString(im_id);
        dest.writeParcelable(doctor_service, flags);
        dest.writeParcelable(user_attributes, flags);
        dest.writeParcelable(evaluation_record_stat, flags);
        dest.writeParcelable(user_statistic, flags);
        dest.writeInt(itemType);
        dest.writeInt(service_count);
        dest.writeInt(is_invite);
        dest.writeParcelable(hospital, flags);
    }


    /**
     * Records only a request; getItemType can still return UI_TEMPLATE_02 when the service list is
     * short or missing.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Example: itemType 0X01 with a service list of three entries returns 0X01; with two entries,
     * or with itemType left at 0X02, it returns 0X02.
     */
    @Override
    public int getItemType() {
        // Because of the short-circuit, doctor_service is only touched when itemType is
        // UI_TEMPLATE_01. A missing doctor_service gives UI_TEMPLATE_02.
        if (itemType == UI_TEMPLATE_01 && doctor_service != null && CheckUtils.getLength(doctor_service.getList()) >= 3) {
            return UI_TEMPLATE_01;
        } else {
            return UI_TEMPLATE_02;
        }
    }
}
