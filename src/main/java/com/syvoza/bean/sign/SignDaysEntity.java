/*
 * Describes a sign-in activity as nested public-field records: an activity id and key, a Stats
 * block of integer counters, and a list of templates, each holding day entries ordered by an
 * integer sort value with a status. Each day entry points to a TemplateDetail describing a prize,
 * with nested prize, user and product detail records. None of these classes has methods, so
 * callers read and write the fields directly.
 */
package com.syvoza.bean.sign;

import java.io.Serializable;
import java.util.List;

public class SignDaysEntity {

    public String activity_id;
    public String activity_key;
    public Stats stats;
    public List<Templates> templates;

    public static class Stats {
        /**
         * Stats fields are plain ints with no range checks here.
         */
        public int is_sign_today;
        public int sign_number;
        public int is_open;
    }

    public static class Templates {
        public String template_id;
        public String activity_id;
        public List<DaysDetail> details;


        public static class DaysDetail {
            public String template_detail_id;
            public String template_id;
            /**
             * sort and status are ints; this class does not sort details, so any ordering by sort
             * is left to callers.
             */
            public int sort;
            public int status;
            public TemplateDetail template_detail;

            /**
             * Only TemplateDetail and its nested classes implement Serializable, so one day's
             * detail can be Java-serialized on its own, but SignDaysEntity, Templates and
             * DaysDetail cannot.
             */
            public static class TemplateDetail implements Serializable{
                public String prize_name;
                public String prize_type;
                public String prize_amount;
                public String prize_desc;
                public String prize_id;
                public PrizeDetail prize_detail;
                public User user;
                public Prize prize;

                /**
                 * Repeats the prize text fields of TemplateDetail and holds its own PrizeDetail
                 * reference, separate from TemplateDetail's.
                 */
                public static class Prize implements Serializable{
                    public String prize_name;
                    public String prize_type;
                    public String prize_amount;
                    public String prize_desc;

                    public PrizeDetail prize_detail;

                }

                public static class User implements Serializable{
                    public String user_name;
                    public String user_id;
                    public String user_photo;
                }

                public static class PrizeDetail implements Serializable{
                    public String product_id;
                    public String name;
                    public String image_url;
                    /**
                     * The product price is a String here, so no number parsing is done.
                     */
                    public String price;
                    public String sign_img;
                }
            }
        }
    }
}
