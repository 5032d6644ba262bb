/*
 * Fills one followed-doctor row: avatar, name, a title-and-seniority line, hospital, star rating,
 * good-at tags and a chat view. Tapping the avatar or the row opens the doctor detail route.
 * Nested beans are read defensively, with empty strings or a five-star default when parts are
 * missing. setRecordImages rebuilds the star row on every bind, so recycled rows never keep stars
 * from an earlier item.
 */
package com.syvoza.ui.personal;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.DoctorUserAttributesBean;
import com.syvoza.bean.EvaluationRecordStatBean;
import com.syvoza.bean.FocusDoctorBean;
import com.syvoza.bean.RecordBean;
import com.syvoza.bean.hospital_doctor.GoodAtBean;
import com.syvoza.component.ChatCmpView;
import com.syvoza.component.FlowViewGroup;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.tools.imageloader.RCImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyDoctorListAdapter  extends BaseQuickAdapter<FocusDoctorBean, BaseViewHolder> {

    /**
     * Used to create star views and the tag adapter and to load drawables, so it must stay valid
     * while the list is shown.
     */
    private Context mContext;

    public MyDoctorListAdapter(Context context) {
        super(R.layout.v_my_doctor_list_item);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusDoctorBean item) {
        // A row with no doctor clears its texts, stars and click listeners, then returns early.
        DoctorBean bean = item.getFocus_user();
        if (bean == null) {
            helper.<TextView>getView(R.id.tv_doctor_name).setText("");
            helper.<TextView>getView(R.id.tv_address).setText("");
            helper.<TextView>getView(R.id.tv_hospital_name).setText("");
            helper.<LinearLayout>getView(R.id.ll_score).removeAllViews();
            helper.getView(R.id.iv_header_avatar).setOnClickListener(null);
            helper.itemView.setOnClickListener(null);
            return;
        }
        String photo = bean.getUser_photo();
        final String doctorName = bean.getUser_name();
        final EvaluationRecordStatBean recordStatBean = bean.getEvaluation_record_stat();
        // Five lit stars is the default when there is no rating record. Otherwise the first
        // record's value is used, for example 3 gives three lit and two dim stars.
        int recordCount = 5;
        if (recordStatBean != null) {
            final List<RecordBean> records = recordStatBean.getRecords();
            if (records != null && records.size() > 0) {
                final RecordBean recordBean = records.get(0);
                recordCount = recordBean.getRecord_value();
            }
        }
        DoctorUserAttributesBean attributesBean = bean.getUser_attributes();
        final List<String> flagNameList = new ArrayList<>();
        String doctorTitle;
        String workingYear;
        String serviceTime = "";
        String hospitalName;
        if (attributesBean != null) {
            doctorTitle = attributesBean.getDoctor_title();
            workingYear = attributesBean.getWorking_seniority();
            // Tags come from the good_at names. When the list is missing or empty, flagNameList
            // stays empty and the flow view shows no tags.
            if (attributesBean.getGood_at() != null && attributesBean.getGood_at().size() > 0) {
                for (GoodAtBean goodAtBean : attributesBean.getGood_at()) {
                    flagNameList.add(goodAtBean.getName());
                }
            }
            hospitalName = attributesBean.getHospital_name();
        } else {
            doctorTitle = "";
            workingYear = "";
            hospitalName = "";
        }
        // With both values the line reads "title | 执业N年", with N computed from the seniority
        // value. With only one value, only that part is shown.
        if (!TextUtils.isEmpty(doctorTitle) && !TextUtils.isEmpty(workingYear)) {
            serviceTime = String.format(Locale.getDefault(), "%s | 执业%s年", doctorTitle, SimpleDateFormatUtil.yearDif2Now(workingYear));
        } else if (!TextUtils.isEmpty(doctorTitle)) {
            serviceTime = String.format(Locale.getDefault(), "%s", doctorTitle);
        } else if (!TextUtils.isEmpty(workingYear)) {
            serviceTime = String.format(Locale.getDefault(), "执业%s年", SimpleDateFormatUtil.yearDif2Now(workingYear));
        }
        //加载医生头像
        if (!TextUtils.isEmpty(photo)) {
            // Without a photo URL, the bundled default portrait is decoded and loaded through the
            // same rounded loader with the same size argument.
            RCImageLoader.loadNormalRound(helper.getView(R.id.iv_header_avatar), photo, DensityUtil.dp2Px(48));
        } else {
            RCImageLoader.loadNormalRound(helper.getView(R.id.iv_header_avatar),
                    BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_head_portrait),
                    DensityUtil.dp2Px(48));
        }
        //医生信息点击事件绑定
        final String doctorId = bean.getUser_id();
        // One listener serves both the avatar and the whole row. It captures this item's doctorId,
        // so every bind installs a listener for the current doctor.
        View.OnClickListener doctorClickListener = v -> {
            RCRouter.start("rcat://DoctorDetail?user_id=" + doctorId);
        };
        helper.getView(R.id.iv_header_avatar).setOnClickListener(doctorClickListener);
        helper.<TextView>getView(R.id.tv_doctor_name).setText(String.format(Locale.getDefault(), "医生:%s", doctorName));
        helper.<TextView>getView(R.id.tv_address).setText(serviceTime);
        helper.<TextView>getView(R.id.tv_hospital_name).setText(hospitalName);

        //评价
        setRecordImages(helper, recordCount);
        //标签
        final TagAdapter adapter = new TagAdapter(mContext, flagNameList);
        FlowViewGroup flowLayout = helper.getView(R.id.v_flow_view);
        flowLayout.setAdapter(adapter);

        ChatCmpView chatView = helper.<ChatCmpView>getView(R.id.v_chat);
        // The chat view gets the doctor's IM id, photo and name so it can act for this doctor.
        chatView.setId(bean.getIm_id());
        chatView.updateUserInfo(bean.getUser_photo(), bean.getUser_name());
        helper.itemView.setOnClickListener(doctorClickListener);
    }

    /**
     * Adds recordCount lit stars and then 5 - recordCount dim ones, each 14dp square with a 6dp
     * right margin. A count of 0 gives five dim stars, and a count above 5 gives that many lit
     * stars and no dim ones.
     */
    private void setRecordImages(BaseViewHolder helper, int recordCount) {
        // 根据数据遍历出来几颗亮的星星(评价)
        LinearLayout linearLayout = helper.getView(R.id.ll_score);
        // Recycled rows still hold the previous item's stars, so the row is emptied before new
        // stars are added.
        linearLayout.removeAllViews();
        for (int i = 0; i < recordCount; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DensityUtil.dp2Px(14), DensityUtil.dp2Px(14));
            layoutParams.rightMargin = DensityUtil.dp2Px(6);
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(layoutParams);
            imageView.setBackground(mContext.getResources().getDrawable(R.drawable.score_star));
            linearLayout.addView(imageView);

        }
        // 根据星星的数据算出来几颗暗的星星
        for (int i = recordCount; i < 5; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DensityUtil.dp2Px(14), DensityUtil.dp2Px(14));
            layoutParams.rightMargin = DensityUtil.dp2Px(6);
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(layoutParams);
            // A dim star is a white star image drawn over a grey background color, while a lit
            // star is set as the background drawable only.
            imageView.setBackgroundResource(R.color.FFB3B3BB);
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.start_white));
            linearLayout.addView(imageView);
        }
    }
}
