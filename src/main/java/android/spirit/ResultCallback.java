/*
 * Callback interface with a single method that receives an integer result code.
 */
package android.spirit;

public interface ResultCallback {
    public void resultCode(int result);
}
