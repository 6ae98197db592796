package elmebex.findyourfate.com.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel: the current item in the middle with as many neighbours as set visible above and
 * below it. A vertical drag moves the current item by one for each item height dragged.
 */
public class WheelView extends LinearLayout {

	private WheelViewAdapter viewAdapter;
	private int visibleItems = 1;
	private int currentItem = 0;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	/** Where the drag began and the item current then. */
	private float startY;
	private int startItem;
	private boolean scrolling;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		updateItems();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		updateItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Makes the item current and tells the changing listeners, when it is not current already.
	 */
	public void setCurrentItem(int index) {
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		updateItems();
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	/**
	 * Lays out the rows from visibleItems above the current item to visibleItems below it; rows
	 * past either end of the adapter are empty items.
	 */
	private void updateItems() {
		if (viewAdapter == null) {
			return;
		}
		int rows = 2 * visibleItems + 1;
		for (int row = 0; row < rows; row++) {
			int index = currentItem - visibleItems + row;
			View old = getChildAt(row);
			View view = index >= 0 && index < viewAdapter.getItemsCount()
					? viewAdapter.getItem(index, old, this)
					: viewAdapter.getEmptyItem(old, this);
			view.setAlpha(row == visibleItems ? 1f : 0.4f);
			if (view != old) {
				if (old != null) {
					removeViewAt(row);
				}
				addView(view, row);
			}
		}
		while (getChildCount() > rows) {
			removeViewAt(rows);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startY = event.getY();
			startItem = currentItem;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling) {
				scrolling = true;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			// A finger moving up brings the following items to the middle, as in a list.
			int steps = (int) ((startY - event.getY()) / (getHeight() / getChildCount()));
			int last = viewAdapter.getItemsCount() - 1;
			setCurrentItem(Math.max(0, Math.min(last, startItem + steps)));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
