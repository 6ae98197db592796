package elmebex.findyourfate.com.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter that supplies a view for each wheel item and reports data changes.
 */
public interface WheelViewAdapter {

	/**
	 * 
	 * @return the count of wheel items
	 */
	public int getItemsCount();

	/**
	 * @param index
	 *            the item index
	 * @param convertView
	 *            the old view to reuse if possible
	 */
	public View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * 
	 * @param convertView
	 *            the old view to reuse if possible
	 * @param parent
	 *            the parent that this view will eventually be attached to
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * The observer is told when the adapter's data changes.
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Stops change notices to an observer registered earlier.
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
