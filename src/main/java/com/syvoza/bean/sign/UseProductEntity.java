/*
 * Holds a used or claimed prize as public fields: activity ids, prize amounts as strings, product
 * detail, and an Extent block of delivery text.
 */
package com.syvoza.bean.sign;

public class UseProductEntity {

    public int is_ticket;
    public int day;
    public String activity_id;
    public String activity_key;
    public String prize_id;
    public String prize_name;
    public String prize_amount;
    public String prize_count;
    public String prize_store;
    public PrizeDetail prize_detail;
    public Extent extent;

    public static class Extent {
        public String user_name;
        public String user_phone;
        public String user_address;
        public String courier_name;
        public String courier_number;
        public String prize_img;
        public String prize_name;
    }

    public static class PrizeDetail {
        public String product_id;
        public String name;
        /**
         * Price is a double here, unlike the String price in the sign-in prize detail, so values
         * are not interchangeable without conversion.
         */
        public double price;
        public String image_url;
    }
}
