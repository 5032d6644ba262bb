/*
 * Holds one package line of an order: a quantity and unit as text, plus a nested Doctor and a
 * nested Matter, each of which holds only a name.
 */
package com.syvoza.bean.order;

public class OrderPackageDetailBean {
    /**
     * Stored as text, so a count of 3 arrives as "3" and needs Integer.parseInt before any
     * arithmetic.
     */
    private String num;
    private String unit;
    private Doctor doctor;
    private Matter matter;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Doctor getDoctor() {
        return doctor;
    }

    public void setDoctor(Doctor doctor) {
        this.doctor = doctor;
    }

    public Matter getMatter() {
        return matter;
    }

    public void setMatter(Matter matter) {
        this.matter = matter;
    }

    public static class Doctor {
        private String user_name;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }

    public static class Matter {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
