/*
 * Formats and parses dates with SimpleDateFormat patterns returned by StringDecoder.decode, and
 * also does plain millisecond arithmetic. Each method creates its own SimpleDateFormat, so no
 * formatter is shared between threads. getServerTime and getServerDateTime take the time from
 * TimeSync.getInstance() instead of the device clock. The other current-time methods use new
 * Date().
 */
package com.syvetor.base.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.syvetor.vipgift.StringDecoder;

public class DateUtils {
	/**
	 * @return String
	 * @describe 获取当前时间
	 */
	public static String getCurrentTime() {
		Date dt = new Date();//获取当前时间
		SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, new byte[] {}));
		return df.format(dt);
	}
	public static String getServerTime(){
		SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, new byte[] {}));
		return df.format(TimeSync.getInstance().getCurrentTimeMillis());
	}

	public static String getServerDateTime(){
		SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, new byte[] {}));
		return df.format(TimeSync.getInstance().getCurrentTimeMillis());
	}

	public static String formatDate(Date date){
		SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, new byte[] {}));
		return df.format(date);
	}

	public static String formatTime(Date date){
		SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, new byte[] {}));
		return df.format(date);
	}
	/**
	 * @describe 得到当前日期
	 * @return String
	 */
	public static String getCurrentDate() {
		Date dt = new Date();// 获取当前时间
		SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, new byte[] {}));
		return df.format(dt);
	}
	/**
	 * @describe得到当前日期
	 * @return String
	 */
	public static String getCurrentDay() {
		Date dt = new Date();// 获取当前日期
		SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, new byte[] {}));
		return df.format(dt);
	}
	/**
	 * @param time1
	 * @param time2
	 * @describe 判断两个时间是否为同一天
	 */
	public static boolean isSameDay(long time1, long time2) {
		// Two times count as the same day when they format to equal strings, so the result depends
		// on the pattern's granularity and on the default time zone.
		SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, new byte[] {}));
		// 同一天的判定时间格式化后String类型值应该相等
		return df.format(time1).equals(df.format(time2));
	}

	/**
	 * @describe 该方法解析String类型时间，返回Date类型值
	 * @param time
	 * @return Date
	 */
	public static Date parseDate(String time) {
		SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, new byte[] {}));
		// Parsing with a ParsePosition returns null instead of throwing on unparseable text, so
		// callers must check for null.
		return df.parse(time, new ParsePosition(0));
	}
	public static long parseTimeMillis(String time){
		SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, new byte[] {}));
		Date date = df.parse(time, new ParsePosition(0));
		// Unparseable text maps to 0 rather than null.
		return date == null ? 0 : date.getTime();
	}

	/**
	 * @describe 格式化传入的毫秒数
	 * @param mill
	 * @return String
	 */
	public static String formatMillis(long mill) {
		SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, new byte[] {}));
		return df.format(new Date(mill));
	}
	/**
	 * @describe　获得传入的毫秒数的 分钟数
	 * @param mill
	 * @return String
	 */
	public static String getMinutePart(long mill) {
		// Removes whole days, then whole hours, leaving the minutes within the current hour.
		// Example: 5,400,000 ms has no whole day; removing one hour leaves 1,800,000, so "30" is
		// returned. 90,000,000 ms leaves 3,600,000 after the day, and 0 after the hour, so it
		// gives "0".
		long day = 1000 * 60 * 60 * 24;
		mill = mill - (mill / day) * day;
		long hour = 1000 * 60 * 60;
		mill = mill - (mill / hour) * hour;
		long minute = 1000 * 60;
		return mill / minute + "";
	}
	/**
	 * @describe 比较两个时间差
	 * @param start
	 * @param end
	 * @return int 天数
	 */
	public static int daysBetween(Date start, Date end) {
		long starttime = start.getTime();
		long endtime = end.getTime();
		// Integer division truncates toward zero, so partial days are dropped: 47 hours apart
		// gives 1, and an end before the start gives a negative count.
		int days = (int) ((endtime - starttime) / (1000 * 60 * 60 * 24));// 1000'毫秒'
		return days;
	}
}
