/*
 * Holds a title, an activity URL, a description and a list of LabelImageBean entries, and carries
 * them through an Android Parcel. writeToParcel and the Parcel constructor must handle the fields
 * in the same order, because a Parcel has no field names. The image list is written element by
 * element using each LabelImageBean's own writeToParcel. It is rebuilt through
 * LabelImageBean.CREATOR.
 */
package com.syvoza.bean.label;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LabelBean implements Parcelable{

    private String title_label;
    private String activity_url;
    private String activity_desc;
    /**
     * This may be null until it is set. The getter returns this same list reference, so changes
     * made through it change the bean.
     */
    private List<LabelImageBean> img_label;

    public String getTitle_label() {
        return title_label;
    }

    public void setTitle_label(String title_label) {
        this.title_label = title_label;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getActivity_desc() {
        return activity_desc;
    }

    public void setActivity_desc(String activity_desc) {
        this.activity_desc = activity_desc;
    }

    public List<LabelImageBean> getImg_label() {
        return img_label;
    }

    public void setImg_label(List<LabelImageBean> img_label) {
        this.img_label = img_label;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is title, URL, description, then list. The constructor below must read in
        // exactly this order, or the strings land in the wrong fields.
        dest.writeString(this.title_label);
        dest.writeString(this.activity_url);
        dest.writeString(this.activity_desc);
        // No class names are written for the elements, so the reader must use
        // LabelImageBean.CREATOR. A null list is written as a length of -1 and is read back as
        // null, not as an empty list.
        dest.writeTypedList(this.img_label);
    }

    public LabelBean() {
    }

    protected LabelBean(Parcel in) {
        this.title_label = in.readString();
        this.activity_url = in.readString();
        this.activity_desc = in.readString();
        // Each stored element is read through LabelImageBean.CREATOR into a new ArrayList.
        this.img_label = in.createTypedArrayList(LabelImageBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LabelBean> CREATOR = new Parcelable.Creator<LabelBean>() {
        @Override
        public LabelBean createFromParcel(Parcel source) {
            return new LabelBean(source);
        }

        @Override
        public LabelBean[] newArray(int size) {
            return new LabelBean[size];
        }
    };
}
