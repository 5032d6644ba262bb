/*
 * Shows recommended hospitals in a RecyclerView using two layout templates. Row taps open the
 * hospital detail page, record ad statistics and notify mEventCallback. Taps on the chat child
 * open a hospital chat. Each holder's covert fills the shared name, avatar, statistics and address
 * fields, then calls covertChild for the template's product area. Template02 hands that area
 * entirely to mProject when one is registered. mRootObserver is read when a holder is built, so it
 * must be registered before rows are created.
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
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.HospitalStatistic;
import com.syvoza.bean.ProductBean;
import com.syvoza.tools.RCAppRouter;
import com.syvoza.ui.ad.AdStatisticsManager;
import com.ym.base.adapter.RCBaseMultiQuickAdapter;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.widget.RCUserAvatarView;
import com.ym.chat.tools.RCIMAutoSendMsgController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecommendHospitalAdapter extends RCBaseMultiQuickAdapter<HospitalBean, RecommendHospitalAdapter.BaseRecommendHospitalViewHolder> {

  private OnDispatchProject mProject;
  private OnHandleRootItemObserver mRootObserver;
  private HospitalEventCallback mEventCallback;
  /**
   * Only the value 1 turns on the per-position click event; for example, the second row sends
   * "tabbuy-hospital-2-click".
   */
  private int clickStatisticsTag = 0;

  public RecommendHospitalAdapter() {
    super(new ArrayList<>());

    addItemType(HospitalBean.UI_TEMPLATE_01, R.layout.rc_app_recommend_hospital_item_template01);
    addItemType(HospitalBean.UI_TEMPLATE_02, R.layout.rc_app_recommend_hospital_item_template02);

    setOnItemClickListener((adapter, view, position) -> {
      HospitalBean bean = getItem(position);
      if (bean != null) {
        RCRouter.startHospitalDetail(mContext, bean.getUser_id());

        AdStatisticsManager.INSTANCE.clickStatistics(bean.getPosition_key(), bean.getPosition_value(), bean.getAd_id());
        if (clickStatisticsTag == 1) {
          EventUtil.sendEvent(mContext, String.format(Locale.getDefault(), "tabbuy-hospital-%d-click", position + 1));
        }
        if (mEventCallback != null) {
          mEventCallback.onItemClick(bean);
        }
      }
    });

    // Receives clicks only from children registered with addOnClickListener in the holder
    // constructor, so the id check selects the chat button.
    setOnItemChildClickListener((adapter, view, position) -> {
      HospitalBean item = getItem(position);
      if (item == null) return;
      if (view.getId() == R.id.tv_hospital_chat) {
        // The callback runs before navigation, so a listener sees the tap even though the chat
        // always opens.
        if (mEventCallback != null) {
          mEventCallback.onHospitalChatClick(item);
        }
        RCAppRouter.toHospitalChat(
            mContext,
            item,
            RCIMAutoSendMsgController
                .get()
                .getAutoSendHospitalHello(item.getUser_name())
        );
      }
    });
  }

  @Override
  protected BaseRecommendHospitalViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    if (viewType == HospitalBean.UI_TEMPLATE_01) {
      return new Template01ViewHolder(
          getItemView(R.layout.rc_app_recommend_hospital_item_template01, parent));
    } else if (viewType == HospitalBean.UI_TEMPLATE_02) {
      return new Template02ViewHolder(
          getItemView(R.layout.rc_app_recommend_hospital_item_template02, parent));
    }
    // Unknown view types fall back to the base adapter's holder creation.
    return super.onCreateDefViewHolder(parent, viewType);
  }

  @Override
  protected void convert(BaseRecommendHospitalViewHolder helper, HospitalBean item) {
    helper.covert(item);
  }

  /**
   * Shared binding for both templates. Subclasses supply only the product area through
   * covertChild, which covert calls last.
   */
  public abstract class BaseRecommendHospitalViewHolder extends BaseViewHolder {

    public BaseRecommendHospitalViewHolder(View itemView) {
      super(itemView);

      if (mRootObserver != null) {
        mRootObserver.onHandleRootItem(itemView);
      }

      // Registers the chat button so its taps go to the adapter's child click listener, not the
      // row click.
      this.addOnClickListener(R.id.tv_hospital_chat);
    }

    public void covert(HospitalBean item) {
      // The recommend badge appears for data indexes up to 2, which are the first three entries of
      // getData().
      getView(R.id.iv_recommend).setVisibility(getData().indexOf(item) <= 2 ? View.VISIBLE : View.GONE);
      RCUserAvatarView iv_hospital_avatar = getView(R.id.iv_hospital_avatar);
      iv_hospital_avatar.bind(item.getUser_photo());
      setText(R.id.tv_hospital_name, item.getUser_name());
      //医院只显示预约和诊例
      HospitalStatistic statistic = item.getUser_statistic();
      // With no statistics, both numbers show as 0 so the line keeps its layout.
      if (statistic == null) {
        setText(R.id.tv_hospital_info,
            String.format(Locale.getDefault(), "%d个日记  |  %d预约", 0,
                0));
      } else {
        setText(R.id.tv_hospital_info,
            String.format(Locale.getDefault(), "%d个日记  |  %d预约",
                statistic.getCaseCount(),
                statistic.getPlace_total()));
      }
      // Without attributes the address view is cleared, so a recycled row does not show another
      // hospital's area.
      if (item.getUser_attributes() != null) {
        setText(R.id.tv_hospital_area,
            String.format(
                "地址：%s",
                CheckUtils.emptyDef(item.getUser_attributes().getUser_area(), ""))
        );
      } else {
        setText(R.id.tv_hospital_area, "");
      }
      covertChild(item);
    }

    protected abstract void covertChild(HospitalBean item);
  }

  public class Template02ViewHolder extends BaseRecommendHospitalViewHolder {
    public Template02ViewHolder(View itemView) {
      super(itemView);
    }


    @Override
    protected void covertChild(HospitalBean bean) {
      // A registered mProject takes over the product area completely, and the built-in product
      // rows are not touched.
      if (mProject != null) {
        mProject.onHandleProject(
            bean.getService_count(),
            getView(R.id.tv_project_count),
            getView(R.id.ll_product_group)
        );
        return;
      }
      // Product rows are child views kept in groupView and reused across binds. Each child's
      // Template02ItemViewHolder is stored in its tag.
      LinearLayout groupView = getView(R.id.ll_product_group);
      if (bean == null || bean.getHospital_service() == null) {
        groupView.setVisibility(View.GONE);
      } else {
        groupView.setVisibility(View.VISIBLE);
        List<ProductBean> list = bean.getHospital_service().getList();
        int oLen = groupView.getChildCount();
        // nLen is the number of rows to show, taken from CheckUtils.maxLimit with a limit of 2.
        // Example: 2 rows wanted and 1 present inflates one more; 1 wanted and 2 present hides the
        // second.
        int nLen = CheckUtils.maxLimit(list, 2);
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
          // The listener is set again on each bind, so a reused row opens the product it now
          // shows; these taps go straight to the detail page.
          childView.setOnClickListener(v -> {
            RCRouter.startProductDetail(mContext, productBean.getProduct_id(), null, null);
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

  public class Template01ViewHolder extends BaseRecommendHospitalViewHolder {

    /**
     * Each Template01 row owns a separate horizontal product adapter.
     */
    private Template01Adapter mAdapter = new Template01Adapter();
    RecyclerView mRecyclerView;

    public Template01ViewHolder(View itemView) {
      super(itemView);
      mRecyclerView = getView(R.id.recycler_view);

      int leftMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_15);
      mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
          // Every product card, including the first, gets a dp_15 left gap.
          outRect.left = leftMargin;
        }
      });

      mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
      mRecyclerView.setAdapter(mAdapter);

      // Keeps the inner horizontal list from taking part in the outer list's nested scrolling.
      mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void covertChild(HospitalBean bean) {
      // A missing service or an empty list hides the inner list rather than leaving an empty
      // strip.
      if (bean.getHospital_service() == null || CheckUtils.isEmpty(bean.getHospital_service().getList())) {
        mRecyclerView.setVisibility(View.GONE);
      } else {
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.setNewData(bean.getHospital_service().getList());
      }
    }
  }

  public interface OnDispatchProject {
    /**
     * Called with the service count, the count text view and the product group. For Template02 it
     * replaces the built-in product rows.
     */
    void onHandleProject(int service_count, TextView project_count, LinearLayout groupView);
  }

  public interface OnHandleRootItemObserver {
    void onHandleRootItem(View item);
  }

  public interface HospitalEventCallback {
    void onItemClick(HospitalBean bean);
    void onProductClick(ProductBean bean);
    void onHospitalChatClick(HospitalBean bean);
  }

  public void registerProject(OnDispatchProject project) {
    mProject = project;
  }

  public void registerRootObserver(OnHandleRootItemObserver observer) {
    mRootObserver = observer;
  }

  public void registerEventCallback(HospitalEventCallback callback) {
    mEventCallback = callback;
  }

  public void setClickStatisticsTag(int tag) {
    this.clickStatisticsTag = tag;
  }
}
