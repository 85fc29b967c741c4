/*
 * Hardware access contract implemented by SpiritHwEx, covering I2C, UART, GPIO, ADC, MCU settings,
 * watchdog and firmware update. I2C and UART work through int handles: the open call returns a
 * handle that the later read, write, scan and close calls take. Block reads and bus detection fill
 * byte arrays that the caller supplies, and UART reads fill a ByteBuffer.
 */
package android.spirit;

import java.nio.ByteBuffer;

public interface SpiritHwExApi {

    public int i2cOpen(int bus);

    public int i2cClose(int handle);

    public int i2cReadReg(int handle, int mode, int devAddr, int reg);

    public int i2cWriteReg(int handle, int mode, int devAddr, int reg, int val);

    /**
     * len is the byte count requested, and result receives the bytes read.
     */
    public int i2cReadBlock(int handle, int devAddr, int reg, int len, byte[] result);

    public int i2cWriteBlock(int handle, int devAddr, int reg, int len, byte[] data);

    public int i2cDetectBuses(byte[] buses);

    public int i2cScanBus(int handle, byte[] result);

    public String[] uartDetectBuses();

    public int uartOpen(String portName, int baudrate);

    public int uartClose(int handle);

    public int uartRead(int handle, ByteBuffer output);

    public int uartWrite(int handle, ByteBuffer input, int len);

    public int gpioGetNumber();

    public int gpioGetState(int number);

    public int gpioSetState(int number, int level);

    public int gpioSetMode(int number, int mode);

    public int gpioGetBlinkRate(int number);

    public int gpioSetBlinkRate(int number, int mode);

    public int getAdc();

    public int getMcuVersion();

    public int getMcuPowerLoss();

    public int getMcuAlarmOn();

    public int getMcuWolOn();

    public int getMcuWatchdogOn();

    public int getMcuWatchdogTimer();

    public int setMcuPowerLoss(int enable);

    public int setMcuAlarmOn(int enable);

    public int setMcuWolOn(int enable);

    public int setMcuWatchdogOn(int enable);

    public int setMcuWatchdogTimer(int secs);

    /**
     * The feed call here takes an int flag, whereas userFeedMcuWatchdog takes no argument.
     */
    public int setFeedMcuWatchdog(int enable);

    public int userFeedMcuWatchdog();

    public int updaterFirmware(String filePath, int noDefFirmware);
}
