/*
 * Holds a total count and a list of posts, each wrapped in the nested MomentBean whose only field
 * is a MomentContentBean. Both levels are Parcelable. writeToParcel writes the count and then the
 * list, each MomentBean writes its content, and MomentContentBean writes its own fields. Parceling
 * the outer bean therefore flattens the whole tree, and CREATOR rebuilds it in the same order.
 */
package com.syvoza.bean.hospital_doctor;

import android.os.Parcel;
import android.os.Parcelable;
import com.syvoza.bean.MomentContentBean;
import java.util.List;

/**
 * The doctor's published content: how many there are and the latest ones.
 */
public class DoctorDetailContentBean implements Parcelable {
    /**
     * Nothing ties this value to list.size(); for example, a count of 12 may come with a list of
     * only 3.
     */
    private int count;
    private List<MomentBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MomentBean> getList() {
        return list;
    }

    public void setList(List<MomentBean> list) {
        this.list = list;
    }

    public DoctorDetailContentBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeTypedList(this.list);
    }

    protected DoctorDetailContentBean(Parcel in) {
        this.count = in.readInt();
        // MomentBean.CREATOR rebuilds each element, and a list written as null stays null after
        // the round trip.
        this.list = in.createTypedArrayList(MomentBean.CREATOR);
    }

    public static final Creator<DoctorDetailContentBean> CREATOR = new Creator<DoctorDetailContentBean>() {
        @Override
        public DoctorDetailContentBean createFromParcel(Parcel source) {
            return new DoctorDetailContentBean(source);
        }

        @Override
        public DoctorDetailContentBean[] newArray(int size) {
            return new DoctorDetailContentBean[size];
        }
    };

    public static class MomentBean implements Parcelable {
        private MomentContentBean content;

        public MomentContentBean getContent() {
            return content;
        }

        public void setContent(MomentContentBean content) {
            this.content = content;
        }

        public MomentBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the content with its class name. A null content is written as null and reads
            // back as null.
            dest.writeParcelable(this.content, flags);
        }

        protected MomentBean(Parcel in) {
            // The MomentContentBean class loader is passed so the nested class can be found while
            // reading.
            this.content = in.readParcelable(MomentContentBean.class.getClassLoader());
        }

        public static final Creator<MomentBean> CREATOR = new Creator<MomentBean>() {
            @Override
            public MomentBean createFromParcel(Parcel source) {
                return new MomentBean(source);
            }

            @Override
            public MomentBean[] newArray(int size) {
                return new MomentBean[size];
            }
        };
    }
}
