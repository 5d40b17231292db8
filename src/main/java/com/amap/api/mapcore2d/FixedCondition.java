/*
 * Chain link whose check always returns the flag given at construction; it has no parent.
 */
package com.amap.api.mapcore2d;

public class FixedCondition extends ChainedCondition {

	private boolean flag;

	public FixedCondition(boolean flag) {
		this.flag = flag;
	}

	@Override
	protected boolean check() {
		return flag;
	}
}
