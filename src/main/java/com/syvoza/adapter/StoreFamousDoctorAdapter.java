/*
 * Shows a list of up to six doctors, each with avatar, name, title, a grey "擅长：" prefix before the
 * joined specialties, and a "No.n" rank badge on the first three rows. A row tap opens doctor
 * detail and logs an event. A tap on the chat button opens chat when logged in, or the login
 * screen otherwise. Callers can register per-view intercepts, keyed by view id in one SparseArray,
 * that take over rendering of the title or rank or the chat action. An optional callback is told
 * about taps before routing.
 */
package com.syvoza.adapter;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.App;
import com.syvoza.R;
import com.syvoza.bean.DoctorBean;
import com.syvoza.tools.RCAppRouter;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.SpannableHelper;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.user.RCUserClient;

import java.util.Locale;

public class StoreFamousDoctorAdapter extends RCBaseQuickAdapter<DoctorBean, StoreFamousDoctorAdapter.ViewHolder> {
  /**
   * Badge backgrounds for ranks 1 to 3, picked by realPosition index. These are built in the field
   * initializer, so App.mApp must already be set when the adapter is constructed.
   */
  private GradientDrawable[] mDrawables = new GradientDrawable[]{createDrawable(0xffffc65a), createDrawable(0xffc4d1e2), createDrawable(0xfff7aa71)};
  /**
   * Keys are view ids (tv_title, tv_sort, tv_chat). Registering again for the same id replaces the
   * earlier intercept.
   */
  private SparseArray<Intercept> mIntercept = new SparseArray<>();
  private EventClickCallback mEventClickCallback;

  public StoreFamousDoctorAdapter() {
    super(R.layout.rc_app_store_famous_doctor_item);
    // Only the tv_chat child is registered for clicks in ViewHolder, so any child click here is a
    // chat tap.
    setOnItemChildClickListener((adapter, view, position) -> {
      DoctorBean doctorBean = getItem(position);
      if (doctorBean != null) {
        if (RCUserClient.isLogin()) {
          Intercept intercept = mIntercept.get(R.id.tv_chat);
          // An intercept returning true means it handled the tap itself, and the default chat
          // route is skipped.
          if (intercept == null || !intercept.onIntercept(view, doctorBean))
            RCAppRouter.toDoctorChat(mContext, doctorBean);
        } else {
          if (mEventClickCallback != null) {
            mEventClickCallback.onChatClick(doctorBean);
          }
          // Logged-out users get the chat callback first and are then sent to login. The chat
          // intercept is not consulted in this case.
          RCRouter.startSelectLoginActivity(mContext);
        }
      }
    });
    setOnItemClickListener((adapter, view, position) -> {
      DoctorBean doctorBean = getItem(position);
      if (doctorBean != null) {
        if (mEventClickCallback != null) {
          mEventClickCallback.onDoctorItemClick(doctorBean);
        }
        RCRouter.startDoctorDetail(mContext, doctorBean.getUser_id());
        EventUtil.sendEvent(mContext, "hospitaldetail-doctors", doctorBean.getUser_id());
      }
    });
  }

  @Override
  protected void convert(ViewHolder holder, DoctorBean item) {
    RCImageLoader.loadNormalCircle(holder.mHeaderIv, item.getUser_photo());
    holder.mNameTv.setText(item.getUser_name());
    // Uses the same tv_title id the ViewHolder binds mTitleTv with, so the key matches
    // registerTitleIntercept.
    Intercept intercept = mIntercept.get(com.hyphenate.easeui.R.id.tv_title);
    if (intercept == null || !intercept.onIntercept(holder.mTitleTv, item)) {
      holder.mTitleTv.setText(item.getUser_attributes().getDoctor_title());
    }
    // An empty specialty list clears the text. Without this, a recycled row would keep the
    // previous doctor's specialties.
    if (!CheckUtils.isEmpty(item.getUser_attributes().getGood_at())) {
      // For specialties ["A","B"] the text becomes "擅长：A、B", with the grey colour applied through
      // the builder.
      Spannable spannable = new SpannableHelper.Builder()
          .text("擅长：")
          .color(0xff999999)
          .text(TextUtils.join("、", item.getUser_attributes().getGood_at()))
          .build();
      holder.mGoodAtTv.setText(spannable);
    } else {
      holder.mGoodAtTv.setText("");
    }
  }

  @Override
  public void onBindViewHolder(StoreFamousDoctorAdapter.ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    // Subtracts header rows so the data list and the drawable array are indexed from the first
    // doctor.
    int realPosition = position - getHeaderLayoutCount();
    TextView sortTv = holder.getView(R.id.tv_sort);
    Intercept intercept = mIntercept.get(R.id.tv_sort);
    if (intercept == null
        || !intercept.onIntercept(sortTv, mData.get(realPosition))) {
      // The badge shows only for adapter positions 0 to 2. For example, position 0 gives "No.1",
      // and otherwise the view is hidden so recycled rows lose their badge.
      if (position < 3) {
        sortTv.setVisibility(View.VISIBLE);
        sortTv.setText(String.format(Locale.getDefault(), "No.%d", position + 1));
        sortTv.setBackground(mDrawables[realPosition]);
      } else sortTv.setVisibility(View.GONE);
    }
  }

  /**
   * The eight radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left
   * corners. Here the top-left and bottom-right corners are rounded by dp_10 and the other two are
   * square.
   */
  private GradientDrawable createDrawable(int color) {
    Resources resources = App.mApp.getApplicationContext().getResources();
    int corner = resources.getDimensionPixelOffset(R.dimen.dp_10);
    float[] radius = new float[]{corner, corner, 0, 0, corner, corner, 0, 0};
    GradientDrawable drawable = new GradientDrawable();
    drawable.setCornerRadii(radius);
    drawable.setColor(color);
    return drawable;
  }

  /**
   * Binds the row views by annotation and registers tv_chat with the base holder so it reaches the
   * adapter's child-click listener.
   */
  public class ViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_header)
    ImageView mHeaderIv;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(com.hyphenate.easeui.R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_good_at)
    TextView mGoodAtTv;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      addOnClickListener(R.id.tv_chat);
    }
  }

  public void registerTitleIntercept(Intercept<TextView> intercept) {
    mIntercept.put(com.hyphenate.easeui.R.id.tv_title, intercept);
  }

  public void registerRankIntercept(Intercept<View> intercept) {
    mIntercept.put(R.id.tv_sort, intercept);
  }

  public void registerChatIntercept(Intercept<View> intercept) {
    mIntercept.put(R.id.tv_chat, intercept);
  }

  @Override
  public int getItemCount() {
    // The item count comes from CheckUtils.maxLimit applied to the data with a limit of 6, not
    // from the list size directly.
    return CheckUtils.maxLimit(getData(), 6);
  }

  public void registerEventClickCallback(EventClickCallback callback) {
    mEventClickCallback = callback;
  }

  public interface EventClickCallback {
    void onChatClick(DoctorBean item);

    void onDoctorItemClick(DoctorBean bean);
  }

  /**
   * Implementations return true when they have fully handled the view or item. Returning false
   * lets the adapter's default rendering or routing run.
   */
  public interface Intercept<T extends View> {
    boolean onIntercept(T view, DoctorBean item);
  }
}
