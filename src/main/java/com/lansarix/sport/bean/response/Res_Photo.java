/*
 * Pairs a user account with that user's photo as base64 text.
 */
package com.lansarix.sport.bean.response;

public class Res_Photo {
    public String userid;//用户号


    public String photo;//照片base64编码
}
