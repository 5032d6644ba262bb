/*
 * Models a three-level tree read from JSON: each target holds a list of PartBean children, and
 * each part holds a list of EffectBean children. Every level maps category_id and category_name to
 * its own id and text fields, returns that text from getShowName, and keeps its own select flag,
 * which no code here copies between levels. Parceling recurses down the tree: a node writes its
 * child list with writeTypedList, and its Parcel constructor rebuilds the list with the child
 * type's CREATOR, so each level's write order and read order must stay in step for the nested data
 * to decode.
 */
package com.syvoza.bean.scheme;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SchemeTargetBean implements ISchemeShow, Parcelable {
    @JSONField(name = "category_id")
    private int pid;
    @JSONField(name = "category_name")
    private String target;
    /**
     * Child nodes of this target; a null list is written by writeTypedList as a null marker and
     * comes back as null from createTypedArrayList, not as an empty list.
     */
    private List<PartBean> children;
    /**
     * Selection state of this node only; selecting a target leaves its parts and effects
     * unchanged.
     */
    private boolean select;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public List<PartBean> getChildren() {
        return children;
    }

    public void setChildren(List<PartBean> children) {
        this.children = children;
    }

    @Override
    public String getShowName() {
        return target;
    }

    @Override
    public boolean isAll() {
        // Always false for this type; the same holds for both nested node types below.
        return false;
    }

    @Override
    public boolean isSelected() {
        return select;
    }

    @Override
    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Middle level of the tree, holding level_1 and part from category_id and category_name, plus
     * its own EffectBean children.
     */
    public static class PartBean implements ISchemeShow, Parcelable {
        @JSONField(name = "category_id")
        private int level_1;
        @JSONField(name = "category_name")
        private String part;
        private List<EffectBean> children;
        private boolean select;

        public int getLevel_1() {
            return level_1;
        }

        public void setLevel_1(int level_1) {
            this.level_1 = level_1;
        }

        public String getPart() {
            return part;
        }

        public void setPart(String part) {
            this.part = part;
        }

        public List<EffectBean> getChildren() {
            return children;
        }

        public void setChildren(List<EffectBean> children) {
            this.children = children;
        }

        @Override
        public String getShowName() {
            return part;
        }

        @Override
        public boolean isAll() {
            return false;
        }

        @Override
        public boolean isSelected() {
            return select;
        }

        @Override
        public void setSelect(boolean select) {
            this.select = select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.level_1);
            dest.writeString(this.part);
            // The child list is written between the name and the flag, so the constructor must
            // rebuild it at that same point before reading the flag byte.
            dest.writeTypedList(this.children);
            dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        }

        public PartBean() {
        }

        protected PartBean(Parcel in) {
            this.level_1 = in.readInt();
            this.part = in.readString();
            // Needs EffectBean.CREATOR to rebuild each element; the elements are read in the order
            // writeTypedList wrote them.
            this.children = in.createTypedArrayList(EffectBean.CREATOR);
            this.select = in.readByte() != 0;
        }

        public static final Parcelable.Creator<PartBean> CREATOR = new Parcelable.Creator<PartBean>() {
            @Override
            public PartBean createFromParcel(Parcel source) {
                return new PartBean(source);
            }

            @Override
            public PartBean[] newArray(int size) {
                return new PartBean[size];
            }
        };
    }

    /**
     * Leaf level of the tree, with no child list; besides level_2 and efficacy from the category
     * keys it carries a project_id string.
     */
    public static class EffectBean implements ISchemeShow, Parcelable {
        @JSONField(name = "category_id")
        private int level_2;
        @JSONField(name = "category_name")
        private String efficacy;

        /**
         * Accessors for project_id sit above the field they read; the field has no JSONField name,
         * so it keeps its own name as its property name.
         */
        public String getProject_id() {
            return project_id;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        private String project_id;
        /**
         * Leaf selection flag, parceled last after project_id.
         */
        private boolean select;

        public int getLevel_2() {
            return level_2;
        }

        public void setLevel_2(int level_2) {
            this.level_2 = level_2;
        }

        public String getEfficacy() {
            return efficacy;
        }

        public void setEfficacy(String efficacy) {
            this.efficacy = efficacy;
        }

        @Override
        public String getShowName() {
            return efficacy;
        }

        @Override
        public boolean isAll() {
            return false;
        }

        @Override
        public boolean isSelected() {
            return select;
        }

        @Override
        public void setSelect(boolean select) {
            this.select = select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.level_2);
            dest.writeString(this.efficacy);
            dest.writeString(this.project_id);
            dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        }

        public EffectBean() {
        }

        protected EffectBean(Parcel in) {
            this.level_2 = in.readInt();
            this.efficacy = in.readString();
            this.project_id = in.readString();
            this.select = in.readByte() != 0;
        }

        public static final Parcelable.Creator<EffectBean> CREATOR = new Parcelable.Creator<EffectBean>() {
            @Override
            public EffectBean createFromParcel(Parcel source) {
                return new EffectBean(source);
            }

            @Override
            public EffectBean[] newArray(int size) {
                return new EffectBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pid);
        dest.writeString(this.target);
        // Writes the PartBean list, and each part in turn writes its EffectBean list, so one call
        // here parcels the whole subtree below this target.
        dest.writeTypedList(this.children);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    public SchemeTargetBean() {
    }

    protected SchemeTargetBean(Parcel in) {
        this.pid = in.readInt();
        this.target = in.readString();
        // Must use PartBean.CREATOR so that each part, and through it each effect, is rebuilt by
        // its own Parcel constructor.
        this.children = in.createTypedArrayList(PartBean.CREATOR);
        this.select = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SchemeTargetBean> CREATOR = new Parcelable.Creator<SchemeTargetBean>() {
        @Override
        public SchemeTargetBean createFromParcel(Parcel source) {
            return new SchemeTargetBean(source);
        }

        @Override
        public SchemeTargetBean[] newArray(int size) {
            return new SchemeTargetBean[size];
        }
    };
}
