/*
 * Holds the base data for one product as a bean that fastjson can fill from JSON and Android can
 * pass through a Parcel. writeToParcel and the protected Parcel constructor must stay in exactly
 * the same field order, and ProductDetailBean appends its own fields after them. Only a subset of
 * fields is parcelled, so the others come back as defaults after a round trip. The class also
 * implements IChangeCollectionState: is_collect holds the collected flag, product_id serves as the
 * id, and "product" is the fixed type tag.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvoza.bean.label.ActivityExtBean;
import com.syvoza.bean.topic.CoverBean;
import com.ym.base.IChangeCollectionState;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品基础信息
 */
public class ProductBean implements Parcelable, IChangeCollectionState {

    /**
     * is_highgrade, and every field after is_collect except activity_ext and the three URL fields,
     * has no write in writeToParcel. After unparcelling these hold 0, false or null whatever they
     * held before.
     */
    private int is_highgrade;
    private String product_id;
    private String product_type;
    private String ym_type;
    private String product_name;
    private String default_package_id;
    private String project_id;
    private int is_score;
    private int is_deduct_score;
    private int place_count;
    private int pay_count;
    private int consume_count;
    private int refund_count;
    private int user_id;
    private int stage;
    private String sale_status;
    private String online_time;
    private int valid_time;
    private String created_at;
    private List<String> services;
    private String product_detail;
    private List<MatterBean> extra_charges;
    private ProjectBean project;
    private HospitalBean hospital;
    private List<ImageBean> images;
    /**
     * Maps the JSON key "package" onto this field, since package is a reserved word in Java.
     */
    @JSONField(name = "package")
    private PackageBean pkg;
    private List<PackageBean> packages;
    private List<String> tags;//项目地标签
    private List<CouponBean> yycoupons;
    private List<CouponBean> wkcoupons;
    private List<CouponBean> ptcoupons;
    private CouponBean yycoupon;
    private CouponBean wkcoupon;
    /**
     * Only the value 1 counts as collected in obtainCollectionState, and toggleCollectionState
     * always leaves 0 or 1 here.
     */
    private int is_collect;
    private ActivityExtBean activity_ext;
    private int evaluation_count;
    private int diary_group_count;
    private int highgrade_weight;
    private String selling_price;
    private int custom_score;
    private int browse_count;
    private String content_type;
    private String score;
    private CoverBean cover;
    private String position_key; //位置信息
    private String position_value;
    private List<MatterBean> welfare;
    private int custom_place_count;
    private String hospital_name;
    private String project_name;
    private int collect_count;
    public static final String TYPE_YM = "ym";
    public static final String TYPE_SW = "sw";
    private int hospital_id;
    private int alias_product_id;
    private String ad_id;
    private String admonitor_url;
    private String click_url;
    private String show_url;
    private int weight;
    private int is_star;
    private SubImageBean sub_image;
    private int album_id;
    /**
     * A list-display flag that is neither parcelled nor part of the product data itself.
     */
    private boolean isStaggeredTopItem;//是否是交错式列表第一个特殊的条目

    public int getIs_highgrade() {
        return is_highgrade;
    }

