package elmebex.findyourfate.com.wheel;

/**
 * Notified when a wheel item is clicked.
 */
public interface OnWheelClickedListener {

	/**
	 * 
	 * @param wheel
	 *            the wheel view
	 * @param itemIndex
	 *            the index of clicked item
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
