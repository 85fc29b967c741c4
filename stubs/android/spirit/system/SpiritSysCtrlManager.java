/*
 * Stand-in for the board firmware's SpiritSysCtrlManager service; not shipped in the SDK jar. It
 * keeps the Context it is given and hands on to Android's services (PackageManager,
 * ActivityManager, SystemClock) where one does the work; what apps set on the board is kept under
 * data/ in the board folder, the power alarms in the MCU's folder, and actions with nothing to
 * read back are lines in the board's log.
 */
package android.spirit.system;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.spirit.DownLoadCallback;
import android.spirit.ResultCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

public class SpiritSysCtrlManager {
    private static final String APPS = "data/app/";
    private static final String SETTINGS = "data/spirit/";
    private static final String BOOT_APPLICATION = SETTINGS + "boot_app";
    private static final String ROOT = SETTINGS + "root";
    private static final String ALARM_POWERON = SpiritMcuManager.MCU + "alarm_poweron";
    private static final String ALARM_POWEROFF = SpiritMcuManager.MCU + "alarm_poweroff";
    private static final String OTA_PACKAGE = "cache/update.zip";
    private static final String OTA_DOWNLOAD = "cache/download.zip";

    private static SpiritSysCtrlManager instance;

    private Context mContext;

    /** Takes the Context it is given, also after finish released the one before. */
    public static synchronized SpiritSysCtrlManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpiritSysCtrlManager();
        }
        instance.mContext = context;
        return instance;
    }

    /** A file of the board folder, its folder made when the board has none yet. */
    private static File boardFile(String path) {
        File file = Board.file(path);
        file.getParentFile().mkdirs();
        return file;
    }

    public void finish() {
        mContext = null;
    }

    public int installBootanimation(String path) {
        return Board.copy(new File(path), boardFile("data/local/bootanimation.zip"));
    }

    public void doFactoryReset() {
        for (String folder : new String[] {APPS, SETTINGS}) {
            File[] files = Board.file(folder).listFiles();
            for (File file : files == null ? new File[0] : files) {
                file.delete();
            }
        }
        cancelAlarmPoweron();
        cancelAlarmPoweroff();
        Board.log("factory reset: reboot");
    }

    public void setSystemTime(long milliseconds) {
        SystemClock.setCurrentTimeMillis(milliseconds);
        Board.log("set time " + milliseconds);
    }

    /** Runs the command with sh -c and appends its output to the board's log. */
    public void doShellCmd(String cmd) {
        Board.log("shell: " + cmd);
        try {
            Process process = new ProcessBuilder("sh", "-c", cmd).redirectErrorStream(true).start();
            try (BufferedReader output = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line = output.readLine(); line != null; line = output.readLine()) {
                    Board.log(line);
                }
            }
            process.waitFor();
        } catch (IOException e) {
            Board.log("shell failed: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Puts the package in the board's cache and reboots into recovery to install it: 0, or -1. */
    private static int installOta(File ota) {
        if (Board.copy(ota, boardFile(OTA_PACKAGE)) != 0) {
            return -1;
        }
        Board.log("reboot recovery: --update_package=/" + OTA_PACKAGE);
        return 0;
    }

    public void installOtaPackage(String path, ResultCallback callback) {
        callback.resultCode(installOta(new File(path)));
    }

    /** Downloads url into the board's cache on a background thread, installing it if enforce is set, then reports. */
    public void downloadUpgradeOta(String url, boolean enforce, DownLoadCallback callback) {
        new Thread(() -> {
            File ota = boardFile(OTA_DOWNLOAD);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                int total = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = Files.newOutputStream(ota.toPath())) {
                    byte[] buffer = new byte[8192];
                    int now = 0;
                    for (int read = in.read(buffer); read >= 0; read = in.read(buffer)) {
                        out.write(buffer, 0, read);
                        now += read;
                        callback.downloadCode(0, total, now);
                    }
                }
            } catch (IOException e) {
                callback.resultCode(-1);
                return;
            }
            callback.resultCode(enforce ? installOta(ota) : 0);
        }, "ota-download").start();
    }

    public int RootDevice(boolean root) {
        return Board.write(ROOT, root ? 1 : 0);
    }

    public boolean isRootDevice() {
        return Board.readInt(ROOT) == 1;
    }

    /** Installs the APK as data/app/<package>.apk; -1 when the file is no APK. */
    public void installApplication(String path, ResultCallback callback) {
        PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(path, 0);
        callback.resultCode(info == null ? -1
                : Board.copy(new File(path), boardFile(APPS + info.packageName + ".apk")));
    }

    public void deleteApplication(String packageName, ResultCallback callback) {
        callback.resultCode(Board.file(APPS + packageName + ".apk").delete() ? 0 : -1);
    }

    public void addBootApplication(String packageName) {
        Board.write(BOOT_APPLICATION, packageName);
    }

    public void removeBootApplication() {
        Board.file(BOOT_APPLICATION).delete();
    }

    public String getBootApplication() {
        return Board.read(BOOT_APPLICATION);
    }

    /** The next time of day at hour:minute, repeated every interval days; null for a time that doesn't exist. */
    private static String nextAlarm(int hour, int minute, int interval) {
        try {
            LocalDateTime next = LocalDate.now().atTime(LocalTime.of(hour, minute));
            return (next.isAfter(LocalDateTime.now()) ? next : next.plusDays(1)) + " interval=" + interval;
        } catch (DateTimeException e) {
            return null;
        }
    }

    /** The date; null for one that doesn't exist. */
    private static String alarmDate(int year, int month, int day) {
        try {
            return LocalDate.of(year, month, day).toString();
        } catch (DateTimeException e) {
            return null;
        }
    }

    private static int setAlarm(String file, String alarm) {
        if (alarm == null) {
            return -1;
        }
        Board.log("alarm " + file.substring(file.lastIndexOf('/') + 1) + " " + alarm);
        return Board.write(file, alarm);
    }

    public int setAlarmPoweron(int hour, int minute, int interval) {
        return setAlarm(ALARM_POWERON, nextAlarm(hour, minute, interval));
    }

    public int setExAlarmPoweron(int year, int month, int day) {
        return setAlarm(ALARM_POWERON, alarmDate(year, month, day));
    }

    public int cancelAlarmPoweron() {
        Board.file(ALARM_POWERON).delete();
        return 0;
    }

    public void setAlarmPoweroff(int hour, int minute, int interval) {
        setAlarm(ALARM_POWEROFF, nextAlarm(hour, minute, interval));
    }

    public void setExAlarmPoweroff(int year, int month, int day) {
        setAlarm(ALARM_POWEROFF, alarmDate(year, month, day));
    }

    public void cancelAlarmPoweroff() {
        Board.file(ALARM_POWEROFF).delete();
    }

    public void systemPoweroff() {
        Board.log("power off");
    }

    public void systemReset() {
        Board.log("reboot");
    }

    /** The package of the foreground process, null when there is none. */
    public String getTopActivityPackageName() {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
            }
        }
        return null;
    }

    public void killApplication(String packageName) {
        ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(packageName);
        Board.log("kill " + packageName);
    }
}
