/*
 * Same unwrapping as BaseResult, but the list holds payloads directly.
 */
package com.lansarix.sport.bean.response;

import java.util.List;

public class BaseResult2<T> {
    private List<T> result;

    public T getData() {
        return result != null ? result.get(0) : null;
    }
}
