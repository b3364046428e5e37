/*
 * HTTP and text helpers. fetchText downloads a page as one string. showAlert shows a dialog with
 * HTML message text and a button backed by ExitOnClickListener. toCamelCase turns underscore names
 * into camel case.
 */
package com.jalvinor.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public final class HttpUtil {
	
	/**
	 * 获取页面的返回数据
	 * @param address url地址
	 * @return 页面的String
	 */
	public static String fetchText(String address){
		// Starts empty; a failure returns "", never null.
		String richText="";
		try{
		      URL url = new URL(address);
		      URLConnection connection = url.openConnection();       
		      connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
		      connection.setRequestProperty("Charset", "utf-8");       
		      InputStream input=connection.getInputStream();   
		      // The body is decoded as GBK, whatever the Charset request property says.
		      String charset="gbk";
		      try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, charset))) {
		      String line;

		      //读取返回的内容    
		      while ((line = reader.readLine()) != null) {
		    	  // readLine strips line breaks, so lines are joined with nothing between them; a
		    	  // page with "a" and "b" on two lines becomes "ab".
		    	  richText +=line;

		      }
		      }
		      
		    }
		catch(Exception ex){
			richText="";
			ex.printStackTrace();
		}   
		
	    return richText;
	}
	
	/**
	 * 显示一个提示框
	 * @param title 标题
	 * @param message 信息
	 * @param btnlabel 按钮的标签
	 * @param context 上下文
	 */
	public static void showAlert(String title, String message, String btnlabel, Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setTitle(title).setMessage(Html.fromHtml(message)).setPositiveButton(btnlabel, new ExitOnClickListener()).create().show();
	}
	/**
	 * 通用通Name转驼峰名称
	 * @param columnName
	 * @return 驼峰name
	 */
	public static String toCamelCase(String columnName) {
		// The name is lowercased first and then split on _. Each later part gets an upper-case
		// first letter, and empty parts from repeated underscores are skipped. So "USER__NAME"
		// becomes "userName", and "_id" becomes "Id" because its first part is empty.
		columnName = columnName.toLowerCase();
		String[] parts = columnName.split("_");
		StringBuffer sb = new StringBuffer(columnName.length());
		if (parts.length > 0)
			sb.append(parts[0]);
		for (int i = 1; i < parts.length; i++) {
			String field = parts[i];
			if (field.length() == 0)
				continue;
			sb.append(field.substring(0, 1).toUpperCase());
			if (field.length() > 1)
				sb.append(field.substring(1, field.length()));
		}
		return sb.toString();
	}
	
}
