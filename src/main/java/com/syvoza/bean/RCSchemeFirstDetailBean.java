/*
 * Holds one scheme's detail record (ids, name, text fields, a string list, int counters, price and
 * image strings, and a nested WikiBean) and lets Android carry it between components as a
 * Parcelable. Callers fill it through setters after the no-arg constructor. writeToParcel flattens
 * the fields into a Parcel, and CREATOR rebuilds an instance through the protected Parcel
 * constructor, which must read the same fields in the same order. The nested WikiBean follows the
 * same pattern and is written inside the outer record by writeParcelable. The public way field and
 * its two constants sit outside that parcel path.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Every field except way is one slot in the parcel layout below. Adding a field means adding a
 * matching write and read at the same position in both parcel methods.
 */
public class RCSchemeFirstDetailBean implements Parcelable {

    private String scheme_id;
    private String scheme_name;
    private String project_id;
    private String need;
    /**
     * Declared as a raw ArrayList while its accessors use ArrayList<String>, so the compiler does
     * not check element types at this field. The parcel round trip writes elements with writeList
     * and reads them back without a type check.
     */
    private ArrayList effect_list;
    private int item_count;
    private int num;
    private int experience;
    private int real_experience;
    private int project_case;
    /**
     * Prices are kept as strings, so nothing here keeps min_price at or below max_price or checks
     * that either is numeric.
     */
    private String min_price;
    private String max_price;
    private String detail_image;
    private String logo_image;
    private int praise;
    private int weight;
    private int hospital_count;
    private int doctor_count;
    private String created_at;
    /**
     * May be null; writeParcelable and readParcelable carry a null wiki through the parcel as
     * null.
     */
    private WikiBean wiki;
    /**
     * Public and set directly rather than through accessors. It is not among the values
     * writeToParcel writes, so an instance rebuilt by CREATOR starts with way at 0, the int
     * default, which matches neither constant below.
     */
    public int way;
    /**
     * The two constants are one apart. Nothing in this class compares way against them.
     */
    public static final int WAY_MEDICAL_BEAUTY = 0x7c;
    public static final int WAY_LIFE_BEAUTY = 0x7d;

    public String getScheme_id() {
        return scheme_id;
    }

    public void setScheme_id(String scheme_id) {
        this.scheme_id = scheme_id;
    }

    public String getScheme_name() {
        return scheme_name;
    }

    public void setScheme_name(String scheme_name) {
        this.scheme_name = scheme_name;
    }

    // The project id accessors read and write project_id.
    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getNeed() {
        return need;
    }

