/*
 * Bottom dialog that shows two coupon lists on swipeable tabs. The lists travel through fragment
 * arguments so that they survive recreation. The constructor packs them, onCreate reads them back,
 * and onViewCreated builds one RecyclerView per list for a ViewPager linked to a sliding tab
 * strip. onDestroyView drops those pages so the next view creation rebuilds them, and onStart
 * anchors the window at the bottom and sizes it.
 */
package com.syvoza.ui.product;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvoza.adapter.CouponReceiveAdapter;
import com.syvoza.bean.CouponBean;
import com.ym.base.dialog.BaseDialog;
import com.ym.base.tools.DensityUtil;
import com.ym.base.widget.EmptyView;
import com.syvoza.R;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog extends BaseDialog<CouponDialog> {
    SlidingTabLayout mTabLayout;
    /**
     * Pager pages in tab order, order list first and balance list second; filled in onViewCreated
     * and cleared in onDestroyView.
     */
    private List<RecyclerView> mChild = new ArrayList<>();

    private List<CouponBean> order;
    private List<CouponBean> balance;

    /**
     * The no-argument constructor lets the framework recreate the dialog; the lists then come from
     * the saved arguments.
     */
    public CouponDialog() {
    }

    public CouponDialog(List<CouponBean> order, List<CouponBean> balance) {
        Bundle bundle = new Bundle();
        // putParcelableArrayList needs an ArrayList, hence the copies; passing a null list throws
        // here.
        bundle.putParcelableArrayList("order", new ArrayList<>(order));
        bundle.putParcelableArrayList("balance", new ArrayList<>(balance));
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments both lists stay null and are passed as null to the adapters.
        if (arguments != null) {
            order = arguments.getParcelableArrayList("order");
            balance = arguments.getParcelableArrayList("balance");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mChild.add(createRecycler(order));
        mChild.add(createRecycler(balance));
        findViewById(R.id.iv_back).setOnClickListener(v -> dismiss());
        mTabLayout = findViewById(com.syvoza.R.id.tab_layout);
        ViewPager vp = findViewById(R.id.vp);
        // With two pages and the pager's default offscreen limit of one, both RecyclerViews stay
        // attached.
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mChild.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the RecyclerView itself, so an identity check matches a page
                // to its view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                RecyclerView view = mChild.get(position);
                container.addView(view);
                return view;
            }


        });
        // The titles must match mChild in count and order: the first tab shows the order list and
        // the second the balance list.
        mTabLayout.setViewPager(vp, new String[]{"预约金券", "尾款券"});
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Height is DensityUtil.getHeight() scaled by 500/667, multiplied first to keep
            // integer precision; for example 1334 gives 1334*500/667 = 1000.
            attributes.height = DensityUtil.getHeight() * 500 / 667;
            attributes.windowAnimations = com.syvoza.R.style.bottom_dialog;
            window.setAttributes(attributes);
        }
    }

    @Override
    protected int getLayoutId() {
        Log.e("dialog::", "cu");
        return com.syvoza.R.layout.rc_app_dialog_product_coupon;
    }

    private RecyclerView createRecycler(List<CouponBean> data) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        CouponReceiveAdapter adapter = new CouponReceiveAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(data);
        // Padding together with setClipToPadding(false) lets items scroll through the padded area
        // instead of being clipped at its edge.
        int paddingHorizontal = getContext().getResources().getDimensionPixelOffset(com.syvoza.R.dimen.dp_15);
        int paddingVertical = getContext().getResources().getDimensionPixelOffset(com.syvoza.R.dimen.dp_10);
        recyclerView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        recyclerView.setClipToPadding(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter shows this empty view when its list has no items.
        adapter.setEmptyView(EmptyView.createDef(getContext()));
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing lets the next onViewCreated start empty; otherwise pages would pile up and
        // views still attached to the old pager would be reused.
        mChild.clear();
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        // If the dialog is already added, the same transaction removes it first, so show does not
        // add it twice.
        if (isAdded())
            transaction.remove(this);
        return super.show(transaction, tag);
    }
}
