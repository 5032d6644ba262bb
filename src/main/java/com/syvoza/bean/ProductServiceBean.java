/*
 * Pairs an integer tag with a list of ProductBean entries and makes the pair Parcelable. The tag
 * is written first and the list second, and CREATOR reads them back in that order.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ProductServiceBean implements Parcelable {
    private int tag;
    private List<ProductBean> list;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public List<ProductBean> getList() {
        return list;
    }

    public void setList(List<ProductBean> list) {
        this.list = list;
    }

    public ProductServiceBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tag);
        dest.writeTypedList(this.list);
    }

    protected ProductServiceBean(Parcel in) {
        this.tag = in.readInt();
        // ProductBean.CREATOR rebuilds each element. A list written as null comes back as null,
        // and an empty list comes back as an empty ArrayList.
        this.list = in.createTypedArrayList(ProductBean.CREATOR);
    }

    public static final Creator<ProductServiceBean> CREATOR = new Creator<ProductServiceBean>() {
        @Override
        public ProductServiceBean createFromParcel(Parcel source) {
            return new ProductServiceBean(source);
        }

        @Override
        public ProductServiceBean[] newArray(int size) {
            return new ProductServiceBean[size];
        }
    };
}
