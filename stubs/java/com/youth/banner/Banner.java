// Stand-in for the Banner 1.4 library (com.youth.banner, not served by the registry): only the members this app calls.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping image pager with dot indicators. With more than one image the pager holds a copy of the last image
 * before the first and of the first after the last, and jumps back to the real page when one is reached.
 */
public class Banner extends FrameLayout {

    private static final int DELAY_TIME = 2000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<Object> imageUrls = new ArrayList<>();
    private final List<ImageView> imageViews = new ArrayList<>();
    private final List<ImageView> indicatorImages = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private boolean isAutoPlay = true;
    private int count;
    private int currentItem;
    private int lastPosition;
    private final int indicatorSize;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && isAutoPlay) {
                currentItem = currentItem % (count + 1) + 1;
                if (currentItem == 1) {
                    viewPager.setCurrentItem(currentItem, false);
                    post(task);
                } else {
                    viewPager.setCurrentItem(currentItem);
                    postDelayed(task, DELAY_TIME);
                }
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This stub reads nothing from attrs: the dot size is always a fixed share of the screen
        // width and the auto-play delay is always DELAY_TIME. Banner instead reads XML attributes
        // such as indicator width, height, margin and delay time.
        indicatorSize = context.getResources().getDisplayMetrics().widthPixels / 80;
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        int padding = indicatorSize;
        indicator.setPadding(padding, padding, padding, padding);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (count <= 1) return;
                currentItem = viewPager.getCurrentItem();
                if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (currentItem == 0) viewPager.setCurrentItem(count, false);
                    else if (currentItem == count + 1) viewPager.setCurrentItem(1, false);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (count == 0) return;
                int real = toRealPosition(position);
                indicatorImages.get(lastPosition).setImageDrawable(dot(false));
                indicatorImages.get(real).setImageDrawable(dot(true));
                lastPosition = real;
            }
        });
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** 5 = left, 6 = center, 7 = right (BannerConfig). */
    public Banner setIndicatorGravity(int type) {
        int horizontal = type == 5 ? Gravity.START : type == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        indicator.setGravity(horizontal | Gravity.CENTER_VERTICAL);
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) this.imageUrls.addAll(imageUrls);
        this.count = this.imageUrls.size();
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the pages and indicators from the images set so far and starts auto play. */
    public Banner start() {
        removeCallbacks(task);
        imageViews.clear();
        indicatorImages.clear();
        indicator.removeAllViews();
        lastPosition = 0;
        int pages = count > 1 ? count + 2 : count;
        for (int i = 0; i < pages; i++) {
            int real = count > 1 ? toRealPosition(i) : i;
            ImageView imageView = imageLoader != null ? imageLoader.createImageView(getContext()) : null;
            if (imageView == null) imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                if (listener != null) listener.OnBannerClick(real);
            });
            if (imageLoader != null) imageLoader.displayImage(getContext(), imageUrls.get(real), imageView);
            imageViews.add(imageView);
        }
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            params.leftMargin = params.rightMargin = 5;
            dot.setImageDrawable(dot(i == 0));
            indicatorImages.add(dot);
            indicator.addView(dot, params);
        }
        indicator.setVisibility(count > 1 ? VISIBLE : GONE);
        currentItem = count > 1 ? 1 : 0;
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(currentItem, false);
        if (isAutoPlay) startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        removeCallbacks(task);
        postDelayed(task, DELAY_TIME);
    }

    private int toRealPosition(int position) {
        if (count <= 1) return 0;
        int real = (position - 1) % count;
        return real < 0 ? real + count : real;
    }

    private GradientDrawable dot(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // Dots here are plain ovals drawn in fixed white tones. Banner instead takes its selected
        // and unselected indicators from drawable resources, which can be set through attributes.
        drawable.setColor(selected ? 0xffffffff : 0x88ffffff);
        return drawable;
    }

    /** Auto play pauses while a finger is down. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAutoPlay) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            } else if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(task);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(task);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = imageViews.get(position);
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
