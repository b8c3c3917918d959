package com.lansarix.sport.utils;

import android.content.Context;

/**
 * Unit conversions for sizes set in code.
 */
public class Math {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 1.5 dp at density 3 is 4.5,
        // which becomes 5 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
