/**
 * Stand-in for the support library's ItemTouchHelper (android.support.v7.widget.helper): a long
 * press on an item starts a drag when the callback allows one; moving over other items asks the
 * callback to move there; lifting the finger ends it. Swiping is not done.
 */
package android.support.v7.widget.helper;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ItemTouchHelper {

    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_DRAG = 2;

    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecyclerView recyclerView;
    /** The item pressed, waiting for the long press. */
    private RecyclerView.ViewHolder pressed;
    private RecyclerView.ViewHolder dragged;
    private float downX, downY;

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            int flags = callback.getMovementFlags(recyclerView, pressed);
            if ((flags >> (ACTION_STATE_DRAG * 8) & 0xff) != 0) {
                dragged = pressed;
                recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                callback.onSelectedChanged(dragged, ACTION_STATE_DRAG);
            }
        }
    };

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView rv) {
        // A null list throws here, unlike the support library, which takes null to detach the
        // helper.
        recyclerView = rv;
        rv.setOnItemTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                return touch(ev);
            }
        });
    }

    /** Follows the gesture; answers true while an item is dragged (the gesture is then ours). */
    private boolean touch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pressed = (RecyclerView.ViewHolder) recyclerView.findHolderUnder(downX, downY);
                if (pressed != null) {
                    handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged == null) {
                    int slop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
                    if (Math.hypot(ev.getX() - downX, ev.getY() - downY) > slop) {
                        handler.removeCallbacks(longPress);
                    }
                    break;
                }
                // The dragged view stays in place here, unlike the support library, which moves it
                // with the finger.
                RecyclerView.ViewHolder target = (RecyclerView.ViewHolder) recyclerView.findHolderUnder(ev.getX(), ev.getY());
                if (target != null && target != dragged && callback.onMove(recyclerView, dragged, target)) {
                    // the list was reordered and bound again by position: the dragged item now
                    // shows in the target's holder, so the selection goes over to it
                    callback.clearView(recyclerView, dragged);
                    dragged = target;
                    callback.onSelectedChanged(dragged, ACTION_STATE_DRAG);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPress);
                if (dragged != null) {
                    RecyclerView.ViewHolder done = dragged;
                    dragged = null;
                    callback.onSelectedChanged(null, ACTION_STATE_IDLE);
                    callback.clearView(recyclerView, done);
                    return true;
                }
                break;
        }
        return dragged != null;
    }

    /** What the app allows and does for each step of the gesture. */
    public abstract static class Callback {

        /** The allowed directions, made by makeMovementFlags(dragFlags, swipeFlags). */
        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        /** Move source to target's place; true when done. */
        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

        /** The item was swiped away in direction. */
        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        /** The selected item changed (null when idle). */
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        /** The gesture on the item is over. */
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        }

        /** Movement flags: both directions in the idle byte, swipe in the next, drag in the drag byte. */
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return (dragFlags | swipeFlags) | swipeFlags << 8 | dragFlags << (ACTION_STATE_DRAG * 8);
        }
    }
}
