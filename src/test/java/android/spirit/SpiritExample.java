/*
 * Walks the hardware-info, display and extension facades in the order an app would use them. It
 * reads the board identity, sets display 0's backlight to half its maximum and drives GPIO 6 as an
 * output, then opens I2C bus 1, writes and reads back one register, and closes the handle.
 */
package android.spirit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How an app uses the SDK: it takes the facades' instances and calls their jobs. Robolectric is the
 * Android host here, and the board stand-in answers; run it alone with
 * {@code mvn -q test -Dtest=SpiritExample}. It asserts nothing and is no test.
 */
@RunWith(RobolectricTestRunner.class)
public class SpiritExample {
    @Test
    public void run() {
        SpiritHwInfo hwInfo = SpiritHwInfo.getInstance();
        System.out.println("model: " + hwInfo.getModel());
        System.out.println("CPU temperature: " + hwInfo.getCpuTemperture() + " °C");

        SpiritDisplay display = SpiritDisplay.getInstance();
        // This is integer division, so a maximum of 255 sets the level to 127.
        display.setBacklight(0, display.getMaxBacklight(0) / 2);
        System.out.println("backlight of display 0: " + display.getBacklight(0) + " of " + display.getMaxBacklight(0));

        SpiritHwEx hwEx = SpiritHwEx.getInstance();
        // Mode 1 makes the pin an output, as SpiritHwExTest checks on the direction file, before
        // its level is set low.
        hwEx.gpioSetMode(6, 1);
        hwEx.gpioSetState(6, 0);
        System.out.println("GPIO 6 level: " + hwEx.gpioGetState(6));

        int handle = hwEx.i2cOpen(1);
        // After the handle come 0, device address 0x50, register 0x00 and the value 0x42;
        // i2cReadReg takes the same arguments without the value.
        hwEx.i2cWriteReg(handle, 0, 0x50, 0x00, 0x42);
        System.out.printf("I2C 1-0x50 register 0x00: 0x%02x%n", hwEx.i2cReadReg(handle, 0, 0x50, 0x00));
        // The handle from i2cOpen is closed at the end; after that, calls with it return -1.
        hwEx.i2cClose(handle);
    }
}
