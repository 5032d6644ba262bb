/*
 * Flattens a ProductBean into the product card payload that RCChatExtraBean sends under the
 * "product" type. The group and activity ids come from the caller. Name and id are copied from the
 * product. Price and images are taken from the first package and first image when present, and
 * stay null otherwise.
 */
package com.syvoza.ui.message.bean;

import com.syvoza.bean.ImageBean;
import com.syvoza.bean.PackageBean;
import com.syvoza.bean.ProductBean;
import com.ym.base.tools.CheckUtils;

import java.util.List;

/**
 * Des：发送产品替身的 bean
 */
public class RCProductParseBean {

    /**
     * Group and activity ids are not read from the product; they describe the context the card was
     * shared from and may be null.
     */
    private String product_group_id;
    private String product_activity_id;
    private String product_name;
    private String price;
    private String product_image_thumb;
    private String product_image;
    private String product_id;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_group_id() {
        return product_group_id;
    }

    public void setProduct_group_id(String product_group_id) {
        this.product_group_id = product_group_id;
    }

    public String getProduct_activity_id() {
        return product_activity_id;
    }

    public void setProduct_activity_id(String product_activity_id) {
        this.product_activity_id = product_activity_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct_image_thumb() {
        return product_image_thumb;
    }

    public void setProduct_image_thumb(String product_image_thumb) {
        this.product_image_thumb = product_image_thumb;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public static RCProductParseBean create(ProductBean product, String groupId, String activityId) {
        RCProductParseBean productData = new RCProductParseBean();
        // These two values pass through unchanged, so a caller sharing outside a group or activity
        // can pass null.
        productData.setProduct_group_id(groupId);
        productData.setProduct_activity_id(activityId);
        productData.setProduct_name(product.getProduct_name());
        productData.setProduct_id(product.getProduct_id());

        List<PackageBean> packages = product.getPackages();
        // The price is the first package's selling price; with a null or empty package list it
        // stays null. A first package with no sale object would throw.
        if (packages != null && packages.size() > 0) {
            String sellingPrice = packages.get(0).getSale().getSelling_price();
            productData.setPrice(sellingPrice);
        }

        List<ImageBean> images = product.getImages();
        // Only the first image is used, for both thumbnail and full URL; an empty list leaves both
        // fields null.
        if (!CheckUtils.isEmpty(images)) {
            ImageBean image = images.get(0);
            productData.setProduct_image_thumb(image.getThumbnail_url());
            productData.setProduct_image(image.getImage_url());
        }

        return productData;
    }

}
