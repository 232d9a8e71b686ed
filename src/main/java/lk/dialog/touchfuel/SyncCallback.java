/*
 * Callback that HttpSyncTask runs once it has handled a sync response.
 */
package lk.dialog.touchfuel;

public abstract class SyncCallback{

	public abstract void onSyncFinished();
}
