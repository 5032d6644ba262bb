/*
 * Describes one footprint entry: the fields of the sample (behavior id, relation type, relation
 * text, creation time) plus a behavior date, an int currentType drawn from the TYPE_* constants,
 * and five payload slots, one per type. The NET_TYPE_* strings line up by name with the TYPE_*
 * ints, but this class performs no mapping between them. Nothing here keeps currentType and the
 * filled payload slot consistent with each other.
 */
package com.syvoza.bean.footprint;

import androidx.annotation.IntDef;

import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.ProductBean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class FootprintBaseBean {

    /**
     * created_at : 2019-02-28 11:19:17
     * relation_type : product
     * relation : 保湿工具
     * behavior_id : 1000438
     */

    private int behavior_id;
    private String relation_type;
    private String relation;
    private String created_at;
    private String behavior_date;

    /**
     * Tagged with FootprintType so lint can flag ints outside the TYPE_* set being assigned to
     * this field.
     */
    @FootprintBaseBean.FootprintType
    private int currentType;

    /**
     * Each slot is null until set; a reader should choose the slot from currentType and still
     * null-check it, since no setter touches the other slots.
     */
    private ProductBean productBean;
    private DiaryBean diaryBean;
    private FeedBean feedBean;
    private DoctorBean doctorBean;
    private HospitalBean hospitalBean;

    /**
     * SOURCE retention means this constraint exists only for lint and the IDE; at run time any
     * int, including 0 or 6, can still be stored in currentType.
     */
    @IntDef(value = {
            TYPE_PRODUCT,
            TYPE_DIARY,
            TYPE_CONTENT,
            TYPE_DOCTOR,
            TYPE_HOSPITAL,
    }, flag = true)
    @Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.TYPE, ElementType.FIELD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FootprintType {
    }

    /**
     * 用品
     */
    public static final int TYPE_PRODUCT = 1;
    /**
     * 笔记
     */
    public static final int TYPE_DIARY = 2;
    /**
     * 内容
     */
    public static final int TYPE_CONTENT = 3;
    /**
     * 医生
     */
    public static final int TYPE_DOCTOR = 4;
    /**
     * 机构
     */
    public static final int TYPE_HOSPITAL = 5;

    /**
     * These are the relation_type values this class names; only the diary value, diary-group,
     * differs in text from its constant's suffix.
     */
    public static final String NET_TYPE_PRODUCT = "product";
    public static final String NET_TYPE_DIARY = "diary-group";
    public static final String NET_TYPE_CONTENT = "content";
    public static final String NET_TYPE_DOCTOR = "doctor";
    public static final String NET_TYPE_HOSPITAL = "hospital";

    public int getBehavior_id() {
        return behavior_id;
    }

    public void setBehavior_id(int behavior_id) {
        this.behavior_id = behavior_id;
    }

    public String getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(String relation_type) {
        this.relation_type = relation_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getBehavior_date() {
        return behavior_date;
    }

    public void setBehavior_date(String behavior_date) {
        this.behavior_date = behavior_date;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * Returns 0 if never set, which matches none of the TYPE_* constants, so callers switching on
     * it need a default branch.
     */
    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public ProductBean getProductBean() {
        return productBean;
    }

    public void setProductBean(ProductBean productBean) {
        this.productBean = productBean;
    }

    public DiaryBean getDiaryBean() {
        return diaryBean;
    }

    public void setDiaryBean(DiaryBean diaryBean) {
        this.diaryBean = diaryBean;
    }

    public FeedBean getFeedBean() {
        return feedBean;
    }

    public void setFeedBean(FeedBean feedBean) {
        this.feedBean = feedBean;
    }

    public DoctorBean getDoctorBean() {
        return doctorBean;
    }

    public void setDoctorBean(DoctorBean doctorBean) {
        this.doctorBean = doctorBean;
    }

    public HospitalBean getHospitalBean() {
        return hospitalBean;
    }

    public void setHospitalBean(HospitalBean hospitalBean) {
        this.hospitalBean = hospitalBean;
    }
}
