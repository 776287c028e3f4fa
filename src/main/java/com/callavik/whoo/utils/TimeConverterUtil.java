/*
 * Formats durations and timestamps into short strings for display. The millisecond helpers split a
 * duration with integer division and modulo. convertToProperTime picks a time-only, weekday or
 * month-day label by how long ago a moment was. The date formats, weekday names and localized
 * yesterday text are fixed in the constructor, so a later change of default locale does not reach
 * them; isLocaleAmericanLike, by contrast, reads the current locale on every call.
 */
package com.callavik.whoo.utils;

import com.callavik.whoo.R;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import javax.inject.Inject;

public class TimeConverterUtil {
    private static final String TAG = "whoo_" + TimeConverterUtil.class.getName();
    /**
     * Locales that get the month-name date format "MMM dd" instead of "dd.MM". Matching is by
     * equals, so a locale such as en_AU is not included.
     */
    private final HashSet<Locale> americanLikeLocales = new HashSet<>();
    private static final long MILLISECONDS_IN_SECOND = 1000;
    private static final long SECONDS_IN_MINUTE = 60;
    private static final long MINUTES_IN_HOUR = 60;
    private static final long HOURS_IN_DAY = 24;
    private static final long DAYS_IN_WEEK = 7;
    /**
     * 86,400,000 ms in a day; the week value below is seven times that, 604,800,000.
     */
    private static final long MILLISECONDS_IN_DAY = MILLISECONDS_IN_SECOND *
        SECONDS_IN_MINUTE * MINUTES_IN_HOUR * HOURS_IN_DAY;
    private static final long MILLISECONDS_IN_WEEK = MILLISECONDS_IN_DAY * DAYS_IN_WEEK;

    private final String yesterday;
    private final DateFormat timeWithSecondsFormat;
    private final DateFormat timeFormat;
    private final DateFormat dateFormat;
    private final DateFormatSymbols dateFormatSymbols;

    @Inject
    public TimeConverterUtil(final ResourceUtils resourceUtils) {
        americanLikeLocales.add(Locale.UK);
        americanLikeLocales.add(Locale.US);
        americanLikeLocales.add(Locale.CANADA);
        americanLikeLocales.add(Locale.CANADA_FRENCH);

        this.yesterday = resourceUtils.getString(R.string.conversation_date_yesterday);
        this.timeWithSecondsFormat = new SimpleDateFormat("HH:mm:ss");
        this.timeFormat = new SimpleDateFormat("HH:mm");
        this.dateFormat = isLocaleAmericanLike() ? new SimpleDateFormat("MMM dd") : new SimpleDateFormat("dd.MM");
        this.dateFormatSymbols = new DateFormatSymbols(Locale.getDefault());
    }

    /**
     *
     * @param milliseconds
     * @return String in MM:SS format
     */
    public String millisecondsToMMSS(final long milliseconds) {
        // Hours are dropped, so 3,725,000 ms (1 h 2 min 5 s) gives "02:05".
        final long seconds = (milliseconds / MILLISECONDS_IN_SECOND) % SECONDS_IN_MINUTE;
        final long minutes = (milliseconds / MILLISECONDS_IN_SECOND  / SECONDS_IN_MINUTE) % MINUTES_IN_HOUR;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     *
     * @param milliseconds
     * @return String in HH:MM:SS format
     */
    public String millisecondsToHHMMSS(final long milliseconds) {
        final long seconds = (milliseconds / MILLISECONDS_IN_SECOND) % SECONDS_IN_MINUTE;
        final long minutes = (milliseconds / MILLISECONDS_IN_SECOND  / SECONDS_IN_MINUTE) % MINUTES_IN_HOUR;
        // The final modulo drops whole days, so 90,000,000 ms (25 h) gives "01:00:00".
        final long hours = ((milliseconds / MILLISECONDS_IN_SECOND  / SECONDS_IN_MINUTE) / MINUTES_IN_HOUR) % HOURS_IN_DAY;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     *
     * @param date
     * @return String in HH:MM:SS format
     */
    public String convertTimeToHHMMSS(final Date date) {
        return timeWithSecondsFormat.format(date);
    }

    /**
     * Anything under 24 hours ago shows HH:mm, with the yesterday text appended when its day of
     * month differs from today's; e.g. 23:30 seen at 08:00 gives "23:30 - " plus that text.
     * Anything under a week ago shows the weekday name, and anything older shows the month-day
     * date. In both of those cases the time is kept in front only when isAppendDate is true.
     */
    public String convertToProperTime(final long timeToConvert, final boolean isAppendDate) {
        final Calendar dateToConvertCal = Calendar.getInstance();
        dateToConvertCal.setTime(new Date(timeToConvert));
        final Calendar dateNowCal = Calendar.getInstance();
        dateNowCal.setTime(new Date(System.currentTimeMillis()));
        String time = timeFormat.format(dateToConvertCal.getTime());
        // Calendar.DAY_OF_WEEK runs from 1 to 7, and getWeekdays uses the same indexes, leaving
        // slot 0 empty.
        final String dayOfTheWeek = dateFormatSymbols.getWeekdays()[dateToConvertCal.get(Calendar.DAY_OF_WEEK)];
        final String monthDayDate = dateFormat.format(dateToConvertCal.getTime());

        // The comparison uses elapsed milliseconds, not calendar days, so a moment six days and 23
        // hours ago still counts as within the week.
        final long timeInterval = dateNowCal.getTimeInMillis() - dateToConvertCal.getTimeInMillis();
        if (timeInterval < MILLISECONDS_IN_DAY){
            if (dateToConvertCal.get(Calendar.DAY_OF_MONTH) != dateNowCal.get(Calendar.DAY_OF_MONTH)) {
                time += " - "+ yesterday;
            }
        } else if (timeInterval < MILLISECONDS_IN_WEEK) {
            if (isAppendDate) {
                time += " " + dayOfTheWeek;
            } else {
                time = dayOfTheWeek;
            }
        } else {
            if(isAppendDate){
                time += " " + monthDayDate;
            } else {
                time = monthDayDate;
            }
        }
        return time;
    }

    public String convertToProperTime(final long timeToConvert){
        return convertToProperTime(timeToConvert, false);
    }

    public boolean isLocaleAmericanLike(){
        return americanLikeLocales.contains(Locale.getDefault());
    }

}