    public void setNeed(String need) {
        this.need = need;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes to it show up in this
     * bean. The raw field is returned as ArrayList<String> through an unchecked conversion.
     */
    public ArrayList<String> getEffect_list() {
        return effect_list;
    }

    /**
     * Stores the caller's list reference as is. A null list is accepted and is parceled as null.
     */
    public void setEffect_list(ArrayList<String> effect_list) {
        this.effect_list = effect_list;
    }

    public int getItem_count() {
        return item_count;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getReal_experience() {
        return real_experience;
    }

    public void setReal_experience(int real_experience) {
        this.real_experience = real_experience;
    }

    public int getProject_case() {
        return project_case;
    }

    public void setProject_case(int project_case) {
        this.project_case = project_case;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getDetail_image() {
        return detail_image;
    }

    public void setDetail_image(String detail_image) {
        this.detail_image = detail_image;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public void setLogo_image(String logo_image) {
        this.logo_image = logo_image;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getHospital_count() {
        return hospital_count;
    }

    public void setHospital_count(int hospital_count) {
        this.hospital_count = hospital_count;
    }

    public int getDoctor_count() {
        return doctor_count;
    }

    public void setDoctor_count(int doctor_count) {
        this.doctor_count = doctor_count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public WikiBean getWiki() {
        return wiki;
    }

    public void setWiki(WikiBean wiki) {
        this.wiki = wiki;
    }


    /**
     * Writes fields in a fixed order shared with the protected constructor. project_id is parceled
     * from its own field, which is the value getProject_id returns.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also records null, so every nullable string field survives the round trip
        // with its null intact.
        dest.writeString(this.scheme_id);
        dest.writeString(this.scheme_name);
        dest.writeString(this.project_id);
        dest.writeString(this.need);
        // writeList records the size and then each element tagged by type. A null list is written
        // as a marker that readArrayList turns back into null.
        dest.writeList(this.effect_list);
        // The ints here and below are written as raw values. For example, item_count 3 followed by
        // num 5 become two consecutive ints that the constructor reads into item_count and then
        // num.
        dest.writeInt(this.item_count);
        dest.writeInt(this.num);
        dest.writeInt(this.experience);
        dest.writeInt(this.real_experience);
        dest.writeInt(this.project_case);
        dest.writeString(this.min_price);
        dest.writeString(this.max_price);
        dest.writeString(this.detail_image);
        dest.writeString(this.logo_image);
        dest.writeInt(this.praise);
        dest.writeInt(this.weight);
        dest.writeInt(this.hospital_count);
        dest.writeInt(this.doctor_count);
        dest.writeString(this.created_at);
        // Written last, so the constructor reads it last. flags is passed on unchanged to
        // WikiBean's own writeToParcel.
        dest.writeParcelable(this.wiki, flags);
    }

    /**
     * Builds an empty instance to be filled field by field: every String, the list and wiki start
     * null, and every int starts at 0.
     */
    public RCSchemeFirstDetailBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two reads of the same type, such
     * as experience and real_experience, would not fail but would silently exchange their values.
     * A type mismatch would shift every later field.
     */
    protected RCSchemeFirstDetailBean(Parcel in) {
        this.scheme_id = in.readString();
        this.scheme_name = in.readString();
        this.project_id = in.readString();
        this.need = in.readString();
        // The loader is consulted only for elements that need a class lookup; String elements are
        // read directly.
        this.effect_list = in.readArrayList(String.class.getClassLoader());
        this.item_count = in.readInt();
        this.num = in.readInt();
        this.experience = in.readInt();
        this.real_experience = in.readInt();
        this.project_case = in.readInt();
        this.min_price = in.readString();
        this.max_price = in.readString();
        this.detail_image = in.readString();
        this.logo_image = in.readString();
        this.praise = in.readInt();
        this.weight = in.readInt();
        this.hospital_count = in.readInt();
        this.doctor_count = in.readInt();
        this.created_at = in.readString();
        // Passes WikiBean's class loader so the nested class and its CREATOR can be found when the
        // parcel is read in another component.
        this.wiki = in.readParcelable(WikiBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling, so it must stay
     * public, static and final.
     */
    public static final Parcelable.Creator<RCSchemeFirstDetailBean> CREATOR = new Parcelable.Creator<RCSchemeFirstDetailBean>() {
        @Override
        public RCSchemeFirstDetailBean createFromParcel(Parcel source) {
            return new RCSchemeFirstDetailBean(source);
        }

        @Override
        public RCSchemeFirstDetailBean[] newArray(int size) {
            // Returns an array of the given size with every slot null, for code that builds arrays
            // of this type from a parcel.
            return new RCSchemeFirstDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Text record carried inside the outer bean. All thirteen fields are strings, each written
     * with writeString and read with readString in one shared order.
     */
    public static class WikiBean implements Parcelable {

        private String wiki_name;
        private String describe;
        private String feature;
        /**
         * Also a string, and independent of the outer min_price and max_price; nothing links or
         * compares them.
         */
        private String price;
        private String operation_way;
        private String operation_time;
        private String recover_time;
        private String duration_time;
        private String pain;
        private String crowd;
        private String efficacy;
        private String merit;
        private String defect;

        public String getWiki_name() {
            return wiki_name;
        }

        public void setWiki_name(String wiki_name) {
            this.wiki_name = wiki_name;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOperation_way() {
            return operation_way;
        }

        public void setOperation_way(String operation_way) {
            this.operation_way = operation_way;
        }

        public String getOperation_time() {
            return operation_time;
        }

        public void setOperation_time(String operation_time) {
            this.operation_time = operation_time;
        }

        public String getRecover_time() {
            return recover_time;
        }

        public void setRecover_time(String recover_time) {
            this.recover_time = recover_time;
        }

        public String getDuration_time() {
            return duration_time;
        }

        public void setDuration_time(String duration_time) {
            this.duration_time = duration_time;
        }

        public String getPain() {
            return pain;
        }

        public void setPain(String pain) {
            this.pain = pain;
        }

        public String getCrowd() {
            return crowd;
        }

        public void setCrowd(String crowd) {
            this.crowd = crowd;
        }

        public String getEfficacy() {
            return efficacy;
        }

        public void setEfficacy(String efficacy) {
            this.efficacy = efficacy;
        }

        public String getMerit() {
            return merit;
        }

        public void setMerit(String merit) {
            this.merit = merit;
        }

        public String getDefect() {
            return defect;
        }

        public void setDefect(String defect) {
            this.defect = defect;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match the WikiBean(Parcel) constructor. Unlike the second detail bean's
            // WikiBean, there is no treatment_cycle slot here, so the two nested classes' parcels
            // are not interchangeable.
            dest.writeString(this.wiki_name);
            dest.writeString(this.describe);
            dest.writeString(this.feature);
            dest.writeString(this.price);
            dest.writeString(this.operation_way);
            dest.writeString(this.operation_time);
            dest.writeString(this.recover_time);
            dest.writeString(this.duration_time);
            dest.writeString(this.pain);
            dest.writeString(this.crowd);
            dest.writeString(this.efficacy);
            dest.writeString(this.merit);
            dest.writeString(this.defect);
        }

        public WikiBean() {
        }

        /**
         * Reads the thirteen strings back in write order; a null written for any field comes back
         * as null without disturbing the slots after it.
         */
        protected WikiBean(Parcel in) {
            this.wiki_name = in.readString();
            this.describe = in.readString();
            this.feature = in.readString();
            this.price = in.readString();
            this.operation_way = in.readString();
            this.operation_time = in.readString();
            this.recover_time = in.readString();
            this.duration_time = in.readString();
            this.pain = in.readString();
            this.crowd = in.readString();
            this.efficacy = in.readString();
            this.merit = in.readString();
            this.defect = in.readString();
        }

        /**
         * Reached through the outer constructor's readParcelable, which finds it by the class name
         * stored with the nested value.
         */
        public static final Parcelable.Creator<WikiBean> CREATOR = new Parcelable.Creator<WikiBean>() {
            @Override
            public WikiBean createFromParcel(Parcel source) {
                return new WikiBean(source);
            }

            @Override
            public WikiBean[] newArray(int size) {
                return new WikiBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
