/*
 * Builds and maintains the item list of a product detail screen and fetches the data that list
 * needs. Each network method creates a Retrofit service through HttpClient, enqueues the call, and
 * hands the result to a caller-supplied MutableLiveData with postValue, so the caller observes the
 * result later on the main thread. Each list method takes an adapter list ordered by integer item
 * type, keeps that order (by sorting or by inserting before the first larger type) and returns the
 * position the caller should refresh. The static title-to-type map ties the top tab bar to the
 * same item types, so tabs sort in list order and a visible item type can be turned back into a
 * tab index.
 */
package com.syvoza.ui.product;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.syvoza.adapter.ProductDetailAdapter;
import com.syvoza.bean.CommentBean;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.DoctorUserAttributesBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.ImageBean;
import com.syvoza.bean.MatterBean;
import com.syvoza.bean.OrderEvaluationBean;
import com.syvoza.bean.PackageBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.ProductDetailBean;
import com.syvoza.bean.ProductWikiBean;
import com.syvoza.bean.SaleBean;
import com.syvoza.bean.label.ActivityExtBean;
import com.syvoza.bean.product_detail.ProductDetailAdapterBean;
import com.syvoza.bean.product_detail.ProductDetailCommentBean;
import com.syvoza.bean.product_detail.ProductDetailPriceBean;
import com.syvoza.bean.product_detail.ProductDetailProductBean;
import com.syvoza.bean.product_detail.ProductDetailTotalInfoBean;
import com.syvoza.bean.product_detail.ProductFlashSaleDetailBean;
import com.syvoza.http.RecommendApiService;
import com.syvoza.ui.BannerModelManager;
import com.syvoza.ui.dynamic.DynamicApiService;
import com.ym.base.BaseControlCenter;
import com.ym.base.http.ArrayHttpRequestCallback;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.HttpMetaBean;
import com.ym.base.http.RCResponse;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.ParseUtil;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.tools.html_parse.RCHtmlParse;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.tools.stastics.EventUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Used as a single shared instance through get(), and holds no per-screen state, so every screen
 * works on the lists and LiveData it passes in.
 */
public class ProductModelManager extends BannerModelManager {
    /**
     * Created eagerly when the class loads, so get() never returns null.
     */
    private static ProductModelManager mInstance = new ProductModelManager();

    // tab title -> adapter item type
    private static LinkedHashMap<String, Integer> mRecyclerType = new LinkedHashMap<>();

    static {
        // Insertion order here does not matter for the tabs, because sortTabPosition orders them
        // by these values; the values match the adapter item types of the diary, comment, detail
        // and recommend blocks, so tabs follow the list's own order: 8, 9, 11, then 12.
        mRecyclerType.put("日记", 9);
        mRecyclerType.put("评论", 8);
        mRecyclerType.put("详情", 11);
        mRecyclerType.put("推荐", 12);
    }

    public static ProductModelManager get() {
        return mInstance;
    }

