package com.lansarix.sport.view.wheel;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {
    // Get the items length
    int getItemsCount();

    // Get the text of the wheel item at the given index
    String getItem(int index);

    // Get the maximum length of items
    int getMaximumLength();
}
