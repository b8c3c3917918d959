package com.lansarix.sport.adapter;

import com.lansarix.sport.bean.SportsListSaiShi;

import java.util.List;

/**
 * The rows of the user-category picker: one category name per row.
 */
public class GetSportsListAdapter1 extends NameListAdapter<SportsListSaiShi> {

    /**
     * Keeps the given list; the rows follow its order and size.
     */
    public GetSportsListAdapter1(List<SportsListSaiShi> beans) {
        super(beans);
    }

    @Override
    protected String name(SportsListSaiShi bean) {
        return bean.getDelegationname();
    }
}
