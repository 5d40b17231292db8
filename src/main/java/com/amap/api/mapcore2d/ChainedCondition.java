/*
 * Links boolean conditions into a chain through a parent reference: check2 evaluates the parent
 * chain before this link's check, so the result is the AND of every link, while update and
 * setLimit pass straight up to the root.
 */
package com.amap.api.mapcore2d;

public abstract class ChainedCondition {

	ChainedCondition parent;

	public ChainedCondition() {
	}

	private boolean checkParent() {

		if (parent != null) {
			return parent.check2();
		}

		return true;
	}

	public void update(boolean result) {
		if (parent != null) {
			parent.update(result);
		}
	}

	public int getMinInterval() {
		int minInterval = Integer.MAX_VALUE;
		if (parent != null) {
			minInterval = parent.getMinInterval();
		}
		return Math.min(Integer.MAX_VALUE, minInterval);
	}

	public boolean check2() {
		if (checkParent()) {
			return check();
		} else {
			return false;
		}
	}

	protected abstract boolean check();

	public ChainedCondition(ChainedCondition condition) {
		parent = condition;
	}

	public void setLimit(int limit) {
		if (parent != null) {
			parent.setLimit(limit);
		}
	}
}
