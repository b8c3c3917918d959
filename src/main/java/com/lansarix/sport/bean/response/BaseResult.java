/*
 * Wraps a list of reply envelopes and hands back only the first.
 */
package com.lansarix.sport.bean.response;

import java.util.List;

public class BaseResult<T> {
    private List<BaseResponse<T>> result;

    public BaseResponse<T> getData() {
        // A non-null but empty list throws instead of returning null.
        return result != null ? result.get(0) : null;
    }
}
