package com.lansarix.sport.adapter;

import com.lansarix.sport.bean.NationalityBean;

import java.util.List;

/**
 * The rows of the coach-info pickers: type 12 shows the politics, 17 the education, 18 the
 * degree, 22 the professional title, other types the nationality.
 */
public class GetNationAdapter extends NameListAdapter<NationalityBean> {

    private final int type;

    public GetNationAdapter(int type, List<NationalityBean> beans) {
        super(beans);
        this.type = type;
    }

    @Override
    protected String name(NationalityBean bean) {
        // The type is fixed when the adapter is made. Any type other than 12, 17, 18 or 22 falls
        // back to the nationality.
        if (type == 12) {
            return bean.getPolitics();
        } else if (type == 17) {
            return bean.getEduction();
        } else if (type == 18) {
            return bean.getDegree();
        } else if (type == 22) {
            return bean.getProfessional();
        }
        return bean.getNationality();
    }
}
