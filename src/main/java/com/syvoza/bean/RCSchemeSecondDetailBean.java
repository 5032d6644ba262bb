/*
 * Holds a scheme detail record with a nested brand record and a nested wiki record, all three
 * Parcelable, so the whole tree can be passed between Android components. writeToParcel writes the
 * plain fields, then brand, then wiki, and the protected Parcel constructor reads them back in
 * that same order; CREATOR calls that constructor. Each nested class follows the same pattern with
 * its own write method, Parcel constructor and CREATOR. The outer methods reach them through
 * writeParcelable and readParcelable. Compared with the first detail bean, it has no need field or
 * effect list, and its wiki carries an extra treatment_cycle string.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel layout: three strings, four ints, four strings, four ints, one string, then the brand and
 * wiki records. Any new field needs a write and a read at the same position.
 */
public class RCSchemeSecondDetailBean implements Parcelable {

    private String scheme_id;
    private String scheme_name;
    private String project_id;
    /**
     * Unset ints stay 0, and 0 is what gets parceled for them.
     */
    private int num;
    private int experience;
    private int real_experience;
    private int project_case;
    /**
     * Price bounds are strings; nothing here checks that they are numeric or that min_price is at
     * or below max_price.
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
     * Either nested record may be null: writeParcelable writes a null marker and readParcelable
     * returns null for it.
     */
    private BrandBean brand;
    private WikiBean wiki;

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

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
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

    /**
     * Returns the nested object itself, so edits made through it change this bean's brand.
     */
    public BrandBean getBrand() {
        return brand;
    }

    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }

    /**
     * Same as getBrand: the returned wiki is the stored object, not a copy made here.
     */
    public WikiBean getWiki() {
        return wiki;
    }

    public void setWiki(WikiBean wiki) {
        this.wiki = wiki;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel format; the constructor reads field for field in exactly
        // this order.
        dest.writeString(this.scheme_id);
        dest.writeString(this.scheme_name);
        dest.writeString(this.project_id);
        // Ints are written as raw values. For instance, num 2, experience 10, real_experience 7
        // and project_case 4 are read back in that order into the same four fields.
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
        // Brand is written before wiki. Each writeParcelable stores the nested class name followed
        // by that object's own writeToParcel output, and flags is passed through unchanged.
        dest.writeParcelable(this.brand, flags);
        dest.writeParcelable(this.wiki, flags);
    }

    /**
     * Empty instance for setter-based filling: strings and nested records start null, ints start
     * at 0.
     */
    public RCSchemeSecondDetailBean() {
    }

    /**
     * Mirror of writeToParcel. A read of the wrong type, or one read too many or too few, would
     * misalign every field after it.
     */
    protected RCSchemeSecondDetailBean(Parcel in) {
        this.scheme_id = in.readString();
        this.scheme_name = in.readString();
        this.project_id = in.readString();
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
        // Each nested read passes its own class's loader so the CREATOR recorded by
        // writeParcelable can be resolved.
        this.brand = in.readParcelable(BrandBean.class.getClassLoader());
        this.wiki = in.readParcelable(WikiBean.class.getClassLoader());
    }

    /**
     * Must stay public, static, final and named CREATOR for Android to rebuild this class from a
     * parcel.
     */
    public static final Creator<RCSchemeSecondDetailBean> CREATOR = new Creator<RCSchemeSecondDetailBean>() {
        @Override
        public RCSchemeSecondDetailBean createFromParcel(Parcel source) {
            return new RCSchemeSecondDetailBean(source);
        }

        @Override
        public RCSchemeSecondDetailBean[] newArray(int size) {
            // Every slot of the returned array starts null.
            return new RCSchemeSecondDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Brand record of seven strings. Its write method and Parcel constructor share one order, and
     * each null string round-trips as null.
     */
    public static class BrandBean implements Parcelable {

        private String brand_name;
        private String country;
        private String alias;
        /**
         * Stored exactly as given; no format check is made on logo or on any other brand string.
         */
        private String logo;
        private String describe;
        private String company;
        private String market_time;

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getMarket_time() {
            return market_time;
        }

        public void setMarket_time(String market_time) {
            this.market_time = market_time;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match BrandBean(Parcel), from brand_name first to market_time last.
            dest.writeString(this.brand_name);
            dest.writeString(this.country);
            dest.writeString(this.alias);
            dest.writeString(this.logo);
            dest.writeString(this.describe);
            dest.writeString(this.company);
            dest.writeString(this.market_time);
        }

        public BrandBean() {
        }

        /**
         * Reads the seven strings in write order. Inserting a field in only one of the two methods
         * would shift the remaining strings by one slot.
         */
        protected BrandBean(Parcel in) {
            this.brand_name = in.readString();
            this.country = in.readString();
            this.alias = in.readString();
            this.logo = in.readString();
            this.describe = in.readString();
            this.company = in.readString();
            this.market_time = in.readString();
        }

        /**
         * Reached through readParcelable in the outer constructor, which resolves it from the
         * class name written with the brand.
         */
        public static final Parcelable.Creator<BrandBean> CREATOR = new Parcelable.Creator<BrandBean>() {
            @Override
            public BrandBean createFromParcel(Parcel source) {
                return new BrandBean(source);
            }

            @Override
            public BrandBean[] newArray(int size) {
                return new BrandBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Wiki record of fourteen strings: the same fields as the first detail bean's WikiBean plus
     * treatment_cycle. The two are distinct types, and their parcels differ by one slot.
     */
    public static class WikiBean implements Parcelable {

        private String wiki_name;
        private String describe;
        private String feature;
        private String price;
        private String operation_way;
        private String operation_time;
        private String recover_time;
        private String duration_time;
        /**
         * Sits between duration_time and pain in both parcel methods. A new field must likewise be
         * placed at matching positions in both.
         */
        private String treatment_cycle;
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

        public String getTreatment_cycle() {
            return treatment_cycle;
        }

        public void setTreatment_cycle(String treatment_cycle) {
            this.treatment_cycle = treatment_cycle;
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
            // Every value here is a nullable string, so the output is fourteen writeString entries
            // in field order.
            dest.writeString(this.wiki_name);
            dest.writeString(this.describe);
            dest.writeString(this.feature);
            dest.writeString(this.price);
            dest.writeString(this.operation_way);
            dest.writeString(this.operation_time);
            dest.writeString(this.recover_time);
            dest.writeString(this.duration_time);
            // Written ninth, right after duration_time; the constructor reads it ninth as well.
            dest.writeString(this.treatment_cycle);
            dest.writeString(this.pain);
            dest.writeString(this.crowd);
            dest.writeString(this.efficacy);
            dest.writeString(this.merit);
            dest.writeString(this.defect);
        }

        public WikiBean() {
        }

        /**
         * Reads the fourteen strings in the order written. For example, a null pain comes back
         * null and leaves crowd in its own slot.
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
            this.treatment_cycle = in.readString();
            this.pain = in.readString();
            this.crowd = in.readString();
            this.efficacy = in.readString();
            this.merit = in.readString();
            this.defect = in.readString();
        }

        /**
         * Used by the outer constructor's readParcelable through the class name stored alongside
         * the wiki.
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
