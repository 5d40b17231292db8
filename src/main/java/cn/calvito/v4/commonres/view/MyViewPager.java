/*
 * A ViewPager whose swipe paging starts disabled and is turned on with setCanScroll(true). While
 * it is disabled, touch interception and handling both return false, so swipes pass through, while
 * page changes made in code are unaffected.
 */
package cn.calvito.v4.commonres.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager
{
	private boolean canScroll=false;

	public MyViewPager(Context context) {
		super(context);
	}
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		//是否可以滑动
		if(!canScroll){
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		//是否可以滑动
		if(!canScroll){
			return false;
		}
		return super.onTouchEvent(ev);
	}
	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

}
