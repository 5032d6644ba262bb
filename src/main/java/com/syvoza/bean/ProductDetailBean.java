/*
 * Extends ProductBean with a diary list, an evaluation list and a diary count. These are appended
 * to the parcel after all base fields, so the base layout is written and read first. Its own
 * CREATOR is needed so unparcelling yields this type rather than a plain ProductBean.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情
 */
public class ProductDetailBean extends ProductBean {

    public ProductDetailBean() {
    }

    private List<DiaryBean> diaryGroup;      //效果日记列表
    private List<OrderEvaluationBean> evaluation;

    public List<DiaryBean> getDiaryGroup() {
        return diaryGroup;
    }

    public void setDiaryGroup(List<DiaryBean> diaryGroup) {
        this.diaryGroup = diaryGroup;
    }

    public List<OrderEvaluationBean> getEvaluation() {
        return evaluation;
    }

    public int getDiary_group_count() {
        return diary_group_count;
    }

    public void setDiary_group_count(int diary_group_count) {
        this.diary_group_count = diary_group_count;
    }

    public void setEvaluation(List<OrderEvaluationBean> evaluation) {
        this.evaluation = evaluation;
    }

    /**
     * Declared here, separate from ProductBean's private field of the same name. The getter, the
     * setter and the parcel code all use this one.
     */
    private int diary_group_count;

    /**
     * super.writeToParcel must run first, because the constructor calls super(in) before reading
     * these three values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Typed list, so the read side uses DiaryBean.CREATOR; evaluation uses writeList and needs
        // a class loader instead.
        dest.writeTypedList(this.diaryGroup);
        dest.writeList(this.evaluation);
        dest.writeInt(this.diary_group_count);
    }

    protected ProductDetailBean(Parcel in) {
        super(in);
        this.diaryGroup = in.createTypedArrayList(DiaryBean.CREATOR);
        // Pre-created because readList fills a list. A null evaluation list written here comes
        // back as an empty list.
        this.evaluation = new ArrayList<OrderEvaluationBean>();
        in.readList(this.evaluation, OrderEvaluationBean.class.getClassLoader());
        this.diary_group_count = in.readInt();
    }

    public static final Parcelable.Creator<ProductDetailBean> CREATOR = new Parcelable.Creator<ProductDetailBean>() {
        @Override
        public ProductDetailBean createFromParcel(Parcel source) {
            return new ProductDetailBean(source);
        }

        @Override
        public ProductDetailBean[] newArray(int size) {
            return new ProductDetailBean[size];
        }
    };
}
