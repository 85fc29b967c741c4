/*
 * Covers the system-control object built from an Android context: boot animation and OTA packages
 * copied into the board, factory reset, time, shell commands, the root switch, app install and
 * delete, the boot app, MCU power alarms, power off, reboot and the top app. Many effects show up
 * only as lines appended to the board's android.log, so tests read the log and look for the
 * expected text. Calls that report through a ResultCallback are collected in order by Codes. The
 * OTA download reports through a DownLoadCallback, and the test waits for its final result code.
 */
package android.spirit;

import static android.spirit.BoardFolder.board;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.icu.util.Calendar;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpiritSysCtrlTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context context;
    private SpiritSysCtrl sysCtrl;

    @Before
    public void setUp() {
        // Robolectric's application is the context, and getInstance is called before every test.
        context = RuntimeEnvironment.getApplication();
        sysCtrl = SpiritSysCtrl.getInstance(context);
    }

    private static String log() throws Exception {
        // The whole log is read each time; it only grows across tests, so checks use contains,
        // except the reboot check, which looks at the end.
        return new String(Files.readAllBytes(board("data/log/android.log").toPath()), StandardCharsets.UTF_8);
    }

    private File file(String name, String text) throws Exception {
        // The rule gives each test a fresh folder, so the fixed file names do not clash between
        // tests.
        File file = folder.newFile(name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String apk() throws Exception {
        // The test APK is a classpath resource, and converting it through toURI gives a file path
        // even when the path has escaped characters.
        return Paths.get(SpiritSysCtrlTest.class.getResource("/hello.apk").toURI()).toString();
    }

    /** The codes a call hands its ResultCallback. */
    private static class Codes implements ResultCallback {
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void resultCode(int result) {
            // Codes are kept in call order, so one list checks each call's result in turn.
            codes.add(result);
        }
    }

    @Test
    public void bootAnimationIsInstalled() throws Exception {
        // The source bytes are copied to data/local/bootanimation.zip without checking that they
        // form a zip; "frames" is enough.
        assertEquals(0, sysCtrl.installBootanimation(file("boot.zip", "frames").getPath()));
        assertEquals("frames", new String(Files.readAllBytes(board("data/local/bootanimation.zip").toPath())));
        assertEquals(-1, sysCtrl.installBootanimation(folder.getRoot() + "/missing.zip"));
    }

    @Test
    public void factoryResetErasesWhatAppsSet() throws Exception {
        // The boot app, root and power-on alarm are set first so the reset has something to erase.
        sysCtrl.addBootApplication("com.example.hello");
        sysCtrl.RootDevice(true);
        sysCtrl.setAlarmPoweron(7, 30, 1);
        sysCtrl.doFactoryReset();
        // After the reset there is no boot app, root is off, the alarm file is gone and the log
        // records "factory reset".
        assertNull(sysCtrl.getBootApplication());
        assertFalse(sysCtrl.isRootDevice());
        assertFalse(board("sys/class/mcu/alarm_poweron").exists());
        assertTrue(log().contains("factory reset"));
    }

    @Test
    public void systemTimeIsSetAndLogged() throws Exception {
        long when = System.currentTimeMillis() + 3_600_000L;
        // An hour ahead, so the check cannot pass on the current time alone.
        sysCtrl.setSystemTime(when);
        // Android's clock, which the Robolectric host keeps apart from the JVM's
        assertTrue(Calendar.getInstance().getTimeInMillis() >= when);
        // The log line carries the milliseconds exactly as they were passed.
        assertTrue(log().contains("set time " + when));
    }

    @Test
    public void shellCommandOutputGoesToTheLog() throws Exception {
        // The shell expands the arithmetic, so "spirit-42" in the log shows the command ran in a
        // shell and its output was captured, rather than the command text being logged.
        sysCtrl.doShellCmd("echo spirit-$((6 * 7))");
        assertTrue(log().contains("spirit-42"));
    }

    @Test
    public void otaPackageGoesToTheCacheAndRecovery() throws Exception {
        Codes codes = new Codes();
        sysCtrl.installOtaPackage(file("ota.zip", "update").getPath(), codes);
        // Each call hands its result to the callback: 0 for the package and -1 for the missing
        // file, in that order.
        sysCtrl.installOtaPackage(folder.getRoot() + "/missing.zip", codes);
        assertEquals(List.of(0, -1), codes.codes);
        // The package is copied to cache/update.zip, and then the log shows a reboot into
        // recovery.
        assertEquals("update", new String(Files.readAllBytes(board("cache/update.zip").toPath())));
        assertTrue(log().contains("reboot recovery"));
    }

    @Test
    public void otaIsDownloadedWithProgressThenInstalled() throws Exception {
        // 50,000 bytes with a nonzero last byte, so a download cut short fails the content check.
        byte[] ota = new byte[50_000];
        ota[49_999] = 7;
        // Port 0 lets the system pick a free port, which getAddress reads back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ota.zip", exchange -> {
            // The content length is sent up front, so the download knows the total it reports in
            // progress.
            exchange.sendResponseHeaders(200, ota.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(ota);
            }
        });
        server.start();
        CountDownLatch done = new CountDownLatch(1);
        List<int[]> progress = new ArrayList<>();
        // Starts at 1, so a result callback that never comes, or a nonzero code, fails the result
        // check; the array lets the callback write the value.
        int[] result = {1};
        try {
            sysCtrl.downloadUpgradeOta("http://127.0.0.1:" + server.getAddress().getPort() + "/ota.zip", true,
                    new DownLoadCallback() {
                        @Override
                        public void downloadCode(int code, int total, int now) {
                            progress.add(new int[] {code, total, now});
                        }

                        @Override
                        public void resultCode(int code) {
                            result[0] = code;
                            done.countDown();
                        }
                    });
            // Waits up to 20 seconds for resultCode, and the server is stopped in finally either
            // way.
            assertTrue(done.await(20, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
        assertEquals(0, result[0]);
        // The last progress report has code 0 with total and current both 50,000, meaning the
        // whole file arrived.
        assertArrayEquals(new int[] {0, 50_000, 50_000}, progress.get(progress.size() - 1));
        // The download lands in cache/update.zip, the same place a local OTA package goes.
        assertArrayEquals(ota, Files.readAllBytes(board("cache/update.zip").toPath()));
    }

    @Test
    public void rootSwitchComesBack() {
        assertEquals(0, sysCtrl.RootDevice(true));
        assertTrue(sysCtrl.isRootDevice());
        assertEquals(0, sysCtrl.RootDevice(false));
        assertFalse(sysCtrl.isRootDevice());
    }

    @Test
    public void appIsInstalledByItsPackageNameAndDeleted() throws Exception {
        Codes codes = new Codes();
        sysCtrl.installApplication(apk(), codes);
        // The installed APK is named after its package, com.example.hello, which is read from the
        // APK, not from the file name.
        assertTrue(board("data/app/com.example.hello.apk").isFile());
        sysCtrl.deleteApplication("com.example.hello", codes);
        assertFalse(board("data/app/com.example.hello.apk").exists());
        // Both install and delete report 0.
        assertEquals(List.of(0, 0), codes.codes);
    }

    @Test
    public void noApkOrAnAppNotInstalledFails() throws Exception {
        Codes codes = new Codes();
        // A text file named .apk is not an APK, so the install fails; deleting a package that is
        // not installed fails too.
        sysCtrl.installApplication(file("text.apk", "no apk").getPath(), codes);
        sysCtrl.deleteApplication("com.example.absent", codes);
        assertEquals(List.of(-1, -1), codes.codes);
    }

    @Test
    public void bootApplicationComesBack() {
        // The getter returns the added package name, and after removal it returns null.
        sysCtrl.addBootApplication("com.example.hello");
        assertEquals("com.example.hello", sysCtrl.getBootApplication());
        sysCtrl.removeBootApplication();
        assertNull(sysCtrl.getBootApplication());
    }

    @Test
    public void alarmsAreStoredForTheMcu() throws Exception {
        assertEquals(0, sysCtrl.setAlarmPoweron(7, 30, 1));
        // Hour 7 and minute 30 are written as a timestamp containing T07:30.
        assertTrue(new String(Files.readAllBytes(board("sys/class/mcu/alarm_poweron").toPath())).contains("T07:30"));
        assertEquals(0, sysCtrl.setExAlarmPoweron(2028, 2, 29));
        // The dated form writes only the date, as yyyy-MM-dd, and replaces the earlier alarm in
        // the same file; 2028 is a leap year, so February 29 exists.
        assertEquals("2028-02-29", new String(Files.readAllBytes(board("sys/class/mcu/alarm_poweron").toPath())));
        assertEquals(0, sysCtrl.cancelAlarmPoweron());
        // Cancelling deletes the file rather than emptying it.
        assertFalse(board("sys/class/mcu/alarm_poweron").exists());
        sysCtrl.setExAlarmPoweroff(2027, 1, 31);
        // Power-off alarms use their own file, alarm_poweroff, in the same formats.
        assertEquals("2027-01-31", new String(Files.readAllBytes(board("sys/class/mcu/alarm_poweroff").toPath())));
        sysCtrl.setAlarmPoweroff(23, 5, 0);
        assertTrue(new String(Files.readAllBytes(board("sys/class/mcu/alarm_poweroff").toPath())).contains("T23:05"));
        sysCtrl.cancelAlarmPoweroff();
        assertFalse(board("sys/class/mcu/alarm_poweroff").exists());
    }

    @Test
    public void alarmTimeOrDateThatDoesNotExistFails() {
        // Hour 24 and minute 60 are out of range, and 2027 has no February 29, so all three calls
        // return -1.
        assertEquals(-1, sysCtrl.setAlarmPoweron(24, 0, 1));
        assertEquals(-1, sysCtrl.setAlarmPoweron(7, 60, 1));
        assertEquals(-1, sysCtrl.setExAlarmPoweron(2027, 2, 29));
    }

    @Test
    public void powerOffAndRebootAreLogged() throws Exception {
        sysCtrl.systemPoweroff();
        assertTrue(log().contains("power off"));
        sysCtrl.systemReset();
        // endsWith rather than contains, because "reboot recovery" from an OTA test can already be
        // in the log and also contains "reboot".
        assertTrue(log().endsWith("reboot\n"));
    }

    @Test
    public void topAppIsTheForegroundOneAndKillIsLogged() throws Exception {
        // Under Robolectric, the foreground package is the test application's own.
        assertEquals(context.getPackageName(), sysCtrl.getTopActivityPackageName());
        sysCtrl.killApplication("com.example.hello");
        // Killing an app shows up only as "kill" plus the package name in the log.
        assertTrue(log().contains("kill com.example.hello"));
    }

    @Test
    public void finishReleasesTheContext() {
        // finish drops the context the object holds, so using it afterwards throws
        // NullPointerException.
        sysCtrl.finish();
        assertThrows(NullPointerException.class, () -> sysCtrl.getTopActivityPackageName());
        // Building a new SpiritSysCtrl makes the older sysCtrl reference work again, so the
        // context lives in state that the instances share.
        new SpiritSysCtrl(context);
        assertEquals(context.getPackageName(), sysCtrl.getTopActivityPackageName());
    }
}
