/*
 * Settings for RCImageLoader.load: target size, placeholder and error resources, and corner
 * radius. Every field defaults to zero, and load applies a setting only when it is above zero.
 */
package com.ym.base.tools.imageloader;

public class ImageLoaderOptions {
    private int width;
    private int height;

    private int placeholderRes;
    private int errorRes;

    private int radius;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public int getRadius() {
        return radius;
    }

    /**
     * Each setter writes into one shared instance, and build returns that same instance, so setter
     * calls after build still change options already handed out.
     */
    public static class Builder {
        ImageLoaderOptions mImageOptions;

        public Builder() {
            mImageOptions = new ImageLoaderOptions();
        }

        public Builder placeholder(int placeholder) {
            mImageOptions.placeholderRes = placeholder;
            return this;
        }

        public Builder error(int error) {
            mImageOptions.errorRes = error;
            return this;
        }


        /**
         * load applies the size only when both width and height are above zero.
         */
        public Builder overide(int width, int height) {
            mImageOptions.width = width;
            mImageOptions.height = height;
            return this;
        }

        public Builder radius(int radius) {
            mImageOptions.radius = radius;
            return this;
        }

        public ImageLoaderOptions build() {
            return mImageOptions;
        }
    }

}
