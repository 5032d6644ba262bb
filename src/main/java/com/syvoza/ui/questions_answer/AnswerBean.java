/*
 * Holds one answer as the server sends it: its text, counts, flags stored as ints, the author,
 * images, the users who starred it and a related item, all reached through getters, setters or
 * public fields. It also implements the star-state interface. obtainStarState reads is_star,
 * toggleStarState flips that flag and moves star_count with it, and the id and type methods tell
 * callers which object and which kind ("answer") to act on. Because a toggle changes both fields
 * together, callers that show the count should read it after toggling.
 */
package com.syvoza.ui.questions_answer;

import com.syvoza.bean.ImageBean;
import com.syvoza.bean.StarUserBean;
import com.ym.base.IChangeStarState;
import com.ym.base.bean.RCOtherUserInfo;

import java.util.List;

/**
 * 回答的基类
 */
public class AnswerBean implements IChangeStarState {

    private String answer_id;
    private String question_id;
    private String answer_content;
    private String answer_content_brief;
    private int comment_count;
    private int display;
    private String created_at;
    private int is_hot;
    private int star_count;
    private int browse_count;
    /**
     * Star flag kept as an int; obtainStarState treats only the value 1 as starred.
     */
    private int is_star;
    private int collect_count;
    /**
     * Collect flag kept as an int like is_star; nothing in this class interprets it.
     */
    private int is_collect;
    private List<ImageBean> images;
    private RCOtherUserInfo user;
    /**
     * Public unlike the other fields, so it can be read or assigned directly as well as through
     * its getter and setter.
     */
    public List<StarUserBean> star_users;
    /**
     * Related item with id, type and content strings; it is public and has no accessors, so code
     * reads and writes it directly.
     */
    public RelationBean relation;

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getAnswer_content() {
        return answer_content;
    }

    public void setAnswer_content(String answer_content) {
        this.answer_content = answer_content;
    }

    public String getAnswer_content_brief() {
        return answer_content_brief;
    }

    public void setAnswer_content_brief(String answer_content_brief) {
        this.answer_content_brief = answer_content_brief;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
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

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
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

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public RCOtherUserInfo getUser() {
        return user;
    }

    public void setUser(RCOtherUserInfo user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // Builds a one-line debug string; the images list, the user and the relation are rendered
        // by their own toString.
        return "AnswerBean{" +
                "answer_id='" + answer_id + '\'' +
                ", question_id='" + question_id + '\'' +
                ", answer_content='" + answer_content + '\'' +
                ", answer_content_brief='" + answer_content_brief + '\'' +
                ", comment_count=" + comment_count +
                ", display=" + display +
                ", created_at='" + created_at + '\'' +
                ", is_hot=" + is_hot +
                ", star_count=" + star_count +
                ", browse_count=" + browse_count +
                ", is_star=" + is_star +
                ", collect_count=" + collect_count +
                ", is_collect=" + is_collect +
                ", images=" + images +
                ", user=" + user +
                ", relation=" + relation +
                '}';
    }

    public List<StarUserBean> getStar_users() {
        return star_users;
    }

    public void setStar_users(List<StarUserBean> star_users) {
        this.star_users = star_users;
    }

    @Override
    public boolean obtainStarState() {
        // Any value other than 1, including 0 or a negative, counts as not starred.
        return is_star == 1;
    }

    @Override
    public void toggleStarState() {
        // For the values 0 and 1 this flips the flag: |0-1| = 1 and |1-1| = 0.
        is_star = Math.abs(is_star - 1);
        // The count follows the new flag: from is_star 0 and star_count 5 the flag becomes 1 and
        // the count 6, and toggling again gives 0 and 5.
        star_count += is_star == 1 ? 1 : -1;
    }

    @Override
    public String obtainChangeStateId() {
        // The answer id is the key the star change is made under, paired with the type returned
        // below.
        return answer_id;
    }

    @Override
    public String obtainChangeType() {
        // Fixed type string; the detail screen passes the same "answer" literal when it changes
        // the star state.
        return "answer";
    }

    @Override
    public int obtainStarCount() {
        // Goes through the getter, so it returns star_count as last set by toggleStarState or
        // setStar_count.
        return getStar_count();
    }

    /**
     * Plain holder for the related item; its three public strings stay null unless assigned.
     */
    public static class RelationBean {
        public String id;
        public String type;
        public String content;

        @Override
        public String toString() {
            return "RelationBean{" +
                    "id='" + id + '\'' +
                    ", type='" + type + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }
    }
}
