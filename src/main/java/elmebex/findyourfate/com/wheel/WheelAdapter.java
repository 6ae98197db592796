package elmebex.findyourfate.com.wheel;

/**
 * Adapter that supplies wheel items as text.
 */
public interface WheelAdapter {

	/**
	 * 
	 * @return the count of wheel items
	 */
	public int getItemsCount();

	/**
	 * @param index
	 *            the item index
	 * @return the wheel item text
	 */
	public String getItem(int index);

	/**
	 * Maximum item length reported by the adapter.
	 */
	public int getMaximumLength();
}