    public void setIs_highgrade(int is_highgrade) {
        this.is_highgrade = is_highgrade;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getYm_type() {
        return ym_type;
    }

    public void setYm_type(String ym_type) {
        this.ym_type = ym_type;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getDefault_package_id() {
        return default_package_id;
    }

    public void setDefault_package_id(String default_package_id) {
        this.default_package_id = default_package_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public int getIs_score() {
        return is_score;
    }

    public void setIs_score(int is_score) {
        this.is_score = is_score;
    }

    public int getIs_deduct_score() {
        return is_deduct_score;
    }

    public void setIs_deduct_score(int is_deduct_score) {
        this.is_deduct_score = is_deduct_score;
    }

    public int getPlace_count() {
        return place_count;
    }

    public void setPlace_count(int place_count) {
        this.place_count = place_count;
    }

    public int getPay_count() {
        return pay_count;
    }

    public void setPay_count(int pay_count) {
        this.pay_count = pay_count;
    }

    public int getConsume_count() {
        return consume_count;
    }

    public void setConsume_count(int consume_count) {
        this.consume_count = consume_count;
    }

    public int getRefund_count() {
        return refund_count;
    }

    public void setRefund_count(int refund_count) {
        this.refund_count = refund_count;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getSale_status() {
        return sale_status;
    }

    public void setSale_status(String sale_status) {
        this.sale_status = sale_status;
    }

    public String getOnline_time() {
        return online_time;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public int getValid_time() {
        return valid_time;
    }

    public void setValid_time(int valid_time) {
        this.valid_time = valid_time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public List<String> getServices() {
        return services;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }

    public String getProduct_detail() {
        return product_detail;
    }

    public void setProduct_detail(String product_detail) {
        this.product_detail = product_detail;
    }

    public List<MatterBean> getExtra_charges() {
        return extra_charges;
    }

    public void setExtra_charges(List<MatterBean> extra_charges) {
        this.extra_charges = extra_charges;
    }

    public ProjectBean getProject() {
        return project;
    }

    public void setProject(ProjectBean project) {
        this.project = project;
    }

    public HospitalBean getHospital() {
        return hospital;
    }

    public void setHospital(HospitalBean hospital) {
        this.hospital = hospital;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public PackageBean getPkg() {
        return pkg;
    }

    public void setPkg(PackageBean pkg) {
        this.pkg = pkg;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<PackageBean> getPackages() {
        return packages;
    }

    public void setPackages(List<PackageBean> packages) {
        this.packages = packages;
    }

    public List<CouponBean> getYycoupons() {
        return yycoupons;
    }

    public void setYycoupons(List<CouponBean> yycoupons) {
        this.yycoupons = yycoupons;
    }

    public List<CouponBean> getWkcoupons() {
        return wkcoupons;
    }

    public void setWkcoupons(List<CouponBean> wkcoupons) {
        this.wkcoupons = wkcoupons;
    }

    public List<CouponBean> getPtcoupons() {
        return ptcoupons;
    }

    public void setPtcoupons(List<CouponBean> ptcoupons) {
        this.ptcoupons = ptcoupons;
    }

    public CouponBean getYycoupon() {
        return yycoupon;
    }

    public void setYycoupon(CouponBean yycoupon) {
        this.yycoupon = yycoupon;
    }

    public CouponBean getWkcoupon() {
        return wkcoupon;
    }

    public void setWkcoupon(CouponBean wkcoupon) {
        this.wkcoupon = wkcoupon;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public ActivityExtBean getActivity_ext() {
        return activity_ext;
    }

    public void setActivity_ext(ActivityExtBean activity_ext) {
        this.activity_ext = activity_ext;
    }

    public String getAdmonitor_url() {
        return admonitor_url;
    }

    public void setAdmonitor_url(String admonitor_url) {
        this.admonitor_url = admonitor_url;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getShow_url() {
        return show_url;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }

    public boolean isStaggeredTopItem() {
        return isStaggeredTopItem;
    }

    public void setStaggeredTopItem(boolean staggeredTopItem) {
        isStaggeredTopItem = staggeredTopItem;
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
     * Leaves every field at its default. The Parcel constructor below is the other way to build an
     * instance.
     */
    public ProductBean() {
    }

    /**
     * Each write must be matched by a read of the same kind at the same position in the Parcel
     * constructor. A new field needs a line in both places, and since ProductDetailBean appends
     * after this method, additions here shift its data too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.product_id);
        dest.writeString(this.product_type);
        dest.writeString(this.ym_type);
        dest.writeString(this.product_name);
        dest.writeString(this.default_package_id);
        dest.writeString(this.project_id);
        // Ints are written as plain values, so an unset count travels as 0.
        dest.writeInt(this.is_score);
        dest.writeInt(this.is_deduct_score);
        dest.writeInt(this.place_count);
        dest.writeInt(this.pay_count);
        dest.writeInt(this.consume_count);
        dest.writeInt(this.refund_count);
        dest.writeInt(this.user_id);
        dest.writeInt(this.stage);
        dest.writeString(this.sale_status);
        dest.writeString(this.online_time);
        dest.writeInt(this.valid_time);
        dest.writeString(this.created_at);
        // writeStringList writes -1 for a null list and createStringArrayList turns that back into
        // null, so a null services list stays null.
        dest.writeStringList(this.services);
        dest.writeString(this.product_detail);
        // writeList records each element's class name, so the reader needs a class loader that can
        // find MatterBean.
        dest.writeList(this.extra_charges);
        dest.writeParcelable(this.project, flags);
        dest.writeParcelable(this.hospital, flags);
        // writeTypedList writes no class names, so the read side must use ImageBean.CREATOR and
        // every element is rebuilt as an ImageBean.
        dest.writeTypedList(this.images);
        // writeParcelable writes the class name before the contents; a null pkg is written as null
        // and read back as null.
        dest.writeParcelable(this.pkg, flags);
        dest.writeList(this.packages);
        dest.writeStringList(this.tags);
        // The three coupon lists are written in a fixed order: yy, wk, pt. The constructor reads
        // them in that same order.
        dest.writeList(this.yycoupons);
        dest.writeList(this.wkcoupons);
        dest.writeList(this.ptcoupons);
        dest.writeParcelable(this.yycoupon, flags);
        dest.writeParcelable(this.wkcoupon, flags);
        dest.writeInt(this.is_collect);
        dest.writeParcelable(this.activity_ext, flags);
        // The last three strings close the base layout, and a subclass's data starts right after
        // show_url.
        dest.writeString(this.admonitor_url);
        dest.writeString(this.click_url);
        dest.writeString(this.show_url);
    }

    /**
     * Rebuilds an instance by reading values in the exact order writeToParcel wrote them. It is
     * protected so subclasses can call super(in) before reading their own appended fields.
     */
    protected ProductBean(Parcel in) {
        this.product_id = in.readString();
        this.product_type = in.readString();
        this.ym_type = in.readString();
        this.product_name = in.readString();
        this.default_package_id = in.readString();
        this.project_id = in.readString();
        this.is_score = in.readInt();
        this.is_deduct_score = in.readInt();
        this.place_count = in.readInt();
        this.pay_count = in.readInt();
        this.consume_count = in.readInt();
        this.refund_count = in.readInt();
        this.user_id = in.readInt();
        this.stage = in.readInt();
        this.sale_status = in.readString();
        this.online_time = in.readString();
        this.valid_time = in.readInt();
        this.created_at = in.readString();
        this.services = in.createStringArrayList();
        this.product_detail = in.readString();
        // readList fills an existing list instead of returning one, so the list is created first.
        // A null list written by writeList arrives as an empty list: extra_charges set to null
        // comes back with size 0.
        this.extra_charges = new ArrayList<MatterBean>();
        in.readList(this.extra_charges, MatterBean.class.getClassLoader());
        // The class loader of the declared type resolves the class name stored by writeParcelable.
        this.project = in.readParcelable(ProjectBean.class.getClassLoader());
        this.hospital = in.readParcelable(HospitalBean.class.getClassLoader());
        // Unlike the readList fields, a null images list comes back as null, because
        // createTypedArrayList returns null for the -1 length marker.
        this.images = in.createTypedArrayList(ImageBean.CREATOR);
        this.pkg = in.readParcelable(PackageBean.class.getClassLoader());
        this.packages = new ArrayList<PackageBean>();
        in.readList(this.packages, PackageBean.class.getClassLoader());
        this.tags = in.createStringArrayList();
        // The coupon lists are read in the same order they were written: yy, wk, then pt. Like
        // extra_charges, a null list here comes back empty.
        this.yycoupons = new ArrayList<CouponBean>();
        in.readList(this.yycoupons, CouponBean.class.getClassLoader());
        this.wkcoupons = new ArrayList<CouponBean>();
        in.readList(this.wkcoupons, CouponBean.class.getClassLoader());
        this.ptcoupons = new ArrayList<CouponBean>();
        in.readList(this.ptcoupons, CouponBean.class.getClassLoader());
        this.yycoupon = in.readParcelable(CouponBean.class.getClassLoader());
        this.wkcoupon = in.readParcelable(CouponBean.class.getClassLoader());
        this.is_collect = in.readInt();
        this.activity_ext = in.readParcelable(ActivityExtBean.class.getClassLoader());
        this.admonitor_url = in.readString();
        this.click_url = in.readString();
        this.show_url = in.readString();
    }

    /**
     * createFromParcel always builds a plain ProductBean. ProductDetailBean declares its own
     * CREATOR so its appended fields get read.
     */
    public static final Parcelable.Creator<ProductBean> CREATOR = new Parcelable.Creator<ProductBean>() {
        @Override
        public ProductBean createFromParcel(Parcel source) {
            return new ProductBean(source);
        }

        @Override
        public ProductBean[] newArray(int size) {
            return new ProductBean[size];
        }
    };

    /**
     * Strict equality: is_collect of 0, 2 or -1 all report not collected.
     */
    @Override
    public boolean obtainCollectionState() {
        return is_collect == 1;
    }

    /**
     * Flips based on obtainCollectionState rather than on the raw value. 1 becomes 0 and 0 becomes
     * 1, and a stray 2 also becomes 1, because 2 reads as not collected.
     */
    @Override
    public void toggleCollectionState() {
        is_collect = obtainCollectionState() ? 0 : 1;
    }

    /**
     * Returns product_id as is, which is null on an instance that was never filled.
     */
    @Override
    public String obtainChangeStateId() {
        return product_id;
    }

    /**
     * A constant tag that, together with obtainChangeStateId, names the item whose collection
     * state changes.
     */
    @Override
    public String obtainChangeType() {
        return "product";
    }

    /**
     * welfare has a getter and setter but no parcel line, so it is lost across a Parcel.
     */
    public List<MatterBean> getWelfare() {
        return welfare;
    }

    public void setWelfare(List<MatterBean> welfare) {
        this.welfare = welfare;
    }

    /**
     * Returns 0 because none of the parcelled content is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
