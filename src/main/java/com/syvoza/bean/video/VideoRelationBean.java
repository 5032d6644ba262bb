/*
 * Holds the post data attached to a video: id, type, text, creation time, star, comment, collect
 * and browse counters, the star and collect flags, a linked product, topics and a user record. It
 * implements both the star and the collection contracts by flipping the integer flags is_star and
 * is_collect, where only 1 reads as set. When a change is reported it gives its own id and the
 * fixed type "moment". The Parcelable code writes and reads in one shared order, which differs
 * from the declaration order.
 */
package com.syvoza.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvoza.bean.ProductBean;
import com.syvoza.bean.TopicBean;
import com.ym.base.IChangeCollectionState;
import com.ym.base.IChangeStarState;
import com.ym.base.bean.RCOtherUserInfo;

import java.util.List;

public class VideoRelationBean implements Parcelable, IChangeStarState, IChangeCollectionState {
    private String id;
    private String type;
    private String content;
    private String created_at;
    private int star_count;
    private int comment_count;
    private int is_star;
    private int collect_count;
    private int is_collect;
    private int browse_count;
    private ProductBean product;
    private List<TopicBean> topic;
    private RCOtherUserInfo user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getStar_count() {
        return star_count;
    }

    public void setStar_count(int star_count) {
        this.star_count = star_count;
    }

    public int getIs_star() {
        return is_star;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(int browse_count) {
        this.browse_count = browse_count;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public List<TopicBean> getTopic() {
        return topic;
    }

    public void setTopic(List<TopicBean> topic) {
        this.topic = topic;
    }

    public RCOtherUserInfo getUser() {
        return user;
    }

    public void setUser(RCOtherUserInfo user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.content);
        dest.writeString(this.created_at);
        // comment_count is written before star_count, the reverse of the declaration order. The
        // Parcel constructor reads in this same order, and that match is what keeps the values in
        // place.
        dest.writeInt(this.comment_count);
        dest.writeInt(this.star_count);
        dest.writeInt(this.is_star);
        dest.writeInt(this.collect_count);
        dest.writeInt(this.is_collect);
        dest.writeInt(this.browse_count);
        dest.writeParcelable(this.product, flags);
        // writeTypedList writes the list size and then each TopicBean without class names. The
        // constructor rebuilds the list with createTypedArrayList and TopicBean.CREATOR, and a
        // null list is written as size -1 and comes back as null.
        dest.writeTypedList(this.topic);
        dest.writeParcelable(this.user, flags);
    }

    public VideoRelationBean() {
    }

    protected VideoRelationBean(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.content = in.readString();
        this.created_at = in.readString();
        this.comment_count = in.readInt();
        this.star_count = in.readInt();
        this.is_star = in.readInt();
        this.collect_count = in.readInt();
        this.is_collect = in.readInt();
        this.browse_count = in.readInt();
        this.product = in.readParcelable(ProductBean.class.getClassLoader());
        this.topic = in.createTypedArrayList(TopicBean.CREATOR);
        this.user = in.readParcelable(RCOtherUserInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<VideoRelationBean> CREATOR = new Parcelable.Creator<VideoRelationBean>() {
        @Override
        public VideoRelationBean createFromParcel(Parcel source) {
            return new VideoRelationBean(source);
        }

        @Override
        public VideoRelationBean[] newArray(int size) {
            return new VideoRelationBean[size];
        }
    };

    @Override
    public boolean obtainStarState() {
        // Only the exact value 1 counts as starred.
        return is_star == 1;
    }

    @Override
    public int obtainStarCount() {
        return star_count;
    }

    @Override
    public void toggleStarState() {
        // abs(is_star - 1) flips 0 to 1 and 1 to 0, and the count then moves with the new state.
        // Example: is_star 0 and star_count 5 become is_star 1 and star_count 6, and a second
        // toggle gives back 0 and 5.
        is_star = Math.abs(is_star - 1);
        star_count += is_star == 1 ? 1 : -1;
    }

    @Override
    public String obtainChangeStateId() {
        // The post id serves as the change id for both star and collection updates, since both
        // contracts share this one method.
        return id;
    }

    @Override
    public boolean obtainCollectionState() {
        return is_collect == 1;
    }

    @Override
    public void toggleCollectionState() {
        // Unlike the star toggle, collect_count is not adjusted; only the flag switches, and any
        // value other than 1 becomes 1.
        is_collect = obtainCollectionState() ? 0 : 1;
    }

    @Override
    public String obtainChangeType() {
        // The same fixed type string is reported with every change, whatever the type field holds;
        // VideoBean forwards this value as its own.
        return "moment";
    }
}
