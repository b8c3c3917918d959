/*
 * Replaces the height constraint the parent gives with a very large AT_MOST bound, so the measured
 * height covers every row.
 */
package xyz.belnenix.libs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 展开全部行的 GridView, 可放在 ScrollView 中
 */
public class AllExpandGridView extends GridView {

    public AllExpandGridView(Context context) {
        super(context);
    }

    public AllExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllExpandGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 keeps the size inside the bits a MeasureSpec leaves for size, since its
        // top two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
