/*
 * Bottom navigation tab that hands its content to an IMainNavigation implementation chosen by an
 * XML attribute. When built from XML, init reads the label and the unselected icon, creates the
 * implementation, inflates it into this layout and then initializes it with that data. The public
 * methods later pass custom icons, dots and counts on to the implementation, and only when it
 * supports them.
 */
package com.syvoza.widget.main_navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvoza.R;
import com.syvoza.bean.BottomTabBean;

public class MainNavigationItem extends ConstraintLayout {

    private IMainNavigation mNavigation;

    public MainNavigationItem(Context context) {
        super(context);
        init(context, null);
    }

    public MainNavigationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MainNavigationItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        // When the view is built in code without attributes, no implementation is created and
        // mNavigation stays null. The public methods below then do nothing, because null fails
        // both the null check and the instanceof checks.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainNavigationItem);
        // rc_nav_impl picks the implementation and defaults to 1, the image-and-text layout.
        int attrImpl = typedArray.getInt(R.styleable.MainNavigationItem_rc_nav_impl, 1);
        String title = typedArray.getString(R.styleable.MainNavigationItem_rc_nav_label);
        Drawable unSelectImg = typedArray.getDrawable(R.styleable.MainNavigationItem_rc_nav_unselect_icon);

        // All values are read before recycling, since the TypedArray must not be used after
        // recycle.
        typedArray.recycle();

        //创建实现
        mNavigation = createNavigationImpl(attrImpl);
        // The implementation inflates its views into this layout first, and only then gets the
        // title and icon in init.
        mNavigation.inflate(context, LayoutInflater.from(context), this);
        //初始化数据啊
        mNavigation.init(context, new MainAttrBean(title, unSelectImg));
    }

    public void setCusNode(BottomTabBean.Node node) {
        // decodeFile returns null when the path can't be decoded, which leaves a drawable with no
        // bitmap.
        Drawable tab_icon = new BitmapDrawable(getResources(), BitmapFactory
                .decodeFile(node.getLocal_tab_icon()));
        Drawable click_icon = new BitmapDrawable(getResources(), BitmapFactory
                .decodeFile(node.getLocal_tab_click_icon()));

        // StateListDrawable uses the first entry that matches, so a tab that is selected or
        // checked shows the click icon, and any other tab that is not selected shows the normal
        // icon.
        StateListDrawable sd = new StateListDrawable();
        sd.addState(new int[]{android.R.attr.state_selected}, click_icon);
        sd.addState(new int[]{android.R.attr.state_checked}, click_icon);
        sd.addState(new int[]{-android.R.attr.state_selected}, tab_icon);
        if (mNavigation != null) {
            mNavigation.setCusNode(node, sd);
        }
    }


    public void showPoint() {
        if (mNavigation instanceof IMainPoint) {
            ((IMainPoint) mNavigation).showPoint();
        }
    }

    public void hidePoint() {
        if (mNavigation instanceof IMainPoint) {
            ((IMainPoint) mNavigation).hidePoint();
        }
    }

    public void showNumber(int count) {
        // Only the image-and-text layout supports number badges, so any other implementation
        // ignores the count.
        if (mNavigation instanceof ImageAndTextNavigationImpl) {
            ((ImageAndTextNavigationImpl) mNavigation).showNumber(count);
        }
    }



    private IMainNavigation createNavigationImpl(int impl) {
        IMainNavigation navigation;
        // 1 gives image and text, 2 gives a center image, and any other value falls back to
        // UnKnowNavigationImpl.
        switch (impl) {
            case 1:
                navigation = new ImageAndTextNavigationImpl();
                break;
            case 2:
                navigation = new CenterImageNavigationImpl();
                break;
            default:
                navigation = new UnKnowNavigationImpl();
                break;
        }
        return navigation;
    }




}
