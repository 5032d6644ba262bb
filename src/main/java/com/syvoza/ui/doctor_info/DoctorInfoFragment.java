/*
 * Fills the profile tab from the doctor bean given to newInstance. initArgument restores the bean
 * from the fragment arguments, and initData calls setView only when it was found. setView puts the
 * title, seniority, licence serial number and remark into text views, then turns each good-at
 * entry into a rounded chip inside the flow layout.
 */
package com.syvoza.ui.doctor_info;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.bean.hospital_doctor.DoctorDetailBean;
import com.syvoza.bean.hospital_doctor.GoodAtBean;
import com.syvoza.component.FlowViewGroup;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.ShapeUtil;
import com.ym.base.ui.BaseFragment;

import java.util.List;

public class DoctorInfoFragment extends BaseFragment {
    private DoctorDetailBean mDoctorData;
    @BindView(R.id.duty)
    TextView duty;
    @BindView(R.id.good_at)
    FlowViewGroup good_at;
    @BindView(R.id.work_time)
    TextView work_time;
    @BindView(R.id.qualification)
    TextView qualification;
    @BindView(R.id.introduce)
    TextView introduce;

    public static DoctorInfoFragment newInstance(DoctorDetailBean data) {
        DoctorInfoFragment fragment = new DoctorInfoFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in initArgument.
        bundle.putParcelable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_doctor_info;
    }

    @Override
    protected void initArgument(Bundle bundle) {
        super.initArgument(bundle);
        mDoctorData = bundle.getParcelable("data");
    }

    @Override
    public void initData() {
        super.initData();
        // With a null bean, the views keep their layout defaults.
        if (null != mDoctorData) {
            setView();
        }
    }

    private void setView() {
        // Assumes non-null user attributes.
        duty.setText(mDoctorData.getUser_attributes().getDoctor_title());
        work_time.setText(mDoctorData.getUser_attributes().getWorking_seniority());
        qualification.setText(mDoctorData.getUser_attributes().getLicense_serial_number());
        introduce.setText(mDoctorData.getUser_attributes().getUser_remark());

        //擅长
        List<GoodAtBean> goodAt = mDoctorData.getUser_attributes().getGood_at();

        // A single LayoutParams is shared by every chip, giving each a right margin of 12 raw
        // pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 12, 0);
        // Clears old chips first, so repeated calls do not duplicate them.
        good_at.removeAllViews();
        if (goodAt.size() > 0) {
            for (int i = 0; i < goodAt.size(); i++) {
                TextView textView = new TextView(getActivity());
                // Horizontal padding is 28 raw pixels, text is 10sp, and each label is capped at
                // 10 ems on one line, with the height set to 24dp.
                textView.setPadding(28, 0, 28, 0);
                textView.setText(goodAt.get(i).getName());
                textView.setMaxEms(10);
                textView.setTextSize(10);
                textView.setSingleLine();
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setHeight(DensityUtil.dp2Px(24));
                textView.setGravity(Gravity.CENTER);

                // Each chip gets its own rounded background drawable.
                GradientDrawable bg = ShapeUtil.get()
                        .roundRadius(12)
                        .fillColor("#f5f5ff")
                        .createGDShape();
                textView.setBackground(bg);
                textView.setLayoutParams(layoutParams);
                good_at.addView(textView, layoutParams);
            }
        }


    }
}
