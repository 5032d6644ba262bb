/*
 * Shows a bottom popup that lets the user pick one of three Huabei instalment plans (3, 6 or 12
 * periods) and report the choice. The constructor inflates the popup, preselects the given index
 * and fills per-period price and fee texts from the option list. It then attaches row and confirm
 * handlers. Tapping a row only changes mSelectFqIndex and the selection icons. The confirm button
 * passes the index to the optional listener and closes the popup. Callers chain setDialogListener
 * and showAtLocation on the new instance.
 */
package com.syvoza.ui.personal.order;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvoza.R;
import com.syvoza.bean.order.FqOptionBean;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.LogUtil;
import com.zyyoona7.popup.EasyPopup;

import java.util.List;
import java.util.Locale;

public class HuabeiInstalmentChooseDialog {
    private final Activity mActivity;
    private final EasyPopup mPopup;
    private final View mParentView;
    /**
     * 0, 1 and 2 stand for 3, 6 and 12 periods; updated by row taps and reported on confirm.
     */
    private int mSelectFqIndex;
    private final List<FqOptionBean> mFqOptionBeans;

    /**
     * Optional; when null, confirming just closes the popup.
     */
    private HuabeiInstalmentChooseDialogListener dialogListener;

    private final ImageView mTimes3Sel;
    private final ImageView mTimes6Sel;
    private final ImageView mTimes12Sel;

    public HuabeiInstalmentChooseDialog(Activity activity, View parent, int selectFqIndex, List<FqOptionBean> fqOptionBeans) {
        mActivity = activity;
        mParentView = parent;
        mSelectFqIndex = selectFqIndex;
        mFqOptionBeans = fqOptionBeans;

        // Full screen width with wrapped height, dimming the screen behind to 0.4.
        mPopup = EasyPopup.create()
                .setContentView(mActivity, R.layout.rc_app_order_deposit_instalment_times_dialog, DensityUtil.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setFocusAndOutsideEnable(false)
                .apply();

        // Cached because every choose method restyles all three icons.
        mTimes3Sel = mPopup.findViewById(R.id.iv_time3_sel);
        mTimes6Sel = mPopup.findViewById(R.id.iv_time6_sel);
        mTimes12Sel = mPopup.findViewById(R.id.iv_time12_sel);

        // An index outside 0–2 matches no case: the icons keep their layout drawables and that
        // index is reported unchanged if the user confirms without tapping a row.
        switch (mSelectFqIndex) {
            // 3期
            case 0:
                times3Choose();
                break;
            // 6期
            case 1:
                times6Choose();
                break;
            // 12期
            case 2:
                times12Choose();
                break;
        }

        //获取花呗费率
        if (fqOptionBeans != null && fqOptionBeans.size() >= 3) {
            for (FqOptionBean fqOptionBean : fqOptionBeans) {
                switch (fqOptionBean.getQi_num()) {
                    case 3:
                        ((TextView) mPopup.findViewById(R.id.tv_price3)).setText(String.format(Locale.getDefault(), "¥%s×3期", fqOptionBean.getMoney()));
                        ((TextView) mPopup.findViewById(R.id.tv_price_times3)).setText(String.format(Locale.getDefault(), "(含手续费%s元/期)", fqOptionBean.getService()));
                        break;
                    case 6:
                        ((TextView) mPopup.findViewById(R.id.tv_price6)).setText(String.format(Locale.getDefault(), "¥%s×6期", fqOptionBean.getMoney()));
                        ((TextView) mPopup.findViewById(R.id.tv_price_times6)).setText(String.format(Locale.getDefault(), "(含手续费%s元/期)", fqOptionBean.getService()));
                        break;
                    case 12:
                        ((TextView) mPopup.findViewById(R.id.tv_price12)).setText(String.format(Locale.getDefault(), "¥%s×12期", fqOptionBean.getMoney()));
                        ((TextView) mPopup.findViewById(R.id.tv_price_times12)).setText(String.format(Locale.getDefault(), "(含手续费%s元/期)", fqOptionBean.getService()));
                        break;
                    default:
                        LogUtil.e("HuabeiInstalmentChooseDialog::::");
                }
            }
        }

        // Row taps change only the selection; nothing is reported until the confirm button is
        // pressed.
        mPopup.findViewById(R.id.ll_times3).setOnClickListener(view -> times3Choose());
        mPopup.findViewById(R.id.ll_times6).setOnClickListener(view -> times6Choose());
        mPopup.findViewById(R.id.ll_times12).setOnClickListener(view -> times12Choose());
        mPopup.findViewById(R.id.tv_sure_button).setOnClickListener(view -> surePreess());
    }

    /**
     * The listener receives the index before the popup is dismissed.
     */
    private void surePreess() {
        if (dialogListener != null) {
            dialogListener.sure(mSelectFqIndex);
        }
        dismiss();
    }

    /**
     * Each choose method sets the index and marks exactly one of the three icons as selected.
     */
    private void times12Choose() {
        mSelectFqIndex = 2;
        setSelectBg(mTimes12Sel, true);
        setSelectBg(mTimes6Sel, false);
        setSelectBg(mTimes3Sel, false);

    }

    private void times6Choose() {
        mSelectFqIndex = 1;
        setSelectBg(mTimes12Sel, false);
        setSelectBg(mTimes6Sel, true);
        setSelectBg(mTimes3Sel, false);

    }

    private void times3Choose() {
        mSelectFqIndex = 0;
        setSelectBg(mTimes12Sel, false);
        setSelectBg(mTimes6Sel, false);
        setSelectBg(mTimes3Sel, true);
    }

    /**
     * Selected rows get order_deposit_sel and the others icon_red_circle.
     */
    private void setSelectBg(ImageView imageView, boolean isChoose) {
        imageView.setBackgroundResource(isChoose ? R.drawable.order_deposit_sel : R.drawable.icon_red_circle);
    }

    /**
     * If the parent's window token is no longer valid, the BadTokenException is printed and the
     * popup simply does not appear; this is still returned for chaining.
     */
    public HuabeiInstalmentChooseDialog showAtLocation() {
        try {
            mPopup.showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        return this;
    }

    public HuabeiInstalmentChooseDialog dismiss() {
        mPopup.dismiss();
        return this;
    }

    public HuabeiInstalmentChooseDialog setDialogListener(HuabeiInstalmentChooseDialogListener listener) {
        dialogListener = listener;
        return this;
    }
}
