/*
 * Static date and time helpers built on SimpleDateFormat and Calendar. A new formatter is created
 * on every call, so nothing is shared between threads. They cover formatting with a given pattern,
 * converting between "yyyy年MM月" and "yyyy-MM", parsing to Date or epoch seconds, turning a date
 * into a zodiac name and milliseconds into a clock string, and producing relative text such as
 * "3分钟前" for a timestamp in the past.
 */
package com.selvolio.yushi.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class DateUtils {

	/**
	 * 按指定格式格式化时间
	 * @param date
	 * @param str
	 * @return
	 */
	public static String getTime(Date date,String str) {
		// Uses the default locale; the pattern string is supplied by the caller.
		SimpleDateFormat format = new  SimpleDateFormat(str);
		return format.format(date);
	}
	/**
	 * 获取当前时间的秒数
	 * @return
	 */
	 public static long getTimeInSecond() {
	        // Integer division drops the milliseconds, e.g. 1500 ms past a second boundary becomes
	        // that whole second.
	        return System.currentTimeMillis() / 1000;
	    }
	 /**
	  * 时间格式转换
	  * @param str
	  * @return
	  */
	public static String timeFormat(String str){
		// Parses Chinese year-month text and re-emits it as "yyyy-MM". The result stays null when
		// parsing fails.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String result = null;
		try {
			result = sdf.format(new SimpleDateFormat("yyyy年MM月").parse(str));
		} catch (ParseException e) {
			e.printStackTrace();
		}		
		return result;
	}
	/**
	  * 时间格式转换
	  * @param str
	  * @return
	  */
	public static String  changeFormat(String str){
		// The inverse of timeFormat: "yyyy-MM" in, "yyyy年MM月" out, or null on a parse failure.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        String result = null;
		try {
			result = sdf.format(new SimpleDateFormat("yyyy-MM").parse(str));
		} catch (ParseException e) {
			e.printStackTrace();
		}		
		return result;
	}

	/**
	 * 获取当前日期时间       yyyy-MM-dd HH:mm:ss
	 *
	 * @return String
	 */
	public static String getTodayDateTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());
		return sdf.format(new Date());
	}

	/**
	 * 获取当前日期时间  自定义格式
	 *
	 * @return String
	 */
	public static String getTodayDateTime(String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format,
				Locale.getDefault());

		return sdf.format(new Date());
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" and returns epoch seconds by dividing the millisecond value by
	 * 1000.
	 */
	public static long getTime(String date){
		SimpleDateFormat sdr = new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dates = null;
		try {
			dates = sdr.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long times = dates.getTime()/1000;

		return times;
	}
    /**
     * 按指定格式解析时间
     *
     * @param date
     * @return Date
     */
    public static Date formatDate(String date,String str) {
        SimpleDateFormat sdf = new SimpleDateFormat(str);
        Date result = null;
        try {
            // Returns null instead of throwing when the text does not match the pattern.
            result = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
	@SuppressLint("WrongConstant")
	public static String getStarSeat(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Calendar.MONTH 从0开始，转为1-12
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DAY_OF_MONTH);

		if ((month == 3 && day >= 21) || (month == 4 && day <= 19)) {
			return ("白羊座");
		} else if ((month == 4 && day >= 20) || (month == 5 && day <= 20)) {
			return ("金牛座");
		} else if ((month == 5 && day >= 21) || (month == 6 && day <= 21)) {
			return ("双子座");
		} else if ((month == 6 && day >= 22) || (month == 7 && day <= 22)) {
			return ("巨蟹座");
		} else if ((month == 7 && day >= 23) || (month == 8 && day <= 22)) {
			return ("狮子座");
		} else if ((month == 8 && day >= 23) || (month == 9 && day <= 22)) {
			return ("处女座");
		} else if ((month == 9 && day >= 23) || (month == 10 && day <= 23)) {
			return ("天秤座");
		} else if ((month == 10 && day >= 24) || (month == 11 && day <= 22)) {
			return ("天蝎座");
		} else if ((month == 11 && day >= 23) || (month == 12 && day <= 21)) {
			return ("射手座");
		} else if ((month == 12 && day >= 22) || (month == 1 && day <= 19)) {
			return ("摩羯座");
		} else if ((month == 1 && day >= 20) || (month == 2 && day <= 18)) {
			return ("水瓶座");
		} else {
			// Reached only for month 2 from day 19 and month 3 up to day 20, since every other day
			// matches an earlier branch.
			return ("双鱼座");
		}
	}
	
	/**
	 * 获取当前年月
	 * @return
	 */
	@SuppressLint("WrongConstant")
	public static int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}
	@SuppressLint("WrongConstant")
	public static int getMonth() {
		// Zero-based, unlike getStarSeat: January returns 0, so callers must add 1 for display.
		return Calendar.getInstance().get(Calendar.MONTH);
	}

	/**
	 * Example: 3725000 ms gives 3725 s, which is hours 1, minutes 2, seconds 5 and prints
	 * "1:02:05". 65000 ms has no hours and prints "01:05".
	 */
	public static String stringForTime(int timeMs) {
		StringBuilder mFormatBuilder = new StringBuilder();
		Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
		int totalSeconds = timeMs / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		mFormatBuilder.setLength(0);
		if (hours > 0) {
			return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
		} else {
			return mFormatter.format("%02d:%02d", minutes, seconds).toString();
		}
	}
	/**
	 * 将日期转换为相应的格式描述
	 * @return
	 */
	public static String getInterval(String inputTime){
		try {
			SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// With a ParsePosition, parse returns null instead of throwing; the resulting
			// exception is caught below.
			ParsePosition pos = new ParsePosition(0);
			//将传过来的时间文本，转为Date对象
			Date then = sd.parse(inputTime,pos);
			//获取当前时间的Date对象
			Date now = new Date();

			//获取两个时间的差值
			long between = (now.getTime() - then.getTime());

			// Remaining seconds within the current minute. This is only shown when the total is
			// under 60 s, where it equals the full seconds.
			int second = (int)(between % 60000 / 1000);
			int minute = (int)(between / 60000);
			int hour = (int)(between / 3600000);
			String timeDifferenceText;

			// A zero or future difference, such as a clock behind the server, shows "刚刚".
			if (between / 1000 <= 0) {
				timeDifferenceText = "刚刚";
			} else if (between / 1000 < 60) {
				timeDifferenceText = second + "秒前";
			} else if (between / 60000 < 60) {
				timeDifferenceText = minute + "分钟前";
			} else if (between / 3600000 < 24) {
				timeDifferenceText = hour + "小时前";
			} else if (between / 86400000 < 2) {
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				timeDifferenceText = sdf.format(then.getTime());
				timeDifferenceText = "昨天" + timeDifferenceText;
			} else if (between / 86400000 < 3) {
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				timeDifferenceText = sdf.format(then.getTime());
				timeDifferenceText = "前天" + timeDifferenceText;
			} else if (between / 86400000 < 30) {
				SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
				timeDifferenceText = sdf.format(then.getTime());
			} else if (between / 2592000000L < 12) {
				SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
				timeDifferenceText = sdf.format(then.getTime());
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
				timeDifferenceText = sdf.format(then.getTime());
			}
			inputTime = timeDifferenceText;
		}catch(Exception ex){

		}
		// On any failure inputTime was never reassigned, so the original text is returned
		// unchanged.
		return inputTime;
	}
}
