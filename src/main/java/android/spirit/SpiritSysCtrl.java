/*
 * Exposes system control operations through SpiritSysCtrlApi by forwarding each call to a
 * SpiritSysCtrlManager fetched with a Context. These cover boot animation install, factory reset,
 * clock setting, shell commands, OTA and APK install or removal, root switching, boot-app
 * selection, scheduled power on and off, shutdown, reboot and killing apps. getInstance creates
 * one shared object lazily on its first call, and every method then delegates to that object's
 * manager. Results of installs, removals and downloads reach the caller only through the callbacks
 * passed along, and finish is the one method that tolerates a null manager.
 */
package android.spirit;

import android.content.Context;
import android.spirit.system.SpiritSysCtrlManager;
import android.util.Log;

public class SpiritSysCtrl implements SpiritSysCtrlApi {
    private static final String TAG = "SpiritSysCtrl";
    /**
     * Null until the first getInstance call; after that the same object is returned no matter
     * which Context is passed.
     */
    private static SpiritSysCtrl instance;
    private SpiritSysCtrlManager mSpiritSysCtrlManager;

    /**
     * The Context is used only here, to fetch the manager, and is not kept as a field of this
     * object.
     */
    public SpiritSysCtrl(Context context) {
        mSpiritSysCtrlManager = SpiritSysCtrlManager.getInstance(context);
    }

    /**
     * Only the first call's Context matters. For example, a later call with a different Context
     * returns the object built from the first one, so the new Context is ignored.
     */
    public static SpiritSysCtrl getInstance(Context context) {
        if (instance == null) {
            instance = new SpiritSysCtrl(context);
        }
        return instance;
    }

    @Override
    public void finish() {
        // The null guard exists here only; every other method calls the manager directly and
        // throws NullPointerException if the field is null.
        if (null != mSpiritSysCtrlManager) {
            mSpiritSysCtrlManager.finish();
        }
    }

    @Override
    public int installBootanimation(String path) {
        return mSpiritSysCtrlManager.installBootanimation(path);
    }

    @Override
    public void doFactoryReset() {
        mSpiritSysCtrlManager.doFactoryReset();
    }

    @Override
    public void setSystemTime(long milliseconds) {
        mSpiritSysCtrlManager.setSystemTime(milliseconds);
    }

    @Override
    public void doShellCmd(String cmd) {
        mSpiritSysCtrlManager.doShellCmd(cmd);
    }

    /**
     * Returns as soon as the manager call returns; the install outcome arrives through callback,
     * not through a return value.
     */
    @Override
    public void installOtaPackage(String path, ResultCallback callback) {
        mSpiritSysCtrlManager.installOtaPackage(path, callback);
    }

    @Override
    public void downloadUpgradeOta(String url, boolean enforce, DownLoadCallback callback) {
        mSpiritSysCtrlManager.downloadUpgradeOta(url, enforce, callback);
    }

    @Override
    public int RootDevice(boolean root) {
        return mSpiritSysCtrlManager.RootDevice(root);
    }

    @Override
    public boolean isRootDevice() {
        return mSpiritSysCtrlManager.isRootDevice();
    }

    @Override
    public void installApplication(String path, ResultCallback callback){
        mSpiritSysCtrlManager.installApplication(path, callback);
    }
    @Override
    public void deleteApplication(String packageName, ResultCallback callback){
        mSpiritSysCtrlManager.deleteApplication(packageName, callback);
    };

    @Override
    public void addBootApplication(String packageName) {
        mSpiritSysCtrlManager.addBootApplication(packageName);
    }

    @Override
    public void removeBootApplication() {
        mSpiritSysCtrlManager.removeBootApplication();
    }

    @Override
    public String getBootApplication() {
        return mSpiritSysCtrlManager.getBootApplication();
    }

    /**
     * hour, minute and interval are passed unchanged, and the int result is the manager's own
     * code, which is not interpreted here.
     */
    @Override
    public int setAlarmPoweron(int hour, int minute, int interval) {
        return mSpiritSysCtrlManager.setAlarmPoweron(hour, minute, interval);
    }

    @Override
    public int setExAlarmPoweron(int year, int month, int day) {
        return mSpiritSysCtrlManager.setExAlarmPoweron(year, month, day);
    }

    @Override
    public int cancelAlarmPoweron() {
        return mSpiritSysCtrlManager.cancelAlarmPoweron();
    }

    @Override
    public void setAlarmPoweroff(int hour, int minute, int interval) {
        mSpiritSysCtrlManager.setAlarmPoweroff(hour, minute, interval);
    }

    @Override
    public void setExAlarmPoweroff(int year, int month, int day) {
        mSpiritSysCtrlManager.setExAlarmPoweroff(year, month, day);
    }

    @Override
    public void cancelAlarmPoweroff() {
        mSpiritSysCtrlManager.cancelAlarmPoweroff();
    }

    @Override
    public void systemPoweroff() {
        // Logged at error level just before delegating, so a shutdown request appears even in logs
        // filtered to errors.
        Log.e(TAG, "sys shutdown");
        mSpiritSysCtrlManager.systemPoweroff();
    }


    @Override
    public void systemReset() {
        Log.e(TAG, "sys reboot");
        mSpiritSysCtrlManager.systemReset();
    }

    @Override
    public String getTopActivityPackageName() {
        Log.e(TAG, "getTopActivityPackageName");
        return mSpiritSysCtrlManager.getTopActivityPackageName();
    }

    @Override
    public void killApplication(String packageName) {
        Log.e(TAG, "killApplication");
        mSpiritSysCtrlManager.killApplication(packageName);
    }


}
