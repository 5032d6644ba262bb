/*
 * One row of a price table on the product detail page: title, name, unit, quantity and price. All
 * five are kept as text, so they are shown as received and nothing is parsed or summed here.
 */
package com.syvoza.bean.product_detail;

public class ProductDetailPriceBean {
    private String title;
    private String name;
    private String unit;
    private String num;
    private String price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
