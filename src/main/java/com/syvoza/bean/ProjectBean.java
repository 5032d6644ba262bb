/*
 * Holds a project's id and name as text and makes them Parcelable, so the pair can travel in an
 * Intent or Bundle. writeToParcel and the Parcel constructor handle the two fields in the same
 * order, id then name.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectBean implements Parcelable {
    private String project_id;
    private String project_name;

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public ProjectBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.project_id);
        dest.writeString(this.project_name);
    }

    /**
     * Reached only through CREATOR. A field written as null by writeString reads back as null, so
     * an unset id or name survives the round trip unchanged.
     */
    protected ProjectBean(Parcel in) {
        this.project_id = in.readString();
        this.project_name = in.readString();
    }

    public static final Creator<ProjectBean> CREATOR = new Creator<ProjectBean>() {
        @Override
        public ProjectBean createFromParcel(Parcel source) {
            return new ProjectBean(source);
        }

        @Override
        public ProjectBean[] newArray(int size) {
            return new ProjectBean[size];
        }
    };
}
