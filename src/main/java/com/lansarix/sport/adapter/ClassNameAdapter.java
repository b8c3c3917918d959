package com.lansarix.sport.adapter;

import com.lansarix.sport.bean.ClassNameBean;

import java.util.List;

/**
 * The rows of the class picker: one class name per row.
 */
public class ClassNameAdapter extends NameListAdapter<ClassNameBean> {

    /**
     * Keeps the given list; the rows follow its order and size.
     */
    public ClassNameAdapter(List<ClassNameBean> beans) {
        super(beans);
    }

    @Override
    protected String name(ClassNameBean bean) {
        return bean.getClassname();
    }
}
