package com.lansarix.sport.adapter;

import com.lansarix.sport.bean.CoachTypeBean;

import java.util.List;

/**
 * The rows of the coach-category picker: one category name per row.
 */
public class GetCoachTypeAdapter extends NameListAdapter<CoachTypeBean> {

    /**
     * Keeps the given list; the rows follow its order and size.
     */
    public GetCoachTypeAdapter(List<CoachTypeBean> beans) {
        super(beans);
    }

    @Override
    protected String name(CoachTypeBean bean) {
        return bean.getCoachtype();
    }
}
