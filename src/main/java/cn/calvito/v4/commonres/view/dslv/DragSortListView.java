package cn.calvito.v4.commonres.view.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A list whose rows are moved by dragging: with dragging on, a long press picks a row up, each row
 * the finger then passes is reported to the drag listener, and lifting the finger reports the move
 * to the drop listener, which reorders the adapter.
 */
public class DragSortListView extends ListView {
    public interface DropListener {
        void drop(int from, int to);
    }

    public interface DragListener {
        void drag(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    public interface DragSortListener extends DropListener, DragListener, RemoveListener {
    }

    private DropListener dropListener;
    private DragListener dragListener;
    private boolean dragEnabled;
    private int downPosition = INVALID_POSITION;
    private int from = INVALID_POSITION;
    private int over = INVALID_POSITION;
    private final Runnable pickUp = () -> {
        from = downPosition;
        over = downPosition;
    };

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
        if (listener instanceof DragListener) {
            dragListener = (DragListener) listener;
        }
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // the rows take the touches until a row is picked up; from then on the list takes them
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pressed(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(pickUp);
        }
        if (from != INVALID_POSITION) {
            // the event taken from the rows is not handed to onTouchEvent: it is handled here
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                moved(ev);
            } else {
                onTouchEvent(ev);
            }
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (from != INVALID_POSITION) {
                    moved(ev);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(pickUp);
                if (from != INVALID_POSITION) {
                    int dragged = from;
                    boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (up) {
                        moved(ev);
                    }
                    from = INVALID_POSITION;
                    if (up && dropListener != null && over != dragged) {
                        dropListener.drop(dragged, over);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** A row touched with dragging on is picked up after a long press. */
    private void pressed(MotionEvent ev) {
        removeCallbacks(pickUp);
        downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        if (dragEnabled && downPosition != INVALID_POSITION) {
            postDelayed(pickUp, ViewConfiguration.getLongPressTimeout());
        }
    }

    /** The picked-up row is over the row under the finger. */
    private void moved(MotionEvent ev) {
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        if (position != INVALID_POSITION && position != over) {
            if (dragListener != null) {
                dragListener.drag(over, position);
            }
            over = position;
        }
    }
}
