/*
 * Display control contract implemented by SpiritDisplay: it covers screen capture, status and
 * navigation bar visibility, bar sliding, size, orientation, backlight, screen state, connection
 * state and DPI. Many of its calls take a displayid to pick the display.
 */
package android.spirit;

import android.graphics.Bitmap;

public interface SpiritDisplayApi {

    public Bitmap screenCapture(String filePath);

    public int getStatusBarHide();

    public void setStatusBarHide(int command);

    public int getNavigationBarHide();

    public void setNavigationBarHide(int command);

    public void setBarSlide(boolean command);

    public boolean isBarSlideOn();

    public int getDisplayWidth();

    /**
     * The name is spelled Heigth; implementers must match that spelling exactly.
     */
    public int getDisplayHeigth();

    public int getDisplayOrientation(int displayid);

    public void setDisplayOrientation(int displayid, int rotation);

    public int getMaxBacklight(int displayid);

    public int getBacklight(int displayid);

    public void setBacklight(int displayid, int value);

    public void switchBacklight(int displayid, boolean on);

    public boolean isBacklightOn(int displayid);

    public boolean isScreenOn(int displayid);

    public int getDpi();

    public void setDpi(int dpi);

    public void setScreenState(boolean enable);

    public int getScreenConnected(int displayid);
}
