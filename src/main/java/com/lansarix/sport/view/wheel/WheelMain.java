/*
 * Configures up to four WheelView columns inside a supplied view for one of eight numeric input
 * modes, then reads the chosen values back as a formatted string. The mode is the int
 * hasSelectTime, set in the constructor and defaulting to 1. It decides which wheels
 * initDateTimePicker shows, their ranges, labels and text size, and how getTime pads and joins the
 * values. initDateTimePicker must run before getTime, because it looks up the wheel fields that
 * getTime reads. screenheight should be assigned before initDateTimePicker, because the text size
 * is derived from it.
 */
package com.lansarix.sport.view.wheel;

import android.view.View;

import com.lansarix.sport.R;

public class WheelMain {
    private View view;
    private WheelView shi_ly_1;
    private WheelView fen_ly_1;
    private WheelView miao_ly_1;
    private WheelView haomiap_ly_1;
    /**
     * These are static, so the setters change the values for every instance; only these accessors
     * use them here.
     */
    private static int START_YEAR = 1990, END_YEAR = 2100;

    /**
     * A public pixel height, used only to derive the wheel text size. It stays 0 until a caller
     * assigns it, which gives a text size of 0.
     */
    public int screenheight;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public static int getSTART_YEAR() {
        return START_YEAR;
    }

    public static void setSTART_YEAR(int sTART_YEAR) {
        START_YEAR = sTART_YEAR;
    }

    public static int getEND_YEAR() {
        return END_YEAR;
    }

    public static void setEND_YEAR(int eND_YEAR) {
        END_YEAR = eND_YEAR;
    }

    /**
     * A mode code from 1 to 8. Any other value configures no wheel, sets the text size to 0 and
     * makes getTime return an empty string.
     */
    private int hasSelectTime;

    public WheelMain(View view) {
        super();
        this.view = view;
        hasSelectTime = 1;
        setView(view);
    }

    public WheelMain(View view, int hasSelectTime) {
        super();
        this.view = view;
        this.hasSelectTime = hasSelectTime;
        setView(view);
    }

    /**
     * @Description: 初始化时间控件
     */
    public void initDateTimePicker(int year, int month, int day) {
        initDateTimePicker(year, month, day, 0, 0);
    }

