/*
 * Holds one result row of a skin analysis: a type key, titles and care text, a count, an area
 * text, and the rectangles where the symptom was seen. Nested static classes give related shapes:
 * Rect for a frame on the photo, Doctor for a practitioner with GoodAtBean specialties, and
 * Product for a priced item with one ImageBean. Rect is the only nested type the outer class
 * refers to. Doctor and Product share this file but hold no state in common with it.
 */
package com.syvoza.bean.ai_skin;

import com.syvoza.bean.ImageBean;
import com.syvoza.bean.hospital_doctor.GoodAtBean;
import java.util.List;

/**
 * One symptom found by the skin test, with where it was found and what is recommended for it.
 */
public class FaceStateBean {
    /**
     * Symptom key, e.g. black_heads.
     */
    private String type;
    private String title;
    private String risk_title;
    private String care_describe;
    /**
     * How many were found.
     */
    private int number;
    /**
     * Share of the face covered, as a decimal text; empty when not measured.
     */
    private String area;
    /**
     * Holds one frame per found spot. To draw a frame, the right edge is left + width and the
     * bottom edge is top + height; for example, left 10 with width 30 gives a right edge of 40.
     */
    private List<Rect> rectangle;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRisk_title() {
        return risk_title;
    }

    public void setRisk_title(String risk_title) {
        this.risk_title = risk_title;
    }

    public String getCare_describe() {
        return care_describe;
    }

    public void setCare_describe(String care_describe) {
        this.care_describe = care_describe;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Parsing the returned text as a float gives a fraction, so "0.12" means 12 percent of the
     * face. Float.parseFloat throws on an empty value, so check for empty before parsing.
     */
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public List<Rect> getRectangle() {
        return rectangle;
    }

    public void setRectangle(List<Rect> rectangle) {
        this.rectangle = rectangle;
    }

    /**
     * A found spot's frame, in pixels of the analysed photo.
     */
    public static class Rect {
        /**
         * These are floats, so positions can fall on fractional pixels; width and height are
         * sizes, not the coordinates of the far corner.
         */
        private float left;
        private float top;
        private float width;
        private float height;

        public float getLeft() {
            return left;
        }

        public void setLeft(float left) {
            this.left = left;
        }

        public float getTop() {
            return top;
        }

        public void setTop(float top) {
            this.top = top;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }

    /**
     * Holds a practitioner's id, name, photo, title, hospital and start date, plus a list of
     * GoodAtBean specialties whose toString gives each specialty's name.
     */
    public static class Doctor {
        /**
         * Defaults to 0 when it is never set.
         */
        private int doctor_id;
        private String doctor_name;
        private String doctor_photo;
        private String doctor_title;
        private String hospital_name;
        /**
         * Date the doctor started practising.
         */
        private String working_seniority;
        private List<GoodAtBean> good_at;

        public int getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(int doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getDoctor_photo() {
            return doctor_photo;
        }

        public void setDoctor_photo(String doctor_photo) {
            this.doctor_photo = doctor_photo;
        }

        public String getDoctor_title() {
            return doctor_title;
        }

        public void setDoctor_title(String doctor_title) {
            this.doctor_title = doctor_title;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        /**
         * Returns the stored start-date text as it is; any figure for years of practice has to be
         * worked out by the caller from this text.
         */
        public String getWorking_seniority() {
            return working_seniority;
        }

        public void setWorking_seniority(String working_seniority) {
            this.working_seniority = working_seniority;
        }

        public List<GoodAtBean> getGood_at() {
            return good_at;
        }

        public void setGood_at(List<GoodAtBean> good_at) {
            this.good_at = good_at;
        }
    }

    /**
     * Holds a priced item with one ImageBean. The price is kept as text, so it can be shown as
     * given but must be parsed before any sum.
     */
    public static class Product {
        private int product_id;
        private String product_name;
        private String selling_price;
        private ImageBean images;

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getSelling_price() {
            return selling_price;
        }

        public void setSelling_price(String selling_price) {
            this.selling_price = selling_price;
        }

        public ImageBean getImages() {
            return images;
        }

        public void setImages(ImageBean images) {
            this.images = images;
        }
    }
}
