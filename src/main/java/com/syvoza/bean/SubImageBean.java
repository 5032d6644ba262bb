/*
 * Holds private fields for one album image: ids, address, thumbnail address, width, height, type
 * and creation time.
 */
package com.syvoza.bean;

public class SubImageBean {
    private int album_id;
    private String image_url;
    private int image_id;
    private int width;
    private int height;
    private int type;
    private String thumbnail_url;
    private String created_at;
    private int laravel_through_key;
}
