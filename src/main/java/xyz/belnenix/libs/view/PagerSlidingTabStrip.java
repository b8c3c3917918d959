/*
 * Subclasses the library tab strip only to pass its three constructors through, so layouts can
 * name it by this package.
 */
package xyz.belnenix.libs.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager 的标签栏, 由 com.astuetz 的 PagerSlidingTabStrip 绘制
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
