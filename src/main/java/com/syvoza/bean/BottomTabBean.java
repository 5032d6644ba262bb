/*
 * Describes a bottom tab bar: a list of Node entries plus two Theme objects of the same shape, one
 * held as tabBuy and one as tabHome. All three classes are mutable data holders with getter and
 * setter pairs and no logic. Any choice between themes or icons is made by whoever reads them.
 */
package com.syvoza.bean;

import java.util.List;

public class BottomTabBean {


    /**
     * The list is stored and returned by reference. Its order is whatever the setter received, and
     * nothing here bounds its size or rejects null.
     */
    private List<Node> bottomTab;
    /**
     * Two separate instances of the same Theme type; setting one leaves the other untouched.
     */
    private Theme tabBuy;
    private Theme tabHome;

    public List<Node> getBottomTab() {
        return bottomTab;
    }

    public void setBottomTab(List<Node> bottomTab) {
        this.bottomTab = bottomTab;
    }

    public Theme getTabBuy() {
        return tabBuy;
    }

    public void setTabBuy(Theme tabBuy) {
        this.tabBuy = tabBuy;
    }

    public Theme getTabHome() {
        return tabHome;
    }

    public void setTabHome(Theme tabHome) {
        this.tabHome = tabHome;
    }

    /**
     * Static nested, so it can be created without a BottomTabBean. Every field is an image string
     * that stays null until set.
     */
    public static class Theme {
        private String bg_img_top;
        private String bg_img_body;
        private String bg_img_down_normal;
        private String bg_img_down_special;
        private String bg_img_full;

        public String getBg_img_top() {
            return bg_img_top;
        }

        public void setBg_img_top(String bg_img_top) {
            this.bg_img_top = bg_img_top;
        }

        public String getBg_img_body() {
            return bg_img_body;
        }

        public void setBg_img_body(String bg_img_body) {
            this.bg_img_body = bg_img_body;
        }

        public String getBg_img_down_normal() {
            return bg_img_down_normal;
        }

        public void setBg_img_down_normal(String bg_img_down_normal) {
            this.bg_img_down_normal = bg_img_down_normal;
        }

        public String getBg_img_down_special() {
            return bg_img_down_special;
        }

        public void setBg_img_down_special(String bg_img_down_special) {
            this.bg_img_down_special = bg_img_down_special;
        }

        public String getBg_img_full() {
            return bg_img_full;
        }

        public void setBg_img_full(String bg_img_full) {
            this.bg_img_full = bg_img_full;
        }
    }

    /**
     * Static nested like Theme. Each node carries two icon pairs, tab_icon with tab_click_icon and
     * local_tab_icon with local_tab_click_icon, and this class never picks between them.
     */
    public static class Node {
        private String tab_icon;
        private String tab_name;
        private String tab_click_icon;
        private String local_tab_icon;
        private String local_tab_click_icon;

        public String getTab_icon() {
            return tab_icon;
        }

        public void setTab_icon(String tab_icon) {
            this.tab_icon = tab_icon;
        }

        public String getTab_name() {
            return tab_name;
        }

        public void setTab_name(String tab_name) {
            this.tab_name = tab_name;
        }

        public String getTab_click_icon() {
            return tab_click_icon;
        }

        public void setTab_click_icon(String tab_click_icon) {
            this.tab_click_icon = tab_click_icon;
        }

        public String getLocal_tab_icon() {
            return local_tab_icon;
        }

        public void setLocal_tab_icon(String local_tab_icon) {
            this.local_tab_icon = local_tab_icon;
        }

        public String getLocal_tab_click_icon() {
            return local_tab_click_icon;
        }

        public void setLocal_tab_click_icon(String local_tab_click_icon) {
            this.local_tab_click_icon = local_tab_click_icon;
        }
    }
}
