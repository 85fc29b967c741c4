/*
 * Stand-in for the board firmware's SpiritDisplayManager service; not shipped in the SDK jar. Each
 * display id is a framebuffer folder sys/class/graphics/fb<id> of the board folder, with its
 * backlight in sys/class/backlight/<id>; the bar and dpi settings are files under data/property.
 */
package android.spirit.system;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SpiritDisplayManager {
    private static final int MAIN_DISPLAY = 0;
    /** bl_power values of the Linux backlight class: unblanked, powered down. */
    private static final int BL_POWER_ON = 0;
    private static final int BL_POWER_OFF = 4;
    private static final String STATUS_BAR_HIDE = "data/property/persist.spirit.statusbar_hide";
    private static final String NAVIGATION_BAR_HIDE = "data/property/persist.spirit.navbar_hide";
    private static final String BAR_SLIDE = "data/property/persist.spirit.bar_slide";
    private static final String DPI = "data/property/persist.spirit.lcd_density";

    private static final SpiritDisplayManager instance = new SpiritDisplayManager();

    public static SpiritDisplayManager getInstance() {
        return instance;
    }

    private static String screen(int displayid) {
        return "sys/class/graphics/fb" + displayid + "/";
    }

    private static String backlight(int displayid) {
        return "sys/class/backlight/" + displayid + "/";
    }

    public Bitmap screenCapture(String filePath) {
        Bitmap capture = Bitmap.createBitmap(getDisplayWidth(), getDisplayHeigth(), Bitmap.Config.ARGB_8888);
        capture.eraseColor(isScreenOn(MAIN_DISPLAY) ? Color.WHITE : Color.BLACK);
        try (OutputStream out = new FileOutputStream(filePath)) {
            capture.compress(Bitmap.CompressFormat.PNG, 100, out);
            return capture;
        } catch (IOException e) {
            return null;
        }
    }

    public int getStatusBarHide() {
        return Board.readInt(STATUS_BAR_HIDE);
    }

    public void setStatusBarHide(int command) {
        Board.write(STATUS_BAR_HIDE, command);
    }

    public int getNavigationBarHide() {
        return Board.readInt(NAVIGATION_BAR_HIDE);
    }

    public void setNavigationBarHide(int command) {
        Board.write(NAVIGATION_BAR_HIDE, command);
    }

    public void setBarSlide(boolean command) {
        Board.write(BAR_SLIDE, command ? 1 : 0);
    }

    public boolean isBarSlideOn() {
        return Board.readInt(BAR_SLIDE) == 1;
    }

    /** The main display's size in its "width,height" virtual_size, swapped while it is turned by 90° or 270°. */
    private int size(int axis) {
        String[] size = String.valueOf(Board.read(screen(MAIN_DISPLAY) + "virtual_size")).split(",");
        int rotation = getDisplayOrientation(MAIN_DISPLAY);
        return size.length < 2 ? -1 : Board.toInt(size[rotation % 2 == 1 ? 1 - axis : axis]);
    }

    public int getDisplayWidth() {
        return size(0);
    }

    public int getDisplayHeigth() {
        return size(1);
    }

    public int getDisplayOrientation(int displayid) {
        return Board.readInt(screen(displayid) + "rotate");
    }

    public void setDisplayOrientation(int displayid, int rotation) {
        Board.write(screen(displayid) + "rotate", rotation);
    }

    public int getMaxBacklight(int displayid) {
        return Board.readInt(backlight(displayid) + "max_brightness");
    }

    public int getBacklight(int displayid) {
        return Board.readInt(backlight(displayid) + "brightness");
    }

    public void setBacklight(int displayid, int value) {
        Board.write(backlight(displayid) + "brightness", value);
    }

    public void switchBacklight(int displayid, boolean on) {
        Board.write(backlight(displayid) + "bl_power", on ? BL_POWER_ON : BL_POWER_OFF);
    }

    public boolean isBacklightOn(int displayid) {
        return Board.readInt(backlight(displayid) + "bl_power") == BL_POWER_ON;
    }

    public boolean isScreenOn(int displayid) {
        return getScreenConnected(displayid) == 1 && Board.readInt(screen(displayid) + "blank") == 0;
    }

    /** Blanks or unblanks every display the board has. */
    public void setScreenState(boolean enable) {
        for (int displayid = 0; Board.file(screen(displayid)).isDirectory(); displayid++) {
            Board.write(screen(displayid) + "blank", enable ? 0 : 1);
        }
    }

    public int getScreenConnected(int displayid) {
        String status = Board.read(screen(displayid) + "status");
        return status == null ? -1 : "connected".equals(status) ? 1 : 0;
    }

    public int getDpi() {
        String dpi = Board.read(DPI);
        return Board.toInt(dpi != null ? dpi : Board.prop("ro.sf.lcd_density"));
    }

    public void setDpi(int dpi) {
        Board.write(DPI, dpi);
    }
}
