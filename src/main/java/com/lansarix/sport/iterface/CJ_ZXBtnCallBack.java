package com.lansarix.sport.iterface;

import com.lansarix.sport.bean.AllXmBean;

/**
 * Callbacks for two per-item buttons; each one receives the AllXmBean of the tapped item.
 */
public interface CJ_ZXBtnCallBack {
    void onCJClick(AllXmBean bean);

    void onZXClick(AllXmBean bean);

}
