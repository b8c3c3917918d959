/*
 * Serializable record of one photo's pixel size, title and id.
 */
package com.lansarix.sport.bean;

import java.io.Serializable;

public class PhotoTitle implements Serializable{
	public int heigth;
	public int width;
	public String phototitle;
	public String photoid;
}