    /**
     * 产品id 详情获取
     *
     * @param param
     * @param success
     */
    public void getDetailData(ProductParam param, MutableLiveData<ProductDetailBean> success) {
        // A null param returns silently, and the LiveData is then never posted.
        if (param == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String groupId = param.getGroupId();
        // Group and activity ids are optional query parameters and are left out entirely when
        // empty.
        if (!TextUtils.isEmpty(groupId)) {
            map.put("product_group_id", groupId);
        }

        if (!TextUtils.isEmpty(param.getActivityId())) {
            map.put("activity_id", param.getActivityId());
        }
        // The map is passed to the inherited putArea before the request is built, so area
        // parameters are added last.
        putArea(map);
        HttpClient.create(ProductApiService.class)
                .getDetail(param.getId(), map)
                .enqueue(new HttpCallback<ProductDetailBean>() {
                    @Override
                    public void onSuccess(BaseBean<ProductDetailBean> base, RCResponse response) {
                        ProductDetailBean detailBean = base.getData();
                        // Posted even when the data is null, so observers must handle a null
                        // detail.
                        success.postValue(detailBean);
                        // The browse event is sent only when the response carries a non-empty
                        // product id, as "product-detail#" followed by that id.
                        if (detailBean != null) {
                            String productId = detailBean.getProduct_id();
                            if (!TextUtils.isEmpty(productId)) {
                                EventUtil.sendBrowseEvent(BaseControlCenter.getContext(), "product-detail#" + productId);
                            }
                        }
                    }
                });
    }

    /**
     * 产品案例获取
     *
     * @param productId
     * @param success
     */
    public void getCase(String productId, MutableLiveData<List<DiaryBean>> success) {
        Map<String, String> map = new HashMap<>();
        map.put("product_id", productId);
        HttpClient.create(ProductApiService.class)
                .getCase(map)
                .enqueue(new HttpCallback<List<DiaryBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<DiaryBean>> base, RCResponse response) {
                        success.postValue(base.getData());
                    }

                    @Override
                    public void onFailure(Call<BaseBean<List<DiaryBean>>> call, Throwable throwable) {
                        // Only defers to the default failure handling; no value is posted on
                        // failure.
                        super.onFailure(call, throwable);
                    }
                });
    }

    /**
     * 产品评论获取
     *
     * @param productId
     * @param success
     */
    public void getComment(String productId, MutableLiveData<ArrayHttpRequestSuccessCall<OrderEvaluationBean>> success) {
        Map<String, String> map = new HashMap<>();
        map.put("product_id", productId);
        HttpClient.create(ProductApiService.class)
                .getComment(map)
                .enqueue(new ArrayHttpRequestCallback<OrderEvaluationBean>(1, 10) {
                    @Override
                    protected void onArraySuccess(ArrayHttpRequestSuccessCall<OrderEvaluationBean> call) {
                        success.postValue(call);
                    }
                });
    }

    /**
     * 推荐商品
     *
     * @param productId
     */
    public void getRecommend(MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> success, String productId,
                             int page, int pageSize) {
        // getPageMap is given the same page and pageSize that the callback receives, so the posted
        // call can tell whether this was the first page.
        Map<String, String> map = getPageMap(page, pageSize);
        map.put("product_id", productId);
        putArea(map);
        HttpClient.create(RecommendApiService.class)
                .getDetailRecommendGoods(map)
                .enqueue(new ArrayHttpRequestCallback<ProductBean>(page, pageSize) {
                    @Override
                    protected void onArraySuccess(ArrayHttpRequestSuccessCall<ProductBean> call) {
                        success.postValue(call);
                    }
                });
    }

    //获取医院环境
    public void getHospitalEnvironmentImg(String hospitalId, MutableLiveData<List<ImageBean>> success) {
        HttpClient.create(ProductApiService.class)
                .getHospitalInfo(hospitalId)
                .enqueue(new HttpCallback<HospitalBean>() {
                    @Override
                    public void onSuccess(BaseBean<HospitalBean> base, RCResponse response) {
                        // Nothing is posted when the hospital has no environment album, so
                        // observers see no update rather than an empty list.
                        if (base.getData().getHospital_albums().getEnvironment_album() != null) {
                            success.postValue(base.getData().getHospital_albums().getEnvironment_album().getImages());
                        }
                    }
                });

    }

    //药品
    public void getWiki(String wikiId, MutableLiveData<ProductWikiBean> success) {
        HttpClient.create(ProductApiService.class).getWiki(wikiId).enqueue(new HttpCallback<ProductWikiBean>() {
            @Override
            public void onSuccess(BaseBean<ProductWikiBean> base, RCResponse response) {
                success.postValue(base.getData());
            }
        });
    }

    /**
     * Builds the adapter items for the product detail page and sorts them by item type.
     *
     * @param list
     * @param bean
     */
    public List<ProductDetailAdapterBean> parseProduct(List<ProductDetailAdapterBean> list, ProductDetailBean bean) {
        // For products of type "sw" the coupon, package and hospital items are skipped below.
        boolean isJiqixiang = isInKind(bean);
        List<ProductDetailAdapterBean> beanList = new ArrayList<>();
        ProductDetailProductBean productDetailProductBean = new ProductDetailProductBean();
        List<PackageBean> packageBean = bean.getPackages();
        // The first package's sale drives price, score and flash-sale state, so the packages list
        // must hold at least one entry here.
        SaleBean saleBean = packageBean.get(0).getSale();
        if (1 == bean.getIs_score()) {
            productDetailProductBean.setScore(true);
        }
        // The score flag is set only when is_score is 1, but the score text is always copied from
        // the sale.
        productDetailProductBean.setScore("" + saleBean.getScore());
        productDetailProductBean.setPrice(saleBean.getSelling_price());
        productDetailProductBean.setOldPrice(saleBean.getOriginal_price());
        if (bean.getHospital() != null && !TextUtils.isEmpty(bean.getHospital().getUser_area())) {
            productDetailProductBean.setArea(ParseUtil.parseProvinceByDetailArea(bean.getHospital().getUser_area()));
        }
        productDetailProductBean.setReserveCount(bean.getPlace_count());
        productDetailProductBean.setName(bean.getProduct_name());

        // Installment option and flag both come from the first package only.
        if (bean.getPackages() != null && bean.getPackages().size() > 0) {
            if (bean.getPackages().get(0).getFq_option() != null) {
                productDetailProductBean.setFqPption(bean.getPackages().get(0).getFq_option());
            }
        }

        if (bean.getPackages() != null && bean.getPackages().size() > 0) {
            productDetailProductBean.setFq(bean.getPackages().get(0).isIs_fq());
        }

        int flashSaleStatus = getFlashSaleProductStatus(saleBean);
        // Bit 0x1 means the time is inside the notice-to-end window. In that case the flash-sale
        // item (type 3) and its under-way flag (type 4) replace the plain product item (type 1)
        // and the activity label (type 2).
        if (((flashSaleStatus) & 0x1) == 0x1) {
            ProductFlashSaleDetailBean flashSaleDetailBean = new ProductFlashSaleDetailBean();

            flashSaleDetailBean.setDetail(productDetailProductBean);
            flashSaleDetailBean.setWant(saleBean.getWant_buy());
            // Bit 0x10 means the time is inside the start-to-end window, so the sale is running
            // rather than only announced.
            flashSaleDetailBean.setUnderWay(((flashSaleStatus) & 0x10) == 0x10 ? true : false);
            flashSaleDetailBean.setNoticeTime(SimpleDateFormatUtil.parseServiceTime(saleBean.getNotice_time()));

            flashSaleDetailBean.setStartTime(SimpleDateFormatUtil.parseServiceTime(saleBean.getStart_time()));
            flashSaleDetailBean.setEndTime(SimpleDateFormatUtil.parseServiceTime(saleBean.getEnd_time()));

            flashSaleDetailBean.setStore(saleBean.getStore());
            flashSaleDetailBean.setSales(saleBean.getSales());
            // Status 0x11 counts down to the end time and status 0x1 to the start time. Example:
            // notice 10:00, start 12:00, end 14:00; at 11:00 the status is 0x1 and the time shown
            // is 12:00; at 13:00 the status is 0x11 and the time shown is 14:00.
            flashSaleDetailBean.setTime(SimpleDateFormatUtil.parseServiceTime((flashSaleStatus) == 0x11 ?
                    saleBean.getEnd_time() : saleBean.getStart_time()));
            beanList.add(new ProductDetailAdapterBean(3, flashSaleDetailBean));
            beanList.add(new ProductDetailAdapterBean(
                    4,
                    flashSaleDetailBean.isUnderWay()));
        } else {
            beanList.add(new ProductDetailAdapterBean(1, productDetailProductBean));
            ActivityExtBean activity = bean.getActivity_ext();
            // The activity item is added only when a label exists, so an activity with no label
            // shows nothing.
            if (activity != null && activity.getLabel() != null) {
                beanList.add(new ProductDetailAdapterBean(2, activity));
            }
        }
        // 整形预约不需要获取以下数据（优惠券，医生信息）

        if (!isJiqixiang) {
            // The ticket item (type 5) carries a map with the keys "coupons" and "infoItem";
            // hasTicket reads the same "coupons" key back, so the key names must stay in step.
            HashMap<String, Object> info = new HashMap<>();
            List<ProductDetailCouponWrapperBean> couponGroups = new ArrayList<>();
            // One group is added for each non-empty coupon list, in a fixed order: deposit first,
            // then balance.
            if (!CheckUtils.isEmpty(bean.getYycoupons())) {
                couponGroups.add(new ProductDetailCouponWrapperBean("预约金", bean.getYycoupons()));
            }
            if (!CheckUtils.isEmpty(bean.getWkcoupons())) {
                couponGroups.add(new ProductDetailCouponWrapperBean("尾款", bean.getWkcoupons()));
            }
            info.put("coupons", couponGroups);
            info.put("infoItem", productDetailProductBean);
            ProductDetailAdapterBean adapterBean = new ProductDetailAdapterBean(5, info);


            HashMap<String, Object> map = (HashMap<String, Object>) adapterBean.getData();
            List<ProductDetailCouponWrapperBean> coupons = (List<ProductDetailCouponWrapperBean>) map.get("coupons");
            ProductDetailProductBean product = (ProductDetailProductBean) map.get("infoItem");

            // The ticket item is shown only when there is something to offer: at least one coupon
            // group, or installment payment.
            if (!CheckUtils.isEmpty(coupons) || product.isFq()) {
                beanList.add(adapterBean);
            }
            beanList.add(new ProductDetailAdapterBean(6, bean.getPackages()));
            beanList.add(new ProductDetailAdapterBean(7, bean.getHospital()));
        }

        List<DiaryBean> diaryBeans = bean.getDiaryGroup();
        // The diary item is always added, even with a null or empty diary list, together with the
        // group count.
        beanList.add(new ProductDetailAdapterBean(9, diaryBeans, bean.getDiary_group_count()));
        // Caller items are appended after the built ones. Collections.sort is stable, so an item
        // whose type equals a built item's type keeps its place after the built one.
        beanList.addAll(list);

        // Sorting by item type gives the screen order. Example: built types 3, 4, 6, 7, 9 plus
        // caller types 8 and 12 give 3, 4, 6, 7, 8, 9, 12.
        Collections.sort(beanList, (o1, o2) -> Integer.compare(o1.getItemType() , o2.getItemType()));

        return beanList;
    }


    /**
     * 是否存在医生信息
     *
     * @param list
     * @return
     */
    public boolean hasDoctor(List<ProductDetailAdapterBean> list) {
        // True if any item in list is a doctor item.
        for (int i = list.size() - 1; i >= 0; i--) {
            // Scans from the end; the result does not depend on direction, only on whether any
            // such item exists.
            if (list.get(i).getItemType() == ProductDetailAdapterBean.TYPE_DOCTOR) {
                return true;
            }
        }
        return false;
    }

    // 0x1: between notice time and end time, 0x10: between start time and end time
    private int getFlashSaleProductStatus(SaleBean saleBean) {
        int status = 0;
        if (TextUtils.isEmpty(saleBean.getNotice_time()) ||
                TextUtils.isEmpty(saleBean.getStart_time()) ||
                TextUtils.isEmpty(saleBean.getEnd_time())) {
            return 0;
        }
        long noticeTime = SimpleDateFormatUtil.parseServiceTime(saleBean.getNotice_time());
        long startTime = SimpleDateFormatUtil.parseServiceTime(saleBean.getStart_time());
        long endTime = SimpleDateFormatUtil.parseServiceTime(saleBean.getEnd_time());
        long now = System.currentTimeMillis();
        // Both window ends are inclusive. If the start lies before the notice time, the status can
        // be 0x10 alone, and parseProduct then treats the product as not in a flash sale, because
        // it tests only 0x1.
        if (now >= noticeTime && now <= endTime) {
            status |= 0x1;
        }
        if (now >= startTime && now <= endTime) {
            status |= 0x10;
        }
        return status;
    }

    /**
     * Flash sale status bits of the first package, 0 for a null product.
     *
     * @param productBean
     * @return
     */
    public int getFlashSaleProductStatus(ProductBean productBean) {
        // A non-null product must have at least one package, since only the first package's sale
        // is checked.
        if (productBean == null) {
            return 0;
        }
        return getFlashSaleProductStatus(
                productBean.getPackages().get(0).getSale()
        );
    }


    public void addFlashSaleProductNotification(String productId, PackageBean bean) {
        // The local sale is marked with activity status 1 at once, before the request and whatever
        // its outcome; the response is only logged.
        bean.getSale().setActivity_status(1);
        HttpClient.create(ProductApiService.class)
                .addFlashSaleProductNotification(productId)
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(BaseBean<String> base, RCResponse response) {
                        LogUtil.e("addFlashSaleProductNotification", JsonUtil.toJsonString(base));
                    }
                });
    }

    public void loadHospitalDoctor(ProductDetailBean productDetailBean,
                                   MutableLiveData<List<DoctorBean>> result) {
        // Doctors are requested by the hospital's user id, so the detail must carry a hospital.
        String userId = productDetailBean.getHospital().getUser_id();
        HttpClient.create(ProductApiService.class)
                .getHospitalDoctors(userId)
                .enqueue(new HttpCallback<List<DoctorBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<DoctorBean>> base, RCResponse response) {
                        result.postValue(base.getData());
                    }
                });
    }

    public int insertDoctors(ProductDetailBean productDetailBean,
                             List<DoctorBean> doctors,
                             List<ProductDetailAdapterBean> list) {
        // The featured doctor comes from the first package and may stay null; the wrapper item is
        // built either way, with the full doctor list.
        DoctorBean cur = null;
        if (productDetailBean.getPackages() != null && productDetailBean.getPackages().size() > 0) {
            if (productDetailBean.getPackages().get(0).getDoctor() != null) {
                cur = productDetailBean.getPackages().get(0).getDoctor();
            }
        }
        RCOptional<DoctorUserAttributesBean> userAttributes = RCOptional.ofNullable(cur)
                .map(DoctorBean::getUser_attributes);
        // Copies the hospital's area onto the featured doctor's attributes, which changes the
        // doctor object shared with the package.
        if (userAttributes.isPresent() && productDetailBean.getHospital() != null) {
            userAttributes.get().setHospital_area(productDetailBean.getHospital().getUser_area());
        }
        ProductDetailAdapterBean doctorBean = new ProductDetailAdapterBean(10,
                new ProductDetailDoctorWrapperBean(cur, productDetailBean.getHospital(), doctors));
        list.add(
                doctorBean
        );
        // Sorting places the doctor item (type 10) by type, for example between diary (9) and
        // detail (11); the returned index is where the adapter should insert.
        Collections.sort(list, (o1, o2) -> Integer.compare(o1.getItemType(),o2.getItemType()));
        return list.indexOf(doctorBean);
    }

    /**
     * Only the first ticket-type item is checked: it returns true only when its "coupons" entry
     * holds at least one group, and any later ticket item is ignored.
     */
    public boolean hasTicket(List<ProductDetailAdapterBean> list) {
        if (list == null) {
            return false;
        }
        for (ProductDetailAdapterBean bean : list) {
            if (bean.getItemType() == ProductDetailAdapterBean.TYPE_TICKET) {
                HashMap<String, Object> map = (HashMap<String, Object>) bean.getData();
                List<ProductDetailCouponWrapperBean> coupons = (List<ProductDetailCouponWrapperBean>) map.get("coupons");
                return !CheckUtils.isEmpty(coupons);
            }
        }
        return false;
    }

    public boolean isInKind(ProductBean productBean) {
        // Only the exact type string "sw" counts; a null type gives false.
        return TextUtils.equals(productBean.getProduct_type(), "sw");    //是否为整型预约
    }

    public int insertInfo(List<ProductDetailAdapterBean> list, ProductBean productBean) {
        boolean isJiqixiang = isInKind(productBean);
        ProductDetailTotalInfoBean productDetailInfoBean = new ProductDetailTotalInfoBean();

        boolean isLargerInsert = false;
        ProductDetailAdapterBean infoAdapterBean = new ProductDetailAdapterBean(11, productDetailInfoBean);
        // Inserts before the first item with a type above 11 instead of sorting, so the list is
        // expected to be sorted already. Example: types 1, 6, 9, 12, 13 put the new item at index
        // 3; if no larger type exists, it goes at the end.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getItemType() > 11) {
                list.add(i, infoAdapterBean);
                isLargerInsert = true;
                break;
            }
        }
        if (!isLargerInsert) {
            list.add(infoAdapterBean);
        }

        // The item is inserted before it is filled, so it is complete only after this method
        // returns, and the caller should notify the adapter only then.
        productDetailInfoBean.setProductImgs(productBean.getImages());
        productDetailInfoBean.setmHtmlTags(RCHtmlParse.parse(productBean.getProduct_detail()));
        productDetailInfoBean.setHtmlString(productBean.getProduct_detail());
        // The image-and-HTML section is always enabled; the flags below are set only for products
        // not of type "sw".
        productDetailInfoBean.setHasImageDetail(true);

        if (!isJiqixiang) {
            List<ProductDetailPriceBean> datas = new ArrayList<>();

            // Builds one price row for each package, in package order, from that package's detail
            // unit, count, matter name and selling price.
            for (PackageBean packageBean : productBean.getPackages()) {
                ProductDetailPriceBean data = new ProductDetailPriceBean();
                data.setUnit(packageBean.getPackage_detail().getUnit());
                data.setNum(packageBean.getPackage_detail().getNum());
                // The title stays unset when the package has no doctor, attributes or title;
                // RCOptional.map stops at the first null.
                RCOptional<String> doctorTitle = RCOptional.ofNullable(packageBean.getDoctor())
                        .map(DoctorBean::getUser_attributes)
                        .map(DoctorUserAttributesBean::getDoctor_title);
                if (doctorTitle.isPresent()) {
                    data.setTitle(doctorTitle.get());
                }

                MatterBean matterBean = packageBean.getPackage_detail().getMatter();
                if (matterBean != null) {
                    data.setName(matterBean.getName());
                }
                data.setPrice(packageBean.getSale().getSelling_price());
                datas.add(data);
            }
            productDetailInfoBean.setPrice(datas);
            productDetailInfoBean.setHasPriceTab(true);

            //其他费用
            List<MatterBean> extra_charges = productBean.getExtra_charges();
            // The extra-charge, welfare and other section flags are set to true whether or not
            // their lists hold data, so the views must handle empty content.
            productDetailInfoBean.setOtherPrice(extra_charges);
            productDetailInfoBean.setHasExtraPrice(true);

            //福利
            productDetailInfoBean.setWelfareBeanList(productBean.getWelfare());
            productDetailInfoBean.setHasWelfare(true);

            //购买须知
            productDetailInfoBean.setHasBuyKnow(true);

            //医院环境
            productDetailInfoBean.setHasEnvironmentImages(true);

            //药品档案
            productDetailInfoBean.setHasMedicineRecord(true);
        }
        // Returns the position where the info item was inserted.
        return list.indexOf(infoAdapterBean);
    }

    /**
     * The diary item is built without a count, unlike the one in parseProduct.
     */
    public int insertDiary(List<ProductDetailAdapterBean> list, List<DiaryBean> diaryBeans) {
        ProductDetailAdapterBean bean = new ProductDetailAdapterBean(9, diaryBeans);
        for (int i = 0; i < list.size(); i++) {
            // Goes before the first item with a type above 9 and returns that index. Example:
            // types 1, 6, 7, 11, 12 give index 3.
            if (list.get(i).getItemType() > 9) {
                list.add(i, bean);
                return i;
            }
        }
        list.add(bean);
        return list.size() - 1;
    }

    public int insertRecommend(List<ProductDetailAdapterBean> list, ArrayHttpRequestSuccessCall<ProductBean> call) {
        List<ProductBean> beans = call.getBase().getData();
        if (CheckUtils.isEmpty(beans)) {
            // Returns -1 and adds nothing, not even the header, when the page is empty.
            return -1;
        }
        // The length is read before the header (type 12) is appended, and that value is what is
        // returned.
        int length = CheckUtils.getLength(list);
        list.add(new ProductDetailAdapterBean(12, null));
        boolean isFirst = call.checkIsFirst();
        int j = 0;
        for (ProductBean bean : beans) {
            // Only the first two products of the first page get the staggered-top flag; later
            // pages are never flagged.
            if (j < 2 && isFirst) {
                bean.setStaggeredTopItem(true);
            }
            list.add(new ProductDetailAdapterBean(13, bean));
            j++;
        }
        return length;
    }

    /**
     * For later pages only product items (type 13) are added, straight into the adapter, with no
     * header.
     */
    public void insertRecommendMore(ArrayHttpRequestSuccessCall<ProductBean> call, ProductDetailAdapter adapter) {
        List<ProductDetailAdapterBean> list = new ArrayList<>();
        if (CheckUtils.isEmpty(call.getBase().getData())) {
            return;
        }
        for (ProductBean bean : call.getBase().getData()) {
            list.add(new ProductDetailAdapterBean(13, bean));
        }
        adapter.addData(list);
    }

    public int insertComment(List<ProductDetailAdapterBean> list, List<OrderEvaluationBean> data, int count) {
        ProductDetailCommentBean commentBean = new ProductDetailCommentBean(data, count);
        ProductDetailAdapterBean bean = new ProductDetailAdapterBean(8, commentBean);
        // Appended, then sorted by type so the comment block (8) falls before the diary block (9);
        // the index is read after sorting.
        list.add(bean);
        Collections.sort(list, (o1, o2) -> Integer.compare(o1.getItemType(), o2.getItemType()));
        return list.indexOf(bean);
    }

    public int insertAndComplementInfo(List<ProductDetailAdapterBean> list, ProductWikiBean bean, String type) {
        // When a detail item already exists it is filled in place and -1 is returned, telling the
        // caller no new position was added.
        for (ProductDetailAdapterBean productDetailAdapterBean : list) {
            if (productDetailAdapterBean.getItemType() == ProductDetailAdapterBean.TYPE_DETAIL) {
                ProductDetailTotalInfoBean infoBean = (ProductDetailTotalInfoBean) productDetailAdapterBean.getData();
                complementDetailInfo(bean, infoBean, type);
                return -1;
            }
        }
        ProductDetailTotalInfoBean infoBean = new ProductDetailTotalInfoBean();
        complementDetailInfo(bean, infoBean, type);
        // A newly created detail item is appended without sorting, so its index is the last
        // position.
        list.add(new ProductDetailAdapterBean(11, infoBean));
        return list.size() - 1;

    }

    private void complementDetailInfo(ProductWikiBean bean, ProductDetailTotalInfoBean infoBean, String type) {
        // A null wiki leaves the info bean unchanged, while the type is still not set.
        if (bean == null) {
            return;
        }
        infoBean.setBrand(bean.getBrand());
        infoBean.setWikiImg(bean.getPhoto());
        infoBean.setRecordTitle("药品档案");
        infoBean.setWikiName(bean.getWiki_name());
        infoBean.setWikiTitleName("药品");
        infoBean.setSpecification(bean.getUnit());
        infoBean.setWikiAuth(bean.getAuth());
        infoBean.setWikiFeature(bean.getFeature());
        // The wiki's auth is copied into two fields of the info bean, the wiki auth and the
        // general auth.
        infoBean.setAuth(bean.getAuth());
        infoBean.setType(type);
    }

    public void complementHospitalEnvironmentImgs(List<ProductDetailAdapterBean> list, List<ImageBean> images) {
        // Fills the last detail item found, searching from the end, and does nothing when the list
        // has no detail item.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getItemType() == ProductDetailAdapterBean.TYPE_DETAIL) {
                ProductDetailTotalInfoBean totalInfoBean = (ProductDetailTotalInfoBean) list.get(i).getData();
                totalInfoBean.setEnvironmentImages(images);
                return;
            }
        }
    }


    /**
     * A text-only tab: both icon ids are 0, so CommonTabLayout gets no icon resources.
     */
    public static class TopIndexCustomTabEntity implements CustomTabEntity {
        private String title;

        public TopIndexCustomTabEntity(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }

    /**
     * The detail tab is always added and the diary tab only when there is diary data; the list is
     * sorted before it is handed to the layout.
     */
    public void insertDetailTabData(ArrayList<CustomTabEntity> tabEntities, CommonTabLayout mCommonTabLayout, boolean hasDiary) {
        tabEntities.add(new TopIndexCustomTabEntity("详情"));
        if (hasDiary) {
            tabEntities.add(new TopIndexCustomTabEntity("日记"));
        }
        sortTabPosition(tabEntities);
        mCommonTabLayout.setTabData(tabEntities);
    }


    /**
     * Each insert tab method appends one title and re-sorts, so the calls can come in any order,
     * but calling one twice adds a duplicate tab.
     */
    public void insertCaseTitleTab(ArrayList<CustomTabEntity> tabEntities, CommonTabLayout layout) {
        tabEntities.add(new TopIndexCustomTabEntity("日记"));
        sortTabPosition(tabEntities);
        layout.setTabData(tabEntities);
    }

    public void insertCommentTitleTab(ArrayList<CustomTabEntity> tabEntities, CommonTabLayout layout) {
        tabEntities.add(new TopIndexCustomTabEntity("评论"));
        sortTabPosition(tabEntities);
        layout.setTabData(tabEntities);
    }

    public void insertRecommendTitleTab(ArrayList<CustomTabEntity> tabEntities, CommonTabLayout layout) {
        tabEntities.add(new TopIndexCustomTabEntity("推荐"));
        sortTabPosition(tabEntities);
        layout.setTabData(tabEntities);
    }

    private void sortTabPosition(List<CustomTabEntity> tabEntities) {
        // Every tab title must be one of the four keys of mRecyclerType, because the mapped
        // Integer is unboxed for the comparison.
        Collections.sort(tabEntities, (o1, o2) -> Integer.compare(mRecyclerType.get(o1.getTabTitle()), mRecyclerType.get(o2.getTabTitle())));
    }

    public int getTypeByTabLayoutText(String tabText) {
        // The result is unboxed from the map, so tabText must be one of its keys.
        return mRecyclerType.get(tabText);
    }

    public int getTabPosition(int firstItemType, ArrayList<CustomTabEntity> tabEntities) {
        // Recommend products (13) count as the recommend tab (12), and the doctor item (10) counts
        // as the diary tab (9). Example: first visible type 10 with tabs for types 8, 9 and 11
        // returns 1.
        if (firstItemType == 13) {
            firstItemType = 12;
        }

        if (firstItemType == 10) {
            firstItemType = 9;
        }

        for (int i = 0; i < tabEntities.size(); i++) {
            if (getTypeByTabLayoutText(tabEntities.get(i).getTabTitle()) == firstItemType) {
                return i;
            }
        }
        // -1 when the visible item type belongs to no tab, such as the product or package items.
        return -1;
    }

    public void receiveCoupon(String couponId) {
        HttpClient.create(ProductApiService.class)
                .receiveCoupon(couponId)
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(BaseBean<String> base, RCResponse response) {

                    }
                });
    }

    public void getEvaluationDetail(String evaluationId, MutableLiveData<OrderEvaluationBean> success) {
        HttpClient.create(ProductApiService.class)
                .getOrderEvaluationDetail(evaluationId)
                .enqueue(new HttpCallback<OrderEvaluationBean>() {
                    @Override
                    public void onSuccess(BaseBean<OrderEvaluationBean> base, RCResponse response) {
                        success.postValue(base.getData());
                    }
                });
    }

    public void getEvaluationComments(MutableLiveData<Pair<Integer, List<CommentBean>>> success, String evaluationId) {
        Map<String, String> map = new HashMap<>();
        map.put("relation_id", evaluationId);
        map.put("relation_type", "evaluation");
        HttpClient.create(DynamicApiService.class)
                .getComments(map)
                .enqueue(new HttpCallback<List<CommentBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<CommentBean>> base, RCResponse response) {
                        // The total count comes from the response meta and falls back to 0 when
                        // meta or its total is missing; the list itself may be null.
                        Pair<Integer, List<CommentBean>> pair = new Pair<>(
                                RCOptional.ofNullable(base.getMeta())
                                        .map(HttpMetaBean::getTotal).orElse(0),
                                base.getData());
                        success.postValue(pair);
                    }
                });
    }

    // Bodies of the sort lambdas above, called by the ProductModelManager*Comparator classes.
    static int compareForParseProduct(ProductDetailAdapterBean o1, ProductDetailAdapterBean o2) {
        return Integer.compare(o1.getItemType(), o2.getItemType());
    }

    static int compareForInsertDoctors(ProductDetailAdapterBean o1, ProductDetailAdapterBean o2) {
        return Integer.compare(o1.getItemType(), o2.getItemType());
    }

    static int compareForInsertComment(ProductDetailAdapterBean o1, ProductDetailAdapterBean o2) {
        return Integer.compare(o1.getItemType(), o2.getItemType());
    }

    /**
     * Same ordering as sortTabPosition, and it needs the same known titles.
     */
    static int compareForSortTabPosition(CustomTabEntity o1, CustomTabEntity o2) {
        return Integer.compare(mRecyclerType.get(o1.getTabTitle()), mRecyclerType.get(o2.getTabTitle()));
    }
}
