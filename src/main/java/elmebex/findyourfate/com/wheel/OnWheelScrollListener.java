package elmebex.findyourfate.com.wheel;

/**
 * Notified when wheel scrolling starts and when it finishes.
 */
public interface OnWheelScrollListener {
	/**
	 * 
	 * @param wheel
	 *            the wheel view
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * 
	 * @param wheel
	 *            the wheel view
	 */
	void onScrollingFinished(WheelView wheel);
}
