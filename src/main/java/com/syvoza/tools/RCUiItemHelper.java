package com.syvoza.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.internal.FlowLayout;
import com.syvoza.R;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.DoctorUserAttributesBean;
import com.syvoza.bean.HomeHotSearchBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.hospital_doctor.GoodAtBean;
import com.syvoza.tools.ui.item.UIItemHelperProduct;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.tools.imageloader.RCImageLoader;

import java.util.List;

/**
 * Binding and click handling shared by the recommend lists: products, doctors and the hot search
 * word.
 */
public class RCUiItemHelper {

    /**
     * At most this many specialties are shown on a doctor item.
     */
    private static final int MAX_GOOD_AT = 3;

    /**
     * Told when the chat button of a doctor item is clicked.
     */
    public interface DoctorEventCallback {
        void onChatClick(DoctorBean bean);
    }

    /**
     * Lets the page open the doctor chat its own way. Returning false opens the plain doctor chat.
     */
    public interface DoctorChatIntercept {
        boolean intercept(DoctorBean bean);
    }

    /**
     * Binds a recommended product item.
     */
    public static void recommendCovert(Context context, BaseViewHolder helper, ProductBean item) {
        UIItemHelperProduct.INSTANCE.convertRecommend(helper, item, context);
    }

    /**
     * Opens the detail page of a recommended product. A null product does nothing.
     */
    public static void recommendItemClick(Context context, ProductBean item) {
        if (item == null || TextUtils.isEmpty(item.getProduct_id())) {
            return;
        }
        RCRouter.startProductDetail(context, item.getProduct_id(), "", "");
    }

    /**
     * The product name led by its tags, e.g. tags [A, B] and name N give "【A】【B】N".
     */
    public static String getRecommendDoctorProductName(Context context, String name, List<String> tags) {
        StringBuilder sb = new StringBuilder();
        if (tags != null) {
            for (String tag : tags) {
                if (!TextUtils.isEmpty(tag)) {
                    sb.append('【').append(tag).append('】');
                }
            }
        }
        if (name != null) {
            sb.append(name);
        }
        return sb.toString();
    }

    /**
     * Shows the first hot search word as the search box hint. An empty list keeps the hint.
     */
    public static void setHotSearch(TextView textView, List<HomeHotSearchBean> data) {
        if (textView == null || data == null) {
            return;
        }
        for (HomeHotSearchBean bean : data) {
            if (bean != null && bean.getDetail() != null && !TextUtils.isEmpty(bean.getDetail().getName())) {
                textView.setHint(bean.getDetail().getName());
                return;
            }
        }
    }

    /**
     * Binds a doctor item of a list, finding the doctor views in the holder.
     */
    public static void doctorCovert(Context context, BaseViewHolder helper, DoctorBean item,
                                    DoctorEventCallback callback, DoctorChatIntercept intercept) {
        doctorCovert(context,
                helper.getView(R.id.iv_doctor_avatar),
                helper.getView(R.id.tv_doctor_name),
                helper.getView(R.id.tv_doctor_info),
                helper.getView(R.id.tv_doctor_work_area),
                helper.getView(R.id.tv_doctor_chat),
                helper.getView(R.id.cg_doctor_good_at),
                helper.getView(R.id.tv_doctor_good_at),
                item, callback, intercept);
    }

    /**
     * Binds a doctor: avatar, name, "title | 从业N年", hospital, specialties and the chat button.
     * The chat button first tells the callback, then lets the intercept open the chat; without an
     * intercept, or when it declines, the plain doctor chat opens.
     */
    public static void doctorCovert(Context context, ImageView avatar, TextView name, TextView info,
                                    TextView hospital, View chat, FlowLayout goodAtGroup, TextView goodAtTv,
                                    DoctorBean item, DoctorEventCallback callback, DoctorChatIntercept intercept) {
        if (item == null) {
            return;
        }
        DoctorUserAttributesBean attrs = item.getUser_attributes();
        if (avatar != null) {
            RCImageLoader.loadNormalCircle(avatar, item.getUser_photo());
        }
        if (name != null) {
            name.setText(item.getUser_name());
        }
        if (info != null) {
            StringBuilder sb = new StringBuilder();
            String title = attrs != null && !TextUtils.isEmpty(attrs.getDoctor_title())
                    ? attrs.getDoctor_title() : item.getDoctor_title();
            if (!TextUtils.isEmpty(title)) {
                sb.append(title);
            }
            long years = attrs == null ? 0 : SimpleDateFormatUtil.yearDif2Now(attrs.getWorking_seniority());
            if (years > 0) {
                sb.append(sb.length() > 0 ? " | 从业" : "从业").append(years).append("年");
            }
            info.setText(sb.toString());
        }
        if (hospital != null) {
            String hospitalName = attrs != null ? attrs.getHospital_name() : null;
            if (TextUtils.isEmpty(hospitalName) && item.getHospital() != null) {
                hospitalName = item.getHospital().getUser_name();
            }
            hospital.setText(hospitalName);
        }
        bindGoodAt(context, goodAtGroup, goodAtTv, attrs == null ? null : attrs.getGood_at());
        if (chat != null) {
            chat.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onChatClick(item);
                }
                if (intercept == null || !intercept.intercept(item)) {
                    RCAppRouter.toDoctorChat(context, item);
                }
            });
        }
    }

    private static void bindGoodAt(Context context, FlowLayout group, TextView label, List<GoodAtBean> goodAt) {
        boolean empty = goodAt == null || goodAt.isEmpty();
        if (label != null) {
            label.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        if (group == null) {
            return;
        }
        group.removeAllViews();
        group.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        int count = Math.min(goodAt.size(), MAX_GOOD_AT);
        for (int i = 0; i < count; i++) {
            TextView tv = (TextView) View.inflate(context, R.layout.item_face_doctor_good_at, null);
            tv.setText(goodAt.get(i).getName());
            group.addView(tv);
        }
    }
}
