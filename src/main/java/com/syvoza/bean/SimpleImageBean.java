/*
 * Pairs an image address with an image name in two public fields, set directly or through the
 * two-argument constructor.
 */
package com.syvoza.bean;

public class SimpleImageBean {
    public String image_url;
    public String image_name;

    public SimpleImageBean() {
    }

    public SimpleImageBean(String image_url, String image_name) {
        this.image_url = image_url;
        this.image_name = image_name;
    }
}
