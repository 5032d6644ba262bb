/*
 * Carries a hospital's quote for one scheme: the hospital plus a list of QuotesBean lines, each
 * with a price string, an ItemDetailBean and a doctor. All three classes implement Parcelable, so
 * the whole tree can be passed through a Parcel. Each writeToParcel writes its fields in a fixed
 * order, and the matching Parcel constructor reads them back in that same order; that shared order
 * is the only link between the two. Each CREATOR lets Android rebuild single instances and arrays.
 */
package com.syvoza.bean.scheme;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.HospitalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 报价相关
 **/
public class QuoteBean implements Parcelable {


    /**
     * scheme_id : 2
     * project_id :
     * project_name :
     * hospital : {"remark":"医院评语","logo":"http://logo.png"}
     * quotes : [{"quote_id":1,"quote_name":"项目1","item_scheme_id":1,"item_detail":{"num":"1","doctor_id":1},"price":"1234","doctor":{"id":1,"name":"医生姓名","logo_image":"http://logo.png","sex":1,"score":"4.5","position":"主任医师"}},{"quote_id":2,"quote_name":"项目1","item_scheme_id":2,"item_detail":{"num":"1","doctor_id":2},"price":"54321","doctor":{"id":1,"name":"医生姓名","logo_image":"http://logo.png","sex":1,"score":"4.5","position":"主任医师"}},{"quote_id":3,"quote_name":"项目2","item_scheme_id":2,"item_detail":{"num":"2","doctor_id":2},"price":"6687","doctor":{"id":1,"name":"医生姓名","logo_image":"http://logo.png","sex":1,"score":"4.5","position":"主任医师"}}]
     */

    private int scheme_id;
    private String project_id;
    private String project_name;
    private HospitalBean hospital;
    /**
     * Written with writeList, which records each element's class, and read back with readList
     * using QuotesBean's class loader.
     */
    private List<QuotesBean> quotes;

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

    public HospitalBean getHospital() {
        return hospital;
    }

    public void setHospital(HospitalBean hospital) {
        this.hospital = hospital;
    }

    public List<QuotesBean> getQuotes() {
        return quotes;
    }

    public void setQuotes(List<QuotesBean> quotes) {
        this.quotes = quotes;
    }

    /**
     * The order here is int, string, string, parcelable, list. The Parcel constructor must read
     * exactly this sequence, because a Parcel holds no field names and one mismatch shifts every
     * later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.scheme_id);
        dest.writeString(this.project_id);
        dest.writeString(this.project_name);
        // writeParcelable also records a null, so a missing hospital reads back as null.
        dest.writeParcelable(this.hospital, flags);
        dest.writeList(this.quotes);
    }

    /**
     * Leaves every field at its default, for code that fills the bean through setters.
     */
    public QuoteBean() {
    }

    protected QuoteBean(Parcel in) {
        this.scheme_id = in.readInt();
        this.project_id = in.readString();
        this.project_name = in.readString();
        // The class loader lets readParcelable find HospitalBean while unmarshalling.
        this.hospital = in.readParcelable(HospitalBean.class.getClassLoader());
        // After unparceling, quotes is always a fresh ArrayList. A null list written by writeList
        // comes back empty rather than null, because readList only appends into the list given to
        // it.
        this.quotes = new ArrayList<QuotesBean>();
        in.readList(this.quotes, QuotesBean.class.getClassLoader());
    }

    /**
     * The static field Android looks up to rebuild a QuoteBean from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<QuoteBean> CREATOR = new Creator<QuoteBean>() {
        @Override
        public QuoteBean createFromParcel(Parcel source) {
            return new QuoteBean(source);
        }

        @Override
        public QuoteBean[] newArray(int size) {
            return new QuoteBean[size];
        }
    };

    /**
     * One quoted line: quote_id and item_scheme_id are ints while price is a string, as in the
     * sample.
     */
    public static class QuotesBean implements Parcelable {
        /**
         * quote_id : 1
         * quote_name : 项目1
         * item_scheme_id : 1
         * item_detail : {"num":"1","doctor_id":1}
         * price : 1234
         * doctor : {"id":1,"name":"医生姓名","logo_image":"http://logo.png","sex":1,"score":"4.5","position":"主任医师"}
         */

        private int quote_id;
        private String quote_name;
        private int item_scheme_id;
        private ItemDetailBean item_detail;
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
         * Writes int, string, int, parcelable, string, parcelable; the Parcel constructor below
         * mirrors this order field for field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.quote_id);
            dest.writeString(this.quote_name);
            dest.writeInt(this.item_scheme_id);
            dest.writeParcelable(this.item_detail, flags);
            dest.writeString(this.price);
            // DoctorBean must itself be Parcelable for this call to compile.
            dest.writeParcelable(this.doctor, flags);
        }

        public QuotesBean() {
        }

        /**
         * Reads in the write order: quote_id, quote_name, item_scheme_id, item_detail, price,
         * doctor.
         */
        protected QuotesBean(Parcel in) {
            this.quote_id = in.readInt();
            this.quote_name = in.readString();
            this.item_scheme_id = in.readInt();
            this.item_detail = in.readParcelable(ItemDetailBean.class.getClassLoader());
            this.price = in.readString();
            this.doctor = in.readParcelable(DoctorBean.class.getClassLoader());
        }

        /**
         * readList in QuoteBean relies on this CREATOR to rebuild each line.
         */
        public static final Creator<QuotesBean> CREATOR = new Creator<QuotesBean>() {
            @Override
            public QuotesBean createFromParcel(Parcel source) {
                return new QuotesBean(source);
            }

            @Override
            public QuotesBean[] newArray(int size) {
                return new QuotesBean[size];
            }
        };

        /**
         * Detail for one line: num is a string and doctor_id an int, matching the sample.
         */
        public static class ItemDetailBean implements Parcelable {
            /**
             * num : 1
             * doctor_id : 1
             */

            private String num;
            /**
             * Held alongside the nested doctor object in QuotesBean; nothing in these classes
             * checks that the two agree.
             */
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

            /**
             * Writes num, then doctor_id; the constructor reads the same two values in the same
             * order.
             */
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

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
