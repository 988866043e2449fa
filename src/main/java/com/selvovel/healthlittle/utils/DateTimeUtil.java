/*
 * Formats dates for display and converts between date strings and timestamps: a relative label for
 * a Date, zero-padded hh:mm:ss pieces from a count of seconds, second or millisecond timestamps
 * from date strings, and a check for timestamps older than six days. Parse and format failures
 * return empty strings, null or 0 instead of throwing.
 */
package com.selvovel.healthlittle.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 各种日期格式化处理工具类
 */

public class DateTimeUtil {

  /*
   * 将日期转化成显示文本
   *  输出结果：
   *  今天：20:20
   *  昨天  20:20
   *  今年：6月16日
   *  往年：2019年6月16日
   *
   */
  public static String getTimeFormatText(Date date) {
    if (date == null) {
      return "";
    }
    Calendar calendar = Calendar.getInstance();
    // The day of year and the year for now are read before the calendar is switched to the date,
    // because setTime overwrites them.
    int today = calendar.get(Calendar.DAY_OF_YEAR);
    int currentYear = calendar.get(Calendar.YEAR);
    calendar.setTime(date);
    int year = calendar.get(Calendar.YEAR);
    int day = calendar.get(Calendar.DAY_OF_YEAR);
    int minute = calendar.get(Calendar.MINUTE);
    String hour = calendar.get(Calendar.HOUR_OF_DAY) + ":";
    String time;
    if (minute < 10) {
      time = hour + "0" + minute + " ";
    } else {
      time = hour + minute + " ";
    }
    if (today == day && currentYear == year) {
      return time;
    } else if (today - day == 1 && currentYear == year) {
      return "昨天" + " " + time + " ";
    } else if (today - day > 1 && currentYear == year) {
      // Calendar.MONTH counts from 0, hence the +1.
      return calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DATE) + "日" + " ";
    } else {
      return year + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DATE) + "日";
    }
  }

  // 格式化成小时
  public static String getHours(long time) {
    long hours = (long) 0;
    hours = time >= 3600 ? time / 3600 : 0;
    String hours_str = (hours < 10) ? "0" + hours + ":" : hours + ":";
    return hours_str;
  }

  // 格式化成分钟
  public static String getMins(long time) {
    long mins = (long) 0;
    long remainder = time % 3600;
    // At 3600 or more, minutes come from the remainder after whole hours, otherwise from time
    // itself: 3725 leaves 125 and gives "02:", and 125 alone also gives "02:".
    mins = time >= 3600 ? remainder != 0 ? (remainder >= 60 ? (remainder / 60) : 0) : 0 : time / 60;
    String mins_str = (mins < 10) ? "0" + mins + ":" : mins + ":";
    return mins_str;
  }

  // 格式化成秒
  public static String getSeconds(long time) {
    long seconds = (long) 0;
    long remainder = time % 3600;
    // Seconds are what is left after whole minutes: 3725 gives 5, shown as "05", so with getHours
    // and getMins the pieces join to 01:02:05.
    seconds = time >= 3600 ? remainder != 0 ? (remainder >= 60 ? (remainder % 60 == 0 ? 0 : remainder % 60) : remainder) : 0 : time % 60 == 0 ? 0 : time % 60;
    String seconds_str = (seconds < 10) ? "0" + seconds : seconds + "";
    return seconds_str;
  }

  /**
   *  将时间从毫秒转化成秒，再设置成 string 类型时间戳
   * @param time  传入的时间为 yyyy年MM月dd日 HH:mm 格式的
   */
  public static String get10TimeStamp(String time) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINESE);
    try {
      Date date = sdf.parse(time);
      // The first 10 digits of the millisecond value are the seconds for any instant whose
      // millisecond form has 13 digits.
      return date != null ? String.valueOf(date.getTime()).substring(0, 10) : null;
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   *  将时间从毫秒转化成秒，再设置成 string 类型时间戳
   * @param time  传入的时间为 yyyy-MM-dd HH:mm 格式的
   */
  public static String get10TimeStamp2(String time) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
    try {
      Date date = sdf.parse(time);
      return date != null ? String.valueOf(date.getTime()).substring(0, 10) : null;
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static long get13TimeStamp(String time) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINESE);
    Date date;
    try {
      date = sdf.parse(time);
      return date != null ? date.getTime() : 0;
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * 当前日期
   */
  public static String currentYYYYmmDD() {
    String currentDate;
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE);
      currentDate = sdf.format(new Date());
    } catch (Exception e) {
      currentDate = "";
    }
    return currentDate;
  }

  /**
   * 获取时间通过时间戳
   */
  public static String getTimeFromTimeStamp(String time) {
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
      // The input is in seconds, and multiplying by 1000L keeps the product in long range; a
      // non-numeric string returns "".
      int i = Integer.parseInt(time);
      return sdf.format(new Date(i * 1000L));
    } catch (Exception e) {
      return "";
    }
  }
   /**
   *  时间戳（秒或毫秒）距今是否已超过6天
   */
  public static boolean isExpire(Long time){
      Long time2;
      // A 10-digit value is treated as seconds and scaled to milliseconds; any other length is
      // taken as milliseconds.
      if (time.toString().length() == 10) {
         time2 = time *1000;
      }else {
        time2 = time;
      }
    // Integer division counts whole days, so 6.9 days gives 6 and returns false, while 7 or more
    // returns true.
    if ((System.currentTimeMillis() - time2)/(1000*60*60*24) > 6) {
      return true;
    }
    return false;
  }


}
