/*
 * Describes one purchasable package of a product, parsed from JSON and passed as a Parcelable. It
 * holds identifiers, stock, nested detail, doctor and sale beans, price strings, an installment
 * flag and an installment option list. The Parcel constructor must read exactly what writeToParcel
 * writes, in the same order. No price is converted or computed in this class.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvoza.bean.order.FqOptionBean;

import java.util.List;

public class PackageBean implements Parcelable {

    /**
     * package_id : 1_1
     * package_name : 连接包
     * product_id : 1
     * wiki_id : 134
     * store : 80
     * created_at : 2017-10-12 11:46:24
     * package_detail : {"installment_first":12000,"installment_period":12,"installment_amount":10800,"deposit":2040,"original_price":12000,"selling_price":1800}
     * sale : {"product_id":1,"created_at":"2017-05-29 19:27:45","wiki_id":1,"is_auction":0,"is_bargain":0,"is_advance_sale":0,"is_active":0,"is_launch":0}
     */

    private String package_id;
    private String package_name;
    private String product_id;
    private String wiki_id;
    private int store;
    private String created_at;

    private PackageDetailBean package_detail;
    private DoctorBean doctor;
    private SaleBean sale;
    private String default_package_sale_id;
    /**
     * The price fields are held as the text received, so formatting such as decimal places is kept
     * and no arithmetic happens here.
     */
    private String deposit_price;// 定金金额
    private String original_price;// 原来价格
    private String selling_price;// 卖出价格
    private String to_pay_price;// 应付价格
    private String score;
    /**
     * doctor_id is an int kept apart from the nested doctor bean, and both go into the parcel.
     */
    private int doctor_id;
    /*分期有关的内容*/
    private boolean is_fq;  //----是否显示分期
    /**
     * The number of options is not tied to is_fq in this class, so the flag and the list can
     * disagree.
     */
    private List<FqOptionBean> fq_option;//---选择分期的期数数组

    /**
     * The boolean accessors are named isIs_fq and setIs_fq, keeping the field name as it stands.
     */
    public boolean isIs_fq() {
        return is_fq;
    }

    public void setIs_fq(boolean is_fq) {
        this.is_fq = is_fq;
    }

    public List<FqOptionBean> getFq_option() {
        return fq_option;
    }

    public void setFq_option(List<FqOptionBean> fq_option) {
        this.fq_option = fq_option;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getWiki_id() {
        return wiki_id;
    }

    public void setWiki_id(String wiki_id) {
        this.wiki_id = wiki_id;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public PackageDetailBean getPackage_detail() {
        return package_detail;
    }

    public void setPackage_detail(PackageDetailBean package_detail) {
        this.package_detail = package_detail;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    public SaleBean getSale() {
        return sale;
    }

    public void setSale(SaleBean sale) {
        this.sale = sale;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Writes package_id through sale, then default_package_sale_id, the price strings, score,
     * doctor_id, is_fq and fq_option.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.package_id);
        dest.writeString(this.package_name);
        dest.writeString(this.product_id);
        dest.writeString(this.wiki_id);
        dest.writeInt(this.store);
        dest.writeString(this.created_at);
        // Each nested bean is written with writeParcelable, which stores its class name ahead of
        // its data. A null bean is written as a null marker and read back as null.
        dest.writeParcelable(this.package_detail, flags);
        dest.writeParcelable(this.doctor, flags);
        dest.writeParcelable(this.sale, flags);
        dest.writeString(this.default_package_sale_id);
        dest.writeString(this.deposit_price);
        dest.writeString(this.original_price);
        dest.writeString(this.selling_price);
        dest.writeString(this.to_pay_price);
        dest.writeString(this.score);
        dest.writeInt(this.doctor_id);
        // The flag travels as a single byte: 1 for true, 0 for false.
        dest.writeByte(this.is_fq ? (byte) 1 : (byte) 0);
        // writeList writes the size and then each element through writeValue, so each FqOptionBean
        // must be a type writeValue accepts. A null list is written as -1.
        dest.writeList(this.fq_option);
    }

    /**
     * The empty constructor leaves the strings and beans null, the ints 0 and is_fq false until
     * setters or a JSON parser fill them.
     */
    public PackageBean() {
    }

    /**
     * Reads in exactly the write order: four strings, store, created_at, then the three nested
     * beans, each with its own class loader, then the remaining fields.
     */
    protected PackageBean(Parcel in) {
        this.package_id = in.readString();
        this.package_name = in.readString();
        this.product_id = in.readString();
        this.wiki_id = in.readString();
        this.store = in.readInt();
        this.created_at = in.readString();
        this.package_detail = in.readParcelable(PackageDetailBean.class.getClassLoader());
        this.doctor = in.readParcelable(DoctorBean.class.getClassLoader());
        this.sale = in.readParcelable(SaleBean.class.getClassLoader());
        this.default_package_sale_id = in.readString();
        this.deposit_price = in.readString();
        this.original_price = in.readString();
        this.selling_price = in.readString();
        this.to_pay_price = in.readString();
        this.score = in.readString();
        this.doctor_id = in.readInt();
        // Any non-zero byte gives true, which matches the 1 or 0 written above.
        this.is_fq = in.readByte() != 0;
        // readArrayList uses FqOptionBean's class loader to resolve each element's stored class.
        // It returns an ArrayList, or null when -1 was written.
        this.fq_option = in.readArrayList(FqOptionBean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR when unparcelling. It calls the protected constructor
     * and supplies typed arrays.
     */
    public static final Creator<PackageBean> CREATOR = new Creator<PackageBean>() {
        @Override
        public PackageBean createFromParcel(Parcel source) {
            return new PackageBean(source);
        }

        @Override
        public PackageBean[] newArray(int size) {
            return new PackageBean[size];
        }
    };
}
