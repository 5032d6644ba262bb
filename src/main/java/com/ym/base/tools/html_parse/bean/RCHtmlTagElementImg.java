package com.ym.base.tools.html_parse.bean;

/**
 * An img tag: its src and, when the tag gives them, its _width/_height in px.
 */
public class RCHtmlTagElementImg extends RCHtmlTagElement {
    private String src;
    private int width;
    private int height;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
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

    @Override
    public int getItemType() {
        return TYPE_IMG;
    }
}
