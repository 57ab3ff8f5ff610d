package com.ixroto.jiazhengclient.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The days that a service can be booked on, from today: their year ("2026年"), month and day
 * ("12月24日") and day of the week ("今天", "明天", "周三"...), index by index.
 */
public class TabLayoutUtils {
    private static final int DAYS = 7;
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    public static List<String> yearTimeList = new ArrayList<>();
    public static List<String> yueriTimeList = new ArrayList<>();
    public static List<String> zhouTimeList = new ArrayList<>();

    public static void initTime() {
        Calendar day = Calendar.getInstance();
        SimpleDateFormat year = new SimpleDateFormat("yyyy年", Locale.CHINA);
        SimpleDateFormat yueri = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        // The lists are appended to and never cleared: each call adds seven more entries to every
        // list.
        for (int i = 0; i < DAYS; i++) {
            yearTimeList.add(year.format(day.getTime()));
            yueriTimeList.add(yueri.format(day.getTime()));
            // DAY_OF_WEEK runs from 1 for Sunday to 7, so minus one indexes WEEK from 周日. On a
            // Wednesday the labels run 今天, 明天, 周五 and on.
            zhouTimeList.add(i == 0 ? "今天" : i == 1 ? "明天" : WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
            // Adding to DAY_OF_MONTH rolls over months and years, so 12月31日 is followed by 01月01日
            // in the next year.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
