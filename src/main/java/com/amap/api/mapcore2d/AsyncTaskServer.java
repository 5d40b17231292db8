/*
 * Runs two background workers over a shared SemaphoreQueue. One takes cache-flagged batches and
 * hands them to loadCached, and the other takes network batches and hands them to download; both
 * put whatever comes back into the queue with addItems. A ThreadPool built from getThreadCount and
 * the two runnables runs these loops. Both loops share the volatile running flag and the threads
 * vector, where each worker registers itself so stopThreads can interrupt it. startThreads or
 * resume begin the work; stopThreads, onAttach and destroy end it, and destroy also drops the
 * queue and host.
 */
package com.amap.api.mapcore2d;

import com.amap.api.maps2d.AMapException;
import com.amap.api.maps2d.ProtocolSelector;

import java.util.ArrayList;
import java.util.Vector;

abstract class AsyncTaskServer<T, V> extends OverlayBase {
	/**
	 * Queue that both workers take batches from and return results to; takeItems is keyed by
	 * getSourceId, and destroy stops and clears it before setting it to null.
	 */
	protected SemaphoreQueue<T> dataSource;

	public AsyncTaskServer(MapContext host) {
		super(host);
	}

	/**
	 * Pool running the cache and download loops; null means no pool exists, and resume uses that
	 * to decide whether to build one.
	 */
	private ThreadPool workerThreads;

	protected abstract int getThreadCount();

	/**
	 * Builds and starts a new pool without touching running, which starts as true, so the loops
	 * begin at once; resume would return early in that state.
	 */
	protected void startThreads() {
		if (threads == null) {
			threads = new Vector<Thread>();
		}
		workerThreads = new ThreadPool(getThreadCount(), cacheRunnable,
				downloadRunnable);
		workerThreads.start();
	}

	/**
	 * Stops the queue before interrupting workers and clears it only afterwards; the runnables and
	 * host are then nulled, so any loop still going sees host null and sets running false.
	 */
	public void destroy() {
		if (dataSource != null) {
			dataSource.stop();
		}
		stopThreads();
		if (dataSource != null) {
			dataSource.clear();
		}
		dataSource = null;
		cacheRunnable = null;
		downloadRunnable = null;
		host = null;
	}

	/**
	 * Sets running false first so loops exit at their next check, then interrupts registered
	 * threads from the front of the vector and shuts the pool down; both references become null so
	 * resume can rebuild them.
	 */
	public void stopThreads() {
		try {
			running = false;
			if (threads != null) {
				int size = threads.size();
				for (int i = 0; i < size; i++) {
					Thread thread = threads.get(0);
					if (thread != null) {
						thread.interrupt();
						threads.remove(0);
					}
				}
				threads = null;
			}
			if(workerThreads != null) {
				workerThreads.shutdown();
				workerThreads = null;
			}

		} catch (Throwable e) {
			ErrorLogger.logException(e, "AsyncServer", "stopThreads");
		}
	}

	/**
	 * Does nothing while running is true; after stopThreads it sets the flag back and creates a
	 * fresh pool, since stopThreads left workerThreads null.
	 */
	public void resume() {
		try {
			if (running) {
				return;
			}
			running = true;
			if (threads == null) {
				threads = new Vector<Thread>();
			}
			if(workerThreads == null) {
				workerThreads = new ThreadPool(getThreadCount(), cacheRunnable,
						downloadRunnable);
				workerThreads.start();
			}

		} catch (Throwable e) {
			ErrorLogger.logException(e, "AsyncServer", "onResume");
		}
	}

	/**
	 * Shared stop flag for both loops, volatile so a write from stopThreads or from a worker is
	 * seen by every worker thread.
	 */
	private volatile boolean	running	= true;
	/**
	 * Threads that workers add themselves to on start, so stopThreads can interrupt them; while it
	 * is null, workers skip registration.
	 */
	private Vector<Thread>		threads	= null;

	@Override
	public void onAttach() {
		super.onAttach();
		// Attaching halts the workers; resume must be called to start them again.
		stopThreads();
	}

	protected abstract ArrayList<T> download(ArrayList<T> downloadList)
			throws AMapException;

	protected abstract ArrayList<T> loadCached(ArrayList<T> tempdownloadList)
			throws AMapException;

	protected abstract int getSourceId();

