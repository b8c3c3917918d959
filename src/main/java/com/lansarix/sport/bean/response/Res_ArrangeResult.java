/*
 * Describes one result document for a schedule entry; content holds either text or base64 image
 * data, chosen by resulttype.
 */
package com.lansarix.sport.bean.response;

public class Res_ArrangeResult {
    public String sportid;//项目编号


    public String resultid;//结果编号


    public String arrangeno;//赛程编号


    public String resulttitle;//结果标题


    public String filename;//资料文件名


    public int resulttype;//文件类型：0：txt文件|1：html文件|2：jpg文件|3：gif文件


    public String content;  //对于txt、html文件，为该文本文件的内容；对于jpg、gif文件，为该文件对应的base64编码


    public int resultstatus;//查看日程安排结果标识：0：成绩单未公布|1：成绩单已公布
}
