/*
 * Feeds a tag flow layout. It keeps its own copy of the tag strings and builds one rounded, filled
 * label view per tag on request.
 */
package com.syvoza.ui.personal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvoza.R;
import com.syvoza.component.TagFlowAdapter;
import com.ym.base.tools.ShapeUtil;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends TagFlowAdapter {
    private Context mContext;
    private List<String> mListData = new ArrayList<>();

    public TagAdapter(Context context,List<String> list) {
        mContext = context;
        // Copies the caller's list, so later changes to that list don't reach the adapter; a null
        // list throws on addAll.
        mListData.clear();
        mListData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position) {
        // Inflated with no parent on every call, so no view is reused, and the background shape is
        // rebuilt each time.
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.v_tag_item, null);
        TextView textView = view.findViewById(R.id.tv_tag_name);
        textView.setText(mListData.get(position));
        Drawable drawable = ShapeUtil.get().fillColor("#fff5f5f5").roundRadius(15).createGDShape();
        textView.setBackground(drawable);
        return view;
    }
}
