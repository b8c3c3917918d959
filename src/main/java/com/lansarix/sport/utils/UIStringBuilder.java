/*
 * Builds a path-like string in which each appended segment is URL-encoded and followed by a slash;
 * appending "a b" and then "c" gives "a+b/c/".
 */
package com.lansarix.sport.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 将各段URL编码后以 / 拼接的字符串构建器
 */
public class UIStringBuilder {
    private StringBuilder builder = new StringBuilder();

    public UIStringBuilder append(String b) {
        // A null or empty segment becomes a single space, encoded as "+", so each append still
        // adds a segment.
        if (TextUtils.isEmpty(b))
            b = " ";
        try {
            builder.append(URLEncoder.encode(b, "utf-8")).append("/");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
