/*
 * Date helpers. now formats the current time to the second and keeps the last result in lastTime.
 * addOneDay moves a yyyy-MM-dd string forward by one calendar day.
 */
package com.jalvinor.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("all")
public final class DateUtil {
	private static String lastTime;
	public static String now(){
		Date dtDate = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return lastTime=formatter.format(dtDate);
	}
	public static String addOneDay(String lastDate){
		try{
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date dt = formatter.parse(lastDate);
			Calendar rightNow = Calendar.getInstance();
			rightNow.setTime(dt);
			rightNow.add(Calendar.DATE, 1);// 把日期往后增加一天,整数往后推,负数往前移动
			return formatter.format(rightNow.getTime());
		}catch(Exception e){
			// A parse failure, such as text not in yyyy-MM-dd form, becomes an unchecked
			// HttpException.
			throw new HttpException(e);
		}
		
	}

}
