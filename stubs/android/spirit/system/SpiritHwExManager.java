/*
 * Stand-in for the board firmware's SpiritHwExManager service (I2C and UART); not shipped in the
 * SDK jar. I2C buses are the board folder's sys/bus/i2c/devices/i2c-<bus> folders, each device a
 * 256-byte register file <bus>-00<address> in its bus folder. Serial ports are the board's
 * dev/tty* files, each looped back: what is written to a port is what it reads next.
 */
package android.spirit.system;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class SpiritHwExManager {
    private static final String I2C = "sys/bus/i2c/devices/";
    private static final String I2C_BUS = "i2c-";

    private static final SpiritHwExManager instance = new SpiritHwExManager();

    private int mNextHandle = 1;
    /** Open I2C handles and the buses they stand for. */
    private final Map<Integer, Integer> mI2cHandles = new HashMap<>();
    /** Open UART handles and the ports they stand for. */
    private final Map<Integer, String> mUartHandles = new HashMap<>();
    /** Bytes each looped-back port has received and not yet given to uartRead. */
    private final Map<String, ByteArrayOutputStream> mUartReceived = new HashMap<>();

    public static SpiritHwExManager getInstance() {
        return instance;
    }

    /** The board's I2C bus numbers, in order. */
    private static int[] buses() {
        String[] names = Board.file(I2C).list((dir, name) -> name.startsWith(I2C_BUS));
        return names == null ? new int[0]
                : Arrays.stream(names).mapToInt(name -> Board.toInt(name.substring(I2C_BUS.length()))).sorted().toArray();
    }

    /** The register files of the devices on a bus, by their 7-bit address. */
    private static TreeMap<Integer, File> devices(int bus) {
        TreeMap<Integer, File> devices = new TreeMap<>();
        File[] files = Board.file(I2C + I2C_BUS + bus).listFiles((dir, name) -> name.startsWith(bus + "-"));
        for (File file : files == null ? new File[0] : files) {
            devices.put(Integer.parseInt(file.getName().substring(file.getName().indexOf('-') + 1), 16), file);
        }
        return devices;
    }

    private File device(int handle, int devAddr) {
        Integer bus = mI2cHandles.get(handle);
        return bus == null ? null : devices(bus).get(devAddr);
    }

    public int i2cDetectBuses(byte[] buses) {
        int[] found = buses();
        int count = Math.min(found.length, buses.length);
        for (int i = 0; i < count; i++) {
            buses[i] = (byte) found[i];
        }
        return count;
    }

    public int i2cOpen(int bus) {
        if (!Board.file(I2C + I2C_BUS + bus).isDirectory()) {
            return -1;
        }
        mI2cHandles.put(mNextHandle, bus);
        return mNextHandle++;
    }

    public int i2cScanBus(int handle, byte[] result) {
        Integer bus = mI2cHandles.get(handle);
        if (bus == null) {
            return -1;
        }
        int count = 0;
        for (int address : devices(bus).keySet()) {
            if (count < result.length) {
                result[count++] = (byte) address;
            }
        }
        return count;
    }

    public int i2cReadReg(int handle, int mode, int devAddr, int reg) {
        byte[] value = new byte[1];
        return i2cReadBlock(handle, devAddr, reg, 1, value) == 1 ? value[0] & 0xff : -1;
    }

    public int i2cWriteReg(int handle, int mode, int devAddr, int reg, int val) {
        return i2cWriteBlock(handle, devAddr, reg, 1, new byte[] {(byte) val}) == 1 ? 0 : -1;
    }

    /** Reads or writes len registers from reg of a device: len, or -1. */
    private int block(int handle, int devAddr, int reg, int len, byte[] bytes, boolean write) {
        File device = device(handle, devAddr);
        if (device == null) {
            return -1;
        }
        try (RandomAccessFile registers = new RandomAccessFile(device, write ? "rw" : "r")) {
            registers.seek(reg);
            if (write) {
                registers.write(bytes, 0, len);
            } else {
                registers.readFully(bytes, 0, len);
            }
            return len;
        } catch (IOException | IndexOutOfBoundsException e) {
            return -1;
        }
    }

    public int i2cReadBlock(int handle, int devAddr, int reg, int len, byte[] result) {
        return block(handle, devAddr, reg, len, result, false);
    }

    public int i2cWriteBlock(int handle, int devAddr, int reg, int len, byte[] data) {
        return block(handle, devAddr, reg, len, data, true);
    }

    public int i2cClose(int handle) {
        return mI2cHandles.remove(handle) == null ? -1 : 0;
    }

    public String[] uartDetectBuses() {
        String[] ports = Board.file("dev").list((dir, name) -> name.startsWith("tty"));
        if (ports == null) {
            return new String[0];
        }
        Arrays.sort(ports);
        for (int i = 0; i < ports.length; i++) {
            ports[i] = "/dev/" + ports[i];
        }
        return ports;
    }

    public int uartOpen(String portName, int baudrate) {
        if (!Board.file(portName).isFile()) {
            return -1;
        }
        mUartHandles.put(mNextHandle, portName);
        mUartReceived.putIfAbsent(portName, new ByteArrayOutputStream());
        return mNextHandle++;
    }

    /** Sends len bytes from the start of the buffer; the port's RX line receives them. */
    public int uartWrite(int handle, ByteBuffer input, int len) {
        String port = mUartHandles.get(handle);
        if (port == null) {
            return -1;
        }
        for (int i = 0; i < len; i++) {
            mUartReceived.get(port).write(input.get(i));
        }
        return len;
    }

    /** Puts the bytes received so far at the start of the buffer, as many as it holds. */
    public int uartRead(int handle, ByteBuffer output) {
        String port = mUartHandles.get(handle);
        if (port == null) {
            return -1;
        }
        byte[] received = mUartReceived.get(port).toByteArray();
        int count = Math.min(received.length, output.capacity());
        for (int i = 0; i < count; i++) {
            output.put(i, received[i]);
        }
        mUartReceived.get(port).reset();
        mUartReceived.get(port).write(received, count, received.length - count);
        return count;
    }

    public int uartClose(int handle) {
        return mUartHandles.remove(handle) == null ? -1 : 0;
    }
}
