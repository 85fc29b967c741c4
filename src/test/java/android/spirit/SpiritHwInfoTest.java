/*
 * Reads board identity, clocks, temperature and memory sizes through the hardware-info singleton
 * and compares them with what the board folder holds. saveAndroidLog copies the board's log file
 * to the path it is given. A missing source file turns a numeric reading into -1.
 */
package android.spirit;

import static android.spirit.BoardFolder.board;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpiritHwInfoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final SpiritHwInfo hwInfo = SpiritHwInfo.getInstance();

    @Test
    public void versionsAndIdentityComeFromTheBoard() {
        // The expected strings are the board folder's contents, and the getters return them
        // unchanged.
        assertEquals("2.1.0", hwInfo.getSpiritVersion());
        assertEquals("SP3568A20260042", hwInfo.getSerialno());
        assertEquals("15", hwInfo.getAndroidVersion());
        assertEquals("SPIRIT_RK3568_20261201", hwInfo.getFirmwareVersion());
        assertEquals("5.10.198", hwInfo.getKernelVersion());
        assertEquals("Spirit-RK3568", hwInfo.getModel());
    }

    @Test
    public void clocksCoresAndTemperature() {
        assertEquals(4, hwInfo.getCpuCore());
        // Frequencies are compared as the plain numbers the board holds, with no unit conversion.
        assertEquals(1416000, hwInfo.getCpuFrequency());
        assertEquals(1992000, hwInfo.getCpuMaxFrequency());
        assertEquals(408000, hwInfo.getCpuMinFrequency());
        assertEquals(46, hwInfo.getCpuTemperture());
        assertEquals(600000000, hwInfo.getGpuFrequency());
        assertEquals(800000000, hwInfo.getGpuMaxFrequency());
        assertEquals(200000000, hwInfo.getGpuMinFrequency());
        assertEquals(1056000000, hwInfo.getMemoryFrequency());
        assertEquals(1560000000, hwInfo.getMemoryMaxFrequency());
        assertEquals(324000000, hwInfo.getMemoryMinFrequency());
    }

    @Test
    public void memoryAndStorageSizes() {
        // The getter returns the board's figure times 1024, so 4020332 becomes 4116819968, which
        // is above the int maximum and needs long arithmetic.
        assertEquals(4020332L * 1024, hwInfo.getTotalMemorySize());
        assertEquals(2765248L * 1024, hwInfo.getUsableMemorySize());
        // Storage depends on the host disk, so the test checks only that the sizes are positive
        // and that available is not above total.
        assertTrue(hwInfo.getStorageSize() > 0);
        assertTrue(hwInfo.getAvailStorageSize() > 0);
        assertTrue(hwInfo.getAvailStorageSize() <= hwInfo.getStorageSize());
    }

    @Test
    public void logIsSavedWhereAsked() throws Exception {
        File saved = new File(folder.getRoot(), "android.log");
        assertEquals(0, hwInfo.saveAndroidLog(saved.getPath()));
        // The saved copy must match the board's log byte for byte.
        assertArrayEquals(Files.readAllBytes(board("data/log/android.log").toPath()), Files.readAllBytes(saved.toPath()));
        // A destination folder that does not exist makes saveAndroidLog fail with -1.
        assertEquals(-1, hwInfo.saveAndroidLog(folder.getRoot() + "/missing/android.log"));
    }

    @Test
    public void missingFileGivesMinusOne() {
        File temp = board("sys/class/thermal/thermal_zone0/temp");
        File away = board("sys/class/thermal/thermal_zone0/temp.away");
        // The temperature file is renamed away so the reading fails, and it is restored in finally
        // even if the assertion fails, so later tests still find it.
        assertTrue(temp.renameTo(away));
        try {
            assertEquals(-1, hwInfo.getCpuTemperture());
        } finally {
            away.renameTo(temp);
        }
    }
}
