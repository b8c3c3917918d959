package com.lansarix.sport.adapter;

import com.lansarix.sport.bean.TrainTypeBean;

import java.util.List;

/**
 * The rows of the category picker: type 15 shows the feed type, other types the training type.
 */
public class TrainTypeAdapter extends NameListAdapter<TrainTypeBean> {

    private final int type;

    /**
     * Keeps the given list. The type is fixed here and picks which name every row shows.
     */
    public TrainTypeAdapter(int type, List<TrainTypeBean> beans) {
        super(beans);
        this.type = type;
    }

    @Override
    protected String name(TrainTypeBean bean) {
        // Only type 15 shows the feed type; every other type shows the training type.
        return type == 15 ? bean.getFeedtype() : bean.getTraintype();
    }
}
