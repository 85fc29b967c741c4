package android.spirit;

/**
 * Device-control operations. SpiritSysCtrl forwards each one to SpiritSysCtrlManager without
 * checking its arguments.
 */
public interface SpiritSysCtrlApi {
    /**
     * release source
     */
    void finish();

    /**
     * install boot animation
     *
     * @param path path of boot animation in phone
     */
    int installBootanimation(String path);

    /**
     * Restore factory settings
     */
    void doFactoryReset();

    /**
     * set system time
     *
     * @param when time
     */
    void setSystemTime(long when);

    /**
     * Send shell command
     *
     * @param cmd shell command
     */
    void doShellCmd(String cmd);

    /**
     * update Package
     *
     * @param path     update Package path
     * @param callback ResultCallback
     */
    void installOtaPackage(String path, ResultCallback callback);

    /**
     * download upgrade firware
     *
     * @param url      firware url
     * @param enforce  automatic upgrade
     * @param callback DownLoadCallback
     */
    void downloadUpgradeOta(String url, boolean enforce, DownLoadCallback callback);

    /**
     * device root switch
     *
     * @param root true or false
     * @return return code
     */
    int RootDevice(boolean root);

    /**
     * obtain root status of device
     *
     * @return root's state true or false
     */
    boolean isRootDevice();

    /**
     * install APK
     *
     * @param path     APK path
     * @param callback ResultCallback
     */
    void installApplication(String path, ResultCallback callback);

    /**
     * delete APK
     *
     * @param packageName APK name
     * @param callback     ResultCallback
     */
    void deleteApplication(String packageName, ResultCallback callback);

    /**
     * set APK to auto start self
     *
     * @param packageName APK name
     */
    void addBootApplication(String packageName);

    /**
     * set disable APK to auto start self
     */
    void removeBootApplication();

    /**
     * SpiritSysCtrl logs this request before passing it on.
     */
    void systemPoweroff();
    void systemReset();

    String getTopActivityPackageName();
    void killApplication(String packageName);

    /**
     * get APK to auto start self
     *
     * @return APK name
     */
    String getBootApplication();

    /**
     * Three int values passed on unchanged and in this order; no range check is made before they
     * reach the manager.
     */
    int setAlarmPoweron(int hour, int minute, int interval);
    int setExAlarmPoweron(int year, int month, int day);
    /**
     * The poweron calls return an int code, while their poweroff counterparts return void.
     */
    int cancelAlarmPoweron();
    void setAlarmPoweroff(int hour, int minute, int interval);
    void setExAlarmPoweroff(int year, int month, int day);
    void cancelAlarmPoweroff();
}
