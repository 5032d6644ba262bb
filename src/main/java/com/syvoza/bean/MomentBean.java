/*
 * Represents a moment post parsed from JSON: counters, author, content, topics and a product,
 * along with the viewer's star on it. There are two star views. The IChangeStarState methods
 * always use the moment's own is_star and star_count. The obtainReal and toggleReal methods first
 * check whether the moment wraps a video and, if so, use the first video's relation object
 * instead. Pair each toggle with the reader from the same path, since the two paths change
 * different state.
 */
package com.syvoza.bean;

import android.text.TextUtils;

import com.syvoza.bean.video.VideoBean;
import com.ym.base.IChangeStarState;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.optional.RCOptional;

import java.util.List;

public class MomentBean implements IChangeStarState {

    /**
     * moment_content : string
     * moment_id : 1
     * content_id : 1
     * content_type : image
     * display : 1
     * created_at : 2017-05-15 19:16:10
     * comment : null
     * comment_count : 0
     * star_count : 0
     * is_star : 0
     * collect_count : 0
     * is_collect : 0
     * browse_count : 6
     * content : {"created_at":"","content_id":1,"image":null,"video":null}
     * topic : []
     */

    private AlbumBean album;
    private int album_id;
    private String moment_content;
    private String moment_id;
    private String content_id;
    private String content_type;
    private int display;
    private String created_at;
    /**
     * Typed as Object, so callers must check the runtime type before using the value.
     */
    private Object comment;
    private int feed_total;
    private int comment_count;
    private int star_count;
    /**
     * 1 means starred. Any other value reads as not starred in obtainStarState.
     */
    private int is_star;
    private int collect_count;
    private int is_collect;
    private int browse_count;
    private int recommend_expert;

    private RCOtherUserInfo user;
    private MomentContentBean content;
    private List<TopicBean> topic;
    private ProductBean product;

    public AlbumBean getAlbum() {
        return album;
    }

    public void setAlbum(AlbumBean album) {
        this.album = album;
    }

    public int getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public String getMoment_content() {
        return moment_content;
    }

    public void setMoment_content(String moment_content) {
        this.moment_content = moment_content;
    }

    public String getMoment_id() {
        return moment_id;
    }

    public void setMoment_id(String moment_id) {
        this.moment_id = moment_id;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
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

    public Object getComment() {
        return comment;
    }

    public void setComment(Object comment) {
        this.comment = comment;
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

    public RCOtherUserInfo getUser() {
        return user;
    }

    public void setUser(RCOtherUserInfo user) {
        this.user = user;
    }

    public MomentContentBean getContent() {
        return content;
    }

    public void setContent(MomentContentBean content) {
        this.content = content;
    }

    public List<TopicBean> getTopic() {
        return topic;
    }

    public void setTopic(List<TopicBean> topic) {
        this.topic = topic;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    /**
     * When the moment wraps a video, the state comes from the first video's relation and is_star
     * is not consulted. Otherwise only is_star == 1 counts as starred.
     */
    public boolean obtainRealStarState() {
        boolean isVideo = obtainIsVideo();
        if (isVideo) {
            return content.getVideos().get(0).getRelation().obtainStarState();
        } else {
            return is_star == 1;
        }
    }

    public void toggleRealStarState() {
        boolean isVideo = obtainIsVideo();
        if (isVideo) {
            content.getVideos().get(0).getRelation().toggleStarState();
        } else {
            // Flips 0 to 1 and 1 to 0, then moves the count by +1 if the new state is starred and
            // by -1 otherwise. Example: is_star 0 and star_count 5 become 1 and 6. A stored 2
            // becomes 1 and adds one.
            is_star = Math.abs((is_star - 1));
            star_count += is_star == 1 ? 1 : -1;
        }
    }

    public int obtainRealStarCount() {
        if (obtainIsVideo()) {
            // In the video case the count comes from the relation, and this moment's star_count is
            // left out.
            return content.getVideos().get(0).getRelation().obtainStarCount();
        } else {
            return star_count;
        }
    }

    /**
     * The chain yields true only when content is non-null, its video list is non-empty,
     * content_type equals "moment", and the first video's relation is non-null. These checks cover
     * each step that the video branches above dereference through get(0).getRelation().
     */
    private boolean obtainIsVideo() {
        return RCOptional.ofNullable(content).map(MomentContentBean::getVideos)
                .filter(videoList -> !CheckUtils.isEmpty(videoList) && TextUtils.equals("moment", content_type))
                .map(videoList -> videoList.get(0))
                .map(VideoBean::getRelation)
                .isPresent();
    }

    @Override
    public boolean obtainStarState() {
        return is_star == 1;
    }

    @Override
    public int obtainStarCount() {
        return star_count;
    }

    @Override
    public void toggleStarState() {
        // Changes the count before flipping, using the old state. For example, is_star 1 with
        // count 3 becomes 0 with count 2. The result matches the non-video branch of
        // toggleRealStarState.
        star_count += obtainStarState() ? -1 : 1;
        is_star = Math.abs((is_star - 1));
    }

    @Override
    public String obtainChangeStateId() {
        // Star changes for this item are keyed by content_id, not by moment_id.
        return content_id;
    }

    public int getRecommend_expert() {
        return recommend_expert;
    }

    public void setRecommend_expert(int recommend_expert) {
        this.recommend_expert = recommend_expert;
    }

    @Override
    public String obtainChangeType() {
        // Fixed type tag that goes with the id from obtainChangeStateId.
        return "moment";
    }
}