    /**
     * Each branch shows only the wheels its mode needs and hides the rest with GONE. Every shown
     * wheel starts at item 0, the lowest value of its range.
     */
    public void initDateTimePicker(int year, int month, int day, int hour, int minute) {

        shi_ly_1 = (WheelView) view.findViewById(R.id.shi_ly_1);
        fen_ly_1 = (WheelView) view.findViewById(R.id.fen_ly_1);
        miao_ly_1 = (WheelView) view.findViewById(R.id.miao_ly_1);
        haomiap_ly_1 = (WheelView) view.findViewById(R.id.haomiap_ly_1);
        // Mode 1 shows seconds 0–59 and hundredths 0–99, which getTime formats like "05.07".
        if (hasSelectTime == 1) {
            // 显示 秒 毫秒
            miao_ly_1.setCyclic(true);
            miao_ly_1.setAdapter(new NumericWheelAdapter(0, 59, "s"));
            miao_ly_1.setLabel("秒");// 添加文字
            miao_ly_1.setCurrentItem(0);
            haomiap_ly_1.setVisibility(View.VISIBLE);
            haomiap_ly_1.setAdapter(new NumericWheelAdapter(0, 99, "s"));
            haomiap_ly_1.setCyclic(true);
            haomiap_ly_1.setCurrentItem(0);
            shi_ly_1.setVisibility(View.GONE);
            fen_ly_1.setVisibility(View.GONE);
        } else if (hasSelectTime == 6) {
            // 显示 分 秒 毫秒
            fen_ly_1.setAdapter(new NumericWheelAdapter(0, 9));
            // Mode 6 allows only 0–9 minutes, so getTime prints the minute without padding.
            fen_ly_1.setCyclic(true);
            fen_ly_1.setLabel("分");// 添加文字
            fen_ly_1.setCurrentItem(0);
            miao_ly_1.setCyclic(true);
            miao_ly_1.setAdapter(new NumericWheelAdapter(0, 59, "s"));
            miao_ly_1.setLabel("秒");// 添加文字
            miao_ly_1.setCurrentItem(0);
            haomiap_ly_1.setVisibility(View.VISIBLE);
            haomiap_ly_1.setAdapter(new NumericWheelAdapter(0, 99, "s"));
            haomiap_ly_1.setCyclic(true);
            haomiap_ly_1.setCurrentItem(0);
            shi_ly_1.setVisibility(View.GONE);
        } else if (hasSelectTime == 2) {
            fen_ly_1.setAdapter(new NumericWheelAdapter(0, 59, "s"));
            fen_ly_1.setCyclic(true);
            fen_ly_1.setLabel("分");// 添加文字
            fen_ly_1.setCurrentItem(0);
            miao_ly_1.setCyclic(true);
            miao_ly_1.setAdapter(new NumericWheelAdapter(0, 59, "s"));
            miao_ly_1.setLabel("秒");// 添加文字
            miao_ly_1.setCurrentItem(0);
            haomiap_ly_1.setVisibility(View.VISIBLE);
            haomiap_ly_1.setAdapter(new NumericWheelAdapter(0, 99, "s"));
            haomiap_ly_1.setCyclic(true);
            haomiap_ly_1.setCurrentItem(0);
            shi_ly_1.setVisibility(View.GONE);
        } else if (hasSelectTime == 3) {
            // Mode 3 shows hours, minutes and seconds. The hour wheel starts at 1, so item 0 means
            // hour 1, and getTime adds 1 back.
            shi_ly_1.setAdapter(new NumericWheelAdapter(1, 99, "s"));
            shi_ly_1.setCyclic(true);
            shi_ly_1.setLabel("时");// 添加文字
            shi_ly_1.setCurrentItem(0);
            fen_ly_1.setAdapter(new NumericWheelAdapter(0, 59, "s"));
            fen_ly_1.setCyclic(true);
            fen_ly_1.setLabel("分");// 添加文字
            fen_ly_1.setCurrentItem(0);
            miao_ly_1.setCyclic(true);
            miao_ly_1.setAdapter(new NumericWheelAdapter(0, 59, "s"));
            miao_ly_1.setLabel("秒");// 添加文字
            miao_ly_1.setCurrentItem(0);
            haomiap_ly_1.setVisibility(View.GONE);
        } else if (hasSelectTime == 4) {
            // Mode 4 shows a whole part 0–99 labelled "米" and a second part starting at 1.
            miao_ly_1.setCyclic(true);
            miao_ly_1.setAdapter(new NumericWheelAdapter(0, 99, "s"));
            miao_ly_1.setLabel("米");// 添加文字
            miao_ly_1.setCurrentItem(0);
            haomiap_ly_1.setVisibility(View.VISIBLE);
            haomiap_ly_1.setAdapter(new NumericWheelAdapter(1, 99, "s"));
            haomiap_ly_1.setCyclic(true);
            haomiap_ly_1.setCurrentItem(0);
            shi_ly_1.setVisibility(View.GONE);
            fen_ly_1.setVisibility(View.GONE);
        } else if (hasSelectTime == 7) {
            // Mode 7 narrows the whole part to 0–9 and keeps the second part at 1–99.
            miao_ly_1.setCyclic(true);
            miao_ly_1.setAdapter(new NumericWheelAdapter(0, 9));
            miao_ly_1.setLabel("米");// 添加文字
            miao_ly_1.setCurrentItem(0);
            haomiap_ly_1.setVisibility(View.VISIBLE);
            haomiap_ly_1.setAdapter(new NumericWheelAdapter(1, 99, "s"));
            haomiap_ly_1.setCyclic(true);
            haomiap_ly_1.setCurrentItem(0);
            shi_ly_1.setVisibility(View.GONE);
            fen_ly_1.setVisibility(View.GONE);
        } else if (hasSelectTime == 5) {
            // Mode 5 shows a single wheel from 100 to 399 labelled "公斤", where item 0 stands for
            // 100.
            miao_ly_1.setCyclic(true);
            miao_ly_1.setAdapter(new NumericWheelAdapter(100, 399));
            miao_ly_1.setLabel("公斤");// 添加文字
            miao_ly_1.setCurrentItem(0);
            shi_ly_1.setVisibility(View.GONE);
            fen_ly_1.setVisibility(View.GONE);
            haomiap_ly_1.setVisibility(View.GONE);
        } else if (hasSelectTime == 8) {
            // 公斤的小数
            miao_ly_1.setCyclic(true);
            // Mode 8 pairs the 100–399 whole part with a 0–9 decimal wheel.
            miao_ly_1.setAdapter(new NumericWheelAdapter(100, 399));
            miao_ly_1.setLabel(".");// 添加文字
            miao_ly_1.setCurrentItem(0);
            haomiap_ly_1.setVisibility(View.VISIBLE);
            haomiap_ly_1.setAdapter(new NumericWheelAdapter(0, 9));
            haomiap_ly_1.setCyclic(true);
            miao_ly_1.setLabel("公斤");// 添加文字
            haomiap_ly_1.setCurrentItem(0);
            shi_ly_1.setVisibility(View.GONE);
            fen_ly_1.setVisibility(View.GONE);

        }

        // Integer division drops the remainder before scaling. For example, screenheight 1280
        // gives 1280/100 = 12, and then 12*4 = 48 for modes 1, 4, 7 and 8, 36 for modes 2, 3 and
        // 6, and 60 for mode 5.
        int textSize = 0;
        if (hasSelectTime == 1) {
            textSize = (screenheight / 100) * 4;
        } else if (hasSelectTime == 6) {
            textSize = (screenheight / 100) * 3;
        } else if (hasSelectTime == 2) {
            textSize = (screenheight / 100) * 3;
        } else if (hasSelectTime == 3) {
            textSize = (screenheight / 100) * 3;
        } else if (hasSelectTime == 4) {
            textSize = (screenheight / 100) * 4;
        } else if (hasSelectTime == 7) {
            textSize = (screenheight / 100) * 4;
        } else if (hasSelectTime == 5) {
            textSize = (screenheight / 100) * 5;
        } else if (hasSelectTime == 8) {
            textSize = (screenheight / 100) * 4;
        }

        // The size is written straight into each wheel's TEXT_SIZE field, for hidden wheels too.
        shi_ly_1.TEXT_SIZE = textSize;
        fen_ly_1.TEXT_SIZE = textSize;
        miao_ly_1.TEXT_SIZE = textSize;
        haomiap_ly_1.TEXT_SIZE = textSize;

    }

