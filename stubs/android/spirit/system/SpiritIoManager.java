/*
 * Stand-in for the board firmware's SpiritIoManager service (GPIO and ADC); not shipped in the SDK
 * jar. The GPIOs are the board folder's sys/class/gpio/gpio<N> folders, each with its value,
 * direction and blink rate; the ADC is the board's first IIO device.
 */
package android.spirit.system;

public class SpiritIoManager {
    private static final String GPIO = "sys/class/gpio/";
    private static final String ADC = "sys/bus/iio/devices/iio:device0/in_voltage0_raw";

    private static final SpiritIoManager instance = new SpiritIoManager();

    public static SpiritIoManager getInstance() {
        return instance;
    }

    private static String gpio(int number) {
        return GPIO + "gpio" + number + "/";
    }

    public int gpioGetNumber() {
        String[] gpios = Board.file(GPIO).list((dir, name) -> name.matches("gpio\\d+"));
        return gpios == null ? 0 : gpios.length;
    }

    /** Mode 0 makes the GPIO an input, any other mode an output. */
    public int gpioSetMode(int number, int mode) {
        return Board.write(gpio(number) + "direction", mode == 0 ? "in" : "out");
    }

    public int gpioGetState(int number) {
        return Board.readInt(gpio(number) + "value");
    }

    public int gpioSetState(int number, int level) {
        return Board.write(gpio(number) + "value", level);
    }

    public int gpioGetBlinkRate(int number) {
        return Board.readInt(gpio(number) + "blink");
    }

    public int gpioSetBlinkRate(int number, int mode) {
        return Board.write(gpio(number) + "blink", mode);
    }

    public int getAdc() {
        return Board.readInt(ADC);
    }
}
