// Stand-in for the JIGUANG JVerification SDK (not served by the registry): only the members this app calls.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Look of the login authorisation page, built with {@link Builder}: page attributes by name plus
 * the app's own views with their click callbacks.
 */
public class JVerifyUIConfig {

    private final Map<String, Object> mAttributes;
    private final List<CustomView> mCustomViews;

    private JVerifyUIConfig(Builder builder) {
        mAttributes = Collections.unmodifiableMap(new LinkedHashMap<>(builder.attributes));
        mCustomViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    /** A view the app adds to the page or to its navigation bar. */
    private static final class CustomView {
        final View view;
        final boolean inNavBar;
        final boolean finishPage;
        final JVerifyUIClickCallback callback;

        CustomView(View view, boolean inNavBar, boolean finishPage, JVerifyUIClickCallback callback) {
            this.view = view;
            this.inNavBar = inNavBar;
            this.finishPage = finishPage;
            this.callback = callback;
        }
    }

    public static class Builder {

        private final Map<String, Object> attributes = new LinkedHashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        private Builder set(String name, Object value) {
            attributes.put(name, value);
            return this;
        }

        public Builder setAuthBGImgPath(String path) { return set("authBGImgPath", path); }
        public Builder setStatusBarDarkMode(boolean dark) { return set("statusBarDarkMode", dark); }
        public Builder setStatusBarTransparent(boolean transparent) { return set("statusBarTransparent", transparent); }

        public Builder setNavHidden(boolean hidden) { return set("navHidden", hidden); }
        public Builder setNavColor(int color) { return set("navColor", color); }
        public Builder setNavText(String text) { return set("navText", text); }
        public Builder setNavTextColor(int color) { return set("navTextColor", color); }
        public Builder setNavReturnImgPath(String path) { return set("navReturnImgPath", path); }
        public Builder setNavTransparent(boolean transparent) { return set("navTransparent", transparent); }

        public Builder setLogoHidden(boolean hidden) { return set("logoHidden", hidden); }
        public Builder setLogoWidth(int width) { return set("logoWidth", width); }
        public Builder setLogoHeight(int height) { return set("logoHeight", height); }
        public Builder setLogoOffsetY(int offsetY) { return set("logoOffsetY", offsetY); }
        public Builder setLogoImgPath(String path) { return set("logoImgPath", path); }

        public Builder setNumberColor(int color) { return set("numberColor", color); }
        public Builder setNumberSize(int size) { return set("numberSize", size); }
        public Builder setNumFieldOffsetY(int offsetY) { return set("numFieldOffsetY", offsetY); }

        public Builder setSloganTextColor(int color) { return set("sloganTextColor", color); }
        public Builder setSloganTextSize(int size) { return set("sloganTextSize", size); }
        public Builder setSloganOffsetY(int offsetY) { return set("sloganOffsetY", offsetY); }

        public Builder setLogBtnText(String text) { return set("logBtnText", text); }
        public Builder setLogBtnTextColor(int color) { return set("logBtnTextColor", color); }
        public Builder setLogBtnTextSize(int size) { return set("logBtnTextSize", size); }
        public Builder setLogBtnHeight(int height) { return set("logBtnHeight", height); }
        public Builder setLogBtnImgPath(String path) { return set("logBtnImgPath", path); }
        public Builder setLogBtnOffsetY(int offsetY) { return set("logBtnOffsetY", offsetY); }

        public Builder setAppPrivacyOne(String name, String url) { return set("appPrivacyOne", new String[]{name, url}); }
        public Builder setAppPrivacyTwo(String name, String url) { return set("appPrivacyTwo", new String[]{name, url}); }
        public Builder setAppPrivacyColor(int baseColor, int protocolColor) { return set("appPrivacyColor", new int[]{baseColor, protocolColor}); }
        public Builder setPrivacyText(String begin, String end, String separator1, String separator2) {
            return set("privacyText", new String[]{begin, end, separator1, separator2});
        }
        public Builder setPrivacyTextSize(int size) { return set("privacyTextSize", size); }
        public Builder setPrivacyTextCenterGravity(boolean center) { return set("privacyTextCenterGravity", center); }
        public Builder setPrivacyWithBookTitleMark(boolean withMark) { return set("privacyWithBookTitleMark", withMark); }
        public Builder setPrivacyOffsetY(int offsetY) { return set("privacyOffsetY", offsetY); }
        public Builder setPrivacyState(boolean checked) { return set("privacyState", checked); }
        public Builder setPrivacyCheckboxHidden(boolean hidden) { return set("privacyCheckboxHidden", hidden); }
        public Builder setUncheckedImgPath(String path) { return set("uncheckedImgPath", path); }
        public Builder setCheckedImgPath(String path) { return set("checkedImgPath", path); }
        public Builder enableHintToast(boolean enable, Toast toast) { return set("hintToast", enable ? toast : null); }

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean bottom) {
            return set("dialogTheme", new Object[]{width, height, offsetX, offsetY, bottom});
        }

        public Builder setLoadingView(View view, Animation animation) { return set("loadingView", new Object[]{view, animation}); }

        /**
         * Adds a view to the page; finishPage closes the page after its click.
         */
        public Builder addCustomView(View view, boolean finishPage, JVerifyUIClickCallback callback) {
            // In this stub the view, its finishPage flag and its callback are only stored in the
            // built config: nothing reads them back, no page shows the view, and the callback is
            // never called. The JVerification SDK instead places the view on its login page and
            // calls the callback when the view is clicked.
            customViews.add(new CustomView(view, false, finishPage, callback));
            return this;
        }

        public Builder addNavControlView(View view, JVerifyUIClickCallback callback) {
            customViews.add(new CustomView(view, true, false, callback));
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
