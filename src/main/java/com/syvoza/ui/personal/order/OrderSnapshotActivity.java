/*
 * Shows a read-only snapshot of an ordered product. It takes an order id from either a routed URI
 * or the intent extras. It then asks OrderModelManager to fill a LiveData with the order detail
 * and renders the snapshot's product into a banner, a name, a price line and an HTML description.
 * Rendering happens only in the LiveData observer, so each new value redraws the screen. A detail
 * that has no trading snapshot leaves the views unchanged.
 */
package com.syvoza.ui.personal.order;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.bean.ImageBean;
import com.syvoza.bean.order.OrderDetailBean;
import com.syvoza.bean.order.OrderProductBean;
import com.syvoza.bean.order.OrderProductPackageBean;
import com.syvoza.bean.order.OrderTradingSnapshotBean;
import com.syvoza.widget.RCDetailBanner;
import com.ym.base.bean.RCImageSize;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.ParseUtil;
import com.ym.base.tools.ReplaceHtml;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.webview.CommonWebView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderSnapshotActivity extends BaseActivity {

    @BindView(R.id.banner)
    RCDetailBanner<ImageBean> mBanner;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_price)
    TextView mPriceTv;
    @BindView(R.id.web_view)
    CommonWebView mWebView;

    private MutableLiveData<OrderDetailBean> mOrderLiveData = new MutableLiveData<>();

    private String mOrderId;
    private String mProductId;

    @Override
    protected void initARouteBundle(Bundle extras, Uri originalUri, Uri uri) {
        super.initARouteBundle(extras, originalUri, uri);
        // Routed launches carry the id as the "order_id" query parameter; a null uri leaves
        // mOrderId unchanged.
        if (uri != null) {
            mOrderId = uri.getQueryParameter("order_id");
        }
    }

    @Override
    protected void initBundle(Bundle extras, Uri originalUri) {
        super.initBundle(extras, originalUri);
        // Plain launches use an "order_id" extra with the same key; without extras the id keeps
        // its earlier value, which may be null.
        if (extras != null) {
            mOrderId = extras.getString("order_id");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
    }

    @Override
    protected int getLayout() {
        return R.layout.act_order_snapshot;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initBanner();

        // The request starts before the observer is added. MutableLiveData keeps its latest value,
        // so a result posted in between is still delivered once the activity is active.
        OrderModelManager.get().getOrderDetailInfo(mOrderId, mOrderLiveData);
        mOrderLiveData.observe(this, (bean) -> onUpdateInfo(bean));
    }

    private void initBanner() {
        // Banner cells are filled with thumbnails, while each image's size is parsed from the full
        // image URL, so every item needs both URLs.
        RCDetailBanner.Adapter<ImageBean> adapter = new RCDetailBanner.Adapter<ImageBean>() {
            @Override
            public void cover(ImageView imageView, ImageBean imageBean) {
                RCImageLoader.loadNormal(imageView, imageBean.getThumbnail_url());
            }

            @Override
            public RCImageSize getImageSize(ImageBean imageBean) {
                return ParseUtil.parseImgSizeByUrl(imageBean.getImage_url());
            }
        };
        mBanner.setAdapter(adapter);
    }

    private void onUpdateInfo(OrderDetailBean orderDetailBean) {
        OrderTradingSnapshotBean tradingSnapshotBean = orderDetailBean.getTrading_snapshot();
        orderDetailBean.getOrder_status();
        // A detail without a trading snapshot is ignored, and the views keep whatever they already
        // show.
        if (tradingSnapshotBean == null) {
            return;
        }
        // 商品包
        OrderProductPackageBean orderProductPackage = tradingSnapshotBean.getProduct_package();
        OrderProductBean product = orderProductPackage.getProduct();
        String productType = product.getProduct_type();
        String productName = product.getProduct_name();
        String productContent = product.getProduct_detail();

        mProductId = product.getProduct_id();

        // Stays null when the album or its image list is missing, and that null is passed to the
        // banner unchanged.
        ArrayList<ImageBean> imageList = null;
        if (product.getAlbum() != null && product.getAlbum().getImages() != null) {
            imageList = product.getAlbum().getImages();
        }

        float depositPrice = orderProductPackage.getDeposit_price();
        float sellingPrice = orderProductPackage.getSelling_price();
        // intValue drops any fractional part, so a score of 12.9 is shown as 12.
        int score = new BigDecimal(orderProductPackage.getScore()).intValue();

        mBanner.setData(imageList);

        mNameTv.setText(productName);
        CharSequence price = OrderMethods.getPriceDesc(productType, depositPrice, score, sellingPrice);
        // getPriceDesc can return null, and in that case the price line is shown empty.
        mPriceTv.setText(price == null ? "" : price);
        // An empty description skips the load, so the web view keeps its earlier content. Because
        // the base URL is null, relative links in the HTML are not resolved against any site.
        if (!TextUtils.isEmpty(productContent)) {
            mWebView.loadDataWithBaseURL(null, ReplaceHtml.warpHtml(productContent), "text/html", "utf-8", null);
        }
    }

}
