/*
 * Drives the launch screen. On first launch, and whenever the agreement flag is unset, it chains
 * the agreement, decline-confirmation and permission dialogs. Once agreed, it either shows a
 * cached splash ad with a five-second countdown or goes straight to the home tab. Agreement state
 * lives in the "common" preferences under isAgreedProtocol and the first-launch flag in "base";
 * both are written with commit, so later reads in onStart see them. The permission result handler
 * ends the flow by opening the home tab and finishing, whatever was granted.
 */
package com.syvoza.ui.splash;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvoza.R;
import com.syvoza.bean.HomeBannerBean;
import com.syvoza.tools.ThirdMonitorController;
import com.syvoza.ui.ad.AdStatisticsManager;
import com.syvoza.ui.home.HomeModuleManager;
import com.syvoza.utils.DeviceIdUtils;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.LocationUtil;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.sp.SPManager;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;

public class SplashActivity extends BaseActivity {

  /**
   * Position key passed to the banner request in initData.
   */
  private static final String START_UP_SPLASH = "start_up_splash";
  /**
   * Request code passed to requestPermissions; onRequestPermissionsResult does not check it.
   */
  private final int REQUEST_NEED_PERMISSION = 10001;

  /**
   * Order matters: eventReportByGrantPermission reads grantResults[0] as the location result.
   */
  private String[] permissions = new String[]{
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.WRITE_SETTINGS
  };
  @BindView(R.id.bg_img)
  ImageView mImage;
  @BindView(R.id.time)
  TextView mTime;
  @BindView(R.id.skill_time_container)
  LinearLayout mSkillTimeContainer;
  @BindView(R.id.bottom_container)
  LinearLayout mBottomContainer;


  private HomeBannerBean bean;
  private AgreementDialog agreementDialog;


  /**
   * Time of the last back press that showed the exit toast; zero means there has been none yet.
   */
  private long mCurrentTime = 0;
  @Override
  protected void initData(Bundle savedInstanceState) {
    getLifecycle().addObserver(new BlackStateBarLifecycle(this));
    // Starts the banner fetch; this method does not read the result.
    HomeModuleManager.get().getBanner(START_UP_SPLASH);

  }

  @Override
  protected void initBundle(Bundle savedInstanceState, Uri uri) {
    super.initBundle(savedInstanceState, uri);


  }

