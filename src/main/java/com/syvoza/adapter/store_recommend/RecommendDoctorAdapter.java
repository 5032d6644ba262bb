/*
 * Shows recommended doctors in a RecyclerView using two layout templates. The constructor
 * registers the templates and a row click handler that opens the doctor's detail page, records ad
 * statistics and notifies mEventCallback. onCreateDefViewHolder chooses a holder class by view
 * type. convert calls the holder's covert, which fills the shared doctor fields through
 * RCUiItemHelper, then the template's product area, then the optional mProject hook. Callers set
 * their hooks with the register methods. mRootObserver is read when a holder is built, so it has
 * to be registered before rows are created.
 */
package com.syvoza.adapter.store_recommend;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.ProductServiceBean;
import com.syvoza.tools.RCAppRouter;
import com.syvoza.tools.RCUiItemHelper;
import com.syvoza.ui.ad.AdStatisticsManager;
import com.ym.base.adapter.RCBaseMultiQuickAdapter;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.chat.tools.RCIMAutoSendMsgController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecommendDoctorAdapter extends RCBaseMultiQuickAdapter<DoctorBean, RecommendDoctorAdapter.BaseDoctorViewHolder> {

  private OnDispatchProject mProject;
  private OnHandleRootItemObserver mRootObserver;
  private DoctorEventCallback mEventCallback;
  /**
   * Only the value 1 turns on the per-position click event.
   */
  private int clickStatisticsTag = 0;

  public RecommendDoctorAdapter() {
    super(new ArrayList<>());
    addItemType(DoctorBean.UI_TEMPLATE_01, R.layout.rc_app_doctor_list_template01_item);
    addItemType(DoctorBean.UI_TEMPLATE_02, R.layout.rc_app_doctor_list_template02_item);

    setOnItemClickListener((adapter, view, position) -> {
      DoctorBean bean = getItem(position);
      if (bean != null) {
        RCRouter.startDoctorDetail(mContext, bean.getUser_id());

        AdStatisticsManager.INSTANCE.clickStatistics(bean.getPosition_key(), bean.getPosition_value(), bean.getAd_id());
        if (clickStatisticsTag == 1) {
          // position + 1 makes the event name 1-based, so the third row sends
          // "tabbuy-doctor-3-click".
          EventUtil.sendEvent(mContext, String.format(Locale.getDefault(), "tabbuy-doctor-%d-click", position + 1));
        }
        if (mEventCallback != null) {
          mEventCallback.onItemClick(bean);
        }
      }
    });
  }

  @Override
  protected BaseDoctorViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    if (viewType == DoctorBean.UI_TEMPLATE_01) {
      return new Template01ViewHolder(getItemView(R.layout.rc_app_doctor_list_template01_item, parent));
    } else if (viewType == DoctorBean.UI_TEMPLATE_02) {
      return new Template02ViewHolder(getItemView(R.layout.rc_app_doctor_list_template02_item, parent));
    } else {
      // Any view type other than the two templates gets a full-width row 1 px tall.
      View view = new View(parent.getContext());
      view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
      return new TempEmptyViewHolder(view);
    }
  }

  @Override
  protected void convert(BaseDoctorViewHolder helper, DoctorBean item) {
    helper.covert(item);
  }

  /**
   * Passed to RCUiItemHelper for every row; it forwards a chat tap to mEventCallback.
   */
  private RCUiItemHelper.DoctorEventCallback callback = bean -> onDoctorChatClick(bean);

  /**
   * Opens the doctor chat with a greeting built from the doctor's name and returns true to
   * RCUiItemHelper.
   */
  private RCUiItemHelper.DoctorChatIntercept intercept = bean -> {
    RCAppRouter.toDoctorChat(
        mContext,
        bean,
        RCIMAutoSendMsgController.get().getAutoSendDoctorHello(bean.getUser_name())
    );
    return true;
  };

  private void onDoctorChatClick(DoctorBean bean) {
    if (mEventCallback != null) {
      mEventCallback.onDoctorChatClick(bean);
    }
  }

  public void registerProject(OnDispatchProject project) {
    mProject = project;
  }

  public void registerRootObserver(OnHandleRootItemObserver observer) {
    mRootObserver = observer;
  }

  public void registerEventCallback(DoctorEventCallback callback) {
    mEventCallback = callback;
  }

  public void setClickStatisticsTag(int tag) {
    this.clickStatisticsTag = tag;
  }

  /**
   * Holds the shared binding. Subclasses fill in only the product area through covertProduct,
   * which does nothing by default.
   */
  public class BaseDoctorViewHolder extends BaseViewHolder {
    private BaseDoctorViewHolder(View itemView) {
      super(itemView);
      // Runs once for each newly created row view, not on each rebind.
      if (mRootObserver != null) {
        mRootObserver.onHandleRootItem(itemView);
      }
    }

    private void covert(DoctorBean item) {
      RCUiItemHelper.doctorCovert(mContext, this, item, callback, intercept);

      covertProduct(item.getDoctor_service());

      // Runs after covertProduct, so the hook gets the final count view and product group and can
      // change what the template set.
      if (mProject != null) {
        mProject.onHandleProject(
            item.getService_count(),
            getView(R.id.tv_project_count),
            getView(R.id.ll_product_group)
        );
      }
    }

    protected void covertProduct(ProductServiceBean productServiceBean) {

    }
  }

  public class TempEmptyViewHolder extends BaseDoctorViewHolder {
    private TempEmptyViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    protected void covertProduct(ProductServiceBean productServiceBean) {

    }
  }

  public class Template01ViewHolder extends BaseDoctorViewHolder {

    /**
     * Each Template01 row owns a separate horizontal product adapter.
     */
    private Template01Adapter mAdapter = new Template01Adapter();
    private RecyclerView recyclerView;

    private Template01ViewHolder(View itemView) {
      super(itemView);

      recyclerView = getView(R.id.recycler_view);

      int leftMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_15);
      recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
          // Every product card, including the first, gets a dp_15 left gap.
          outRect.left = leftMargin;
        }
      });
      // Keeps the inner horizontal list from taking part in the outer list's nested scrolling.
      recyclerView.setNestedScrollingEnabled(false);
      recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

      recyclerView.setAdapter(mAdapter);
      // A product tap inside the inner list reaches only mEventCallback; this holder starts no
      // navigation.
      mAdapter.registerItemClick(new Template01Adapter.EventClickCallback() {
        @Override
        public void onProductClick(ProductBean bean) {
          if (mEventCallback != null) {
            mEventCallback.onProductClick(bean);
          }
        }
      });
    }

    @Override
    protected void covertProduct(ProductServiceBean productServiceBean) {
      // A null service or an empty list hides the whole inner list rather than leaving an empty
      // strip.
      if (productServiceBean == null || CheckUtils.isEmpty(productServiceBean.getList())) {
        recyclerView.setVisibility(View.GONE);
      } else {
        recyclerView.setVisibility(View.VISIBLE);
        mAdapter.setNewData(productServiceBean.getList());
      }
    }
  }

  public class Template02ViewHolder extends BaseDoctorViewHolder {
    private Template02ViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    protected void covertProduct(ProductServiceBean productServiceBean) {
      // Product rows are child views kept in groupView and reused across binds. Each child's
      // Template02ItemViewHolder is stored in its tag.
      LinearLayout groupView = getView(R.id.ll_product_group);
      if (CheckUtils.isEmpty(productServiceBean)) {
        groupView.setVisibility(View.GONE);
      } else {
        final List<ProductBean> list = productServiceBean.getList();
        if (CheckUtils.isEmpty(list)) {
          groupView.setVisibility(View.GONE);
        } else {
          groupView.setVisibility(View.VISIBLE);
          int oLen = groupView.getChildCount();
          // nLen is the number of rows to show, taken from CheckUtils.maxLimit with a limit of 2.
          int nLen = CheckUtils.maxLimit(list, 2);
          // Example: if nLen is 2 and the group has 1 child, one more row is inflated; if nLen is
          // 1 and the group has 2, the second row is hidden further down.
          if (nLen > oLen) {
            int c = nLen - oLen;
            for (int i = 0; i < c; i++) {
              // Inflated with no parent, so groupView.addView supplies the layout params.
              View childView = LayoutInflater.from(mContext).inflate(R.layout.rc_app_recommend_doctor_template02_item, null);
              Template02ItemViewHolder holder = new Template02ItemViewHolder(childView);
              childView.setTag(holder);

              groupView.addView(childView);
            }
          }

          for (int i = 0; i < nLen; i++) {
            View childView = groupView.getChildAt(i);
            childView.setVisibility(View.VISIBLE);
            Template02ItemViewHolder holder = (Template02ItemViewHolder) childView.getTag();
            ProductBean productBean = list.get(i);
            holder.covert(mContext, productBean);
            // Rebind on every covert so recycled rows open the product they show
            childView.setOnClickListener(v -> {
              if (mEventCallback != null) {
                mEventCallback.onProductClick(productBean);
              }
              RCRouter.startProductDetail(mContext, productBean.getProduct_id(), "", "");
            });
          }

          // Extra rows are hidden, not removed, so a later bind with more products can reuse them.
          if (nLen < oLen) {
            for (int i = nLen; i < oLen; i++) {
              groupView.getChildAt(i).setVisibility(View.GONE);
            }
          }
        }

      }
    }
  }

  public interface OnDispatchProject {
    /**
     * Called with the service count, the count text view and the product group so the caller can
     * render the project area.
     */
    void onHandleProject(int service_count, TextView project_count, LinearLayout groupView);
  }

  public interface OnHandleRootItemObserver {
    void onHandleRootItem(View item);
  }

  /**
   * Click events reported from rows, product rows and the chat button, in addition to the built-in
   * navigation.
   */
  public interface DoctorEventCallback {
    void onItemClick(DoctorBean bean);
    void onProductClick(ProductBean bean);
    void onDoctorChatClick(DoctorBean bean);
  }
}
