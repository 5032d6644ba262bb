/*
 * Holds one first-level scheme category as JSON data: counts, a price range, image paths, a
 * creation time and a nested WikiBean of descriptive text. Field and accessor names follow the
 * snake_case keys in the class comment's sample one to one. The class only stores values; it does
 * no validation or conversion.
 */
package com.syvoza.bean.scheme;

/**
 * @Describe 一级分类相关
 **/
public class LevelBean {


    /**
     * scheme_id : 2
     * scheme_name : 术前检查
     * project_id : 6
     * num : 5
     * experience : 2
     * real_experience : 3
     * project_case : 4
     * min_price : 5010051
     * max_price : 5005010
     * detail_image : image/S03EvaluateViDQolg5T.png
     * logo_image :
     * praise : 0
     * weight : 1
     * hospital_count : 13
     * doctor_count : 28
     * created_at : 2020-05-08T07:34:31.000Z
     * wiki : {"wiki_name":"术前检查副标题","describe":"概要","feature":false,"price":"5010","operation_way":"bbb","operation_time":"aaa","recover_time":"ccc","duration_time":"ddd","pain":false,"crowd":false,"efficacy":false,"merit":"eee","defect":"ggg"}
     */

    private String scheme_id;
    private String scheme_name;
    /**
     * Both scheme_id and project_id are strings here, while SchemeBean and QuoteBean hold
     * scheme_id as an int, so moving an id between them needs parsing.
     */
    private String project_id;
    /**
     * The counters from num through doctor_count are ints that stay 0 until set, and no setter
     * rejects negatives.
     */
    private int num;
    private int experience;
    private int real_experience;
    private int project_case;
    /**
     * Prices are kept as text, so compare or sort them only after numeric parsing. As strings,
     * "5010051" sorts before "600" because '5' comes before '6'.
     */
    private String min_price;
    private String max_price;
    /**
     * Image fields hold whatever path arrives. The sample has a path for detail_image and an empty
     * logo_image, so callers should handle empty strings as well as null.
     */
    private String detail_image;
    private String logo_image;
    private int praise;
    private int weight;
    private int hospital_count;
    private int doctor_count;
    /**
     * Kept as an unparsed string; text order matches time order only when every value uses the
     * same timestamp format as the sample.
     */
    private String created_at;
    /**
     * Nested wiki text, null until set, so code that dereferences getWiki() needs a null check.
     */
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

    /**
     * Returns the stored count; 0 can mean unset as well as a real zero.
     */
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

    /**
     * Returns the text exactly as stored, with no formatting or unit conversion.
     */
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
     * Gathers the category's descriptive text; every String field passes through unchanged.
     */
    public static class WikiBean {
        /**
         * wiki_name : 术前检查副标题
         * describe : 概要
         * feature : false
         * price : 5010
         * operation_way : bbb
         * operation_time : aaa
         * recover_time : ccc
         * duration_time : ddd
         * pain : false
         * crowd : false
         * efficacy : false
         * merit : eee
         * defect : ggg
         */

        private String wiki_name;
        private String describe;
        /**
         * feature, pain, crowd and efficacy are typed Object, so any JSON value is kept as is. The
         * sample shows false, and a caller must check the runtime type before casting.
         */
        private Object feature;
        /**
         * This price string is separate from the parent's min_price and max_price, and nothing
         * keeps them consistent.
         */
        private String price;
        private String operation_way;
        private String operation_time;
        private String recover_time;
        private String duration_time;
        private Object pain;
        private Object crowd;
        private Object efficacy;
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

        /**
         * Returns the raw Object, which may be a Boolean or another type, with no conversion.
         */
        public Object getFeature() {
            return feature;
        }

        public void setFeature(Object feature) {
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

        /**
         * Raw Object, with the same type checks needed as for getFeature.
         */
        public Object getPain() {
            return pain;
        }

        public void setPain(Object pain) {
            this.pain = pain;
        }

        public Object getCrowd() {
            return crowd;
        }

        public void setCrowd(Object crowd) {
            this.crowd = crowd;
        }

        public Object getEfficacy() {
            return efficacy;
        }

        public void setEfficacy(Object efficacy) {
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
    }
}
