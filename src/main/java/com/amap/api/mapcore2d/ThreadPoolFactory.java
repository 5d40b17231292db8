/*
 * Factory whose constructor builds a ThreadPoolExecutor with core and maximum size both iCoreSize,
 * zero keep-alive and a LinkedBlockingQueue bounded at 256 tasks; create is the only way to get an
 * instance. Any Throwable during construction, such as a size below 1, is logged and printed.
 */
package com.amap.api.mapcore2d;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolFactory {

	private ThreadPoolFactory(int iCoreSize) {
		new ConcurrentHashMap<Integer, ThreadPoolExecutor>();
		new Object() {
		};
		try {
			/**
			 * 使用ThreadPoolExecutor构造函数
			 */

			/**
			 * 创建共享队列
			 */
			BlockingQueue<Runnable> sharedqueue = new LinkedBlockingQueue<Runnable>(
					256);

			/**
			 * 创建线程池
			 */
			new ThreadPoolExecutor(iCoreSize, iCoreSize,
					0, TimeUnit.MILLISECONDS, sharedqueue);
		} catch (Throwable e) {
			ErrorReporter.logException(e, "TPool", "ThreadPool");
			e.printStackTrace();

		}
	}

	public static ThreadPoolFactory create(int iCoreSize) {
		return new ThreadPoolFactory(iCoreSize);

	}
}
