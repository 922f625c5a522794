/*
 * Turns Calendar day-of-week and month numbers into localised names from string resources. Both
 * methods take the raw Calendar constants and return an empty string for any value outside them.
 */
package by.torrivex.kino.util.helper;

import android.content.res.Resources;

import java.util.Calendar;

import by.torrivex.kino.R;

public class DateHelper {

    /**
     * Expects a Calendar.DAY_OF_WEEK value, where Sunday is 1 and Saturday is 7. So 1 gives the
     * Sunday string, while 0 or 8 falls through every case and returns empty.
     */
    public static String convertDayOfWeekToString(final Resources res, final int dayOfWeek) {
        // Empty is the result for unmatched input, and in that case res is never read, so no
        // resource lookup happens.
        String dayOfWeekResult = "";

        switch (dayOfWeek) {
            case Calendar.MONDAY:
                dayOfWeekResult = res.getString(R.string.monday);
                break;
            case Calendar.TUESDAY:
                dayOfWeekResult = res.getString(R.string.tuesday);
                break;
            case Calendar.WEDNESDAY:
                dayOfWeekResult = res.getString(R.string.wednsday);
                break;
            case Calendar.THURSDAY:
                dayOfWeekResult = res.getString(R.string.thursday);
                break;
            case Calendar.FRIDAY:
                dayOfWeekResult = res.getString(R.string.friday);
                break;
            case Calendar.SATURDAY:
                dayOfWeekResult = res.getString(R.string.saturday);
                break;
            case Calendar.SUNDAY:
                dayOfWeekResult = res.getString(R.string.sunday);
                break;
        }

        return dayOfWeekResult;
    }

    /**
     * Months are zero-based as in Calendar.MONTH, so 0 gives January and 11 gives December. A
     * one-based 12 matches no case and returns an empty string, and 1 names February.
     */
    public static String convertMonthToString(final Resources res, final int month) {
        String resultMonth = "";

        switch (month) {
            case Calendar.JANUARY:
                resultMonth = res.getString(R.string.january);
                break;
            case Calendar.FEBRUARY:
                resultMonth = res.getString(R.string.february);
                break;
            case Calendar.MARCH:
                resultMonth = res.getString(R.string.march);
                break;
            case Calendar.APRIL:
                resultMonth = res.getString(R.string.april);
                break;
            case Calendar.MAY:
                resultMonth = res.getString(R.string.may);
                break;
            case Calendar.JUNE:
                resultMonth = res.getString(R.string.june);
                break;
            case Calendar.JULY:
                resultMonth = res.getString(R.string.july);
                break;
            case Calendar.AUGUST:
                resultMonth = res.getString(R.string.august);
                break;
            case Calendar.SEPTEMBER:
                resultMonth = res.getString(R.string.september);
                break;
            case Calendar.OCTOBER:
                resultMonth = res.getString(R.string.october);
                break;
            case Calendar.NOVEMBER:
                resultMonth = res.getString(R.string.november);
                break;
            case Calendar.DECEMBER:
                resultMonth = res.getString(R.string.december);
                break;
        }

        // Unmatched months return the empty string set above rather than null.
        return resultMonth;
    }

}
