/*
 * Carries the full detail of an encyclopedia entry as public fields: descriptive texts, price
 * range, star ratings, images, recovery stages, related products and classification lists. It also
 * serves as an item in a multi-type adapter list: getItemType hands project_type to the adapter so
 * it can pick a layout. toString turns the need field into a section heading. clone gives a
 * shallow copy.
 */
package com.syvoza.bean.wiki;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvoza.bean.ProductBean;

import java.util.List;

/**
 * 百科详细信息
 */
public class WikiDetailBean implements MultiItemEntity, Cloneable {

    public String wiki_id;
    public String project_id;
    public String photo;
    public String wiki_name;
    public String wiki_type;
    public String alias;
    public String max_price;
    public String min_price;
    public String feature;
    public String defect;
    public String need;
    public String anesthesia;
    public String use_principle;
    public String duration_time;
    public String describe;
    public String merit;
    public String crowd;
    public String limit_crowd;
    public String market_time;
    public String cfda_time;
    public String num;
    public String treatment_cycle;
    public String cure_time;
    public String recover_time;
    public String pinyin;
    public String auth;
    public String brand_id;
    public String created_at;
    public int display;
    public List<String> show_images;
    public String unit;
    public String price;
    public boolean is_wish;
    public int star_safe;
    public int star_complex;
    public int star_attention;
    public List<SurgeryAfter> surgery_after;
    //相关项目
    public List<ProductBean> projects;
    //适用人群
    public List<RCWikiClassify> crowds;
    //功效
    public List<RCWikiClassify> effects;
    private int project_type;

    public int getProject_type() {
        return project_type;
    }

    public void setProject_type(int project_type) {
        this.project_type = project_type;
    }

    @Override
    public int getItemType() {
        // The adapter's view type is whatever project_type holds, so items meant for different
        // layouts must be given distinct project_type values before they are added.
        return project_type;
    }

    /**
     * 术前准备费用
     */
    public String surgery_before;

    public String operation_personnel;

    public String operation_way;

    public String safe_tips;

    public String post_operation;

    public String pain;

    public String operation_file;

    /**
     * Qa and SurgeryAfter are inner, non-static classes, so creating one outside this class needs
     * an existing WikiDetailBean instance. Cure is static and needs none.
     */
    public class Qa {
        public String question;
        public String answer;
        public String laravel_through_key;

        public Qa() {
        }
    }

    public class SurgeryAfter {
        /**
         * wiki_id : 318
         * stage : 阶段
         * start_day : 0
         * end_day : 0
         * recover_tips : 恢复注意
         * nurse : 护理
         */

        public String wiki_id;
        public String stage;
        public int start_day;
        public int end_day;
        public String recover_tips;
        public String nurse;
    }

    public static class Cure {
        public String name;
        public String value;

        public Cure(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public Cure() {
        }
    }

    @Override
    public String toString() {
        // TextUtils.equals accepts null, so a null or unrecognised need gives the empty string.
        // Each of the three known values maps to its own fixed heading.
        if (TextUtils.equals(need, "medicinal")) {
            return "\u76f8\u5173\u836f\u54c1";
        } else if (TextUtils.equals(need, "material")) {
            return "\u76f8\u5173\u6750\u6599";
        } else if (TextUtils.equals(need, "instrument")) {
            return "\u76f8\u5173\u4eea\u5668";
        } else return "";

    }

    @Override
    public WikiDetailBean clone() throws CloneNotSupportedException {
        // Object.clone copies field references, so the lists and nested objects stay shared with
        // the original. Changing a list through the copy changes it in both.
        return (WikiDetailBean) super.clone();
    }
}
