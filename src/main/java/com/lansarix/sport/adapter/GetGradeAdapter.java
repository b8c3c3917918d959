package com.lansarix.sport.adapter;

import com.lansarix.sport.bean.GradeBean;

import java.util.List;

/**
 * The rows of the grade picker: one student grade per row.
 */
public class GetGradeAdapter extends NameListAdapter<GradeBean> {

    /**
     * Keeps the given list; one row per grade.
     */
    public GetGradeAdapter(List<GradeBean> beans) {
        super(beans);
    }

    @Override
    protected String name(GradeBean bean) {
        return bean.getEnrollgrade();
    }
}
