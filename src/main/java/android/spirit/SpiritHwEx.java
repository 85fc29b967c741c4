package android.spirit;

import android.spirit.system.SpiritHwExManager;
import android.spirit.system.SpiritIoManager;
import android.spirit.system.SpiritMcuManager;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * Facade joining three managers: UART and I2C go to SpiritHwExManager, GPIO and ADC to
 * SpiritIoManager, and MCU and firmware calls to SpiritMcuManager. Arguments are forwarded
 * unchanged.
 */
public class SpiritHwEx implements SpiritHwExApi
{
    private static final String TAG = "HwEx";
    private SpiritHwExManager mSpiritHwExManager;
    private SpiritIoManager mSpiritIoManager;
    private SpiritMcuManager mSpiritMcuManager;

    /**
     * Created eagerly at class load, which fetches all three managers at that moment. The
     * constructor is public, so more instances can be made.
     */
    private static final SpiritHwEx instance = new SpiritHwEx();
    public static SpiritHwEx getInstance() { return instance; }

    /**
     * Unlike SpiritHwFunc, no manager returned here is checked for null.
     */
    public SpiritHwEx() {
        mSpiritHwExManager = SpiritHwExManager.getInstance();
        mSpiritIoManager = SpiritIoManager.getInstance();
        mSpiritMcuManager = SpiritMcuManager.getInstance();
    }

    /**
     * 调用SpiritHwExManager类的uartDetectBuses()函数，返回支持的串口列表。
     *
     * @return 返回支持的串口列表。
     */

    @Override
    public String[] uartDetectBuses() {
        return mSpiritHwExManager.uartDetectBuses();
    }


    /**
     * 调用SpiritHwExManager类的uartOpen()函数，打开串口。
     *
     * @param portName 要打开的串口名称。
     * @param baudrate 要配置的串口波特率。
     * @return 返回串口句柄。
     */
    @Override
    public int uartOpen(String portName, int baudrate) {
        // The returned int is the handle to pass to uartRead, uartWrite and uartClose.
        return mSpiritHwExManager.uartOpen(portName, baudrate);
    }

    /**
     * 调用SpiritHwExManager类的uartClose()函数，关闭串口。
     *
     * @param handle 串口句柄。
     * @return 关闭串口的结果。
     */
    @Override
    public int uartClose(int handle) {
       return mSpiritHwExManager.uartClose(handle);
    }


    /**
     * 调用SpiritHwExManager类的uartRead()函数，从串口读数据。
     *
     * @param handle 串口句柄。
     * @param output 存储接收的串口数据。
     * @return 读取的结果。
     */
    @Override
    public int uartRead(int handle, ByteBuffer output) {
        // The buffer is handed to the manager as is; this layer does not touch its position or
        // limit.
        return mSpiritHwExManager.uartRead(handle, output);
    }

    /**
     * 调用SpiritHwExManager类的uartWrite()函数，向串口写数据。
     *
     * @param handle 串口句柄。
     * @param input  需要发送的串口数据。
     * @param len    需要发送的数据长度。
     * @return 写入的结果。
     */
    @Override
    public int uartWrite(int handle, ByteBuffer input, int len) {
        // len travels separately from input, and this layer does not compare it with the buffer's
        // size.
        return mSpiritHwExManager.uartWrite(handle, input, len);
    }

    /**
     * 调用SpiritHwExManager类的i2cOpen()函数，I2C打开总线并返回句柄，为后面操作如读，写，关闭总线做准备。
     *
     * @param bus     your I2C bus
     * @return I2C句柄
     */
    @Override
    public int i2cOpen(int bus) {
        // Only the I2C calls log here; UART, GPIO, ADC and MCU calls pass through silently.
        Log.i(TAG,"i2cOpen");
        return mSpiritHwExManager.i2cOpen(bus);
    }
    /**
     * 调用SpiritHwExManager类的i2cClose()函数，关闭I2C总线。
     *
     * @param handle 打开总线生成的句柄
     * @return 关闭总线的结果
     */
    @Override
    public int i2cClose(int handle) {
        Log.i(TAG,"i2cClose");
        return mSpiritHwExManager.i2cClose(handle);
    }
    /**
     * 调用SpiritHwExManager类的i2cReadReg()函数，通过I2C总线读取寄存器地址为reg的数据.
     *
     * @param handle     打开总线生成的句柄
     * @param mode       通过I2c寻找从设备方式
     * @param devAddr    通过I2c总线寻找从设备的地址
     * @param reg        I2C从设备的寄存器地址
     * @return 读取到的数据
     */
    @Override
    public int i2cReadReg(int handle, int mode, int devAddr, int reg) {
        Log.i(TAG,"i2cReadReg");
        // handle must come from i2cOpen. mode, devAddr and reg are forwarded without range checks.
        return mSpiritHwExManager.i2cReadReg(handle,mode,devAddr,reg);
    }