    /**
     * @Description: 返回时间数据
     * @return String
     */
    public String getTime() {
        // The string is built from the wheels' current item indexes. Where a range does not start
        // at 0, its start is added back to get the shown number.
        StringBuffer sb = new StringBuffer();

        if (hasSelectTime == 1) {// 显示 秒 毫秒
            // Values below 10 get a leading zero: item 7 becomes "07", while item 12 stays "12".
            if (miao_ly_1.getCurrentItem() < 10) {
                sb.append("0" + miao_ly_1.getCurrentItem());
            } else {
                sb.append(miao_ly_1.getCurrentItem());
            }
            sb.append(".");
            if (haomiap_ly_1.getCurrentItem() < 10) {
                sb.append("0" + haomiap_ly_1.getCurrentItem());
            } else {
                sb.append(haomiap_ly_1.getCurrentItem());
            }
        } else if (hasSelectTime == 6) {// 显示 分 秒 毫秒
            // The minute range is 0–9, so a single unpadded digit is always enough here.
            sb.append(fen_ly_1.getCurrentItem());
            sb.append(":");
            if (miao_ly_1.getCurrentItem() < 10) {
                sb.append("0" + miao_ly_1.getCurrentItem());
            } else {
                sb.append(miao_ly_1.getCurrentItem());
            }
            sb.append(".");
            if (haomiap_ly_1.getCurrentItem() < 10) {
                sb.append("0" + haomiap_ly_1.getCurrentItem());
            } else {
                sb.append(haomiap_ly_1.getCurrentItem());
            }
        } else if (hasSelectTime == 2) {// 显示 分 秒 毫秒
            // Mode 2 pads all three parts, so minute 3, second 9 and hundredth 40 give "03:09.40".
            if (fen_ly_1.getCurrentItem() < 10) {
                sb.append("0" + fen_ly_1.getCurrentItem());
            } else {
                sb.append(fen_ly_1.getCurrentItem());
            }
            sb.append(":");
            if (miao_ly_1.getCurrentItem() < 10) {
                sb.append("0" + miao_ly_1.getCurrentItem());
            } else {
                sb.append(miao_ly_1.getCurrentItem());
            }
            sb.append(".");
            if (haomiap_ly_1.getCurrentItem() < 10) {
                sb.append("0" + haomiap_ly_1.getCurrentItem());
            } else {
                sb.append(haomiap_ly_1.getCurrentItem());
            }
        } else if (hasSelectTime == 3) {// 显示 时 分 秒
            // Item 4 is hour 5, which prints "05". A full mode 3 result looks like "05:03:09".
            if ((shi_ly_1.getCurrentItem() + 1) < 10) {
                sb.append("0" + (shi_ly_1.getCurrentItem() + 1));
            } else {
                sb.append(shi_ly_1.getCurrentItem() + 1);
            }
            sb.append(":");
            if (fen_ly_1.getCurrentItem() < 10) {
                sb.append("0" + fen_ly_1.getCurrentItem());
            } else {
                sb.append(fen_ly_1.getCurrentItem());
            }
            sb.append(":");
            if (miao_ly_1.getCurrentItem() < 10) {
                sb.append("0" + miao_ly_1.getCurrentItem());
            } else {
                sb.append(miao_ly_1.getCurrentItem());
            }
        } else if (hasSelectTime == 4) {
            // In mode 4, items 3 and 0 give "03.01", because the second wheel's item 0 stands for
            // 1.
            if (miao_ly_1.getCurrentItem() < 10) {
                sb.append("0" + miao_ly_1.getCurrentItem());
            } else {
                sb.append(miao_ly_1.getCurrentItem());
            }
            sb.append(".");
            // 该轮从 1 开始，下标需加 1
            if ((haomiap_ly_1.getCurrentItem() + 1) < 10) {
                sb.append("0" + (haomiap_ly_1.getCurrentItem() + 1));
            } else {
                sb.append(haomiap_ly_1.getCurrentItem() + 1);
            }
        } else if (hasSelectTime == 7) {
            // The whole part is 0–9 and unpadded, so items 5 and 9 give "5.10".
            sb.append(miao_ly_1.getCurrentItem());
            sb.append(".");
            if ((haomiap_ly_1.getCurrentItem() + 1) < 10) {
                sb.append("0" + (haomiap_ly_1.getCurrentItem() + 1));
            } else {
                sb.append(haomiap_ly_1.getCurrentItem() + 1);
            }
        } else if (hasSelectTime == 5) {
            // Item 0 gives "100", and item 299 gives "399".
            sb.append(miao_ly_1.getCurrentItem() + 100);
        } else if (hasSelectTime == 8) {
            // The decimal wheel starts at 0, so its index is its value: items 50 and 5 give
            // "150.5".
            sb.append(miao_ly_1.getCurrentItem() + 100);
            sb.append(".");
            sb.append(haomiap_ly_1.getCurrentItem());
        }
        return sb.toString();
    }

}
