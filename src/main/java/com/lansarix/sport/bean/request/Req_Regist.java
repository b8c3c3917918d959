/*
 * Holds the account, name, organisation and password sent when registering.
 */
package com.lansarix.sport.bean.request;

public class Req_Regist {
    public String userid;
    public String username;
    public String userorgid;
    public String userpassword;
}
