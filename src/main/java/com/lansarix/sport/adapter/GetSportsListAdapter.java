package com.lansarix.sport.adapter;

import com.lansarix.sport.bean.SportsListEnroll;

import java.util.List;

/**
 * The rows of the sport or unit picker: type 0 shows the sport, other types the unit.
 */
public class GetSportsListAdapter extends NameListAdapter<SportsListEnroll> {

    private final int type;

    public GetSportsListAdapter(int type, List<SportsListEnroll> beans) {
        super(beans);
        this.type = type;
    }

    @Override
    protected String name(SportsListEnroll bean) {
        // Only type 0 shows the sport. Any other value, negative ones included, shows the
        // delegation name.
        return type == 0 ? bean.getSportname() : bean.getDelegationname();
    }
}
