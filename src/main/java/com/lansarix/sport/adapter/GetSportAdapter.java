package com.lansarix.sport.adapter;

import com.lansarix.sport.bean.UnitAndSportBean;

import java.util.List;

/**
 * The rows of the sport picker: one sport name per row.
 */
public class GetSportAdapter extends NameListAdapter<UnitAndSportBean> {

    /**
     * Keeps the given list; the rows follow its order and size.
     */
    public GetSportAdapter(List<UnitAndSportBean> beans) {
        super(beans);
    }

    @Override
    protected String name(UnitAndSportBean bean) {
        return bean.getSportname();
    }
}
