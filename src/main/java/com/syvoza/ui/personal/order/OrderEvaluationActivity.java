/*
 * Lets the user rate an order with text, five star scores and up to nine images, and submits the
 * rating from the title bar's right button. The order id comes from the launch bundle or the route
 * query, and initData loads the order detail to show the product image and name. Each picked image
 * is added to both mUploadImages and the grid list in pick order, then uploaded unless an entry
 * with the same path already has a URL; results come back through mImageLiveData. A submit request
 * is sent only when every image has a URL; otherwise enableRelease is set, and the next successful
 * upload result tries again. A posted release result closes the screen.
 */
package com.syvoza.ui.personal.order;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.syvoza.R;
import com.syvoza.bean.ImageBean;
import com.syvoza.bean.order.OrderDetailBean;
import com.syvoza.bean.order.OrderEvaluationItemBean;
import com.syvoza.bean.order.OrderProductBean;
import com.syvoza.bean.order.OrderTradingSnapshotBean;
import com.syvoza.component.StarScoreView;
import com.syvoza.fileupload.FileUploadHelper;
import com.syvoza.ui.home_dynamic.DynamicReleaseAdapter;
import com.syvoza.ui.home_dynamic.MediaAdapterBean;
import com.ym.base.bean.ImageUploadBean;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.RCPictureSelectHelper;
import com.ym.base.tools.ShapeUtil;
import com.ym.base.tools.SoftHideKeyBoardUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.DefaultLoadingDialog;
import com.ym.base.widget.RCTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 订单评价
 */
public class OrderEvaluationActivity extends BaseActivity {

  @BindView(R.id.tv_len_limit)
  TextView mLenLimitTv;
  @BindView(R.id.et_content)
  EditText mContentEt;
  @BindView(R.id.effect_score)
  StarScoreView mEffectScoreV;
  @BindView(R.id.attitude_score)
  StarScoreView mAttitudeScoreV;
  @BindView(R.id.professional_score)
  StarScoreView mProfessionalScoreV;
  @BindView(R.id.environment_score)
  StarScoreView mEnvironmentScoreV;
  @BindView(R.id.integrate_score)
  StarScoreView mIntegrateScoreV;

  //RecyclerView
  @BindView(R.id.rv)
  RecyclerView mRecyclerView;
  @BindView(R.id.v_title)
  RCTitleView mTitleV;

  //商品
  @BindView(R.id.ll_product)
  LinearLayout mProductLl;
  @BindView(R.id.iv_product_img)
  ImageView mProductImgIv;
  @BindView(R.id.tv_product_name)
  TextView mProductNameTv;

  /**
   * Grid adapter; built in initRecyclerView and filled in initAdapter, so initRecyclerView must
   * run first.
   */
  private DynamicReleaseAdapter mAdapter;

  /**
   * Value of mCurrentSelectMode once any image has been picked; deletes and submission check for
   * it.
   */
  private static final String MEDIA_TYPE_IMAGE = "image";

  //是否可以发布动态
  private boolean enableRelease = false;

  /**
   * Gets the release response; its observer treats any posted value as success.
   */
  private MutableLiveData<String> mReleaseLiveData;
  /**
   * Gets each upload result, failed ones included, which carry an empty image URL.
   */
  private MutableLiveData<ImageUploadBean> mImageLiveData;
  private List<ImageUploadBean> mUploadImages = new ArrayList<>();
  /**
   * Grid rows: image items in pick order, followed by one add item while fewer than nine images
   * are shown.
   */
  private List<MediaAdapterBean> mAdapterListData = new ArrayList<>();
  private DefaultLoadingDialog mLoadingDialog;
  private MutableLiveData<OrderDetailBean> mOrderDetailLiveData = new MutableLiveData<>();

  /**
   * Empty means no image is attached, so submission sends a null image list and isReleasing
   * returns false.
   */
  private String mCurrentSelectMode = "";

