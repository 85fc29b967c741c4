/*
 * Stand-in for the board firmware's SpiritMcuManager service (MCU settings, watchdog and
 * firmware); not shipped in the SDK jar. The MCU is the board folder's sys/class/mcu folder: its
 * version, one file per setting, the time of the last watchdog feed and the firmware image.
 */
package android.spirit.system;

import java.io.File;

public class SpiritMcuManager {
    static final String MCU = "sys/class/mcu/";

    private static final SpiritMcuManager instance = new SpiritMcuManager();

    public static SpiritMcuManager getInstance() {
        return instance;
    }

    public int getMcuVersion() {
        return Board.readInt(MCU + "version");
    }

    public int getMcuPowerLoss() {
        return Board.readInt(MCU + "power_loss");
    }

    public int getMcuAlarmOn() {
        return Board.readInt(MCU + "alarm_on");
    }

    public int getMcuWolOn() {
        return Board.readInt(MCU + "wol_on");
    }

    public int getMcuWatchdogOn() {
        return Board.readInt(MCU + "watchdog_on");
    }

    public int getMcuWatchdogTimer() {
        return Board.readInt(MCU + "watchdog_timer");
    }

    public int setMcuPowerLoss(int enable) {
        return Board.write(MCU + "power_loss", enable);
    }

    public int setMcuAlarmOn(int enable) {
        return Board.write(MCU + "alarm_on", enable);
    }

    public int setMcuWolOn(int enable) {
        return Board.write(MCU + "wol_on", enable);
    }

    public int setMcuWatchdogOn(int enable) {
        return Board.write(MCU + "watchdog_on", enable);
    }

    public int setMcuWatchdogTimer(int secs) {
        return Board.write(MCU + "watchdog_timer", secs);
    }

    /** Turns the system's own feeding of the watchdog on or off. */
    public int setFeedMcuWatchdog(int enable) {
        return Board.write(MCU + "feed_auto", enable);
    }

    /** Feeds the watchdog once, recording the time of the feed; -1 while the watchdog is off. */
    public int userFeedMcuWatchdog() {
        if (getMcuWatchdogOn() <= 0) {
            return -1;
        }
        return Board.write(MCU + "last_feed", System.currentTimeMillis());
    }

    public int updaterFirmware(String filePath, int noDefFirmware) {
        if (Board.copy(new File(filePath), Board.file(MCU + "firmware.bin")) != 0) {
            return -1;
        }
        return Board.write(MCU + "no_def_firmware", noDefFirmware);
    }
}
