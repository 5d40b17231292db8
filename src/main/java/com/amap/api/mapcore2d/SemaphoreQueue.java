/*
 * Work queue whose semaphore counts permits, not items: each addItems call releases one. take
 * returns null at once when the list is empty; otherwise it acquires a permit, hands removal to
 * takeItems while running and then returns the permit. stop clears running and releases 100
 * permits, so blocked takers wake and get null.
 */
package com.amap.api.mapcore2d;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Semaphore;

class SemaphoreQueue<T> {
	protected final Semaphore available;
	protected boolean running = true;
	protected LinkedList<T> items = new LinkedList();

	public SemaphoreQueue() {
		available = new Semaphore(0, false);
	}

	public void stop() {
		running = false;
		available.release(100);
	}

	public void clear() {
		if (items == null) {
			return;
		}
		items.clear();
	}

	public synchronized void addItems(List<T> newItems, boolean clearFirst) {
		if (items == null) {
			return;
		}
		try {
			if (clearFirst) {
				items.clear();
			}
			if (newItems != null) {
				items.addAll(newItems);
			}
			available.release();
		} catch (Throwable e) {
		}
	}

	public ArrayList<T> take(int size, boolean takeNew) {
		if ((items == null) || (items.size() == 0)) {
			return null;
		}
		try {
			available.acquire();
		} catch (InterruptedException e) {
		}
		ArrayList result = null;
		try {
			if (running) {
				result = takeItems(size, takeNew);
			}
		} catch (Throwable e) {
		}
		available.release();
		return result;
	}

	/**
	 * Subclasses override this hook; the base body throws NullPointerException, which take
	 * swallows before returning null.
	 */
	protected ArrayList<T> takeItems(int maxCount, boolean takeNew) {
		throw null;
	}
}
