/*
 * Shows a province list that drives a child city list, with a header offering the device's current
 * city, and sends any chosen city to one listener. Construction inflates the layout and links the
 * two adapters. It then fills the province list from a preference cache, or on first use from a
 * network request that also refreshes that cache. The resolved city name is kept in a static field
 * that all instances share, and the location result is cached under its own preference key, so
 * later instances can skip locating. Picks from both lists and from the header pass through one
 * wrapper, which forwards them to whatever external listener is set at that time.
 */
package com.ym.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.ym.base.R;
import com.ym.base.adapter.ChoiceCityAdapter;
import com.ym.base.adapter.ChoiceProvinceAdapter;
import com.ym.base.bean.RCCItyBean;
import com.ym.base.bean.RCLocationInfoEntity;
import com.ym.base.bean.RCLocationTransformBean;
import com.ym.base.http.ApiService;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LocationUtil;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.tools.sp.SPManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityChoiceViewGroup extends ConstraintLayout implements LifecycleObserver {

    /**
     * Shared by every instance. It is set when a location result arrives and read as the starting
     * value of localCity, so later instances show the city without reading preferences or locating
     * again.
     */
    private static String LOCATION;

    /**
     * Receives a single location result from LocationUtil. It is observed only when the context is
     * a LifecycleOwner; otherwise a value posted here reaches no handler.
     */
    private MutableLiveData<LocationUtil.LocationEntity> mLocation = new MutableLiveData<>();

    private ChoiceProvinceAdapter mProvinceAdapter;
    private ChoiceCityAdapter mCityAdapter;

    private String localCity = LOCATION;
    private TextView mLocationTv;

    private RCLoadingImageView mLoading;
    private Group mListGroup;

    /**
     * Created with the view and handed to both adapters before any external listener exists, so a
     * listener set later still receives clicks from the lists.
     */
    private CityStateChangeListenerWrapper mListener = new CityStateChangeListenerWrapper();

    /**
     * Preference key in the "base" store that holds the last hot-city list as JSON, including the
     * entry that insertLocalData adds.
     */
    private static final String CACHE_KEY_CITY = "cache_hot_city";

    public CityChoiceViewGroup(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CityChoiceViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CityChoiceViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.WHITE);
        LayoutInflater.from(context).inflate(R.layout.rc_base_city_choice_layout, this, true);
        // Must run before initCityRecycler, which binds the city adapter as the province adapter's
        // child.
        initProvinceRecycler();

        // The observer is attached before initCityRecycler runs, because that method may start a
        // one-shot location request that posts into mLocation.
        if (context instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) context;
            mLocation.removeObservers(owner);
            mLocation.observe(owner, this::onLocationSuccess);
        }

        initCityRecycler();

        // Looked up before the cache check below, which starts the loading animation on first use.
        mLoading = findViewById(R.id.loading);
        mListGroup = findViewById(R.id.content);

        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops the loading animation when the view leaves the window; the request
                // callback can still arrive later and checks each field for null before touching
                // it.
                if (mLoading != null) {
                    mLoading.stopLoading();
                }
            }
        });

        String value = SPManager.Companion.get("base").getString(CACHE_KEY_CITY, "");
        // With no cache, the request fills the list (update true) and the spinner runs until it
        // returns. With a cache, the cached list shows at once and the request only refreshes the
        // cache (update false), so new data appears at the next construction.
        if (TextUtils.isEmpty(value)) {
            loadCity(true);
            mLoading.startLoading();
        } else {
            mListGroup.setVisibility(VISIBLE);
            // The cached JSON already contains the entry added by insertLocalData, so it is not
            // inserted again here.
            mProvinceAdapter.setNewData(JsonUtil.toArrayList(value, RCCItyBean.class));
            loadCity(false);
        }
    }

    private void initProvinceRecycler() {
        RecyclerView rvProvince = findViewById(R.id.rv_province);
        rvProvince.setAdapter(mProvinceAdapter = new ChoiceProvinceAdapter());
        mProvinceAdapter.bindListener(mListener);
    }

    private void initCityRecycler() {
        RecyclerView rvCity = findViewById(R.id.rv_city);
        rvCity.setAdapter(mCityAdapter = new ChoiceCityAdapter());
        mProvinceAdapter.bindChildAdapter(mCityAdapter);
        mCityAdapter.bindListener(mListener);

        View header = LayoutInflater.from(getContext())
                .inflate(R.layout.rc_base_choice_city_city_recommend_header, null);
        mLocationTv = header.findViewById(R.id.tv_location);
        mCityAdapter.addHeaderView(header);
        // The location header starts hidden, but its text is still filled in below.
        mCityAdapter.getHeaderLayout().setVisibility(GONE);
        // Prefers the shared static city. Otherwise it reads the cached location entity and starts
        // a location request only when that entity has no non-empty city name.
        if (!TextUtils.isEmpty(localCity)) {
            mLocationTv.setText(localCity);
        } else {
            String value = SPManager.Companion.get("base").getString("city_info_v2", "");
            LocationUtil.LocationEntity entity = JsonUtil.parse(value, LocationUtil.LocationEntity.class);
            boolean present = RCOptional.ofNullable(entity)
                    .map(LocationUtil.LocationEntity::getCity)
                    .filter(s -> !TextUtils.isEmpty(s))
                    .isPresent();
            if (!present) {
                mLocationTv.setText("定位中……");
                // The result arrives through mLocation and onLocationSuccess; until then the
                // header shows a waiting label.
                LocationUtil.startLocationOnceCallback(mLocation);
            } else {
                localCity = entity.getCity();
                mLocationTv.setText(entity.getCity());
            }
        }

        mLocationTv.setOnClickListener(view -> onLocationClick());
    }

    /**
     * Requests hot cities with limit=city and is_hot=1. On success it inserts the extra entry,
     * caches the list, replaces the province data only when update is true, and in both cases
     * stops the spinner and shows the list.
     */
    private void loadCity(boolean update) {
        Map<String, String> params = new HashMap<>();
        params.put("limit", "city");
        params.put("is_hot", "1");

        HttpCallback<List<RCCItyBean>> callback = (
                new HttpCallback<List<RCCItyBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<RCCItyBean>> bean, RCResponse
                            response) {
                        List<RCCItyBean> data = bean.getData();
                        insertLocalData(data);
                        SPManager.Companion.get("base")
                                .editor()
                                .putString(CACHE_KEY_CITY, JsonUtil.toJsonString(data))
                                .commit();
                        if (mProvinceAdapter != null && update) {
                            mProvinceAdapter.setNewData(data);
                        }
                        if (mLoading != null) {
                            mLoading.stopLoading();
                        }
                        if (mListGroup != null) {
                            mListGroup.setVisibility(VISIBLE);
                        }
                    }
                });
        HttpClient
                .create(ApiService.class)
                .getCity(params)
                .enqueue(callback);
    }

    /**
     * Adds an entry carrying only a fixed label at index 1 when the list has more than one item;
     * for example [A, B, C] becomes [A, label, B, C], and shorter lists stay unchanged. The list
     * is changed in place, so it must be mutable.
     */
    private void insertLocalData(List<RCCItyBean> data) {
        if (CheckUtils.getLength(data) > 1) {
            RCCItyBean bean = new RCCItyBean();
            bean.setName("全部城市");
            data.add(1, bean);
        }
    }

    /**
     * Caches the entity under the key that initCityRecycler reads, then shows its city or a fixed
     * default name when the city is empty. localCity and LOCATION store the raw name even when it
     * is empty, and onLocationClick ignores an empty name.
     */
    private void onLocationSuccess(LocationUtil.LocationEntity entity) {
        SPManager.Companion.get("base")
                .editor()
                .putString("city_info_v2", JsonUtil.toJsonString(entity))
                .commit();
        String cityName = entity.getCity();
        if (mLocationTv != null) {
            if (!TextUtils.isEmpty(cityName)) {
                mLocationTv.setText(cityName);
            } else {
                mLocationTv.setText("北京市");
            }
        }
        localCity = cityName;
        LOCATION = cityName;
    }

    @Deprecated
    private void loadLocation() {
        RCLocationInfoEntity infoEntity = LocationUtil.getLocationInfo();
        if (infoEntity == null) {
            return;
        }
        HttpCallback<RCLocationTransformBean> callback = (
                new HttpCallback<RCLocationTransformBean>() {
                    @Override
                    public void onSuccess(BaseBean<RCLocationTransformBean> data, RCResponse
                            response) {
                        RCLocationTransformBean transformBean = data.getData();
                        SPManager.Companion.get("base")
                                .editor()
                                .putString("city_info_v2", JsonUtil.toJsonString
                                        (transformBean))
                                .commit();
                        String cityName = CheckUtils.emptyDef(transformBean.getCity(), transformBean.getProvince());
                        if (mLocationTv != null) {
                            mLocationTv.setText(cityName);
                        }
                        localCity = cityName;
                        LOCATION = transformBean.getCity();

                    }
                });
        HttpClient
                .create(ApiService.class)
                .transformLatLng(infoEntity.getLatitude(), infoEntity.getLongitude())
                .enqueue(callback);
    }

    /**
     * Builds a bean with only the name set and sends it through mListener, the same path that list
     * clicks take; before a city name is known the click does nothing.
     */
    private void onLocationClick() {
        if (TextUtils.isEmpty(localCity)) {
            return;
        }
        RCCItyBean cityBean = new RCCItyBean();
        cityBean.setName(localCity);
        mListener.onChoiceCity(cityBean);
    }

    /**
     * Replaces the wrapped listener; after passing null, picks are still logged but not forwarded.
     */
    public void setOnCityStateChangeListener(OnCityStateChangeListener listener) {
        mListener.mBase = listener;
    }

    public interface OnCityStateChangeListener {
        void onChoiceCity(RCCItyBean bean);
    }

    /**
     * Single forwarding point for every pick: it calls the external listener if one is set and
     * then logs the chosen name, so the bean must be non-null.
     */
    public class CityStateChangeListenerWrapper implements OnCityStateChangeListener {

        private OnCityStateChangeListener mBase;

        @Override
        public void onChoiceCity(RCCItyBean bean) {
            if (mBase != null) {
                mBase.onChoiceCity(bean);
            }
            LogUtil.e("CityChoiceViewGroup", "click:" + bean.getName());
        }
    }
}
