/*
 * Binds each DiaryBean row to its title and to a nested RecyclerView of its album images. Every
 * bind builds a new ImageAdapter with the argument 12 and the stored activity.
 */
package com.syvoza.ui.diary;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.adapter.ImageAdapter;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.ImageBean;

import java.util.List;

public class DiaryAlbumAdapter extends BaseQuickAdapter<DiaryBean, BaseViewHolder> {


    /**
     * Passed to every ImageAdapter the rows create.
     */
    private Activity mActivity;

    public DiaryAlbumAdapter(Activity activity) {
        super(R.layout.v_diary_album_list_item);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiaryBean item) {
        // With a null album or image list only the title is bound and the image list is cleared.
        // Every item gets a title.
        TextView tvDiaryTitle = helper.getView(R.id.tv_diary_title);
        tvDiaryTitle.setText(item.getDiary_title());
        RecyclerView rv = helper.getView(R.id.recycler_view);
        if (item.getAlbum() != null && item.getAlbum().getImages() != null ) {
            List<ImageBean> images = item.getAlbum().getImages();
            // A fresh adapter on each bind, because a recycled row may still hold the adapter and
            // images of an earlier item.
            ImageAdapter imageAdapter = new ImageAdapter(12, mActivity);
            rv.setAdapter(imageAdapter);
            // bindToRecyclerView runs after setAdapter and attaches the same adapter to this row's
            // list before the images are set.
            imageAdapter.bindToRecyclerView(rv);
            imageAdapter.setNewData(images);
        } else {
            rv.setAdapter(null);
        }
    }


}
