/*
 * Lets the user pick up to three tags from a two-level project classification, either by tapping
 * the classification view or by prefix search over every project name. initBundle may hand in tags
 * from an earlier pick, and initData restores them as chips in a horizontal strip. It also loads
 * the classification data and flattens it into mAllProjects, which the search filters. Every pick
 * goes through onSelectItem and every removal through onDelTagItem, which keep mSelectTags and the
 * strip in step. Confirm returns the list as a result; back finishes without one.
 */
package com.syvoza.ui.common;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.chip.ChipGroup;
import com.syvoza.R;
import com.syvoza.bean.TagItem;
import com.ym.base.bean.RCClassifyProject;
import com.ym.base.bean.RCClassifyProjectChild;
import com.ym.base.bean.RCClassifyProjectChildItem;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.SpannableHelper;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.ProjectClassifyData;
import com.ym.base.widget.ProjectClassifyView;

import java.util.ArrayList;
import java.util.List;

public class TagSelectActivity extends BaseActivity {
    private static final String TAG = "TagSelectActivity";
    @BindView(R.id.tv_left)
    TextView mLeftTv;
    private List<RCClassifyProject> mClassifyData;
    @BindView(com.ym.base.R.id.tv_confirm)
    TextView mConfirmTv;

    @BindView(R.id.et_search)
    EditText mSearchEt;

    @BindView(R.id.classify_view)
    ProjectClassifyView mClassifyView;

    @BindView(R.id.hsv)
    HorizontalScrollView mHsv;

    @BindView(R.id.ll_selected_tag_container)
    LinearLayout mSelectedTagContainerLl;

    @BindView(R.id.chip_group)
    ChipGroup mSearchResultChipGroup;

    /**
     * Extra key under which onConfirm returns the selected tags, sent with
     * RESULT_CODE_SELECT_TAGS.
     */
    public static final String KEY_DATA_SELECT_TAGS = "select_tags";
    public static final int RESULT_CODE_SELECT_TAGS = 1001;

