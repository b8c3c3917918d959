/*
 * Sport entry for a pickable list; select starts false.
 */
package com.lansarix.sport.bean.response;

public class Res_JSXM {
    public String sportid;//项目编码
    public String sportname;//项目名称
    public String sportlogo;//项目logo缩略图标标识
    public boolean select = false;
}
