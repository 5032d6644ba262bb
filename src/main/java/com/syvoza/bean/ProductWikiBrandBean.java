/*
 * Holds a brand's name, country and company as plain text; ProductWikiBean carries one as its
 * brand, and every field is null until its setter is called.
 */
package com.syvoza.bean;

public class ProductWikiBrandBean {
    private String brand_name;
    private String country;
    private String company;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