    /**
     * Tags passed in through the "tags" bundle key; null when the key is absent.
     */
    private ArrayList<TagItem> mLastSelectTag;
    @BindView(R.id.tv_tag_count_tip)
    TextView mTagNumLimitTipTv;
    /**
     * The current selection, at most three entries with distinct ids, in the order they were
     * added.
     */
    private ArrayList<TagItem> mSelectTags = new ArrayList<>();
    /**
     * Flat list of every leaf project, filled by initProjectData and searched by
     * filterSearchResultData.
     */
    private List<RCClassifyProjectChildItem> mAllProjects = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.act_tag_select;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        mLeftTv.setOnClickListener(v -> onBack());
        mConfirmTv.setOnClickListener(v -> onConfirm());
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence input, int start, int before, int count) {
                // Non-empty input swaps the classification view for the search chips; clearing the
                // input swaps them back.
                if (!TextUtils.isEmpty(input.toString())) {
                    // If the project list has not loaded yet, the views stay as they are and no
                    // search is run.
                    if (mAllProjects == null || mAllProjects.size() == 0) {
                        return;
                    }
                    mClassifyView.setVisibility(View.GONE);
                    mSearchResultChipGroup.setVisibility(View.VISIBLE);
                    List<TagItem> searchResult = filterSearchResultData(input);
                    showSearchResult(input, searchResult);
                } else {
                    mSearchResultChipGroup.setVisibility(View.GONE);
                    mClassifyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initBundle(Bundle bundle, Uri data) {
        super.initBundle(bundle, data);
        if (bundle.containsKey("tags")) {
            mLastSelectTag = bundle.getParcelableArrayList("tags");
        }
    }

    /**
     * Rebuilds the search chips from scratch for each keystroke, one chip per match.
     */
    private void showSearchResult(CharSequence input, List<TagItem> searchResult) {
        mSearchResultChipGroup.removeAllViews();
        for (int i = 0; i < searchResult.size(); i++) {
            String projectName = searchResult.get(i).name;
            String projectId = searchResult.get(i).id;
            CheckedTextView chip = (CheckedTextView) getLayoutInflater().inflate(R.layout.v_tag_select_group_chip_item, null);
            // Each match starts with the input, so the chip shows the typed prefix in the first
            // colour and the rest of the name in the second. Example: input "ab" and name "abc"
            // give "ab" then "c".
            chip.setText(new SpannableHelper.Builder()
                    .text(input.toString())
                    .color(Color.parseColor("#504CFF"))
                    .size(DensityUtil.sp2Px(12))
                    .text(projectName.substring(input.toString().length()))
                    .color(Color.parseColor("#666666"))
                    .size(DensityUtil.sp2Px(12))
                    .build());
            // Tapping a chip goes through onSelectItem, so the limit and duplicate checks apply to
            // search picks too.
            chip.setOnClickListener(v -> onSelectItem(projectId, projectName));
            chip.setTag(projectId);
            mSearchResultChipGroup.addView(chip);
        }

    }

    /**
     * Case-sensitive prefix match on project names; projects with an empty name are skipped. Each
     * match becomes a new TagItem of id and name.
     */
    private List<TagItem> filterSearchResultData(CharSequence input) {
        List<TagItem> searchResult = new ArrayList<>();
        for (int i = 0; i < mAllProjects.size(); i++) {
            String name = mAllProjects.get(i).getProject_name();
            String id = mAllProjects.get(i).getProject_id();
            if (!TextUtils.isEmpty(name) && name.startsWith(input.toString())) {
                searchResult.add(new TagItem(id, name));
            }
        }
        return searchResult;
    }

    @Override
    protected void initData(Bundle saveBundle) {
        mClassifyView.setOnItemClick((name, id) -> {
            onSelectItem(id, name);
        });
        // Once the classification data arrives, it is stored and flattened for search.
        ProjectClassifyData.loadDataBySp(classifyData -> {
            mClassifyData = classifyData;
            initProjectData();
        });

        // edit tag
        if (!CheckUtils.isEmpty(mLastSelectTag)) {
            // Restored tags go into the selection before any new pick, so they count toward the
            // three-tag limit and the duplicate check.
            mSelectTags.addAll(mLastSelectTag);
            for (TagItem tag : mLastSelectTag) {
                addChildToHSV(tag);
            }
            openTagChoiceView();
        }
    }

    /**
     * Adds a chip for the tag to the strip with an 8dp right margin. The view's tag holds the
     * TagItem id, which onDelTagItem uses to find the matching selection entry.
     */
    private void addChildToHSV(TagItem tag) {
        View view = getLayoutInflater().inflate(R.layout.v_tag_selected_item, null);
        TextView textView = view.findViewById(R.id.tv_tag);
        textView.setText(tag.name);
        view.setTag(tag.id);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtil.dp2Px(8);
        view.setLayoutParams(params);
        mSelectedTagContainerLl.addView(view);
        view.setOnClickListener(v -> onDelTagItem(v));
    }

    /**
     * While any tag is selected the strip is shown and the limit tip hidden; hideTagChoiceView
     * reverses this.
     */
    private void openTagChoiceView() {
        mTagNumLimitTipTv.setVisibility(View.GONE);
        mHsv.setVisibility(View.VISIBLE);
    }

    private void hideTagChoiceView() {
        mTagNumLimitTipTv.setVisibility(View.VISIBLE);
        mHsv.setVisibility(View.GONE);
    }

    /**
     * Flattens two levels: each top-level classification's children contribute their project
     * lists. Example: 2 top items with 2 children of 3 projects each give 12 entries. Top items
     * with no children are skipped.
     */
    private void initProjectData() {
        if (mClassifyData == null || mClassifyData.size() == 0) return;
        for (int i = 0; i < mClassifyData.size(); i++) {
            List<RCClassifyProjectChild> level2 = mClassifyData.get(i).getChild();
            if (level2 == null || level2.size() == 0) continue;
            for (int j = 0; j < level2.size(); j++) {
                mAllProjects.addAll(level2.get(j).getProject());
            }
        }
    }

    /**
     * Returns the current selection, which may be empty, under KEY_DATA_SELECT_TAGS with result
     * code 1001.
     */
    public void onConfirm() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(KEY_DATA_SELECT_TAGS, mSelectTags);
        setResult(RESULT_CODE_SELECT_TAGS, intent);
        back();
    }

    private void onBack() {
        finish();
    }

    private void onSelectItem(String id, String name) {
        // The selection is capped at three; a fourth pick only shows a toast.
        if (mSelectTags.size() == 3) {
            ToastUtil.showToast("最多可添加三个标签哦～");
            return;
        }
        // Duplicates are matched by id, so the same project picked from search and from the
        // classification is rejected.
        for (int i = 0; i < mSelectTags.size(); i++) {
            if (mSelectTags.get(i).id.equals(id)) {
                ToastUtil.showToast("该标签已经添加过来哦～");
                return;
            }
        }
        TagItem item = new TagItem(id, name);
        mSelectTags.add(item);
        addChildToHSV(item);
        openTagChoiceView();
    }

    private void onDelTagItem(View clickedView) {
        for (TagItem tag : mSelectTags) {
            // The loop breaks right after the removal; going on iterating the list after removing
            // from it would throw ConcurrentModificationException.
            if (clickedView.getTag().equals(tag.id)) {
                mSelectTags.remove(tag);
                break;
            }
        }
        mSelectedTagContainerLl.removeView(clickedView);
        // With the last tag gone the strip is hidden and the limit tip shown again.
        if (mSelectTags.size() == 0) {
            hideTagChoiceView();
        }
    }
}
