package android.spirit;

import android.graphics.Bitmap;
import android.spirit.system.SpiritDisplayManager;

/**
 * Facade over SpiritDisplayManager. Each method forwards its arguments unchanged and adds no
 * checks, so any validation of ids, ranges or commands happens in the manager.
 */
public class SpiritDisplay
        implements SpiritDisplayApi {
    private static final String TAG = "SpiritDisplayManager";


    private static final int ROTATION_FREEZE_0 = 0;
    private static final int ROTATION_FREEZE_90 = 1;
    private static final int ROTATION_FREEZE_180 = 2;
    private static final int ROTATION_FREEZE_270 = 3;

    /**
     * LVDS 输出选择。
     */
    public static final int LVDS_OUTPUT_RGB = 0;
    public static final int LVDS_OUTPUT_LVDS = 1;
    public static final int LVDS_OUTPUT_DUALLVDS = 2;

    /**
     * 映射格式
     */

    public static final int LVDS_DATAMAP_JEIDA = 0;
    public static final int LVDS_DATAMAP_VESA = 1;

    /**
     * 屏类型：CSI ，eDP ，LVDS
     */
    public static final int PANEL_TYPE_CSI = 0;
    /**
     * PANEL_TYPE_CSI shares value 0 with PANEL_TYPE_DSI in SpiritConfig; only the name differs
     * between the two classes.
     */
    public static final int PANEL_TYPE_EDP = 1;
    public static final int PANEL_TYPE_LVDS = 2;
    /**
     * 分辩率: 1920*1080， 1366*768
     */
    public static final int PANEL_1920_1080 = 0;
    /**
     * The resolution constants are indices, not pixel counts: 0 selects 1920x1080 and 1 selects
     * 1366x768.
     */
    public static final int PANEL_1366_768 = 1;


    /**
     * Created eagerly at class load. The constructor stays public, so separate instances are
     * possible, each wrapping whatever SpiritDisplayManager.getInstance() returns.
     */
    private static final SpiritDisplay instance = new SpiritDisplay();

    public static SpiritDisplay getInstance() {
        return instance;
    }

    private SpiritDisplayManager mSpiritDisplayManager;

    public SpiritDisplay() {
        mSpiritDisplayManager = SpiritDisplayManager.getInstance();
    }


    /**
     * 截屏。
     *
     * @param filePath 截屏文件名稱。
     * @return 返回截屏bitmap数据格式
     */
    public Bitmap screenCapture(String filePath) {
        // Both the file path and the returned Bitmap are handled by the manager; this layer writes
        // nothing itself.
        return mSpiritDisplayManager.screenCapture(filePath);
    }

    /**
     * 获取状态栏显隐状态。
     *
     * @return 状态栏显隐状态。
     */
    public int getStatusBarHide() {
        return mSpiritDisplayManager.getStatusBarHide();
    }

    /**
     * 设置状态栏显隐状态。
     *
     * @param command 状态栏显隐状态。
     */
    public void setStatusBarHide(int command) {
        mSpiritDisplayManager.setStatusBarHide(command);
    }

    /**
     * 获取Navigation显隐状态。
     *
     * @return Navigation显隐状态。
     */
    public int getNavigationBarHide() {
        return mSpiritDisplayManager.getNavigationBarHide();
    }

    /**
     * 设置Navigation显隐状态。
     *
     * @param command Navigation显隐状态。
     */
    public void setNavigationBarHide(int command) {
        mSpiritDisplayManager.setNavigationBarHide(command);
    }

    /**
     * 状态栏是否允许滑动显示。
     *
     * @param command true 状态栏允许滑动 `false  状态栏不允许滑动
     */
    public void setBarSlide(boolean command) {
        mSpiritDisplayManager.setBarSlide(command);
    }

    /**
     * 状态栏是否允许滑动显示。
     *
     * @return 返回状态栏滑动状态。
     */
    public boolean isBarSlideOn() {
        return mSpiritDisplayManager.isBarSlideOn();
    }

    /**
     * 获取显示设备宽。
     *
     * @return 返回显示设备宽度。
     */

    public int getDisplayWidth() {
        return mSpiritDisplayManager.getDisplayWidth();
    }

    /**
     * 获取显示设备高。
     *
     * @return 返回显示设备高度。
     */

    public int getDisplayHeigth() {
        // Spelled Heigth to match SpiritDisplayApi and the manager; renaming it means changing all
        // three together.
        return mSpiritDisplayManager.getDisplayHeigth();
    }

    /**
     * 获取某个显示设备的旋转角度。
     *
     * @param displayid 我们定义的显示设备id。
     * @return 返回显示设备画面旋转角度。
     */

    public int getDisplayOrientation(int displayid) {
        return mSpiritDisplayManager.getDisplayOrientation(displayid);
    }

    /**
     * 设置某个显示设备的旋转角度。
     *
     * @param displayid 我们定义的显示设备id。
     * @param rotation  旋转角度。
     */

    public void setDisplayOrientation(int displayid, int rotation) {
        mSpiritDisplayManager.setDisplayOrientation(displayid, rotation);
    }

    /**
     * 获取某个显示设备的最大背光值。
     *
     * @param displayid 我们定义的显示设备id。
     * @return 返回显示设备的最大背光值。
     */

    public int getMaxBacklight(int displayid) {
        return mSpiritDisplayManager.getMaxBacklight(displayid);
    }

    /**
     * 获取某个显示设备的当前背光值。
     *
     * @param displayid 我们定义的显示设备id。
     * @return 返回显示设备的当前背光值。
     */

    public int getBacklight(int displayid) {
        return mSpiritDisplayManager.getBacklight(displayid);
    }

    /**
     * 设置某个显示设备的背光值。
     *
     * @param displayid 我们定义的显示设备id。
     * @param value     设置显示设备的背光值。
     */

    public void setBacklight(int displayid, int value) {
        // The value is passed as given. The upper bound for the same display id is reported by
        // getMaxBacklight.
        mSpiritDisplayManager.setBacklight(displayid, value);
    }

    /**
     * 开关某个显示设备的背光。
     *
     * @param displayid 我们定义的显示设备id。
     * @param on        false 关闭背光`true 开启背光。
     */

    public void switchBacklight(int displayid, boolean on) {
        mSpiritDisplayManager.switchBacklight(displayid, on);
    }

    /**
     * 获取某个显示设备的背光状态。
     *
     * @param displayid 我们定义的显示设备id。
     * @return 返回显示设备的背光状态。
     */

    public boolean isBacklightOn(int displayid) {
        return mSpiritDisplayManager.isBacklightOn(displayid);
    }

    /**
     * 获取某个显示设备的展示状态。
     *
     * @param displayid 我们定义的显示设备id。
     * @return 返回显示设备的展示状态。
     */

    public boolean isScreenOn(int displayid) {
        return mSpiritDisplayManager.isScreenOn(displayid);
    }


    /**
     * 设置显示设备的展示状态。
     *
     * @param enable false 熄屏`true 開屏
     */

    public void setScreenState(boolean enable) {
        // Unlike the per-display getters and setters, this call takes no display id.
        mSpiritDisplayManager.setScreenState(enable);
    }


    /**
     * 获取某个显示设备的连接状态。
     *
     * @param displayid 我们定义的显示设备id。
     * @return 返回显示设备的连接状态。
     */

    public int getScreenConnected(int displayid) {
        // Connection state comes back as an int, not a boolean like isScreenOn.
        return mSpiritDisplayManager.getScreenConnected(displayid);
    }

    /**
     * 获取系统显示dpi。
     *
     * @return 返回显示dpi。
     */

    public int getDpi() {
        return mSpiritDisplayManager.getDpi();
    }

    /**
     * 设置系统显示dpi。
     *
     * @param dpi 要设置的屏幕dpi。
     */

    public void setDpi(int dpi) {
        mSpiritDisplayManager.setDpi(dpi);
    }


}