  /**
   * Stays null if neither the bundle nor the route supplies "order_id".
   */
  private String mOrderId;

  /**
   * Defaults of 5 match the stars set in initScoreViewListener; change both together.
   */
  private int mIntegrateScore = 5; //综合评分
  private int mEnvironmentScore = 5; //环境
  private int mProfessionalScore = 5; //专业度
  private int mAttitudeScore = 5; //态度
  private int mEffectScore = 5; //治疗效果


  @Override
  protected int getLayout() {
    return R.layout.act_order_evaluation;
  }

  @Override
  protected void initBundle(Bundle bundle, Uri uri) {
    super.initBundle(bundle, uri);
    // Only the "order_id" key is read; a missing bundle leaves mOrderId unchanged.
    if (bundle != null) {
      mOrderId = bundle.getString("order_id");
    }
  }

  @Override
  protected void initARouteBundle(Bundle bundle, Uri uri, Uri aRoutUri) {
    super.initARouteBundle(bundle, uri, aRoutUri);
    // Reads the same key from the route URI's query string.
    if (aRoutUri != null) {
      mOrderId = aRoutUri.getQueryParameter("order_id");
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SoftHideKeyBoardUtil.assistActivity(this);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    getLifecycle().addObserver(new BlackStateBarLifecycle(this));
    initRecyclerView();
    // Fills the product row white with a radius of 12 on two of its corners.
    GradientDrawable gdShape = ShapeUtil.get().fillColor("#ffffff")
        .roundRadius(0,0,12,12)
        .createGDShape();
    mProductLl.setBackground(gdShape);

    mContentEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only shows the count, for example 37 characters gives "37/1000"; the 1000 limit is not
        // enforced here.
        mLenLimitTv.setText(String.format(Locale.getDefault(), "%d/1000", s.length()));
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    mTitleV.setViewClickListener(new RCTitleView.SimpleViewClickListener() {
      @Override
      public void onLeftClick(TextView backIv) {
        OrderEvaluationActivity.this.finish();
      }

      @Override
      public void onRightClick(TextView rightTv) {
        // Blocks the tap only while images are attached and a release is waiting for uploads to
        // finish.
        if (isReleasing()) {
          ToastUtil.showToast("正在为您发布中，请稍后");
          return;
        }
        onReleaseDynamic();
      }
    });


  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // The request starts before the observer is attached; LiveData passes its latest value to a
    // new active observer, so an early result is still shown.
    OrderModelManager.get().getOrderDetailInfo(mOrderId, mOrderDetailLiveData);
    mOrderDetailLiveData.observe(this, this::onUpdateInfo);

    // Must exist before any image is picked, because onActivityResult hands it to every upload.
    mImageLiveData = new MutableLiveData<>();
    mImageLiveData.observe(this, this::onUploadImageSuccess);
    initAdapter();

    mReleaseLiveData = new MutableLiveData<>();
    mReleaseLiveData.observe(this, this::onReleaseSuccess);

    initScoreViewListener();

    // onReleaseDynamic calls isShowing on this dialog without a null check, so a submit must not
    // happen before initData.
    mLoadingDialog = getLoadingDialog("发布中...");
  }

  private void initAdapter() {
    // A grid holding only the add item (size 1) means no images are attached.
    mAdapterListData.add(new MediaAdapterBean(DynamicReleaseAdapter.TYPE_ADD_ITEM, null));
    mAdapter.setNewData(mAdapterListData);
    mAdapter.notifyDataSetChanged();
  }


  private void initRecyclerView() {
    mAdapter = new DynamicReleaseAdapter();

    GridLayoutManager manager = new GridLayoutManager(this, 4);
    mRecyclerView.setLayoutManager(manager);
    mRecyclerView.setAdapter(mAdapter);
    // Turning nested scrolling off lets the grid scroll along with its enclosing page instead of
    // on its own.
    mRecyclerView.setNestedScrollingEnabled(false);

    mAdapter.setOnViewItemClick(new DynamicReleaseAdapter.IViewItemClickListener() {
      @Override
      public void onItemClick(int position) {

      }

      @Override
      public void onAddClick() {
        // The request code 10001 must match the check in onActivityResult.
        RCPictureSelectHelper.select9Images(OrderEvaluationActivity.this, 10001);
      }

      @Override
      public void onDelClick(int position) {
        // Deletes are handled only in image mode; position indexes both lists at once.
        if (TextUtils.equals(mCurrentSelectMode, MEDIA_TYPE_IMAGE)) {
          // Grid images and upload entries share the same pick order.
          mUploadImages.remove(position);
          // With nine rows, an add item in the last row means eight images, so the image is
          // removed. Nine images means the grid is full: after removing one, an add item is
          // appended so more can be picked. For example, deleting index 3 of nine images leaves
          // eight images plus the add item.
          if (mAdapterListData.size() == 9) {
            MediaAdapterBean bean = mAdapterListData.get(8);
            if (bean.getItemType() == DynamicReleaseAdapter.TYPE_ADD_ITEM) {
              mAdapterListData.remove(position);
            } else if (bean.getItemType() == DynamicReleaseAdapter.TYPE_IMAGE_ITEM) {
              mAdapterListData.remove(position);
              mAdapterListData.add(new MediaAdapterBean(DynamicReleaseAdapter.TYPE_ADD_ITEM, null));
            }
          } else {
            mAdapterListData.remove(position);
          }
        }
        // Only the add item is left, so the screen goes back to no-image mode and a submit sends
        // no image list.
        if (mAdapterListData.size() == 1) {
          mCurrentSelectMode = "";
        }
        mAdapter.notifyDataSetChanged();
      }
    });
  }


  /**
   * 刷新信息
   */
  private void onUpdateInfo(OrderDetailBean orderDetailBean) {
    OrderTradingSnapshotBean tradingSnapshotBean = orderDetailBean.getTrading_snapshot();
    orderDetailBean.getOrder_status();

    // Expects the snapshot, its package and the product to be present; a missing one throws
    // NullPointerException.
    OrderProductBean productInfo = tradingSnapshotBean.getProduct_package().getProduct();
    //商品
    OrderMethods.updateProductImgInfo(mProductImgIv, productInfo, 44);
    mProductNameTv.setText(productInfo.getProduct_name());

  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 图片选择
    if (requestCode == 10001) {
      List<LocalMedia> media = RCPictureSelectHelper.translate(data);
      // Items that are not images keep an empty filePath and trigger the error toast below.
      for (LocalMedia lm : media) {
        String filePath = "";
        String mimeType = lm.getMimeType();
        // 如果选中的是图片
        if (mimeType.startsWith("image")) {
          mCurrentSelectMode = MEDIA_TYPE_IMAGE;

          // From Android Q on, the picker's Q-specific path is used instead of the plain path.
          if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
            filePath = lm.getAndroidQToPath();
          } else {
            filePath = lm.getPath();
          }

          String compressPath = lm.getCompressPath();

          // The entry goes into both lists before its upload starts so the indices stay aligned;
          // the upload result fills it in later by matching file name.
          ImageUploadBean bean = new ImageUploadBean(filePath);
          mUploadImages.add(bean);
          insertImageAdapterData(bean);

          // The new entry has no URL yet, so it does not match itself. A match means this path was
          // already uploaded, and its name and URL are copied instead of uploading again.
          boolean bSame = haveSameImage(filePath);
          if (!bSame) {
            FileUploadHelper.uploadImage(filePath, compressPath, mImageLiveData);
          } else {
            for (ImageUploadBean item : mUploadImages) {
              if (item.getUpload_file_name().equals(filePath)
                  && !TextUtils.isEmpty(item.getImage_url())) {
                bean.setImage_name(item.getImage_name());
                bean.setImage_url(item.getImage_url());
                break;
              }
            }
          }
        }

        // Shown once for each item whose path stayed empty.
        if (TextUtils.isEmpty(filePath)) {
          ToastUtil.showToast("资源选择错误，请重新选择");
        }
      }
    }
  }

