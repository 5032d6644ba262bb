/*
 * Holds one product recommended in a hospital chat as plain strings: id, thumbnail image, name and
 * price. Each has a getter and setter that store the value as given, with no checks.
 */
package com.ym.chat.bean;

/**
 * 医院会话中推荐的商品
 */
public class RCIMChatHospitalProductBean {
    private String productId;
    private String imageThumb;
    private String name;
    /**
     * Decimal text, e.g. "1999.00"; read with new BigDecimal(price).
     */
    private String price;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getImageThumb() {
        return imageThumb;
    }

    public void setImageThumb(String imageThumb) {
        this.imageThumb = imageThumb;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Stored as given with no parsing, so text that is not a decimal number only fails later,
     * where the value is read as a BigDecimal.
     */
    public void setPrice(String price) {
        this.price = price;
    }
}
