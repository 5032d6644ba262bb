/*
 * Configurable dialog whose layout, gravity, width, texts, images, click-to-dismiss views and
 * back-key handling are set up front through Builder and applied when the view is created. Builder
 * writes straight into one SimpleDialog instance. onViewCreated then binds each stored entry to
 * the view with the same id, which findView looks up once and caches. The width is set in onStart,
 * after BaseDialog has made the window full width. Work that needs the views goes to
 * postViewCreate, which runs it at once or queues it for onViewCreated.
 */
package com.ym.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ym.base.tools.DensityUtil;

import java.util.LinkedList;

/**
 * @see R.style#base_dialog
 **/
public class SimpleDialog extends BaseDialog<SimpleDialog> implements View.OnClickListener {

    /**
     * Width is the screen width minus mLeftRightMargin on each side.
     */
    private static final int WIDTH_SIZE_MODE_FIX_VALUE = 1;
    /**
     * Width is the screen width times mWidthRadio.
     */
    private static final int WIDTH_SIZE_MODE_RATIO = 2;
    private int resId;
    private int mGravity = Gravity.CENTER;
    private boolean mOutsideClickDismiss = true;
    private int mWidthMode = WIDTH_SIZE_MODE_FIX_VALUE;
    /**
     * Margin on each side, used only in fixed-value mode.
     */
    private int mLeftRightMargin = DensityUtil.dp2Px(10);
    private float mWidthRadio = 0.9f;
    /**
     * Entries keyed by view id; Builder fills them and onViewCreated applies them.
     */
    private SparseArray<CharSequence> mTextCharSequenceArray = new SparseArray<>();
    private SparseIntArray mTextIntegerArray = new SparseIntArray();
    private SparseArray<LoadImageResEntity> mImageResPath = new SparseArray<>();
    /**
     * A view id present here dismisses the dialog when clicked; its value may be null, which means
     * dismiss without a callback.
     */
    private SparseArray<OnDialogViewClickListener> mAutoClickDismissArray = new SparseArray<>();
    /**
     * Caches lookups by view id, null results included; cleared on every onViewCreated.
     */
    private SparseArray<View> mCachedView = new SparseArray<>();
    /**
     * Holds actions given to postViewCreate before the view existed. Entries are only ever added,
     * so they run again on every onViewCreated.
     */
    private LinkedList<SimpleDialogRunnable> mViewCreateRunnable = new LinkedList<>();
    /**
     * When true, the key listener consumes the back key, so it neither cancels nor dismisses the
     * dialog.
     */
    private boolean interceptBack;

    @Override
    protected int getLayoutId() {
        return resId;
    }

    @Override
    public SimpleDialog setLifecycleListener(OnDialogLifeListener<SimpleDialog> mLifecycle) {
        return (SimpleDialog) super.setLifecycleListener(mLifecycle);
    }

    /**
     * setFullScreen must run before the dialog shows, so its OnShowListener is in place. The cache
     * is cleared before any findView call, so no view from an earlier creation is returned. super
     * then sets isCreate and fires onViewCreate. Stored text, images and click handlers are
     * applied next, and queued actions run last, with every view ready.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setFullScreen();
        initGravity();
        mCachedView.clear();
        super.onViewCreated(view, savedInstanceState);
        initText();
        initImage();
        initAutoDismiss();
        // Both calls use the same flag, so false blocks back-key cancel and outside-touch cancel
        // alike.
        setCancelable(mOutsideClickDismiss);
        getDialog().setCanceledOnTouchOutside(mOutsideClickDismiss);
        initBackEvent();
        if (!mViewCreateRunnable.isEmpty()) {
            for (SimpleDialogRunnable item : mViewCreateRunnable) {
                item.onViewCreateRun(this);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has set MATCH_PARENT, so this width replaces it.
        initWindowWidth();
    }

    @Override
    public void onClick(View v) {
        // Only registered ids react. The optional listener runs before dismiss, so it can still
        // read the dialog's views.
        if (mAutoClickDismissArray.indexOfKey(v.getId()) != -1) {
            OnDialogViewClickListener listener = mAutoClickDismissArray.get(v.getId());
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        }
    }

    /**
     * Switches to ratio mode; the new width is applied at the next onStart.
     */
    public void setWidthRadio(float mWidthRadio) {
        this.mWidthRadio = mWidthRadio;
        this.mWidthMode = WIDTH_SIZE_MODE_RATIO;
    }

