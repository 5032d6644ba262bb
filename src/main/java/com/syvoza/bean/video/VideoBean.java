/*
 * Holds one video entry's ids, playback and cover addresses, preview variants, format and pixel
 * size, plus a nested VideoRelationBean with the related post data. It can be passed between
 * Android components as a Parcelable: writeToParcel and the Parcel constructor walk the same
 * fields in the same order, and CREATOR is how the framework rebuilds it. The collection-state
 * contract is not stored here. It is forwarded to the nested relation, so the collected flag, the
 * change id and the change type all come from that object.
 */
package com.syvoza.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.ym.base.IChangeCollectionState;

public class VideoBean implements Parcelable, IChangeCollectionState {
    private String video_id;
    private String vid;
    private String play_url;
    private String cover_url;
    private String preview_vid;
    private String preview_play_url;
    private String preview_cover_url;
    private String format;
    private int width;
    private int height;
    private VideoRelationBean relation;
    private String mp4_play_url;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getPreview_vid() {
        return preview_vid;
    }

    public void setPreview_vid(String preview_vid) {
        this.preview_vid = preview_vid;
    }

    public String getPreview_play_url() {
        return preview_play_url;
    }

    public void setPreview_play_url(String preview_play_url) {
        this.preview_play_url = preview_play_url;
    }

    public String getPreview_cover_url() {
        return preview_cover_url;
    }

    public void setPreview_cover_url(String preview_cover_url) {
        this.preview_cover_url = preview_cover_url;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public VideoRelationBean getRelation() {
        return relation;
    }

    public void setRelation(VideoRelationBean relation) {
        this.relation = relation;
    }

    public String getMp4_play_url() {
        return mp4_play_url;
    }

    public void setMp4_play_url(String mp4_play_url) {
        this.mp4_play_url = mp4_play_url;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor that would need special marshalling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. The Parcel constructor reads the same sequence,
        // so any field added, removed or moved must change in both places, or every later value
        // lands in the wrong field.
        dest.writeString(this.video_id);
        dest.writeString(this.vid);
        dest.writeString(this.play_url);
        dest.writeString(this.cover_url);
        dest.writeString(this.preview_vid);
        dest.writeString(this.preview_play_url);
        dest.writeString(this.preview_cover_url);
        dest.writeString(this.format);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        // writeParcelable stores the relation's class name before its data, so readParcelable can
        // rebuild the right type. A null relation is written as a null marker and comes back as
        // null.
        dest.writeParcelable(this.relation, flags);
        dest.writeString(this.mp4_play_url);
    }

    public VideoBean() {
    }

    protected VideoBean(Parcel in) {
        this.video_id = in.readString();
        this.vid = in.readString();
        this.play_url = in.readString();
        this.cover_url = in.readString();
        this.preview_vid = in.readString();
        this.preview_play_url = in.readString();
        this.preview_cover_url = in.readString();
        this.format = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        // The class loader of VideoRelationBean is passed so the stored class name can be resolved
        // when the parcel is read back.
        this.relation = in.readParcelable(VideoRelationBean.class.getClassLoader());
        this.mp4_play_url = in.readString();
    }

    /**
     * This static field is required by Parcelable, and Parcel uses it to rebuild instances.
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * empty array.
     */
    public static final Parcelable.Creator<VideoBean> CREATOR = new Parcelable.Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel source) {
            return new VideoBean(source);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };

    @Override
    public boolean obtainCollectionState() {
        // All four state methods dereference relation directly, so relation must be non-null
        // before any of them is called. A VideoBean made with the empty constructor has no
        // relation until setRelation.
        return relation.obtainCollectionState();
    }

    @Override
    public void toggleCollectionState() {
        // The toggle changes the relation object itself, so any other holder of the same
        // VideoRelationBean sees the new state.
        relation.toggleCollectionState();
    }

    @Override
    public String obtainChangeStateId() {
        return relation.obtainChangeStateId();
    }

    @Override
    public String obtainChangeType() {
        return relation.obtainChangeType();
    }
}