	/**
	 * Network worker: while ProtocolSelector reports availability it takes a batch with the flag
	 * false, downloads it, queues the results and pauses 50 ms; otherwise it polls every 200 ms.
	 */
	private Runnable	downloadRunnable	= new Runnable() {
												public void run() {
													Thread thread = Thread.currentThread();
													if (thread != null) {
														thread.setName("TaskRunDownLoad");
													}
													try {
														if (threads != null) {
															threads.add(thread);
														}

														ArrayList<T> queueItems = null;
														ArrayList<T> temDownLoadList = null;
														while (running
																&& !Thread.interrupted()) {
															if (host != null) {
																if (ProtocolSelector
																		.isAvailable()) {
																	if (dataSource != null) {
																		queueItems = dataSource
																				.takeItems(getSourceId(),
																						false);
																	}
																	// A null batch skips download but still sleeps; an
																	// empty batch skips both and goes straight back to
																	// takeItems.
																	if (queueItems == null
																			|| queueItems
																					.size() != 0) {
																		if (running) {
																			if (queueItems != null) {
																				if (running) {
																					if (host != null) {
																						temDownLoadList = null;
																						try {
																							// If download throws, the exception is logged and
																							// nothing is queued for that batch.
																							temDownLoadList = download(queueItems);
																						} catch (AMapException e1) {
																							ErrorLogger.logException(
																									e1,
																									"AsyncServer",
																									"run");
																						}
																						if (temDownLoadList != null
																								&& dataSource != null) {
																							dataSource
																									.addItems(
																											temDownLoadList,
																											false);
																						}
																					} else {
																						// Host became null; looping back lets the outer
																						// check set running false.
																						continue;
																					}
																				}
																			}
																			if (running
																					&& !Thread.interrupted()) {
																				try {
																					Thread.sleep(50L);
																				} catch (InterruptedException e) {
																					// Restoring the interrupt flag lets the loop
																					// condition see it and end the worker.
																					Thread.currentThread()
																							.interrupt();
																				} catch (Exception e) {
																					ErrorLogger.logException(
																							e,
																							"AsyncServer",
																							"run");
																				}
																			}
																		} else {
																			return;
																		}
																	}
																} else {
																	if (!Thread.interrupted()) {
																		try {
																			Thread.sleep(200L);
																		} catch (InterruptedException e) {
																			Thread.currentThread()
																					.interrupt();
																		} catch (Exception e) {
																			ErrorLogger.logException(
																					e,
																					"AsyncServer",
																					"run");
																			// Any other sleep failure also interrupts this
																			// thread, so the loop ends.
																			Thread.currentThread()
																					.interrupt();
																		}
																	}
																}
															} else {
																// Clearing the shared flag stops the other worker
																// too.
																running = false;
															}
														}
													} catch (Throwable e) {
														ErrorLogger.logException(e,
																"AsyncServer",
																"run");
													}
												}

											};

	/**
	 * Cache worker: takes batches with the flag true, passes them to loadCached and queues the
	 * results with addItems(..., false), pausing 50 ms between batches; unlike the network worker
	 * it does not wait on ProtocolSelector, and it catches any Throwable from the load.
	 */
	private Runnable	cacheRunnable		= new Runnable() {

												public void run() {
													Thread thread = Thread.currentThread();
													if (thread != null) {
														thread.setName("TaskRunCach");
													}

													try {
														if (threads != null
																&& thread != null) {
															threads.add(thread);
														}
														ArrayList<T> queueItems = null;
														ArrayList<T> temDownLoadList = null;
														while (running
																&& !Thread.interrupted()) {
															if (host != null) {
																if (dataSource != null) {
																	queueItems = dataSource
																			.takeItems(
																					getSourceId(),
																					true);
																}
																if (queueItems == null
																		|| queueItems
																				.size() != 0) {
																	if (running) {
																		temDownLoadList = null;
																		try {
																			temDownLoadList = loadCached(queueItems);
																		} catch (Throwable e) {
																			ErrorLogger.logException(
																					e,
																					"AsyncServer",
																					"run");
																		}
																		// Results are put back into the queue.
																		if (temDownLoadList != null
																				&& dataSource != null) {
																			dataSource
																					.addItems(
																							temDownLoadList,
																							false);
																		}
																		if (running
																				&& !Thread.interrupted()) {
																			try {
																				Thread.sleep(50L);
																			} catch (InterruptedException e) {
																				Thread.currentThread()
																						.interrupt();
																			} catch (Throwable e) {
																				ErrorLogger.logException(
																						e,
																						"AsyncServer",
																						"run");
																			}
																		}
																	} else {
																		// running went false after the loop test, so the
																		// worker returns without loading.
																		return;
																	}
																}
															} else {
																running = false;
															}
														}
													} catch (Throwable e) {
														ErrorLogger.logException(e,
																"AsyncServer",
																"run");
													}
												}
											};
}
