/*
 * Holds one page of timeline data: an AxisBean header with counts and 0/1 user flags, plus a list
 * of ListBean entries that may each carry a VideoInfo. AxisBean implements the collection and star
 * interfaces by flipping its own int flags in memory, so shared code can read and toggle state
 * through those interfaces alone. ListBean and VideoInfo travel through an Android Parcel: each
 * writeToParcel and its matching Parcel constructor handle the same fields in the same fixed
 * order. per_page and total are stored as given and never derived here.
 */
package com.syvoza.ui.time_axis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ym.base.IChangeCollectionState;
import com.ym.base.IChangeStarState;
import com.ym.base.bean.RCOtherUserInfo;

import java.util.List;

public class TimeAxisListBean {
    private AxisBean axis;
    private int per_page;
    private int total;
    private List<ListBean> list;

    public AxisBean getAxis() {
        return axis;
    }

    public void setAxis(AxisBean axis) {
        this.axis = axis;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Timeline header whose collect and star state can be read and toggled through
     * IChangeCollectionState and IChangeStarState; the id reported for a change is axis_group_id,
     * paired with the fixed type tag from obtainChangeType.
     */
    public static class AxisBean implements IChangeCollectionState, IChangeStarState {
        private String axis_group_id;
        private int comment_count;
        private int collect_count;
        private int star_count;
        private String user_id;
        private String created_at;
        private RCOtherUserInfo user;
        /**
         * is_focus, is_star and is_collect are int flags, where only the value 1 is read as "on"
         * by the methods below.
         */
        private int is_focus;
        private int is_star;
        private int is_collect;
        /**
         * star_total is separate from star_count: toggleStarState adjusts only star_count and
         * leaves this field as received.
         */
        private int star_total;

        public String getAxis_group_id() {
            return axis_group_id;
        }

        public void setAxis_group_id(String axis_group_id) {
            this.axis_group_id = axis_group_id;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public int getCollect_count() {
            return collect_count;
        }

        public void setCollect_count(int collect_count) {
            this.collect_count = collect_count;
        }

        public int getStar_count() {
            return star_count;
        }

        public void setStar_count(int star_count) {
            this.star_count = star_count;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public int getIs_focus() {
            return is_focus;
        }

        public void setIs_focus(int is_focus) {
            this.is_focus = is_focus;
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

        public int getStar_total() {
            return star_total;
        }

        public void setStar_total(int star_total) {
            this.star_total = star_total;
        }

        @Override
        public boolean obtainCollectionState() {
            // Only exactly 1 counts as collected, so 0, 2 or any other value reads as not
            // collected.
            return is_collect == 1;
        }

        @Override
        public void toggleCollectionState() {
            // Always writes 0 or 1, so any non-1 value becomes 1 (for example 2 becomes 1);
            // collect_count is not touched, so a caller that shows the count must adjust it
            // itself.
            this.is_collect = obtainCollectionState() ? 0 : 1;
        }

        @Override
        public String obtainChangeStateId() {
            return axis_group_id;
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
            this.star_count = star_count + (obtainStarState() ? -1 : 1);
            // For the values 0 and 1, abs(x - 1) swaps them: 1 gives 0 and 0 gives 1.
            this.is_star = Math.abs(is_star - 1);
        }

        @Override
        public String obtainChangeType() {
            // Constant for every instance; it goes with obtainChangeStateId to identify what was
            // changed.
            return "axis-group";
        }
    }

    /**
     * One timeline entry that can be written into a Parcel and rebuilt through CREATOR, with its
     * optional video nested as a Parcelable.
     */
    public static class ListBean implements Parcelable {
        private String axis_id;
        private String axis_group_id;
        private String image;
        private String vid;
        /**
         * Held as a String, unlike the int counter in AxisBean, so no arithmetic is done on it in
         * this class.
         */
        private String star_count;
        private String user_id;
        /**
         * Toggled by changeHide between 1 and 2. The default 0 is treated like "not 1".
         */
        private int is_hide;
        private String created_at;
        private VideoInfo video;
        private int is_star;

        /**
         * Any value other than 1 becomes 1, and 1 becomes 2: for example 0 becomes 1, 1 becomes 2,
         * and 2 becomes 1 again.
         */
        public void changeHide() {
            if (this.is_hide == 1) {
                is_hide = 2;
            } else {
                is_hide = 1;
            }
        }

        public String getAxis_id() {
            return axis_id;
        }

        public void setAxis_id(String axis_id) {
            this.axis_id = axis_id;
        }

        public String getAxis_group_id() {
            return axis_group_id;
        }

        public void setAxis_group_id(String axis_group_id) {
            this.axis_group_id = axis_group_id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getStar_count() {
            return star_count;
        }

        public void setStar_count(String star_count) {
            this.star_count = star_count;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getIs_hide() {
            return is_hide;
        }

        public void setIs_hide(int is_hide) {
            this.is_hide = is_hide;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public VideoInfo getVideo() {
            return video;
        }

        public void setVideo(VideoInfo video) {
            this.video = video;
        }

        public int getIs_star() {
            return is_star;
        }

        public void setIs_star(int is_star) {
            this.is_star = is_star;
        }

        /**
         * Returns 0 because no field holds a file descriptor or other special Parcel content.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.axis_id);
            dest.writeString(this.axis_group_id);
            dest.writeString(this.image);
            dest.writeString(this.vid);
            dest.writeString(this.star_count);
            dest.writeString(this.user_id);
            dest.writeInt(this.is_hide);
            dest.writeString(this.created_at);
            dest.writeParcelable(this.video, flags);
            dest.writeInt(this.is_star);
        }

        /**
         * Leaves every String null and every int 0 until the setters run.
         */
        public ListBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them. Only CREATOR calls it here.
         */
        protected ListBean(Parcel in) {
            this.axis_id = in.readString();
            this.axis_group_id = in.readString();
            this.image = in.readString();
            this.vid = in.readString();
            this.star_count = in.readString();
            this.user_id = in.readString();
            this.is_hide = in.readInt();
            this.created_at = in.readString();
            this.video = in.readParcelable(VideoInfo.class.getClassLoader());
            this.is_star = in.readInt();
        }

        /**
         * Android looks up this static field by name to rebuild ListBean objects and arrays from a
         * Parcel.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * Video metadata for one entry, using the same ordered Parcel pattern as ListBean: 13
         * fields are written and read back in one fixed sequence.
         */
        public static class VideoInfo implements Parcelable {
            private String vid;
            private int height;
            private String format;
            private int album_id;
            private int display;
            private String title;
            private String play_url;
            private String mp4_play_url;
            private String cover_url;
            private int width;
            private String first_cover_url;
            private String created_at;
            private int video_id;

            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getFormat() {
                return format;
            }

            public void setFormat(String format) {
                this.format = format;
            }

            public int getAlbum_id() {
                return album_id;
            }

            public void setAlbum_id(int album_id) {
                this.album_id = album_id;
            }

            public int getDisplay() {
                return display;
            }

            public void setDisplay(int display) {
                this.display = display;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPlay_url() {
                return play_url;
            }

            public void setPlay_url(String play_url) {
                this.play_url = play_url;
            }

            public String getMp4_play_url() {
                return mp4_play_url;
            }

            public void setMp4_play_url(String mp4_play_url) {
                this.mp4_play_url = mp4_play_url;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public String getFirst_cover_url() {
                return first_cover_url;
            }

            public void setFirst_cover_url(String first_cover_url) {
                this.first_cover_url = first_cover_url;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public int getVideo_id() {
                return video_id;
            }

            public void setVideo_id(int video_id) {
                this.video_id = video_id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public VideoInfo() {
            }

            /**
             * The int and String order here must stay identical to the reads in VideoInfo(Parcel)
             * below.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.vid);
                dest.writeInt(this.height);
                dest.writeString(this.format);
                dest.writeInt(this.album_id);
                dest.writeInt(this.display);
                dest.writeString(this.title);
                dest.writeString(this.play_url);
                dest.writeString(this.mp4_play_url);
                dest.writeString(this.cover_url);
                dest.writeInt(this.width);
                dest.writeString(this.first_cover_url);
                dest.writeString(this.created_at);
                dest.writeInt(this.video_id);
            }

            protected VideoInfo(Parcel in) {
                this.vid = in.readString();
                this.height = in.readInt();
                this.format = in.readString();
                this.album_id = in.readInt();
                this.display = in.readInt();
                this.title = in.readString();
                this.play_url = in.readString();
                this.mp4_play_url = in.readString();
                this.cover_url = in.readString();
                this.width = in.readInt();
                this.first_cover_url = in.readString();
                this.created_at = in.readString();
                this.video_id = in.readInt();
            }

            public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
                @Override
                public VideoInfo createFromParcel(Parcel source) {
                    return new VideoInfo(source);
                }

                @Override
                public VideoInfo[] newArray(int size) {
                    return new VideoInfo[size];
                }
            };
        }
    }
}