  /**
   * Keeps images in pick order ahead of the trailing add item. Example: eight images plus the add
   * item is nine entries; inserting one makes ten, so the add item is dropped and nine images
   * remain. Images picked after that go to the end, so the grid shows every image that is uploaded.
   */
  private void insertImageAdapterData(ImageUploadBean bean) {
    // Before the insert, the grid is at most nine rows, with the add item last while it is
    // present.
    int size = mAdapterListData.size();
    if (size == 0) {
      mAdapterListData.add(new MediaAdapterBean(DynamicReleaseAdapter.TYPE_IMAGE_ITEM, bean));
      mAdapterListData.add(new MediaAdapterBean(DynamicReleaseAdapter.TYPE_ADD_ITEM, null));
    } else if (size == 1) {
      // Only the add item is present, so the image goes in front of it.
      mAdapterListData.add(0, new MediaAdapterBean(DynamicReleaseAdapter.TYPE_IMAGE_ITEM, bean));
    } else {
      boolean hasAddItem = mAdapterListData.get(size - 1).getItemType() == DynamicReleaseAdapter.TYPE_ADD_ITEM;
      mAdapterListData.add(hasAddItem ? size - 1 : size,
          new MediaAdapterBean(DynamicReleaseAdapter.TYPE_IMAGE_ITEM, bean));
      // The size is read again after the insert so the full-grid check sees the new count.
      size = mAdapterListData.size();
      if (size == 10 && hasAddItem) { //数据满了，删除添加
        mAdapterListData.remove(mAdapterListData.size() - 1);
      }
    }
    mAdapter.notifyDataSetChanged();
  }

