/*
 * Wraps one search-history text tag so it can be shown through ISearchTag and passed between
 * components as a Parcelable holding that single string.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvoza.ui.search.ISearchTag;

public class SearchRecordBean implements ISearchTag, Parcelable {
    public SearchRecordBean() {
    }

    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean isShowHotIcon() {
        return false;
    }

    @Override
    public String getSearchTag() {
        return tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the tag is written, and the Parcel constructor reads back that one string.
        dest.writeString(this.tag);
    }

    protected SearchRecordBean(Parcel in) {
        this.tag = in.readString();
    }

    public static final Parcelable.Creator<SearchRecordBean> CREATOR = new Parcelable.Creator<SearchRecordBean>() {
        @Override
        public SearchRecordBean createFromParcel(Parcel source) {
            return new SearchRecordBean(source);
        }

        @Override
        public SearchRecordBean[] newArray(int size) {
            return new SearchRecordBean[size];
        }
    };
}
