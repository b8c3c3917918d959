/*
 * Holds the administrator account name and password as fixed public string constants.
 */
package com.lansarix.sport.constants;

public class Constant {
    /**
     * 管理员账号
     */
    public static final String ADMIN_NAME = "_test_app";
    /**
     * 管理员密码
     */
    public static final String ADMIN_PWD = "ADMIN_PASSWORD";
}
