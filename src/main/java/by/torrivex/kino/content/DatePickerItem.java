/*
 * Describes one day for a date picker. It keeps the given Calendar and, at construction, caches
 * the day of month plus month and weekday names that DateHelper looks up in the resources.
 */
package by.torrivex.kino.content;

import android.content.res.Resources;

import by.torrivex.kino.util.helper.DateHelper;

import java.util.Calendar;

/**
 * элемент календаря выбора даты
 */
public class DatePickerItem {

    private String mMonthValue;
    private String mDayStringValue;
    private Integer mDayIntValue;
    private Calendar mCalendar;

    public DatePickerItem(Calendar calendar, Resources res) {
        // Stores the caller's Calendar itself; changing it later changes what getmCalendar returns
        // but not the cached day, month or weekday values.
        this.mCalendar = calendar;
        this.mDayIntValue = calendar.get(Calendar.DAY_OF_MONTH);
        // Raw Calendar values are passed on: MONTH is zero-based, so March is 2, and DAY_OF_WEEK
        // runs from Sunday = 1 to Saturday = 7.
        this.mMonthValue = DateHelper.convertMonthToString(res, calendar.get(Calendar.MONTH));
        this.mDayStringValue = DateHelper.convertDayOfWeekToString(res, calendar.get(Calendar.DAY_OF_WEEK));
    }

    public Integer getmDayIntValue() {
        return mDayIntValue;
    }

    public String getmDayStringValue() {
        return mDayStringValue;
    }

    public Calendar getmCalendar() {
        return mCalendar;
    }

    public String getmMonthValue() {
        return mMonthValue;
    }
}
