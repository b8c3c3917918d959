/*
 * Shows a month calendar that marks days with games and, below it, the sport items held on a
 * chosen day. changeData fetches the schedule, for all sports or one, moves currDate to the
 * earliest game date and calls setCalendarData and then mergeData, which flags each day in a
 * background task and hands the days back to the calendar adapter. The arrows step currDate by a
 * month and repeat those two calls against the cached scheduleData. Tapping a day calls
 * setSportItem, which stores the day in currDateStr and fetches its sport items, narrowing them
 * through setXMData when currXM is set. The button and item taps open AllXmActivity with that day.
 */
package com.lansarix.sport.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.activity.AllXmActivity;
import com.lansarix.sport.adapter.CalendarAdapter;
import com.lansarix.sport.adapter.JSXMAdapter;
import com.lansarix.sport.bean.CalendarBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_JSXM;
import com.lansarix.sport.bean.response.Res_Schedule;
import com.lansarix.sport.net.NetManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import xyz.belnenix.libs.bean.DateBean;
import xyz.belnenix.libs.util.DateUtil;
import xyz.belnenix.libs.util.ToastAlone;
import xyz.belnenix.libs.view.AllExpandGridView;

public class JSRCFragment extends SportBaseFragment {
    private TextView date;
    private ImageView left, right;
    private GridView gv;
    private AllExpandGridView xv;
    private Button btn;

