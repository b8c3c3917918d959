package com.lansarix.sport.adapter;

import com.lansarix.sport.bean.AddonBean;

import java.util.List;

/**
 * The rows of the school parameter picker: one parameter name per row.
 */
public class GetAddonAdapter extends NameListAdapter<AddonBean> {

    /**
     * Keeps the given list; the rows follow its order and size.
     */
    public GetAddonAdapter(List<AddonBean> beans) {
        super(beans);
    }

    @Override
    protected String name(AddonBean bean) {
        return bean.getParaname();
    }
}