  @Override
  protected int getLayout() {
    return R.layout.rc_app_activity_splash;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventUtil.sendEvent(this, "inter-splash-page");
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Defaults to true, so a missing key counts as the first launch.
    boolean first = SPManager.Companion.get("base").getBoolean("is_first_open_app", true);
    DeviceIdUtils.saveIds();
    // On first launch the ad image and skip control are hidden. The flag is cleared before the
    // agreement is shown, so a later onStart takes the normal path below.
    if (first) {
      //第一次进来
      mSkillTimeContainer.setVisibility(View.GONE);
      mImage.setVisibility(View.GONE);
      SPManager.Companion.get("base").editor().putBoolean("is_first_open_app", false).commit();
      showAgreement();
      return;
    }
    boolean agreed = SPManager.Companion.get("common").getBoolean("isAgreedProtocol", false);
    if (agreed) {
      ThirdMonitorController.initTrackingIO();
    }
    // An empty or malformed cached string ends in an ignored exception. That leaves bean null, or
    // at its earlier value, and the flow falls through to home or the agreement.
    String s = SPManager.Companion.get("common").getString("banner_splash", "");
    try {
      bean = JsonUtil.parse(s, HomeBannerBean.class);
    } catch (Exception e) {
    }
    // The ad shows only when the agreement was accepted and the cached banner has a non-empty
    // image.
    if (agreed && bean != null && bean.getDetail() != null) {
      // Hides the bottom area, loads the ad image and starts the countdown. The countdown's
      // onFinish or a tap on skip then leads to the home tab.
      if (!TextUtils.isEmpty(bean.getDetail().getImage())) {
        mBottomContainer.setVisibility(View.GONE);
        RCImageLoader.loadNormal(mImage, bean.getDetail().getImage());
        countDownTimer.start();

        AdStatisticsManager.INSTANCE.showStatistics(bean.getPosition_key(), bean.getPosition_value(), bean.getAd_id());
        EventUtil.sendBrowseEvent(this,"tabopen-activity");
        return;
      }


    }

    // Reached when no ad is shown. Any earlier agreement dialog is dismissed before a new one is
    // built, so two are not stacked after a restart.
    if (SPManager.Companion.get("common").getBoolean("isAgreedProtocol", false)) {
      toMain();
    } else {
      if (agreementDialog != null)
        agreementDialog.dismiss();
      showAgreement();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels the countdown so onFinish cannot open the home tab after the activity is gone.
    delCountDown();

  }

  @OnClick({R.id.skill_time_container, R.id.bg_img})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.skill_time_container:
        toMain();
        EventUtil.sendEvent(this, "first-splash-click-skip");
        break;
      // Opens the home tab and then the ad target on top of it, records the click and finishes the
      // splash.
      case R.id.bg_img:
        RCRouter.start("rcat://TabHome");
        if (bean != null) {
          RCRouter.start(this, bean.getDetail().getTarget());
          AdStatisticsManager.INSTANCE.clickStatistics(bean.getPosition_key(), bean.getPosition_value(), bean.getAd_id());
        }
        EventUtil.sendEvent(this, "tabopen-activity-click");
        finish();
        break;
    }
  }

  @Override
  protected boolean enableBack() {
    // The first press shows a toast and returns false; a second press within 2000 ms returns true.
    // For example, presses at t=0 and t=1500 ms return true on the second, while t=0 and t=2500 ms
    // show the toast again.
    if (System.currentTimeMillis() - mCurrentTime > 2000) {
      ToastUtil.showToast(this, "再按一次退出应用");
      mCurrentTime = System.currentTimeMillis();
      EventUtil.sendEvent(this, "app-android-phone-back");
      return false;
    }

    EventUtil.sendEvent(this, "app-finish");
    return true;
  }


  /**
   * A five-second countdown ticking every second. onTick shows whole seconds left by integer
   * division, so 4999 ms displays 4.
   */
  private CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
    @Override
    public void onTick(long millisUntilFinished) {
      String time = String.valueOf((int) (millisUntilFinished / 1000));
      mTime.setText(time);
    }

    @Override
    public void onFinish() {
      toMain();
      EventUtil.sendEvent(SplashActivity.this, "first-splash-auto-skip");
    }
  };

  //clear timer
  private void delCountDown() {
    // The field is null after the first call, so a second call does nothing.
    if (this.countDownTimer != null) {
      try {
        countDownTimer.cancel();
        countDownTimer = null;
      } catch (Exception e) {
        LogUtil.e("e::" + e.getMessage());
      }

    }
  }

  private void toMain() {
    RCRouter.start("rcat://TabHome");
    finish();
  }

  /**
   * Skipped while the activity is finishing. The show is posted to the root layout so it runs once
   * that layout has been laid out.
   */
  private void showAgreement() {
    if (isFinishing()) {
      return;
    }
    ConstraintLayout layout = findViewById(R.id.rc_app_splash);
    agreementDialog = new AgreementDialog(SplashActivity.this, layout);
    layout.post(() -> {
      agreementDialog.showAtLocation();
      // The listener is set after showing, which works because it is read only on a button press.
      // Declining stores false and opens the confirmation dialog; agreeing stores true and moves
      // on to the permission hint.
      agreementDialog.setDialogListener(new IAgreementDialogListener() {
        @Override
        public void dismiss() {
          EventUtil.sendEvent(SplashActivity.this, "privacy-disagree");

          SPManager.Companion.get("common").editor().putBoolean("isAgreedProtocol", false).commit();
          showAgreeTipsDialog(layout);
        }

        @Override
        public void agree() {
          SPManager.Companion.get("common").editor().putBoolean("isAgreedProtocol", true).commit();
          EventUtil.sendEvent(SplashActivity.this, "privacy-agree");

          showPermissionTipsDialog(layout);
        }
      });
    });
  }

  /**
   * Returns the device id and MAC from DeviceConfig and logs them as JSON. On a null context or
   * any exception, the entries not yet filled stay null.
   */
  public static String[] getTestDeviceInfo(Context context) {
    String[] deviceInfo = new String[2];
    if (context != null) {
      try {
        deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
        deviceInfo[1] = DeviceConfig.getMac(context);
        LogUtil.e("{\"device_id\":\"" + deviceInfo[0] + "\",\"mac\":\"" + deviceInfo[1] + "\"}");
      } catch (Exception e) {
      }
    }
    return deviceInfo;
  }

  /**
   * Its only action is agree, which requests all three permissions; the result arrives in
   * onRequestPermissionsResult.
   */
  final void showPermissionTipsDialog(ConstraintLayout layout) {
    if (isFinishing()) {
      return;
    }
    PermissionTipsDialog permissionTipsDialog = new PermissionTipsDialog(this, layout);
    permissionTipsDialog.setDialogListener(new IAgreementDialogListener() {
      @Override
      public void dismiss() {

      }

      @Override
      public void agree() {
        EventUtil.sendEvent(SplashActivity.this, "permissions-hint-next");

        ActivityCompat.requestPermissions(SplashActivity.this, permissions, REQUEST_NEED_PERMISSION);
      }
    });
    layout.post(permissionTipsDialog::showAtLocation);

  }

  /**
   * Declining here returns to a fresh agreement dialog, so the user moves between the two until
   * accepting. Accepting behaves like agreeing in the first dialog.
   */
  final void showAgreeTipsDialog(ConstraintLayout constraintLayout) {
    if (isFinishing()) {
      return;
    }
    AgreementTipsDialog tipsDialog = new AgreementTipsDialog(SplashActivity.this, constraintLayout);
    tipsDialog.setDialogListener(new IAgreementDialogListener() {
      @Override
      public void dismiss() {
        EventUtil.sendEvent(SplashActivity.this, "privacy-hint-disagree");

        SPManager.Companion.get("common").editor().putBoolean("isAgreedProtocol", false).commit();
        showAgreement();
      }

      @Override
      public void agree() {
        EventUtil.sendEvent(SplashActivity.this, "privacy-hint-agree");

        SPManager.Companion.get("common").editor().putBoolean("isAgreedProtocol", true).commit();
        showPermissionTipsDialog(constraintLayout);
      }
    });
    constraintLayout.post(tipsDialog::showAtLocation);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Requests a single location fix only when location is enabled. The home tab then opens and
    // the splash finishes whether permissions were granted or denied, including an empty result.
    if (LocationUtil.enableLocation(this)) {
      LocationUtil.startLocationOnceCallback(null);
    }
    eventReportByGrantPermission(grantResults);
    //完成授权直接进入主页
    RCRouter.start("rcat://TabHome");

    finish();
  }

  private void eventReportByGrantPermission(@NonNull int[] grantResults) {
    // An empty result array, which Android can deliver when the request is interrupted, sends no
    // event.
    if (grantResults.length < 1) return;

    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//定位权限
      EventUtil.sendEvent(this, "flash-splash-access-fine-location-suc");
    }else{
      EventUtil.sendEvent(this, "flash-splash-access-fine-location-fail");
    }
  }
}
