/*
 * Generic reply envelope: a return code, a message and a typed payload.
 */
package com.lansarix.sport.bean.response;

public class BaseResponse<T> {
    public int Ret;
    public String Msg;
    public T Data;
}
