/*
 * Drives the hardware-extension singleton against the board folder: I2C buses, devices and
 * registers, a UART that echoes what it is sent, GPIO pins, the ADC, and the MCU settings,
 * watchdog and firmware update. Calls take a handle from i2cOpen or uartOpen, pass it to reads and
 * writes, and then close it. A closed handle, or an unknown bus, port, device or pin, yields -1.
 * Counts come back as return values, while the data lands in the caller's array or buffer.
 */
package android.spirit;

import static android.spirit.BoardFolder.board;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpiritHwExTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final SpiritHwEx hwEx = SpiritHwEx.getInstance();

    @Test
    public void i2cFindsBusesAndDevicesAndKeepsRegisters() {
        // The buffer is larger than the number of buses; the return value tells how many leading
        // bytes were filled, here buses 1 and 4.
        byte[] buses = new byte[8];
        assertEquals(2, hwEx.i2cDetectBuses(buses));
        assertArrayEquals(new byte[] {1, 4}, Arrays.copyOf(buses, 2));
        int handle = hwEx.i2cOpen(1);
        // Handles are positive, since -1 is the failure value.
        assertTrue(handle > 0);
        byte[] devices = new byte[8];
        assertEquals(2, hwEx.i2cScanBus(handle, devices));
        assertArrayEquals(new byte[] {0x38, 0x50}, Arrays.copyOf(devices, 2));
        // The arguments are handle, 0, device address, register and value; reading the same
        // register of the same device returns the written byte 0xa5 as an int.
        assertEquals(0, hwEx.i2cWriteReg(handle, 0, 0x50, 0x10, 0xa5));
        assertEquals(0xa5, hwEx.i2cReadReg(handle, 0, 0x50, 0x10));
        byte[] block = new byte[3];
        // Reads 3 bytes for device 0x38 at register 4 into block, and the return value is the
        // count, 3.
        assertEquals(3, hwEx.i2cReadBlock(handle, 0x38, 4, 3, block));
        assertArrayEquals(new byte[] {4, 5, 6}, block);
        assertEquals(0, hwEx.i2cClose(handle));
    }

    @Test
    public void i2cBlockWriteIsReadBack() {
        int handle = hwEx.i2cOpen(4);
        byte[] data = {0x12, 0x34, 0x56, 0x78};
        // A block write returns the number of bytes written, and reading the same device and
        // register afterwards gives the same four bytes.
        assertEquals(4, hwEx.i2cWriteBlock(handle, 0x51, 0x20, 4, data));
        byte[] read = new byte[4];
        assertEquals(4, hwEx.i2cReadBlock(handle, 0x51, 0x20, 4, read));
        assertArrayEquals(new byte[] {0x12, 0x34, 0x56, 0x78}, read);
        hwEx.i2cClose(handle);
    }

    @Test
    public void uartLoopsBackWhatItSends() {
        // uartDetectBuses returns an array of device paths, and only /dev/ttyS1 has to be among
        // them.
        assertTrue(Arrays.asList(hwEx.uartDetectBuses()).contains("/dev/ttyS1"));
        int handle = hwEx.uartOpen("/dev/ttyS1", 115200);
        assertTrue(handle > 0);
        // The third argument is how many bytes to send; 5 is the whole of "hello".
        assertEquals(5, hwEx.uartWrite(handle, ByteBuffer.wrap("hello".getBytes(StandardCharsets.US_ASCII)), 5));
        ByteBuffer output = ByteBuffer.allocate(16);
        // What was sent comes back on read: 5 bytes, placed at the start of the 16-byte buffer.
        assertEquals(5, hwEx.uartRead(handle, output));
        assertEquals("hello", new String(output.array(), 0, 5, StandardCharsets.US_ASCII));
        // A second read finds nothing left and returns 0, not -1, so a read takes the echoed bytes
        // away and an empty port is not an error.
        assertEquals(0, hwEx.uartRead(handle, output));
        assertEquals(0, hwEx.uartClose(handle));
    }

    @Test
    public void unknownBusPortDeviceOrClosedHandleFail() {
        // Bus 9 and ttyS9 are not on the board, so opening them fails with -1.
        assertEquals(-1, hwEx.i2cOpen(9));
        assertEquals(-1, hwEx.uartOpen("/dev/ttyS9", 9600));
        int i2c = hwEx.i2cOpen(1);
        // Device 0x11 is not on bus 1, so a read fails with -1 even through an open handle.
        assertEquals(-1, hwEx.i2cReadReg(i2c, 0, 0x11, 0));
        hwEx.i2cClose(i2c);
        // After close, the handle fails for reads and a second close also fails.
        assertEquals(-1, hwEx.i2cReadReg(i2c, 0, 0x50, 0));
        assertEquals(-1, hwEx.i2cClose(i2c));
        int uart = hwEx.uartOpen("/dev/ttyS3", 9600);
        hwEx.uartClose(uart);
        // ttyS3 opens, unlike ttyS9; once it is closed, both write and read fail.
        assertEquals(-1, hwEx.uartWrite(uart, ByteBuffer.allocate(1), 1));
        assertEquals(-1, hwEx.uartRead(uart, ByteBuffer.allocate(1)));
    }

    @Test
    public void gpioKeepsModeStateAndBlinkRate() throws Exception {
        assertEquals(3, hwEx.gpioGetNumber());
        assertEquals(0, hwEx.gpioSetMode(5, 1));
        // Mode 1 is written to the pin's direction file as "out" with no trailing newline, as the
        // exact string comparison requires.
        assertEquals("out", new String(Files.readAllBytes(board("sys/class/gpio/gpio5/direction").toPath())));
        assertEquals(0, hwEx.gpioSetState(5, 1));
        assertEquals(1, hwEx.gpioGetState(5));
        // Blink rate 2 is stored and returned as it was set.
        assertEquals(0, hwEx.gpioSetBlinkRate(5, 2));
        assertEquals(2, hwEx.gpioGetBlinkRate(5));
        // Pin 99 is not on the board, so both set and get return -1.
        assertEquals(-1, hwEx.gpioSetState(99, 1));
        assertEquals(-1, hwEx.gpioGetState(99));
    }

    @Test
    public void adcReadsTheBoard() {
        // 2047 is the value the board folder provides for the ADC.
        assertEquals(2047, hwEx.getAdc());
    }

    @Test
    public void mcuSettingsComeBack() {
        // 23 is the version the board folder provides; the setters below each return 0 and the
        // getters read back what was set.
        assertEquals(23, hwEx.getMcuVersion());
        assertEquals(0, hwEx.setMcuPowerLoss(1));
        assertEquals(0, hwEx.setMcuAlarmOn(1));
        assertEquals(0, hwEx.setMcuWolOn(1));
        assertEquals(0, hwEx.setMcuWatchdogTimer(30));
        assertEquals(1, hwEx.getMcuPowerLoss());
        assertEquals(1, hwEx.getMcuAlarmOn());
        assertEquals(1, hwEx.getMcuWolOn());
        assertEquals(30, hwEx.getMcuWatchdogTimer());
        assertEquals(0, hwEx.setMcuWatchdogOn(0));
        assertEquals(0, hwEx.getMcuWatchdogOn());
    }

    @Test
    public void feedingNeedsTheWatchdogOn() {
        // This test sets the watchdog switch itself rather than relying on whatever state other
        // tests left.
        assertEquals(0, hwEx.setFeedMcuWatchdog(0));
        hwEx.setMcuWatchdogOn(0);
        // With the watchdog off, a user feed is refused with -1.
        assertEquals(-1, hwEx.userFeedMcuWatchdog());
        hwEx.setMcuWatchdogOn(1);
        assertEquals(0, hwEx.userFeedMcuWatchdog());
        // A successful feed leaves a last_feed file in the board's mcu folder.
        assertTrue(board("sys/class/mcu/last_feed").isFile());
    }

    @Test
    public void firmwareIsCopiedToTheMcu() throws Exception {
        File image = folder.newFile("mcu.bin");
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        // The image's bytes are copied unchanged to firmware.bin on the board.
        assertEquals(0, hwEx.updaterFirmware(image.getPath(), 1));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(board("sys/class/mcu/firmware.bin").toPath()));
        // A missing image file makes the update return -1.
        assertEquals(-1, hwEx.updaterFirmware(folder.getRoot() + "/missing.bin", 0));
    }
}
