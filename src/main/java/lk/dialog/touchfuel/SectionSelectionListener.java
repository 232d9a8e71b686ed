/*
 * Callback interface that receives the position of a selected section.
 */
package lk.dialog.touchfuel;

public abstract interface SectionSelectionListener {

	public abstract void onSelected(int position);
}
