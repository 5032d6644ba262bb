/*
 * Represents a user's review of an order, parsed from JSON and passed as a Parcelable. It holds
 * the text, star state, author, reviewed product, images, records and comments. It implements
 * IChangeStarState with the local fields is_star and star_count, identified by evaluation_id and
 * the type "evaluation". writeToParcel fixes the parcel format, and the Parcel constructor reads
 * the same thirteen values in the same order.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ym.base.IChangeStarState;
import com.ym.base.bean.RCOtherUserInfo;

import java.util.List;

public class OrderEvaluationBean implements IChangeStarState, Parcelable {

    /**
     * evaluation_id : fd72bf0b00e3fb38956c4be2af77b0bb
     * evaluation_content :
     * order_id : dd6fc2e76e0bf50f63b5264550256c0b
     * is_star : 0
     * star_count : 0
     * created_at : 2017-10-12 23:48:57
     * product : {"product_name":"11","product_image":[],"store":0,"sold_number":0,"product_cover_image":"","original_price":"0.00","category":[],"webcast":[],"selling_price":"0.00"}
     * images : []
     * browse_count : 0
     * comment_count : 0
     */

    private String evaluation_id;
    private String evaluation_content;
    private String order_id;
    /**
     * 1 means starred. Every other value counts as not starred.
     */
    private int is_star;
    private int star_count;
    private String created_at;
    private int browse_count;
    private int comment_count;

    private RCOtherUserInfo user;
    private ProductBean product;
    private List<ImageBean> images;
    private List<RecordBean> record;
    private List<CommentBean> comment;

    public String getEvaluation_id() {
        return evaluation_id;
    }

    public void setEvaluation_id(String evaluation_id) {
        this.evaluation_id = evaluation_id;
    }

    public String getEvaluation_content() {
        return evaluation_content;
    }

    public void setEvaluation_content(String evaluation_content) {
        this.evaluation_content = evaluation_content;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getIs_star() {
        return is_star;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public int getStar_count() {
        return star_count;
    }

    public void setStar_count(int star_count) {
        this.star_count = star_count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public RCOtherUserInfo getUser() {
        return user;
    }

    public void setUser(RCOtherUserInfo user) {
        this.user = user;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public int getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(int browse_count) {
        this.browse_count = browse_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    @Override
    public boolean obtainStarState() {
        // Only the value 1 counts as starred, so any other is_star reads false.
        return is_star == 1;
    }

    @Override
    public int obtainStarCount() {
        return star_count;
    }

    @Override
    public void toggleStarState() {
        // The count changes first, using the state before the flip. is_star 0 with star_count 4
        // becomes 1 with 5, and toggling again gives 0 with 4. A stored 2 adds one and becomes 1.
        star_count += obtainStarState() ? -1 : 1;
        is_star = Math.abs((is_star - 1));
    }

    @Override
    public String obtainChangeStateId() {
        // Star changes are keyed by evaluation_id, not order_id.
        return evaluation_id;
    }

    @Override
    public String obtainChangeType() {
        // Fixed type tag that goes with the id from obtainChangeStateId.
        return "evaluation";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.evaluation_id);
        dest.writeString(this.evaluation_content);
        dest.writeString(this.order_id);
        dest.writeInt(this.is_star);
        dest.writeInt(this.star_count);
        dest.writeString(this.created_at);
        // Nested beans go through writeParcelable, which stores the class name first. A null user
        // or product is written as a null marker and read back as null.
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.product, flags);
        // writeTypedList writes the size and then each element. A null list is written as -1, and
        // createTypedArrayList then returns null, so null and empty lists stay distinct after the
        // round trip.
        dest.writeTypedList(this.images);
        dest.writeTypedList(this.record);
        // The two counts come after the lists here, not in declaration order. The constructor
        // reads them at this same position.
        dest.writeInt(this.browse_count);
        dest.writeInt(this.comment_count);
        dest.writeTypedList(this.comment);
    }

    public OrderEvaluationBean() {
    }

    protected OrderEvaluationBean(Parcel in) {
        this.evaluation_id = in.readString();
        this.evaluation_content = in.readString();
        this.order_id = in.readString();
        this.is_star = in.readInt();
        this.star_count = in.readInt();
        this.created_at = in.readString();
        // readParcelable needs a class loader that can load the stored class, so each nested type
        // supplies its own.
        this.user = in.readParcelable(RCOtherUserInfo.class.getClassLoader());
        this.product = in.readParcelable(ProductBean.class.getClassLoader());
        // Each list is rebuilt with its element type's CREATOR, so ImageBean, RecordBean and
        // CommentBean must stay Parcelable with a CREATOR.
        this.images = in.createTypedArrayList(ImageBean.CREATOR);
        this.record = in.createTypedArrayList(RecordBean.CREATOR);
        this.browse_count = in.readInt();
        this.comment_count = in.readInt();
        this.comment = in.createTypedArrayList(CommentBean.CREATOR);
    }

    /**
     * Android looks up this static CREATOR when unparcelling. It hands off to the protected
     * constructor.
     */
    public static final Parcelable.Creator<OrderEvaluationBean> CREATOR = new Parcelable.Creator<OrderEvaluationBean>() {
        @Override
        public OrderEvaluationBean createFromParcel(Parcel source) {
            return new OrderEvaluationBean(source);
        }

        @Override
        public OrderEvaluationBean[] newArray(int size) {
            return new OrderEvaluationBean[size];
        }
    };
}
