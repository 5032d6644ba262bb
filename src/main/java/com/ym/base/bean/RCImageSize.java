package com.ym.base.bean;

/**
 * Image size in px as given by the width/height query of an image URL.
 * Without them it is 1x1, a square, so ratios never divide by zero.
 */
public class RCImageSize {
    private int width = 1;
    private int height = 1;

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

}
