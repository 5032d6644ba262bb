/*
 * Holds a banner's id and a content wrapper whose payload type is the nested Content, which holds
 * the image, the description and the click route.
 */
package com.syvoza.bean;

/**
 * Banner item of a feed. Its content is a placement whose detail is a Content.
 */
public class FeedBannerBean {
    private String content_id;
    /**
     * The type argument fixes the wrapper's payload to Content.
     */
    private BaseMainBean<Content> content;

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public BaseMainBean<Content> getContent() {
        return content;
    }

    public void setContent(BaseMainBean<Content> content) {
        this.content = content;
    }

    /**
     * Static, so a Content can be built without a FeedBannerBean; all three of its fields are
     * plain strings, null until set.
     */
    public static class Content {
        private String image;
        private String desc;
        /**
         * Route opened on click.
         */
        private String target;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }
    }
}
