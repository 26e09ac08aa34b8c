/*
 * Logs an uncaught exception's full stack trace, then passes the exception on to whatever default
 * handler existed when the single instance was built. getInstance creates that instance lazily
 * under a class lock.
 */
package com.calsabex.driver.util;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import com.calsabex.driver.util.LogUtil2;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误日志.
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;
	/**
	 * The handler installed before this one (the platform's); it ends the process after the log.
	 */
	private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

	public CrashHandler(Context mContext) {
	}

	/**
	 * Synchronized so concurrent first calls create only one instance; the context is ignored
	 * after that first call.
	 */
	public synchronized static CrashHandler getInstance(Context ctx) {
		if (instance == null) {
			instance = new CrashHandler(ctx);
		}
		return instance;
	}
	

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		String result = writer.toString();
		LogUtil2.log("AppException", result);
		// If no earlier handler was present, the method returns after logging.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	
}
