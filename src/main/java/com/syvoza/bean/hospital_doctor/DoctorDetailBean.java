/*
 * Holds a doctor detail record, made up of identity strings, nested attribute, statistic,
 * evaluation, hospital, album, content and certificate objects, and an is_focus int. It moves the
 * record through a Parcel and also answers the IChangeFocusState calls. For focus handling it
 * reports user_id as its id, is_focus equal to 1 as focused, the type "user" and the id parameter
 * key "focus_user_id". writeToParcel and the Parcel constructor process the twelve fields in one
 * fixed order, and nested objects go through writeParcelable and readParcelable with each type's
 * own class loader.
 */
package com.syvoza.bean.hospital_doctor;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvoza.bean.EvaluationRecordStatBean;
import com.ym.base.IChangeFocusState;
import com.ym.base.bean.RCCertAttrBean;
import com.ym.base.bean.RCUserStatistic;

public class DoctorDetailBean implements Parcelable, IChangeFocusState {

    /**
     * user_id : 是	number	用户ID
     * user_name : 是	string	用户昵称
     * user_photo : 是	string	用户头像
     * user_attributes : 是	get token list	用户属性
     * user_statistic : 是	history token	用户统计
     * evaluation_record_stat : 是	history token	评价属性统计
     * hospital : 是	information	提供的所属机构信息
     * doctor_albums: 是	information	提供的相册信息
     */

    private String user_id;
    /**
     * Not listed in the doc comment above, yet written and read as the second string of the
     * Parcel.
     */
    private String im_id;
    private String user_name;
    private String user_photo;
    private DoctorDetailAttributesBean user_attributes;
    private RCUserStatistic user_statistic;
    private EvaluationRecordStatBean evaluation_record_stat;
    private HospitalDetailBean hospital;
    private DoctorAlbumsBean doctor_albums;
    /**
     * Defaults to 0, which obtainFocusState reads as not focused.
     */
    private int is_focus;
    private DoctorDetailContentBean content;
    private RCCertAttrBean cert_tag;

    public RCCertAttrBean getCert_tag() {
        return cert_tag;
    }

    public void setCert_tag(RCCertAttrBean cert_tag) {
        this.cert_tag = cert_tag;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public DoctorAlbumsBean getDoctor_albums() {
        return doctor_albums;
    }

    public void setDoctor_albums(DoctorAlbumsBean doctor_albums) {
        this.doctor_albums = doctor_albums;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public DoctorDetailAttributesBean getUser_attributes() {
        return user_attributes;
    }

    public void setUser_attributes(DoctorDetailAttributesBean user_attributes) {
        this.user_attributes = user_attributes;
    }

    public RCUserStatistic getUser_statistic() {
        return user_statistic;
    }

    public void setUser_statistic(RCUserStatistic user_statistic) {
        this.user_statistic = user_statistic;
    }

    public EvaluationRecordStatBean getEvaluation_record_stat() {
        return evaluation_record_stat;
    }

    public void setEvaluation_record_stat(EvaluationRecordStatBean evaluation_record_stat) {
        this.evaluation_record_stat = evaluation_record_stat;
    }

    public HospitalDetailBean getHospital() {
        return hospital;
    }

    public void setHospital(HospitalDetailBean hospital) {
        this.hospital = hospital;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public DoctorDetailContentBean getContent() {
        return content;
    }

    public void setContent(DoctorDetailContentBean content) {
        this.content = content;
    }

    @Override
    public String obtainChangeStateId() {
        // The focus interface identifies this record by user_id, so a null user_id yields a null
        // id.
        return getUser_id();
    }

    @Override
    public boolean obtainFocusState() {
        // Exact comparison with 1: an is_focus of 1 gives true, while 0, 2 or -1 all give false.
        return is_focus == 1;
    }

    @Override
    public void toggleFocusState() {

    }

    @Override
    public String obtainFocusType() {
        // A fixed type string, the same for every instance of this class.
        return "user";
    }

    @Override
    public String obtainIdParamKey() {
        // A fixed key name for the id parameter, returned regardless of the record's state.
        return "focus_user_id";
    }

    @Override
    public String toString() {
        // content and cert_tag are not part of this string, so two records that differ only in
        // those fields print the same.
        return "DoctorDetailBean{" +
                "user_id='" + user_id + '\'' +
                ", im_id='" + im_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_photo='" + user_photo + '\'' +
                ", user_attributes=" + user_attributes +
                ", user_statistic=" + user_statistic +
                ", evaluation_record_stat=" + evaluation_record_stat +
                ", hospital=" + hospital +
                ", doctor_albums=" + doctor_albums +
                ", is_focus=" + is_focus +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.im_id);
        dest.writeString(this.user_name);
        dest.writeString(this.user_photo);
        // writeParcelable writes each nested object's class name before its data, so null values
        // survive as null, and the reader needs a class loader that can find that class.
        dest.writeParcelable(this.user_attributes, flags);
        dest.writeParcelable(this.user_statistic, flags);
        dest.writeParcelable(this.evaluation_record_stat, flags);
        dest.writeParcelable(this.hospital, flags);
        dest.writeParcelable(this.doctor_albums, flags);
        // is_focus sits between the nested objects; moving this writeInt without moving the
        // matching readInt would make the reader consume part of a neighbouring object as the int
        // and misread everything after it.
        dest.writeInt(this.is_focus);
        dest.writeParcelable(this.content, flags);
        dest.writeParcelable(this.cert_tag, flags);
    }

    public DoctorDetailBean() {
    }

    /**
     * A field added to this class must be written and read at the same position here and in
     * writeToParcel, or every later read shifts.
     */
    protected DoctorDetailBean(Parcel in) {
        this.user_id = in.readString();
        this.im_id = in.readString();
        this.user_name = in.readString();
        this.user_photo = in.readString();
        this.user_attributes = in.readParcelable(DoctorDetailAttributesBean.class.getClassLoader());
        this.user_statistic = in.readParcelable(RCUserStatistic.class.getClassLoader());
        this.evaluation_record_stat = in.readParcelable(EvaluationRecordStatBean.class.getClassLoader());
        this.hospital = in.readParcelable(HospitalDetailBean.class.getClassLoader());
        this.doctor_albums = in.readParcelable(DoctorAlbumsBean.class.getClassLoader());
        this.is_focus = in.readInt();
        this.content = in.readParcelable(DoctorDetailContentBean.class.getClassLoader());
        this.cert_tag = in.readParcelable(RCCertAttrBean.class.getClassLoader());
    }

    /**
     * Parcelable requires this static CREATOR; newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Creator<DoctorDetailBean> CREATOR = new Creator<DoctorDetailBean>() {
        @Override
        public DoctorDetailBean createFromParcel(Parcel source) {
            return new DoctorDetailBean(source);
        }

        @Override
        public DoctorDetailBean[] newArray(int size) {
            return new DoctorDetailBean[size];
        }
    };
}
