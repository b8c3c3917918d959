/*
 * Subclasses the library view only to pass its three constructors through, so layouts can name the
 * view by this package.
 */
package xyz.belnenix.libs.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像, 由 de.hdodenhof 的 CircleImageView 绘制
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
