/*
 * Renders product cards in two columns, each with an image sized to half the usable width, the
 * product name, a score-and-price line and a struck-through original price. Tapping a card opens
 * the product detail for its id. convert hands the first image to initImg for sizing and loading
 * and the package sale to initPrice for formatting; the original price is shown only when it
 * parses above zero.
 */
package com.syvoza.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.ImageBean;
import com.syvoza.bean.PackageBean;
import com.syvoza.bean.PersonalProductBean;
import com.syvoza.bean.SaleBean;
import com.syvoza.ui.personal.order.OrderMethods;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.bean.RCImageSize;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.ParseUtil;
import com.ym.base.tools.RandomColorBg;
import com.ym.base.tools.imageloader.RCImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class PersonalAdapter extends RCBaseQuickAdapter<PersonalProductBean, PersonalAdapter.ViewHolder> {

  private Context mContext;
  /**
   * Horizontal spacing subtracted from the screen width before halving it into the card width.
   */
  private int totalSpace;


  public PersonalAdapter(int space,Context context) {
    super(R.layout.rc_app_adapter_main_personal);
    this.totalSpace = space;
    mContext = context;

    setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
       PersonalProductBean product = getItem(position);
       if (product != null) {
         RCRouter.startProductDetail(mContext, product.getProduct_id(), "", "");
       }
      }
    });
  }

  @Override
  protected void convert(ViewHolder holder, PersonalProductBean item) {
    initImg(holder.mImg, item.getImages());
    holder.mDes.setText(item.getProduct_name());
    holder.tvUse.setSelected(true);
    initPrice(holder.mPrice,item);

    TextView mOldPrice = holder.mOldPrice;

    // Double.parseDouble throws on null or non-numeric text, so the sale must carry a parseable
    // original price.
    double original_price = Double.parseDouble(item.getPkg().getSale().getOriginal_price());

    if (original_price > 0) {

      mOldPrice.setVisibility(View.VISIBLE);

      mOldPrice.setText(holder.itemView.getContext().getString(R.string.rc_app_normal_rmb_symbol_integer, original_price));
    } else {
      mOldPrice.setVisibility(View.GONE);
    }
  }



    private void initImg(ImageView iv, List<ImageBean> imgList) {

    // With no images the image view is hidden and the card shows only its text.
    if (CheckUtils.isEmpty(imgList)){
      iv.setVisibility(View.GONE);
      return;
    }

    iv.setVisibility(View.VISIBLE);

    ImageBean listBean = imgList.get(0);

    String img = listBean.getThumbnail_url();

    RCImageSize size = ParseUtil.parseImgSizeByUrl(img);

    ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();

    // 两列排布：宽度为屏幕宽度减去总间距后的一半，高度按图片宽高比计算
    layoutParams.width = (DensityUtil.getWidth() - totalSpace) >> 1;
    // Keeps the image's aspect ratio: with a 1080 screen and spacing 30 the width is (1080-30)>>1
    // = 525, and a 400 by 600 image gives a height of 525*600/400 = 787 after integer division.
    layoutParams.height = (layoutParams.width * size.getHeight()) / size.getWidth() ;

    iv.setLayoutParams(layoutParams);

    RCImageLoader.loadNormal(iv, img);

  }

  private void initPrice(TextView tvSelling, PersonalProductBean productBean) {
    PackageBean pkg = productBean.getPkg();
    SaleBean sale = pkg.getSale();
    if (pkg != null && sale != null) {
      String selling_price = sale.getSelling_price();
      // Converts the selling price text through BigDecimal to a float and passes it with the
      // sale's score to the shared order price formatter.
      tvSelling.setText(OrderMethods.getPureTotalPriceDesc(sale.getScore(), new BigDecimal(selling_price).floatValue(),15,13));

    }
  }


  public static class ViewHolder extends BaseViewHolder {
    @BindView(com.ym.chat.R.id.iv_img)
    ImageView mImg;
    @BindView(R.id.tv_des)
    TextView mDes;
    @BindView(R.id.tv_price)
    TextView mPrice;
    @BindView(R.id.tv_old_price)
    TextView mOldPrice;
    @BindView(R.id.tv_use)
    TextView tvUse;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      // ORs in the strike-through flag, keeping the existing paint flags, so the old price is
      // always drawn crossed out.
      mOldPrice.getPaint().setFlags(mOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      mImg.setBackgroundColor(RandomColorBg.getColor());
    }
  }
}