    /**
     * 调用SpiritHwExManager类的i2cWriteReg()函数，通过I2C总线向寄存器地址为reg的写入数据.
     *
     * @param handle     打开总线生成的句柄
     * @param mode       通过I2c寻找从设备方式
     * @param devAddr    通过I2c总线寻找从设备的地址
     * @param reg        I2C从设备的寄存器地址
     * @param val        将存入I2C从设备寄存器中的值
     * @return 写入的结果
     */
    @Override
    public int i2cWriteReg(int handle, int mode, int devAddr, int reg, int val) {
        Log.i(TAG,"i2cWriteReg");
        return mSpiritHwExManager.i2cWriteReg(handle,mode,devAddr,reg,val);
    }

    /**
     * 调用SpiritHwExManager类的i2cReadBlock()函数，通过I2C总线读多个字节数据.
     *
     * @param handle     打开总线生成的句柄
     * @param devAddr    通过I2c总线寻找从设备的地址
     * @param reg        I2C从设备的寄存器地址
     * @param len        读取的字节数
     * @param result     读到的数据
     * @return 读取的结果
     */
    @Override
    public int i2cReadBlock(int handle, int devAddr, int reg, int len, byte[] result) {
        Log.i(TAG,"i2cReadBlock");
        // No check is made here that result holds at least len bytes.
        return mSpiritHwExManager.i2cReadBlock(handle,devAddr,reg,len,result);
    }
    /**
     * 调用SpiritHwExManager类的i2cWriteBlock()函数，通过I2C总线写多个字节数据.
     *
     * @param handle     打开总线生成的句柄
     * @param devAddr    通过I2c总线寻找从设备的地址
     * @param reg        I2C从设备的寄存器地址
     * @param len        字节数
     * @param data       数据缓冲区
     * @return 操作的结果
     */
    @Override
    public int i2cWriteBlock(int handle, int devAddr, int reg, int len, byte[] data) {
        Log.i(TAG,"i2cWriteBlock");
        return mSpiritHwExManager.i2cWriteBlock(handle, devAddr, reg, len,data);
    }
    /**
     * 调用SpiritHwExManager类的i2cDetectBuses()函数，检测I2C总线.
     *
     * @param buses     存储检测到的总线
     * @return 检测的结果
     */
    @Override
    public int i2cDetectBuses(byte[] buses) {
        Log.i(TAG,"i2cDetectBuses");
        // buses is an out-parameter filled by the manager, so the caller allocates it before
        // calling.
        return mSpiritHwExManager.i2cDetectBuses(buses);
    }
    /**
     * 调用SpiritHwExManager类的i2cScanBus()函数，获取总线地址列表。
     *
     * @param handle 打开总线生成的句柄
     * @param result 输入用于存储总线地址列表的数组。
     * @return 扫描的结果。
     */
    @Override
    public int i2cScanBus(int handle,byte[] result) {
        Log.i(TAG,"i2cScanBus");
        // result is an out-parameter the caller allocates; handle must come from i2cOpen.
        return mSpiritHwExManager.i2cScanBus(handle,result );
    }
    /**
     * 调用SpiritIoManager类的gpioGetNumber()函数，获得GPIO的数量.
     *
     * @return GPIO数量。
     */
    @Override
    public int gpioGetNumber() {
        return mSpiritIoManager.gpioGetNumber();
    }
    /**
     * 调用SpiritIoManager类的gpioGetState()函数，获取GPIO的状态.
     *
     * @param number 要获取的GPIO编号
     * @return GPIO状态。
     */
    @Override
    public int gpioGetState(int number) {
        // GPIO numbers are not range-checked here; gpioGetNumber reports how many exist.
        return mSpiritIoManager.gpioGetState(number);
    }
    /**
     * 调用SpiritIoManager类的gpioSetState()函数，设置GPIO的状态.
     *
     * @param number 要设置的GPIO编号
     * @param level  要设置的GPIO的状态
     * @return 设置的结果
     */
    @Override
    public int gpioSetState(int number, int level) {
        return mSpiritIoManager.gpioSetState(number, level);
    }

    /**
     * 调用SpiritIoManager类的gpioSetMode()函数，设置GPIO的模式.
     *
     * @param number 要设置的GPIO编号
     * @param mode  要设置的GPIO的模式
     * @return 设置的结果
     */
    @Override
    public int gpioSetMode(int number, int mode) {
        return mSpiritIoManager.gpioSetMode(number, mode);
    }

    /**
     * 调用SpiritIoManager类的gpioGetBlinkRate（）函数获取GPIO的闪烁方式 .
     *
     * @param number   GPIO编号
     * @return GPIO的闪烁方式
     */
    @Override
    public int gpioGetBlinkRate(int number) {
        return mSpiritIoManager.gpioGetBlinkRate(number);
    }