  /**
   * Called for every upload result, not only for successful ones.
   */
  private void onUploadImageSuccess(ImageUploadBean bean) {
    String fileName = bean.getUpload_file_name();
    String imageName = bean.getImage_name();
    String imageUrl = bean.getImage_url();

    // An empty URL counts as a failure; a pending release is cancelled unless another entry with
    // this file name already has a URL.
    if (TextUtils.isEmpty(imageUrl)) {
      boolean bSame = haveSameImage(fileName);
      if (!bSame) {
        enableRelease = false;
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
          mLoadingDialog.stopLoading();
        }
      }
      ToastUtil.showToast("图片上传失败！");
      return;
    }

    // Every entry with this path gets the URL. For example, a photo picked twice before its first
    // upload finished has two entries, and both are filled.
    for (ImageUploadBean item : mUploadImages) {
      if (item.getUpload_file_name().equals(fileName)) {
        item.setImage_name(imageName);
        item.setImage_url(imageUrl);
      }
    }

    // With three images waiting, this runs after each result, but the request is sent only when
    // the third one has its URL.
    onUploadAfterReleaseDynamic();
  }

  private void onUploadAfterReleaseDynamic() {
    if (enableRelease) {
      onReleaseDynamic();
    }
  }

  private void initScoreViewListener() {
    // Each star view starts at 5 to match the default score fields.
    mIntegrateScoreV.setScore(5);
    mEnvironmentScoreV.setScore(5);
    mProfessionalScoreV.setScore(5);
    mEffectScoreV.setScore(5);
    mAttitudeScoreV.setScore(5);

    // Click positions start at zero, so tapping the third star gives pos 2 and a score of 3.
    mIntegrateScoreV.setOnItemClickListener(pos -> mIntegrateScore = pos + 1);
    mEnvironmentScoreV.setOnItemClickListener(pos -> mEnvironmentScore = pos + 1);
    mProfessionalScoreV.setOnItemClickListener(pos -> mProfessionalScore = pos + 1);
    mAttitudeScoreV.setOnItemClickListener(pos -> mAttitudeScore = pos + 1);
    mEffectScoreV.setOnItemClickListener(pos -> mEffectScore = pos + 1);
  }


  /**
   * 发布订单评价
   */
  private void onReleaseDynamic() {
    // Empty text stops the submit before the dialog opens.
    String content = mContentEt.getText().toString();
    if (TextUtils.isEmpty(content)) {
      ToastUtil.showToast("您还没有添加内容哦～");
      return;
    }

    // This runs again after each upload while a release is waiting, so the dialog is started only
    // when it is not already showing.
    if (!mLoadingDialog.isShowing()) {
      mLoadingDialog.startLoading(getSupportFragmentManager(),
          OrderEvaluationActivity.class.getSimpleName());
    }

    // Each score goes in as a string under its fixed category key, for example an overall score of
    // 4 gives ("1", "4").
    List<OrderEvaluationItemBean> scoreList = new ArrayList<>();
    scoreList.add(new OrderEvaluationItemBean("1", mIntegrateScore + ""));
    scoreList.add(new OrderEvaluationItemBean("2", mEnvironmentScore + ""));
    scoreList.add(new OrderEvaluationItemBean("3", mProfessionalScore + ""));
    scoreList.add(new OrderEvaluationItemBean("4", mAttitudeScore + ""));
    scoreList.add(new OrderEvaluationItemBean("5", mEffectScore + ""));

    // No images attached: the evaluation is sent with a null image list.
    if (TextUtils.isEmpty(mCurrentSelectMode)) {
      OrderModelManager.get().releaseOrderEvaluation(mOrderId, content, scoreList,
          null, mReleaseLiveData);
    } else if (TextUtils.equals(mCurrentSelectMode, MEDIA_TYPE_IMAGE) && haveImageUploadDone()) {
      //整合图片
      List<ImageBean> imageList = new ArrayList<>();
      // The image list follows mUploadImages, which is the pick order.
      for (ImageUploadBean item : mUploadImages) {
        ImageBean imageBean = new ImageBean();
        imageBean.setImage_url(item.getImage_url());
        imageBean.setImage_name(item.getImage_name());
        imageList.add(imageBean);
      }
      //调用接口
      OrderModelManager.get().releaseOrderEvaluation(mOrderId, content, scoreList,
          imageList, mReleaseLiveData);
    } else {
      // Some uploads are still pending; the dialog stays open, and onUploadImageSuccess calls this
      // method again after the next successful result.
      this.enableRelease = true;
    }

  }


  /**
   * 判断是否添加过图片
   */
  private boolean haveSameImage(String fileName) {
    // Only entries that already have a URL count, so an entry whose upload is still running does
    // not stop a second upload of the same path.
    for (ImageUploadBean item : mUploadImages) {
      if (item.getUpload_file_name().equals(fileName)) {
        if (!TextUtils.isEmpty(item.getImage_url())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * 判断图片是否上传完成
   */
  private boolean haveImageUploadDone() {
    // An empty list counts as done.
    for (ImageUploadBean item : mUploadImages) {
      if (TextUtils.isEmpty(item.getImage_url())) {
        return false;
      }
    }
    return true;
  }


  private void onReleaseSuccess(String s) {
    // The response string is ignored; any posted value counts as success.
    if (mLoadingDialog != null) {
      mLoadingDialog.stopLoading();
    }

    ToastUtil.showToast("发布成功！");
    OrderEvaluationActivity.this.finish();
  }


  /**
   * 是否正在发布
   */
  private boolean isReleasing() {
    boolean releasing = false;
    // With no images there is nothing to wait for, so this is always false.
    if (TextUtils.isEmpty(mCurrentSelectMode)) {
      return releasing;
    }

    if (enableRelease) {
      releasing = true;
    }

    return releasing;
  }
}
