/*
 * Describes one diary post for a multi-type list, with counts, flags and nested user, project,
 * product, hospital, doctor and album beans, and carries it through Android Parcels. The Parcel
 * constructor reads values in exactly the order writeToParcel writes them, and the nested beans
 * rebuild themselves through their own CREATORs. The star methods read and flip the starred flag
 * and the count as one step, and identify the change by diary group rather than by diary.
 * setItemType lets the same class stand for an ad row, and getItemType reports that to the list
 * adapter.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ym.base.IChangeStarState;
import com.ym.base.bean.RCOtherUserInfo;

import java.util.List;

public class DiaryBean implements Parcelable, IChangeStarState, MultiItemEntity {
    /**
     * Row types reported by getItemType to the multi-type list adapter; each new bean starts as
     * ITEM_TYPE_DIARY until setItemType changes it.
     */
    public static final int ITEM_TYPE_DIARY = 0X01;
    public static final int ITEM_TYPE_AD = 0X02;
    /**
     * Kept only in memory: writeToParcel does not write it, so a bean rebuilt from a Parcel
     * reports ITEM_TYPE_DIARY again, even if it was set to ITEM_TYPE_AD.
     */
    private int itemType = ITEM_TYPE_DIARY;
    private String diary_title;//日记标题
    private String diary_group_id;//日记组id
    private String diary_group_title;//日记组标题
    private String project_id;//项目id
    private String diary_content;//日记内容
    private String diary_id;//日记id
    private List<ImageBean> images;//日记图片
    private int day_num;//日记天数
    private int diary_num;// 日记总数
    /**
     * Read as a flag by obtainStarState, where only 1 means starred, and flipped between 0 and 1
     * by toggleStarState.
     */
    private int is_star;//是否点赞
    private int is_collect;//是否收藏
    private int collect_count;
    private int is_like;//是否有用
    private int comment_count;//日记级评论数量
    private int like_count;//日记组有用数量
    private int dislike_count;//日记组无用数量
    /**
     * Moved up or down by one in toggleStarState in step with is_star, and returned by
     * obtainStarCount.
     */
    private int star_count;//日记点赞数量
    private int browse_count;//日记浏览数量
    private String operation_date;//日记手术日期
    private int update_days;//日记更新天数
    private String last_update_time;//日记最后更新时间
    private int diary_count;//当前项目日记数量
    private int image_count;//当前日记图片
    private int display;//	0：不可见，1：可见
    private String created_at;
    private ImageBean after_image;//术后图片
    private ImageBean before_image;//术前图片
    private int before_image_count;//术前图片数量
    private int after_image_count;//术后图片数量
    private RCOtherUserInfo user;//发布者的个人信息
    private List<ProjectBean> project;//日记项目信息
    private ProductBean product;//日记商品信息
    private HospitalBean hospital;//日记医院信息
    private DoctorBean doctor;//日记医生信息
    private AlbumBean album;
    private String min_price;
    private String max_price;
    /**
     * Public as well as reachable through getStar_users and setStar_users, so callers can change
     * it directly; it is not written to the parcel.
     */
    public List<StarUserBean> star_users;//点赞列表
    /**
     * Filled only through setAdBanner in this class and left out of the parcel, like itemType, so
     * an ad row does not keep its banner across a Parcel.
     */
    private HomeBannerBean adBanner;//广告数据
    private String content_type;
    private ImageBean cover;

    public DiaryBean() {
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes images changes this bean;
     * it is null until set.
     */
    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public String getDiary_group_id() {
        return diary_group_id;
    }

    public void setDiary_group_id(String diary_group_id) {
        this.diary_group_id = diary_group_id;
    }

    public String getDiary_group_title() {
        return diary_group_title;
    }

    public void setDiary_group_title(String diary_group_title) {
        this.diary_group_title = diary_group_title;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getDiary_content() {
        return diary_content;
    }

    public void setDiary_content(String diary_content) {
        this.diary_content = diary_content;
    }

    public String getDiary_id() {
        return diary_id;
    }

    public void setDiary_id(String diary_id) {
        this.diary_id = diary_id;
    }

    public int getIs_star() {
        return is_star;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getDislike_count() {
        return dislike_count;
    }

    public void setDislike_count(int dislike_count) {
        this.dislike_count = dislike_count;
    }

    public int getStar_count() {
        return star_count;
    }

    public void setStar_count(int star_count) {
        this.star_count = star_count;
    }

    public int getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(int browse_count) {
        this.browse_count = browse_count;
    }

    public String getOperation_date() {
        return operation_date;
    }

    public void setOperation_date(String operation_date) {
        this.operation_date = operation_date;
    }

    public int getUpdate_days() {
        return update_days;
    }

    public void setUpdate_days(int update_days) {
        this.update_days = update_days;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }

    public int getDiary_count() {
        return diary_count;
    }

    public void setDiary_count(int diary_count) {
        this.diary_count = diary_count;
    }

    public int getImage_count() {
        return image_count;
    }

    public void setImage_count(int image_count) {
        this.image_count = image_count;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public ImageBean getAfter_image() {
        return after_image;
    }

    public void setAfter_image(ImageBean after_image) {
        this.after_image = after_image;
    }

    public RCOtherUserInfo getUser() {
        return user;
    }

    public void setUser(RCOtherUserInfo user) {
        this.user = user;
    }

    public List<ProjectBean> getProject() {
        return project;
    }

    public void setProject(List<ProjectBean> project) {
        this.project = project;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public HospitalBean getHospital() {
        return hospital;
    }

    public void setHospital(HospitalBean hospital) {
        this.hospital = hospital;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    public AlbumBean getAlbum() {
        return album;
    }

    public void setAlbum(AlbumBean album) {
        this.album = album;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public int getDay_num() {
        return day_num;
    }

    public void setDay_num(int day_num) {
        this.day_num = day_num;
    }

    public int getDiary_num() {
        return diary_num;
    }

    public void setDiary_num(int diary_num) {
        this.diary_num = diary_num;
    }

    public ImageBean getBefore_image() {
        return before_image;
    }

    public void setBefore_image(ImageBean before_image) {
        this.before_image = before_image;
    }

    public int getBefore_image_count() {
        return before_image_count;
    }

    public void setBefore_image_count(int before_image_count) {
        this.before_image_count = before_image_count;
    }

    public int getAfter_image_count() {
        return after_image_count;
    }

    public void setAfter_image_count(int after_image_count) {
        this.after_image_count = after_image_count;
    }

    public List<StarUserBean> getStar_users() {
        return star_users;
    }

    public void setStar_users(List<StarUserBean> star_users) {
        this.star_users = star_users;
    }

    public String getDiary_title() {
        return diary_title;
    }

    public void setDiary_title(String diary_title) {
        this.diary_title = diary_title;
    }

    public ImageBean getCover() {
        return cover;
    }

    public void setCover(ImageBean cover) {
        this.cover = cover;
    }

    /**
     * Rebuilds a diary from a Parcel by reading values with the same types and in the same order
     * writeToParcel wrote them; inserting, removing or reordering a field on only one side shifts
     * every later read. Nested beans are read with their own class loaders so their CREATORs can
     * rebuild them, null Strings and beans come back as null, and project comes back as a new
     * ArrayList, or null if null was written.
     */
    protected DiaryBean(Parcel in) {
        diary_title = in.readString();
        diary_group_id = in.readString();
        diary_group_title = in.readString();
        project_id = in.readString();
        diary_content = in.readString();
        diary_id = in.readString();
        day_num = in.readInt();
        diary_num = in.readInt();
        is_star = in.readInt();
        is_collect = in.readInt();
        is_like = in.readInt();
        comment_count = in.readInt();
        like_count = in.readInt();
        dislike_count = in.readInt();
        star_count = in.readInt();
        browse_count = in.readInt();
        operation_date = in.readString();
        update_days = in.readInt();
        last_update_time = in.readString();
        diary_count = in.readInt();
        image_count = in.readInt();
        display = in.readInt();
        created_at = in.readString();
        after_image = in.readParcelable(ImageBean.class.getClassLoader());
        before_image = in.readParcelable(ImageBean.class.getClassLoader());
        user = in.readParcelable(RCOtherUserInfo.class.getClassLoader());
        // Pairs with writeTypedList below and rebuilds each element through ProjectBean.CREATOR.
        project = in.createTypedArrayList(ProjectBean.CREATOR);
        product = in.readParcelable(ProductBean.class.getClassLoader());
        hospital = in.readParcelable(HospitalBean.class.getClassLoader());
        doctor = in.readParcelable(DoctorBean.class.getClassLoader());
        album = in.readParcelable(AlbumBean.class.getClassLoader());
        before_image_count = in.readInt();
        after_image_count = in.readInt();
        min_price = in.readString();
        max_price = in.readString();
        cover = in.readParcelable(ImageBean.class.getClassLoader());
    }

    /**
     * Used by the Android parcel machinery to rebuild DiaryBean instances; newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Creator<DiaryBean> CREATOR = new Creator<DiaryBean>() {
        @Override
        public DiaryBean createFromParcel(Parcel in) {
            return new DiaryBean(in);
        }

        @Override
        public DiaryBean[] newArray(int size) {
            return new DiaryBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes strings, ints and nested beans in a fixed order that the Parcel constructor must
     * follow exactly; flags is passed on to each nested writeParcelable. images, collect_count,
     * itemType, star_users, adBanner and content_type are not written, so copies made through a
     * Parcel keep their defaults for them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(diary_title);
        dest.writeString(diary_group_id);
        dest.writeString(diary_group_title);
        dest.writeString(project_id);
        dest.writeString(diary_content);
        dest.writeString(diary_id);
        dest.writeInt(day_num);
        dest.writeInt(diary_num);
        dest.writeInt(is_star);
        dest.writeInt(is_collect);
        dest.writeInt(is_like);
        dest.writeInt(comment_count);
        dest.writeInt(like_count);
        dest.writeInt(dislike_count);
        dest.writeInt(star_count);
        dest.writeInt(browse_count);
        dest.writeString(operation_date);
        dest.writeInt(update_days);
        dest.writeString(last_update_time);
        dest.writeInt(diary_count);
        dest.writeInt(image_count);
        dest.writeInt(display);
        dest.writeString(created_at);
        dest.writeParcelable(after_image, flags);
        dest.writeParcelable(before_image, flags);
        dest.writeParcelable(user, flags);
        dest.writeTypedList(project);
        dest.writeParcelable(product, flags);
        dest.writeParcelable(hospital, flags);
        dest.writeParcelable(doctor, flags);
        dest.writeParcelable(album, flags);
        dest.writeInt(before_image_count);
        dest.writeInt(after_image_count);
        dest.writeString(min_price);
        dest.writeString(max_price);
        dest.writeParcelable(cover, flags);
    }

    /**
     * Only the value 1 counts as starred; 0 or any other stored value reads as not starred.
     */
    @Override
    public boolean obtainStarState() {
        return is_star == 1;
    }

    @Override
    public int obtainStarCount() {
        return star_count;
    }

    /**
     * The count is changed before is_star is flipped because its sign depends on the old state.
     * Example: is_star 0 and star_count 5 become star_count 6 and is_star 1, and a second call
     * returns to 5 and 0. Math.abs(is_star - 1) maps 1 to 0 and 0 to 1; a stored 2 would raise the
     * count by one and become 1.
     */
    @Override
    public void toggleStarState() {
        this.star_count += obtainStarState() ? -1 : 1;
        this.is_star = Math.abs(is_star - 1);
    }

    /**
     * Fixed tag returned alongside obtainChangeStateId, marking the star change as one on a diary
     * group rather than on a single diary.
     */
    @Override
    public String obtainChangeType() {
        return "diary-group";
    }

    /**
     * Returns diary_group_id, not diary_id, so every diary in the same group reports the same id
     * here; it is null if no group id was set.
     */
    @Override
    public String obtainChangeStateId() {
        return diary_group_id;
    }

    /**
     * Lets a list builder mark this bean as an ad row; the value is not parceled.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns the stored type as is, without checking that adBanner or any diary field is present.
     */
    @Override
    public int getItemType() {
        return itemType;
    }


    public HomeBannerBean getAdBanner() {
        return adBanner;
    }

    public void setAdBanner(HomeBannerBean adBanner) {
        this.adBanner = adBanner;
    }
}