    /**
     * 调用SpiritIoManager类的gpioSetBlinkRate（）函数设置GPIO的闪烁方式 .
     *
     * @param number   GPIO编号
     * @param mode     设置GPIO的闪烁方式
     * @return 设置的结果
     */
    @Override
    public int gpioSetBlinkRate(int number, int mode) {
        return mSpiritIoManager.gpioSetBlinkRate(number, mode);
    }
    /**
     * 调用SpiritIoManager类的getAdc（）函数获取ADC值.
     *
     * @return ADC值
     */
    @Override
    public int getAdc() {
        return mSpiritIoManager.getAdc();
    }
    /**
     * 调用SpiritMcuManager类的getMcuVersion（）函数返回得到MCU的版本号.
     *
     * @return MCU的版本号
     */
    @Override
    public int getMcuVersion() {
        return mSpiritMcuManager.getMcuVersion();
    }
    /**
     * 调用SpiritMcuManager类的getMcuPowerLoss（）函数返回得到MCU记忆状态请求.
     *
     * @return MCU记忆状态请求是否开启
     */
    @Override
    public int getMcuPowerLoss() {
        return mSpiritMcuManager.getMcuPowerLoss();
    }
    /**
     * 调用SpiritMcuManager类的getMcuAlarmOn（）函数返回得到MCU开机警报请求.
     *
     * @return MCU开机警报请求是否开启
     */
    @Override
    public int getMcuAlarmOn() {
        return mSpiritMcuManager.getMcuAlarmOn();
    }
    /**
     * 调用SpiritMcuManager类的getMcuWolOn（）函数返回得到MCU远程唤醒请求状态.
     *
     * @return MCU远程唤醒请求状态
     */
    @Override
    public int getMcuWolOn() {
        return mSpiritMcuManager.getMcuWolOn();
    }
    /**
     * 调用SpiritMcuManager类的getMcuWatchdogOn（）函数返回得到MCU看门狗打开状态.
     *
     * @return MCU看门狗打开状态
     */
    @Override
    public int getMcuWatchdogOn() {
        return mSpiritMcuManager.getMcuWatchdogOn();
    }
    /**
     * 调用SpiritMcuManager类的getMcuWatchdogTimer（）函数获取MCU看门狗的时间.
     *
     * @return MCU看门狗的时间
     */
    @Override
    public int getMcuWatchdogTimer() {
        return mSpiritMcuManager.getMcuWatchdogTimer();
    }
    /**
     * 调用SpiritMcuManager类的setMcuPowerLoss（）函数设置MCU记忆状态请求.
     *
     * @param enable  设置MCU记忆状态请求
     * @return 设置的结果
     */
    @Override
    public int setMcuPowerLoss(int enable) {
        return mSpiritMcuManager.setMcuPowerLoss(enable);
    }
    /**
     * 调用SpiritMcuManager类的setMcuAlarmOn（）函数设置MCU开机警报请求.
     *
     * @param enable  设置MCU开机警报
     * @return 设置的结果
     */
    @Override
    public int setMcuAlarmOn(int enable) {
        return mSpiritMcuManager.setMcuAlarmOn(enable);
    }
    /**
     * 调用SpiritMcuManager类的setMcuWolOn（）函数设置MCU远程唤醒请求.
     *
     * @param enable  设置MCU远程唤醒请求
     * @return 设置的结果
     */
    @Override
    public int setMcuWolOn(int enable) {
        return mSpiritMcuManager.setMcuWolOn(enable);
    }
    /**
     * 调用SpiritMcuManager类的setMcuWatchdogOn（）函数设置MCU看门狗.
     *
     * @param enable  设置MCU看门狗
     * @return 设置的结果
     */
    @Override
    public int setMcuWatchdogOn(int enable) {
        return mSpiritMcuManager.setMcuWatchdogOn(enable);
    }
    /**
     * 调用SpiritMcuManager类的setMcuWatchdogTimer（）函数设置MCU看门狗计时.
     *
     * @param secs 看门狗时间
     * @return 设置的结果
     */
    @Override
    public int setMcuWatchdogTimer(int secs) {
        // secs is passed raw, with no range check on this side.
        return mSpiritMcuManager.setMcuWatchdogTimer(secs);
    }
    /**
     * 调用SpiritMcuManager类的setFeedMcuWatchdog（）函数设置MCU看门狗喂狗.
     *
     * @param enable 是否喂狗
     * @return 设置的结果
     */
    @Override
    public int setFeedMcuWatchdog(int enable) {
        // This takes an enable flag, while userFeedMcuWatchdog feeds directly with no argument.
        return mSpiritMcuManager.setFeedMcuWatchdog(enable);
    }
    /**
     * 调用SpiritMcuManager类的userFeedMcuWatchdog（）函数喂软件看门狗.
     *
     * @return 喂狗的结果
     */
    @Override
    public int userFeedMcuWatchdog() {
        return mSpiritMcuManager.userFeedMcuWatchdog();
    }

    @Override
    public int updaterFirmware(String filePath,int noDefFirmware) {
        // filePath names the firmware image; noDefFirmware is forwarded untouched as an int flag.
        return mSpiritMcuManager.updaterFirmware(filePath,noDefFirmware);
    }
}
