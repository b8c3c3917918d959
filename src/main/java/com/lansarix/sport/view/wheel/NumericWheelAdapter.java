package com.lansarix.sport.view.wheel;

import java.util.Locale;

/**
 * Wheel adapter over the whole numbers from min to max; with a format (the callers pass "s") each
 * value is shown zero-padded to two digits, as WheelMain.getTime writes it.
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive at both ends, so 0 to 59 gives 60 items.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        int value = minValue + index;
        // The content of format is never read, and any non-null value selects %02d. So 7 shows as
        // 07 and 12 as 12.
        return format == null ? Integer.toString(value) : String.format(Locale.US, "%02d", value);
    }

    @Override
    public int getMaximumLength() {
        // Digits of the value with the largest magnitude. Math.abs drops any minus sign, so 0 to
        // 59 gives 2.
        int length = Integer.toString(Math.max(Math.abs(minValue), Math.abs(maxValue))).length();
        // With a format this is at least 2, so padded values such as 07 fit.
        return format == null ? length : Math.max(length, 2);
    }
}
