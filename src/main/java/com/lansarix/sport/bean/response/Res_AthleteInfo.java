/*
 * Extends the basic athlete record with height, weight, age and photo.
 */
package com.lansarix.sport.bean.response;

public class Res_AthleteInfo extends Res_AthleteBean {
    public String height;//身高


    public String weight;//体重


    public String age;//年龄


    public String photo;//照片文件名
}
