/*
 * Extends the shared product-encyclopedia record with a list of applicable projects. On demand, it
 * builds the rows of a two-column label/value form for an instrument entry. obtainFrom gathers the
 * name, brand details, certifications, free-form parameters and project names into
 * WikiInstrumentFormBean rows. It picks a node type per row, and that type decides how the value
 * side is measured and drawn. The list is built once and cached.
 */
package com.syvoza.bean.wiki;

import android.content.Context;
import android.text.TextUtils;

import com.syvoza.bean.MatterBean;
import com.syvoza.bean.ProductWikiBean;
import com.syvoza.bean.ProductWikiBrandBean;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.optional.RCOptional;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("AlibabaClassNamingShouldBeCamel")
public class WikiInstrumentBean extends ProductWikiBean {

    /**
     * This flag is only stored and returned here; nothing in this class reads it.
     */
    private boolean localUnfoldFlag;
    private List<WikiProject> projects;

    public List<WikiProject> getProjects() {
        return projects;
    }

    public void setProjects(List<WikiProject> projects) {
        this.projects = projects;
    }

    public boolean isLocalUnfoldFlag() {
        return localUnfoldFlag;
    }

    public void setLocalUnfoldFlag(boolean localUnfoldFlag) {
        this.localUnfoldFlag = localUnfoldFlag;
    }

    /**
     * 提供一个功能：将基本信息转化为键值对数据
     */
    private List<WikiInstrumentFormBean> mFrom;


    public List<WikiInstrumentFormBean> obtainFrom(Context context) {
        // The list is built only on the first call, and later calls return the same list. So the
        // nodes keep the Context from that first call, and later changes to the name, brand,
        // params or projects are not reflected.
        if (mFrom == null) {
            mFrom = new ArrayList<>();
            mFrom.add(new WikiInstrumentFormBean("药品", new WikiInstrumentFormBean.RightTextNode(getWiki_name(), context)));

            RCOptional<ProductWikiBrandBean> optional = RCOptional.ofNullable(getBrand());
            // The three brand rows appear together only when a brand object is present. A null
            // value inside the brand still produces a row, which RightTextNode draws as blank.
            if (optional.isPresent()) {
                mFrom.add(new WikiInstrumentFormBean("品牌", new WikiInstrumentFormBean.RightTextNode(optional.get().getBrand_name(), context)));
                mFrom.add(new WikiInstrumentFormBean("产地", new WikiInstrumentFormBean.RightTextNode(optional.get().getCountry(), context)));
                mFrom.add(new WikiInstrumentFormBean("生产厂商", new WikiInstrumentFormBean.RightTextNode(optional.get().getCompany(), context)));
            }
            if (!CheckUtils.isEmpty(getAuth())) {
                mFrom.add(new WikiInstrumentFormBean("认证", new WikiInstrumentFormBean.RightAuthNode(getAuth(), context)));
            }

            for (MatterBean param : getParams()) {

                // Parameters missing either a name or a value are skipped rather than shown as a
                // half-empty row.
                if (param.getName() == null || param.getValue() == null) {
                    continue;
                }

                mFrom.add(new WikiInstrumentFormBean(param.getName(),
                        new WikiInstrumentFormBean.RightStaticLayoutNode(param.getValue(), context)));
            }

            if (!CheckUtils.isEmpty(projects)) {
                // TextUtils.join calls toString on each WikiProject, which returns its wiki_name,
                // so two projects named A and B become "A、B".
                mFrom.add(new WikiInstrumentFormBean("适用项目",
                        new WikiInstrumentFormBean.RightStaticLayoutNode(TextUtils.join("、", projects), context)));
            }


        }

        return mFrom;
    }

    public static class WikiProject {
        /**
         * wiki_id : 8
         * wiki_name : 舒服佳单体
         * laravel_through_key : 4
         */

        private String wiki_id;
        private String wiki_name;
        @SuppressWarnings("AlibabaLowerCamelCaseVariableNaming")
        private String laravel_through_key;

        public String getWiki_id() {
            return wiki_id;
        }

        public void setWiki_id(String wiki_id) {
            this.wiki_id = wiki_id;
        }

        public String getWiki_name() {
            return wiki_name;
        }

        public void setWiki_name(String wiki_name) {
            this.wiki_name = wiki_name;
        }

        public String getLaravel_through_key() {
            return laravel_through_key;
        }

        public void setLaravel_through_key(String laravel_through_key) {
            this.laravel_through_key = laravel_through_key;
        }

        @Override
        public String toString() {
            // obtainFrom's join relies on this to list project names.
            return wiki_name;
        }
    }
}
