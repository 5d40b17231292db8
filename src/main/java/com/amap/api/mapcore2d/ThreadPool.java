/*
 * Creates a fixed set of daemon threads. With more than one thread, the first runs firstRunnable
 * and the rest run otherRunnable, while a single thread runs otherRunnable. shutdown interrupts
 * every thread and drops the references.
 */
package com.amap.api.mapcore2d;

class ThreadPool {

	private Thread[] threads;

	public ThreadPool(int num, Runnable firstRunnable, Runnable otherRunnable) {
		threads = new Thread[num];
		for (int i = 0; i < num; i++) {
			threads[i] = ((i == 0) && (threads.length > 1) ? new Thread(
					firstRunnable) : new Thread(otherRunnable));
		}
	}

	public void start() {
		try {
			for (Thread thread : threads) {
				thread.setDaemon(true);
				thread.start();
			}
		} catch (Throwable e) {
			ErrorReporter.report(e, "ThreadPool", "start");
		}
	}

	public void shutdown() {
		if (threads == null) {
			return;
		}
		int size = threads.length;
		for (int i = 0; i < size; i++) {
			threads[i].interrupt();
			threads[i] = null;
		}
		threads = null;
	}
}