    public void setGravity(int mGravity) {
        this.mGravity = mGravity;
    }

    /**
     * Keeps the window unfocusable until it is shown, then switches it to immersive full screen.
     */
    private void setFullScreen() {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN);
                    }
                });
            }
        }
    }

    private void initGravity() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = mGravity;
        window.setAttributes(params);
    }

    /**
     * Plain texts are applied first and string resources second, so an id given both shows the
     * resource: setText(id, "A") followed by setText(id, R.string.b) leaves R.string.b's text.
     * Every stored id must exist in the layout, because findView returns null otherwise and
     * setText then throws.
     */
    private void initText() {
        for (int i = 0; i < mTextCharSequenceArray.size(); i++) {
            int key = mTextCharSequenceArray.keyAt(i);
            TextView mTextView = findView(key);
            mTextView.setText(mTextCharSequenceArray.get(key));
        }
        for (int i = 0; i < mTextIntegerArray.size(); i++) {
            int key = mTextIntegerArray.keyAt(i);
            TextView mTextView = findView(key);
            mTextView.setText(mTextIntegerArray.get(key));
        }
    }

    private void initImage() {
        for (int i = 0; i < mImageResPath.size(); i++) {
            int key = mImageResPath.keyAt(i);
            ImageView mImageView = findView(key);
            LoadImageResEntity entity = mImageResPath.get(key);
            // Loading is left to the caller's listener, which receives the view and the stored
            // path.
            entity.listener.onLoad(mImageView, entity.path);
        }
    }

    private void initAutoDismiss() {
        for (int i = 0; i < mAutoClickDismissArray.size(); i++) {
            int key = mAutoClickDismissArray.keyAt(i);
            View mView = findView(key);
            // Every registered view sends its clicks to onClick, which looks up the id again.
            mView.setOnClickListener(this::onClick);
        }
    }

    private void initBackEvent() {
        // Returning true consumes the event, so with interceptBack set a back press reaches
        // neither cancel nor dismiss. Other keys, or interceptBack false, fall through to default
        // handling.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> interceptBack && keyCode == KeyEvent.KEYCODE_BACK);
    }

    private void initWindowWidth() {
        // -1 stays only if mWidthMode holds neither constant, which leaves BaseDialog's
        // MATCH_PARENT in place.
        int windowWidth = -1;
        if (mWidthMode == WIDTH_SIZE_MODE_FIX_VALUE) {
            // The shift doubles the margin: with a width of 1080 and a margin of 30, the result is
            // 1080 - 60 = 1020.
            windowWidth = DensityUtil.getWidth() - (mLeftRightMargin << 1);
        } else if (mWidthMode == WIDTH_SIZE_MODE_RATIO) {
            // The cast truncates: 1080 * 0.9 gives 972.
            windowWidth = (int) (DensityUtil.getWidth() * mWidthRadio);
        }
        if (windowWidth != -1) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = windowWidth;
                window.setAttributes(params);
            }
        }
    }

    public <T extends View> T findView(int id) {
        // A cached null is returned as null, since indexOfKey still finds the key.
        if (mCachedView.indexOfKey(id) > -1) {
            return (T) mCachedView.get(id);
        } else {
            // Goes through BaseDialog.findViewById on mRootView. The unchecked cast fails with
            // ClassCastException at the caller if T does not match the view's class.
            View v = findViewById(id);
            mCachedView.put(id, v);
            return (T) v;
        }
    }

    /**
     * Runs the action at once if the view currently exists. Otherwise it is queued until
     * onViewCreated.
     */
    public SimpleDialog postViewCreate(SimpleDialogRunnable r) {
        if (isCreate && getView() != null) {
            r.onViewCreateRun(this);
        } else {
            // A queued action runs in onViewCreated, after the stored texts, images and click
            // handlers are applied.
            mViewCreateRunnable.add(r);
        }
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Action that is run with the dialog once its views exist.
     */
    public abstract static class SimpleDialogRunnable {
        protected abstract void onViewCreateRun(SimpleDialog dialog);
    }

    public interface OnDialogViewClickListener {
        void onClick(View v);
    }

    /**
     * Pairs an image path with the listener that loads it into the view.
     */
    private static class LoadImageResEntity {
        private OnRealImageLoadStringPathListener listener;
        private String path;

        private static LoadImageResEntity create(OnRealImageLoadStringPathListener mLoadImpl, String res) {
            LoadImageResEntity mEntity = new LoadImageResEntity();
            mEntity.listener = mLoadImpl;
            mEntity.path = res;
            return mEntity;
        }
    }

    /**
     * Every setter writes into the one SimpleDialog created in the constructor, so build returns
     * that same instance each time it is called.
     */
    public static class Builder {
        private SimpleDialog dialog;

        public Builder(int resId) {
            dialog = new SimpleDialog();
            dialog.resId = resId;
        }

        public Builder setGravity(int gravity) {
            dialog.mGravity = gravity;
            return this;
        }

        public Builder setLifecycleCallback(OnDialogLifeListener<SimpleDialog> mLifecycle) {
            dialog.setLifecycleListener(mLifecycle);
            return this;
        }

        public Builder setOutsideClickDismiss(boolean mOutsideClickDismiss) {
            dialog.mOutsideClickDismiss = mOutsideClickDismiss;
            return this;
        }

        /**
         * Whichever of setLeftRightMargin and setWidthRadio is called last wins, since each one
         * sets the width mode.
         */
        public Builder setLeftRightMargin(float dp) {
            dialog.mLeftRightMargin = DensityUtil.dp2Px(dp);
            dialog.mWidthMode = WIDTH_SIZE_MODE_FIX_VALUE;
            return this;
        }

        public Builder setWidthRadio(float radio) {
            dialog.mWidthRadio = radio;
            dialog.mWidthMode = WIDTH_SIZE_MODE_RATIO;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            // append is SparseArray's fast path for increasing ids; an id that is already present
            // is replaced, as with put.
            dialog.mTextCharSequenceArray.append(viewId, text);
            return this;
        }

        public Builder setText(int viewId, int strId) {
            dialog.mTextIntegerArray.put(viewId, strId);
            return this;
        }

        public Builder loadImageView(int viewId, String path, OnRealImageLoadStringPathListener listener) {
            // A later call for the same view id replaces the earlier entry.
            dialog.mImageResPath.put(viewId, LoadImageResEntity.create(listener, path));
            return this;
        }

        public Builder addAutoClickDismiss(int viewId, OnDialogViewClickListener listener) {
            dialog.mAutoClickDismissArray.put(viewId, listener);
            return this;
        }

        public Builder interceptBack() {
            dialog.interceptBack = true;
            return this;
        }

        public Builder addAutoClickDismiss(int viewId) {
            // Registers the view with a null listener, so a click only dismisses.
            this.addAutoClickDismiss(viewId, null);
            return this;
        }

        public SimpleDialog build() {
            return dialog;
        }
    }

    public interface OnRealImageLoadStringPathListener {
        void onLoad(ImageView model, String path);
    }

    /**
     * Hides the keyboard only when the focused view is a TextView, which includes EditText.
     * getDialog must be non-null, and the fragment must be attached so getContext returns a
     * context.
     */
    protected void hideSoftWare() {
        Dialog mDialog = getDialog();
        View view = mDialog.getCurrentFocus();
        if (view instanceof TextView) {
            InputMethodManager mInput = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mInput.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
