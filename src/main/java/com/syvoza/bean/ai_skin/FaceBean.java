/*
 * Holds one face analysis record: photo paths, ids, a text impression, skin age, gender, status
 * and type labels, a count, a creation time, a list of FaceStateBean entries and a nested list of
 * landmark numbers. Every field is set and read through a plain getter/setter pair that stores or
 * returns the reference as given, so lists handed in are shared, not copied. Fields never set stay
 * null or, for the three int fields, 0.
 */
package com.syvoza.bean.ai_skin;

import java.util.List;

public class FaceBean {

    /**
     * skin_tpl : hebei
     * photo : /storage/skins/report/hebei/2018/06/01/1527861091925496.jpg
     * id : 59
     * report_id : ZJ6SXSP4606043671
     * impression : 肤色深浅度：1级 整个面部可见留白,以健康皮肤为标准,在近百种中国人皮肤的肤色的数据中心，属于深肤色。
     * skin_color_level :
     * skin_age : 49
     * gender : female
     * skin_status : 中性
     * skin_type : 泛红型
     * total : 2
     * crop_photo : /storage/skins/report/hebei/2018/06/01/crop_1527924129397848.jpg
     * created_at : 2018-06-05 12:29:07
     * symptom_list : []
     * crop_face_landmark : [[706.6402587890625,708.5240478515625],[734.42724609375,718.6104736328125],[854.5611572265625,747.9549560546875],[698.5074462890625,632.7474975585938],[776.4508666992188,769.8135986328125],[807.6859130859375,755.51025390625],[130.0,737.2920532226562]]
     */

    private String skin_tpl;
    private String photo;
    private int id;
    private String report_id;
    private String impression;
    /**
     * Kept as text, unlike skin_age and total, which are ints; nothing here converts between the
     * two forms.
     */
    private String skin_color_level;
    /**
     * Defaults to 0 when never set, and this class alone cannot tell that apart from a real value
     * of 0.
     */
    private int skin_age;
    private String gender;
    private String skin_status;
    private String skin_type;
    private int total;
    private String crop_photo;
    private String created_at;
    /**
     * Null until set, so a caller iterating it should null-check before looping.
     */
    private List<FaceStateBean> symptom_list;
    /**
     * Each inner list holds one point; in the sample every inner list has two numbers, but the
     * type does not fix its length, so check the size before reading indexes 0 and 1.
     */
    private List<List<Double>> crop_face_landmark;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSkin_tpl() {
        return skin_tpl;
    }

    public void setSkin_tpl(String skin_tpl) {
        this.skin_tpl = skin_tpl;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSkin_status() {
        return skin_status;
    }

    public void setSkin_status(String skin_status) {
        this.skin_status = skin_status;
    }

    public String getSkin_type() {
        return skin_type;
    }

    public void setSkin_type(String skin_type) {
        this.skin_type = skin_type;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSkin_age() {
        return skin_age;
    }

    public void setSkin_age(int skin_age) {
        this.skin_age = skin_age;
    }

    public String getCrop_photo() {
        return crop_photo;
    }

    public void setCrop_photo(String crop_photo) {
        this.crop_photo = crop_photo;
    }

    public String getImpression() {
        return impression;
    }

    public void setImpression(String impression) {
        this.impression = impression;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getSkin_color_level() {
        return skin_color_level;
    }

    public void setSkin_color_level(String skin_color_level) {
        this.skin_color_level = skin_color_level;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public List<FaceStateBean> getSymptom_list() {
        return symptom_list;
    }

    public void setSymptom_list(List<FaceStateBean> symptom_list) {
        this.symptom_list = symptom_list;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<List<Double>> getCrop_face_landmark() {
        return crop_face_landmark;
    }

    public void setCrop_face_landmark(List<List<Double>> crop_face_landmark) {
        this.crop_face_landmark = crop_face_landmark;
    }
}
