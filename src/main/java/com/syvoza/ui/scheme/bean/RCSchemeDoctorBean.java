/*
 * Carries one doctor quote within a scheme (ids, names, price, a nested ItemDetailBean and a
 * DoctorBean) and lets it travel through Android Parcels. writeToParcel and the Parcel constructor
 * handle the fields in the same fixed sequence. CREATOR is what the platform uses to rebuild
 * instances and arrays of them. ItemDetailBean follows the same pattern for its two fields.
 */
package com.syvoza.ui.scheme.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvoza.bean.DoctorBean;

/**
 * Fields stay null or zero until set, and nulls survive a round trip, since readString and
 * readParcelable give null back for a null that was written.
 */
public class RCSchemeDoctorBean implements Parcelable {

    private int quote_id;
    private String quote_name;
    private int scheme_id;
    /**
     * project_id is a String while the other ids are ints, so it goes through writeString and
     * readString, not the int calls.
     */
    private String project_id;
    private String project_name;
    private int item_scheme_id;
    private ItemDetailBean item_detail;
    /**
     * price is held as a String; no arithmetic happens on it here.
     */
    private String price;
    private DoctorBean doctor;


    public int getQuote_id() {
        return quote_id;
    }

    public void setQuote_id(int quote_id) {
        this.quote_id = quote_id;
    }

    public String getQuote_name() {
        return quote_name;
    }

    public void setQuote_name(String quote_name) {
        this.quote_name = quote_name;
    }

    public int getScheme_id() {
        return scheme_id;
    }

    public void setScheme_id(int scheme_id) {
        this.scheme_id = scheme_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public int getItem_scheme_id() {
        return item_scheme_id;
    }

    public void setItem_scheme_id(int item_scheme_id) {
        this.item_scheme_id = item_scheme_id;
    }

    public ItemDetailBean getItem_detail() {
        return item_detail;
    }

    public void setItem_detail(ItemDetailBean item_detail) {
        this.item_detail = item_detail;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract: the Parcel constructor must read the same types in the same
     * order, and adding, removing or moving a field on one side only shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.quote_id);
        dest.writeString(this.quote_name);
        dest.writeInt(this.scheme_id);
        dest.writeString(this.project_id);
        dest.writeString(this.project_name);
        dest.writeInt(this.item_scheme_id);
        // flags are passed on so the nested beans are written with the same context.
        dest.writeParcelable(this.item_detail, flags);
        dest.writeString(this.price);
        dest.writeParcelable(this.doctor, flags);
    }

    public RCSchemeDoctorBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; the class loaders of the nested types
     * let readParcelable find their CREATOR fields.
     */
    protected RCSchemeDoctorBean(Parcel in) {
        this.quote_id = in.readInt();
        this.quote_name = in.readString();
        this.scheme_id = in.readInt();
        this.project_id = in.readString();
        this.project_name = in.readString();
        this.item_scheme_id = in.readInt();
        this.item_detail = in.readParcelable(ItemDetailBean.class.getClassLoader());
        this.price = in.readString();
        this.doctor = in.readParcelable(DoctorBean.class.getClassLoader());
    }

    /**
     * Used by the platform to rebuild instances; newArray only sizes an array of nulls.
     */
    public static final Creator<RCSchemeDoctorBean> CREATOR = new Creator<RCSchemeDoctorBean>() {
        @Override
        public RCSchemeDoctorBean createFromParcel(Parcel source) {
            return new RCSchemeDoctorBean(source);
        }

        @Override
        public RCSchemeDoctorBean[] newArray(int size) {
            return new RCSchemeDoctorBean[size];
        }
    };

    /**
     * Holds the item's num as text plus the doctor id; its Parcel order is num then doctor_id,
     * matched by its own Parcel constructor.
     */
    public static class ItemDetailBean implements Parcelable {

        private String num;

        private int doctor_id;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(int doctor_id) {
            this.doctor_id = doctor_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.num);
            dest.writeInt(this.doctor_id);
        }

        public ItemDetailBean() {
        }

        protected ItemDetailBean(Parcel in) {
            this.num = in.readString();
            this.doctor_id = in.readInt();
        }

        public static final Creator<ItemDetailBean> CREATOR = new Creator<ItemDetailBean>() {
            @Override
            public ItemDetailBean createFromParcel(Parcel source) {
                return new ItemDetailBean(source);
            }

            @Override
            public ItemDetailBean[] newArray(int size) {
                return new ItemDetailBean[size];
            }
        };
    }
}
