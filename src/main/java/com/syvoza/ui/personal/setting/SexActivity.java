/*
 * Lets the user pick one of two sex options and saves the choice from the title bar. The current
 * value arrives in the bundle under "cur_sex". updateData highlights the matching row and records
 * it in mCurSex, and row clicks call updateData again. The title bar's right button passes mCurSex
 * to RCUserClient.alertSex before closing, and the left button closes without saving.
 */
package com.syvoza.ui.personal.setting;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvoza.R;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.RCTitleView;

/**
 * 性别修改
 */
public class SexActivity extends BaseActivity {

    @BindView(R.id.tv_men)
    TextView mMenTv;
    @BindView(R.id.tv_female)
    TextView mFemaleTv;
    @BindView(R.id.iv_men)
    ImageView mMenIv;
    @BindView(R.id.iv_female)
    ImageView mFemaleIv;
    @BindView(com.lihang.R.id.title)
    RCTitleView mTitleV;

    /**
     * Only these two strings change the highlight or mCurSex in updateData.
     */
    private final String MEN = "men";
    private final String FEMALE = "female";
    /**
     * Stays empty if the bundle is null or lacks the key.
     */
    private String mCurSex = "";


    @Override
    protected void initBundle(Bundle bundle, Uri uri) {
        super.initBundle(bundle, uri);
        if (bundle == null) {
            return;
        }
        mCurSex = bundle.getString("cur_sex", "");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        // If mCurSex matches neither value, no branch in updateData runs, so no row is highlighted
        // and mCurSex keeps what was passed in.
        updateData(mCurSex);

        this.mTitleV.setViewClickListener(new RCTitleView.SimpleViewClickListener() {
            @Override
            public void onLeftClick(TextView leftV) {
                super.onLeftClick(leftV);
                finish();
            }

            @Override
            public void onRightClick(TextView rightV) {
                super.onRightClick(rightV);
                // Sends mCurSex as it stands; if no row was tapped, that is the incoming value,
                // for example "" when none was supplied.
                RCUserClient.alertSex(mCurSex);
                finish();
            }
        });
    }

    @OnClick({R.id.rl_men, R.id.rl_female})
    public void onClick(View view) {
        // Ids other than the two rows fall through and change nothing.
        switch (view.getId()) {
            case R.id.rl_men:
                updateData(MEN);
                break;
            case R.id.rl_female:
                updateData(FEMALE);
                break;
        }
    }

    private void updateData(String sex) {
        // The chosen row gets colour #7656f8 and the sel drawable, and the other row gets #353c46
        // and the unsel drawable; both rows are rewritten each time, so only one ever looks
        // selected.
        if (sex.equals(MEN)) {
            mCurSex = MEN;
            mMenTv.setTextColor(Color.parseColor("#7656f8"));
            mMenIv.setBackground(getResources().getDrawable(R.drawable.order_deposit_sel));
            mFemaleTv.setTextColor(Color.parseColor("#353c46"));
            mFemaleIv.setBackground(getResources().getDrawable(R.drawable.order_deposit_unsel));
        } else if (sex.equals(FEMALE)) {
            mCurSex = FEMALE;
            mFemaleTv.setTextColor(Color.parseColor("#7656f8"));
            mFemaleIv.setBackground(getResources().getDrawable(R.drawable.order_deposit_sel));
            mMenTv.setTextColor(Color.parseColor("#353c46"));
            mMenIv.setBackground(getResources().getDrawable(R.drawable.order_deposit_unsel));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.act_sex;
    }
}
