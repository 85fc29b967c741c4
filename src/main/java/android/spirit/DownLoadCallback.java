/*
 * Callback interface: one method reports a result with total and current counts, another reports a
 * result alone.
 */
package android.spirit;

public interface DownLoadCallback {
    public void downloadCode(int result, int total, int now);
	public void resultCode(int result);
}
