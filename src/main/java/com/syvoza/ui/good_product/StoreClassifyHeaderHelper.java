/*
 * Inflates the classify header layout and routes taps on its choice and sort views to the two
 * listeners given at construction; a null listener turns its tap into a no-op.
 */
package com.syvoza.ui.good_product;

import android.view.LayoutInflater;
import android.view.View;

import com.syvoza.R;

public class StoreClassifyHeaderHelper {

    private View.OnClickListener mSort;
    private View.OnClickListener mChoice;

    /**
     * The parameter order is choice first and sort second, which is the reverse of the field
     * declarations.
     */
    public StoreClassifyHeaderHelper(View.OnClickListener mChoice, View.OnClickListener mSort) {
        this.mChoice = mChoice;
        this.mSort = mSort;
    }

    public View getView(LayoutInflater inflater) {
        // With a null root, layout_ attributes on the layout's root are not applied until the
        // caller attaches the view, and each call builds a new, independent view.
        View view = inflater.inflate(R.layout.rc_base_store_classify_header, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.tv_choice).setOnClickListener(v -> onChoiceClick(v));
        view.findViewById(R.id.tv_sort).setOnClickListener(v -> onSortClick(v));
    }

    private void onSortClick(View view) {
        if (mSort != null) {
            mSort.onClick(view);
        }
    }

    private void onChoiceClick(View view) {
        if (mChoice != null) {
            mChoice.onClick(view);
        }
    }
}
