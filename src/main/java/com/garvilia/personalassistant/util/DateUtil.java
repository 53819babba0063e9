/*
 * Converts between epoch-millisecond timestamps, Date objects and formatted strings, and does
 * calendar arithmetic on them. Each calculation uses a fresh Calendar.getInstance(), so results
 * follow the device's default time zone and locale. Month values are zero-based, as in Calendar.
 * The getTimeStamp overloads build instants from fields and back the first-day and last-day
 * helpers. removeExtraChars cleans the medium date strings left after the year-omitting formatters
 * remove a year.
 */
package com.garvilia.personalassistant.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Millisecond lengths: an hour is 3,600,000, a day 86,400,000 and a week 604,800,000. All of
     * these fit in an int, so the int products are exact.
     */
    public static final long HOUR_MILLISECOUNS = 1000 * 60 * 60;
    public static final long DAY_MILLISECOUNS = 1000 * 60 * 60 *24;
    public static final long WEEK_MILLISECOUNS = 1000L * 60 * 60 *24 * 7;
    public static final long MINUTE_MILLISECOUNS = 1000 * 60;

    /**
     * A null timestamp gives null instead of failing.
     */
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    /**
     * The Long is unboxed, so a null timestamp throws NullPointerException. A new SimpleDateFormat
     * is made on each call, and month names come from the default locale.
     */
    public static String toDateString(Long timestamp, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(timestamp));
    }

    public static String toDateString(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Returns a boxed Long so that null maps to null; a caller storing the result in a long
     * unboxes it.
     */
    public static Long toTimestamp(Date date) {
        if (date == null) return null;

        return date.getTime();
    }

    /**
     * Moves by calendar days in local time, so the clock time is kept. iday is cast to int before
     * it is added.
     */
    public static Long plusDay(long stamp, long iday) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stamp);
        calendar.add(Calendar.DAY_OF_MONTH, (int)iday);
        return DateUtil.toTimestamp(calendar.getTime());
    }

    /**
     * Adds -iday days, so a negative iday moves forward.
     */
    public static Long minusDay(long stamp, int iday) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stamp);
        calendar.add(Calendar.DAY_OF_MONTH,  - iday);
        return DateUtil.toTimestamp(calendar.getTime());
    }

    /** 可以根据传入的正负返回具体的增正加时间和减负加时间*/
    public static long plusYear(long stamp, int iyear) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stamp);
        calendar.add(Calendar.YEAR, iyear);
        return DateUtil.toTimestamp(calendar.getTime());
    }

    public static long minusYear(long stamp, int iyear) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stamp);
        calendar.add(Calendar.YEAR,  - iyear);
        return DateUtil.toTimestamp(calendar.getTime());
    }

    /**
     * Calendar.add pins the day to the new month's length: the 31st plus one month, landing in a
     * 30-day month, gives the 30th.
     */
    public static long plusMonth(long stamp, int imonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stamp);
        calendar.add(Calendar.MONTH, imonth);
        return DateUtil.toTimestamp(calendar.getTime());
    }

    /**
     * Adds iweek * 7 calendar days rather than WEEK_MILLISECOUNS, so the local time of day is
     * kept.
     */
    public static long plusWeek(long stamp, int iweek) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stamp);
        calendar.add(Calendar.DAY_OF_MONTH, iweek * 7);
        return DateUtil.toTimestamp(calendar.getTime());
    }

    /** 对时间操作 */
    public static Long plusHour(long stamp, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stamp);
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        return DateUtil.toTimestamp(calendar.getTime());
    }

    public static Long plusMinute(long stamp, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stamp);
        calendar.add(Calendar.MINUTE, minute);

        return DateUtil.toTimestamp(calendar.getTime());
    }

    /**
     * date must be non-null: toTimestamp returns null for it, and unboxing that throws
     * NullPointerException. The result uses Calendar numbering, 1 for Sunday through 7 for
     * Saturday.
     */
    public static int getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(toTimestamp(date));
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static int getDayOfWeek(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static int getDayOfMonth(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getYearOfDate(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Zero-based: January is 0 and December is 11.
     */
    public static int getMonthOfDate(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar.get(Calendar.MONTH);
    }

    public static int getDayOfDate(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Gives the number of days in the timestamp's month, for example 29 for February in a leap
     * year.
     */
    public static int getMaxDayOfMonth(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns midnight local time at the start of the month's first day.
     */
    public static long getFirstDayOfMonth(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        return getTimeStamp(year, month, 1, 0, 0, 0);
    }

    /**
     * Returns 23:59:59.000 on the month's last day, so the month's final 999 ms fall after it.
     */
    public static long getLastDayOfMonth(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        int day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return getTimeStamp(year, month, day, 23, 59, 59);
    }

    public static long getFirstDayOfYear(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        int year = calendar.get(Calendar.YEAR);

        return getTimeStamp(year, 0, 1, 0, 0, 0);
    }

    public static long getLastDayOfYear(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        int year = calendar.get(Calendar.YEAR);

        // Month 11, day 31 is the last day of December.
        return getTimeStamp(year, 11, 31, 23, 59, 59);
    }

    /**
     * Counts whole days in the absolute difference, truncated: timestamps 36 hours apart give 1,
     * in either argument order.
     */
    public static int getNumberOfDayBetweenDate(long since, long to) {
        long res = Math.abs(to - since) / (DAY_MILLISECOUNS);
        return (int)res;
    }

    /** return positive value */
    public static int getNumberOfMonthBetweenDate(long since, long to) {
        long diff = Math.abs(since - to);

        Calendar calendarSince = Calendar.getInstance();
        calendarSince.setTimeInMillis(since);
        int yearSince = calendarSince.get(Calendar.YEAR);
        int monthSince = calendarSince.get(Calendar.MONTH);

        Calendar calendarTo = Calendar.getInstance();
        calendarTo.setTimeInMillis(to);
        int yearTo = calendarTo.get(Calendar.YEAR);
        int monthTo = calendarTo.get(Calendar.MONTH);

        return Math.abs((yearTo - yearSince) * 12 + (monthTo - monthSince));
    }

    /** return positive value */
    public static int getNumberOfYearBetweenDate(long since, long to) {
        long diff = Math.abs(since - to);

        Calendar calendarSince = Calendar.getInstance();
        calendarSince.setTimeInMillis(since);
        int yearSince = calendarSince.get(Calendar.YEAR);

        Calendar calendarTo = Calendar.getInstance();
        calendarTo.setTimeInMillis(to);
        int yearTo = calendarTo.get(Calendar.YEAR);

        return Math.abs(yearTo - yearSince);
    }

    /**
     * Keeps the date of dateStamp and takes the hour and minute from timeStamp, with seconds set
     * to 0. The millisecond field stays as it was in dateStamp.
     */
    public static long combineDateTime(long dateStamp, long timeStamp) {
        Calendar calendarDate = Calendar.getInstance();
        calendarDate.setTimeInMillis(dateStamp);

        Calendar calendarTime = Calendar.getInstance();
        calendarTime.setTimeInMillis(timeStamp);

        calendarDate.set(Calendar.HOUR_OF_DAY, calendarTime.get(Calendar.HOUR_OF_DAY));
        calendarDate.set(Calendar.MINUTE, calendarTime.get(Calendar.MINUTE));
        calendarDate.set(Calendar.SECOND, 0);

        return calendarDate.getTimeInMillis();
    }

    /**
     * month is zero-based. The milliseconds are set to 0.
     */
    public static long getTimeStamp(int year, int month, int day){
        // Calendar is lenient by default, so out-of-range fields roll over: month 11, day 32 gives
        // January 1 of the following year.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DATE, day);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }

    /**
     * Works like the three-argument form but with the time fields given; the month and year
     * boundary helpers use it.
     */
    public static long getTimeStamp(int year, int month, int day, int hour, int minute, int second) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DATE, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, second);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }

    /** Compare Date only, return -1 / 0 / 1 only. */
    public static int compareDate(long t1, long t2) {
        Calendar cal = Calendar.getInstance();

        cal.setTimeInMillis(t1);
        // Packs a date into one ordered number. month*31 + day is at most 11*31 + 31 = 372, and
        // the next year's first day gives year*372 + 373. So a later date always gets a larger
        // value, and only the same date gets an equal one.
        long date1 = cal.get(Calendar.YEAR) * 372 + cal.get(Calendar.MONTH) * 31 + cal.get(Calendar.DATE);

        cal.setTimeInMillis(t2);
        long date2 = cal.get(Calendar.YEAR) * 372 + cal.get(Calendar.MONTH) * 31 + cal.get(Calendar.DATE);

        if (date1 > date2)
            return 1;
        else if (date1 == date2)
            return 0;
        else
            return -1;
    }

    /** Compare Time only, return -1 / 0 / 1 only. */
    public static int compareTime(long t1, long t2) {
        Calendar cal = Calendar.getInstance();

        cal.setTimeInMillis(t1);
        // Minutes since midnight, with seconds and milliseconds ignored: 09:05 gives 545 and 10:00
        // gives 600, so comparing them returns -1.
        long date1 = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);

        cal.setTimeInMillis(t2);
        long date2 = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);

        if (date1 > date2)
            return 1;
        else if (date1 == date2)
            return 0;
        else
            return -1;
    }

    /**
     * Calendar numbers MONDAY to FRIDAY as 2 to 6, so Sunday (1) and Saturday (7) are excluded.
     */
    public static boolean isWorkDay(Date date) {
        int week = DateUtil.getDayOfWeek(date);
        return (week >= Calendar.MONDAY && week <= Calendar.FRIDAY);
    }

    public static boolean isWorkDay(long date) {
        int week = DateUtil.getDayOfWeek(DateUtil.toDate(date));
        return (week >= Calendar.MONDAY && week <= Calendar.FRIDAY);
    }

    /**
     * Matches year and day of year in the default time zone, so two instants on the same local day
     * are equal whatever their times. Being an instance method, it needs a DateUtil object.
     */
    public boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        cal1.setTime(date1);
        cal2.setTime(date2);

        return (cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR));
    }

    /**
     * The first loop strips trailing ",", "/", " " and "年" characters but never index 0. The
     * second gathers the leading run of those characters and cuts it from the start.
     */
    private static String removeExtraChars(String strValue) {
        // After each strip the last character sits at index i, so substring(i) is always one
        // character and contains tests whether it is in the set.
        for (int i=strValue.length()-1; i>0; i--) {
            String strChar = strValue.substring(i);
            String extraChars = ",/ 年";

            if (extraChars.contains(strChar)) {
                strValue = strValue.substring(0, i);
            }
            else {
                break;
            }
        }

        String strExtracted = "";
        String strChar = "";

        for (int j=0; j<strValue.length(); j++) {
            strChar = strValue.substring(j, j+1);

            String extraChars = ",/ 年";

            if (extraChars.contains(strChar)) {
                strExtracted += strChar;
            }
            else {
                break;
            }
        }

        // For example, "/ab, " loses ", " in the first loop and "/" here, giving "ab". A string
        // made only of these characters ends up empty.
        return strValue.substring(strExtracted.length());
    }

    /**
     * Removes the timestamp's own year digits from the medium date, cleans up the leftover
     * separators, then appends the 24-hour time, so the year never shows.
     */
    public static String toMonthDayTimeString(long timestamp) {
        String strDate =  (DateFormat.getDateInstance(DateFormat.MEDIUM)).format(new Date(timestamp));

        int yearOfDate = getYearOfDate(timestamp);
        String yearDate = Integer.toString(yearOfDate);
        strDate = strDate.replace(yearDate, "");
        strDate = removeExtraChars(strDate);

        String strTime = DateUtil.toDateString(timestamp, "HH:mm");

        strDate = strDate + " " + strTime;

        return strDate;
    }

    /**
     * Removes only the current year, so a timestamp from another year keeps its year in the
     * result.
     */
    public static String toMediumDateTimeOmitCurrentYearString(long timestamp) {
        String strDate =  (DateFormat.getDateInstance(DateFormat.MEDIUM)).format(new Date(timestamp));

        int yearOfDate = getYearOfDate(System.currentTimeMillis());
        String yearDate = Integer.toString(yearOfDate);
        strDate = strDate.replace(yearDate, "");
        strDate = removeExtraChars(strDate);

        String strTime = DateUtil.toDateString(timestamp, "HH:mm");

        strDate = strDate + " " + strTime;

        return strDate;
    }

    /**
     * Date-only form of toMediumDateTimeOmitCurrentYearString, following the same rule for years.
     */
    public static String toMediumDateOmitCurrentYearString(long timestamp) {
        String strDate =  (DateFormat.getDateInstance(DateFormat.MEDIUM)).format(new Date(timestamp));

        int yearOfDate = getYearOfDate(System.currentTimeMillis());
        String yearDate = Integer.toString(yearOfDate);
        strDate = strDate.replace(yearDate, "");
        strDate = removeExtraChars(strDate);

        return strDate;
    }

    public static String toYearMonthString(long timestamp) {
        String strDate;

        // The ISO 639-2 code has three letters, so contains matches codes such as "zho" and "eng".
        // Other languages get the same "MMMM yyyy" pattern as English, with month names from the
        // default locale.
        String strCountry = Locale.getDefault().getISO3Language().toLowerCase();

        if (strCountry.contains("zh"))
            strDate = DateUtil.toDateString(timestamp, "yyyy年M月");
        else if (strCountry.contains("en"))
            strDate = DateUtil.toDateString(timestamp, "MMMM yyyy");
        else
            strDate = DateUtil.toDateString(timestamp, "MMMM yyyy");

        return strDate;
    }
}