    /**
     * Calendar grid adapter; each day's CalendarBean carries the game and final flags that
     * mergeData sets.
     */
    private CalendarAdapter mAdapter;
    /**
     * The month shown; starts as now, and is replaced by the month of the earliest scheduled game
     * once the schedule loads.
     */
    private Date currDate = new Date();
    /**
     * Day text built by data2Str, sent as the "date" extra and used by changeData to reload the
     * day list; only initData and setSportItem change it.
     */
    private String currDateStr;

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_jsrc;
    }

    /**
     * Sport chosen through changeData; null means no filter, so the schedule key is empty and
     * setSportItem shows every item of a day.
     */
    private Res_JSXM currXM;
    private List<DateBean<CalendarBean>> calendarData;
    private JSXMAdapter mXMAdapter;
    /**
     * Schedule from the last changeData response; null until one arrives, and an empty list after
     * a response with a nonzero Ret.
     */
    private List<Res_Schedule> scheduleData;

    @Override
    protected void initView() {
        date = (TextView) rootView.findViewById(R.id.date);
        left = (ImageView) rootView.findViewById(R.id.left);
        right = (ImageView) rootView.findViewById(R.id.right);
        gv = (GridView) rootView.findViewById(R.id.calendar_gv);
        xv = (AllExpandGridView) rootView.findViewById(R.id.xm);
        btn = (Button) rootView.findViewById(R.id.btn);
    }

    @Override
    protected void initData() {
        mAdapter = new CalendarAdapter(mContext);
        gv.setAdapter(mAdapter);
        mXMAdapter = new JSXMAdapter(mContext);
        xv.setAdapter(mXMAdapter);

        // The grid is drawn for the current month before the schedule is requested, so it has days
        // to show while the request runs.
        setCalendarData();
        changeData(null);
        
        // currDateStr takes whatever day currDate holds when changeData returns; setSportItem
        // loads that day once the schedule arrives.
        int[] dateArr = DateUtil.getYearMonthDay(currDate);
        currDateStr = data2Str(dateArr[0], dateArr[1], dateArr[2]);
    }

    /**
     * 设置日期
     */
    private void setCalendarData() {
        int[] dateArr = DateUtil.getYearMonthDay(currDate);
        date.setText(dateArr[0] + "年" + dateArr[1] + "月");
        // Each day gets a fresh CalendarBean, so flags from the month shown before are dropped
        // until mergeData marks the days again.
        calendarData = DateUtil.getAllDaysOfMonth(currDate);
        for (DateBean<CalendarBean> bean : calendarData) {
            bean.setChild(new CalendarBean());
        }
        mAdapter.setData(calendarData);
    }

    @Override
    protected void setListener() {
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing month rebuilds the days and re-marks them from the cached scheduleData;
                // no new request is made.
                currDate = DateUtil.getPreMonthDate(currDate);
                setCalendarData();
                mergeData();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currDate = DateUtil.getLastMonthDate(currDate);
                setCalendarData();
                mergeData();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sport extras are added only when a sport is selected, so without one the
                // activity gets just the date.
                Intent intent = new Intent(mContext, AllXmActivity.class);
                intent.putExtra("date", currDateStr);
                if (currXM != null) {
                    intent.putExtra("sportid", currXM.sportid);
                    intent.putExtra("title", currXM.sportname);
                }
                startActivity(intent);
            }
        });
        
        mAdapter.setGvCallBack(new CalendarAdapter.GVCallBack() {
            @Override
            public void onItemClick(DateBean<CalendarBean> bean) {
                // A tapped day becomes currDateStr through setSportItem and its items are fetched.
                setSportItem(data2Str(bean.getYear(), bean.getMonth(), bean.getDay()));
            }
        });
        
        xv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, AllXmActivity.class);
                // An item tap passes the tapped item's sport, not currXM.
                intent.putExtra("sportid", mXMAdapter.getItem(position).sportid);
                intent.putExtra("title", mXMAdapter.getItem(position).sportname);
                intent.putExtra("date", currDateStr);
                startActivity(intent);
            }
        });
    }
    
    private void setSportItem(String date) {
        currDateStr = date;
        NetManager.getInstance().getDateSportList(date, mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_JSXM>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_JSXM>> data) {
                // Grid and button are hidden first and shown again only when Ret is 0 with at
                // least one item, so an empty list or a nonzero Ret leaves both hidden; onFail
                // leaves the views as they were.
                xv.setVisibility(View.GONE);
                btn.setVisibility(View.GONE);
                if (data.Ret == 0) {
                    List<Res_JSXM> jsxms = data.Data;
                    if (jsxms != null && jsxms.size() > 0) {
                        if (currXM != null) {
                            setXMData(jsxms);
                        } else {
                            mXMAdapter.setData(jsxms);
                            btn.setVisibility(View.VISIBLE);
                            xv.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(data.Msg)) {
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });
    }
    
    /**
     * Called only when currXM is set. If its sportid appears in the day's list, the list is
     * cleared and holds currXM alone, so the grid shows one item; otherwise the whole list stays
     * and a toast says that sport has no events that day. In both cases grid and button become
     * visible. The clear changes the list object taken from the response.
     */
    private void setXMData(List<Res_JSXM> data) {
        boolean isSelectXM = false;
        for (Res_JSXM item : data) {
            // Matching is by sportid alone, and equals is called on currXM's id, so that id must
            // not be null.
            if (currXM.sportid.equals(item.sportid)) {
                isSelectXM = true;
                break;
            }
        }
        if (isSelectXM) {
            data.clear();
            data.add(currXM);
            btn.setVisibility(View.VISIBLE);
            xv.setVisibility(View.VISIBLE);
        } else {
            btn.setVisibility(View.VISIBLE);
            xv.setVisibility(View.VISIBLE);
            ToastAlone.show(mContext, "无该项目赛事安排，将显示该日所有赛事项目");
        }
        mXMAdapter.setData(data);
    }
    
    private void mergeData() {
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                try {
                    // For each day, every schedule entry passed clears both flags; the first entry
                    // whose gamedate equals the day's data2Str text then sets them and ends the
                    // search. Example: a matching entry with sports 2 and goldens 0 leaves bisai
                    // true and juesai false; a day with no match ends with both false. With an
                    // empty scheduleData the inner loop never runs and the flags stay as
                    // setCalendarData left them.
                    for (DateBean<CalendarBean> calendarBean : calendarData) {
                        for (Res_Schedule scheduleBean : scheduleData) {
                            calendarBean.getChild().setBisai(false);
                            calendarBean.getChild().setJuesai(false);
                            if (scheduleBean.gamedate.equals(data2Str(calendarBean.getYear(), calendarBean.getMonth(), calendarBean.getDay()))) {
                                if (scheduleBean.sports > 0) {
                                    calendarBean.getChild().setBisai(true);
                                }
                                if (scheduleBean.goldens > 0) {
                                    calendarBean.getChild().setJuesai(true);
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // The days go back to the adapter on the UI thread once marking ends.
                mAdapter.setData(calendarData);
            }
        }.execute();
    }
    
    /**
     * Builds the key matched against gamedate and sent for the day list; month and day are padded
     * to two digits and the year is not, so month 3 and day 7 give the year followed by "-03-07".
     */
    private String data2Str(int year, int month, int day) {
        return year + "-"
                + String.format("%02d", month) + "-"
                + String.format("%02d", day);
    }

    @Override
    public void changeData(Res_JSXM bean) {
        // An empty key asks for the schedule of all sports.
        String key = "";
        if (bean != null) {
            key = bean.sportid;
        }
        // currXM changes before the request, so taps and the button use the new filter even if the
        // request fails.
        currXM = bean;
        NetManager.getInstance().geSchedule(key, mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_Schedule>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_Schedule>> data) {
                if (data.Ret == 0) {
                    scheduleData = data.Data;
                    // The grid jumps to the month of the earliest game date.
                    currDate = getEarliestDate(data.Data);
                    setCalendarData();
                    mergeData();
                    // The day list reloads for currDateStr, which is the day set in initData or
                    // the last tapped day, not the earliest game day.
                    setSportItem(currDateStr);

                } else {
                    // With a nonzero Ret the schedule counts as empty and the calendar shows the
                    // month DateUtil.getPreMonthDate gives for now, the step the left arrow takes;
                    // the day list is not reloaded.
                    scheduleData = new ArrayList<>();
                    currDate = new Date();
                    currDate = DateUtil.getPreMonthDate(currDate);
                    setCalendarData();
                    mergeData();
                }
            }

            @Override
            public void onFail() {
            }
        });
    }
    
    /**
     * Starts from now, so an empty list, or games all later than now, yield the current time.
     * Entries with a null gamedate or fewer than three "-" parts are skipped. With two past games
     * a day apart, the earlier one wins. A null list throws NullPointerException.
     */
    private Date getEarliestDate(List<Res_Schedule> list) {
        long earliestDate = Calendar.getInstance().getTimeInMillis();
        for (Res_Schedule res : list) {
            String data = res.gamedate;
            if (data != null) {
                String[] d = data.split("-");
                if (d.length >= 3) {
                    Calendar t = Calendar.getInstance();
                    // Calendar months count from zero, so the month is set one less. Text that is
                    // not a number throws NumberFormatException.
                    t.set(Integer.valueOf(d[0]), Integer.valueOf(d[1]) - 1, Integer.valueOf(d[2]));
                    if (t.getTimeInMillis() < earliestDate) {
                        earliestDate = t.getTimeInMillis();
                    }
                }
            }
        }
        return new Date(earliestDate);
    }
}
