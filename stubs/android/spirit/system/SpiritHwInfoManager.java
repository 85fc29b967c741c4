/*
 * Stand-in for the board firmware's SpiritHwInfoManager service; not shipped in the SDK jar. Every
 * value is read from the board folder at each call: system/build.prop, proc/version, proc/meminfo,
 * the CPU's, thermal zone's and devfreq folders under sys, and the file system that holds the
 * board folder.
 */
package android.spirit.system;

import java.io.File;

public class SpiritHwInfoManager {
    private static final String CPU = "sys/devices/system/cpu/";
    private static final String CPUFREQ = CPU + "cpu0/cpufreq/";
    private static final String GPU = "sys/class/devfreq/fde60000.gpu/";
    private static final String MEMORY = "sys/class/devfreq/dmc/";

    private static final SpiritHwInfoManager instance = new SpiritHwInfoManager();

    public static SpiritHwInfoManager getInstance() {
        return instance;
    }

    public String getSpiritVersion() {
        return Board.prop("ro.spirit.version");
    }

    public String getSerialno() {
        return Board.prop("ro.serialno");
    }

    public String getAndroidVersion() {
        return Board.prop("ro.build.version.release");
    }

    public String getFirmwareVersion() {
        return Board.prop("ro.build.display.id");
    }

    public String getModel() {
        return Board.prop("ro.product.model");
    }

    /** The release in "Linux version <release> ...". */
    public String getKernelVersion() {
        String[] version = String.valueOf(Board.read("proc/version")).split("\\s+");
        return version.length > 2 ? version[2] : null;
    }

    /** The count of the cores that cpu/present lists as ranges, such as "0-3" or "0-3,6". */
    public int getCpuCore() {
        String present = Board.read(CPU + "present");
        if (present == null) {
            return -1;
        }
        int cores = 0;
        for (String range : present.split(",")) {
            String[] ends = range.split("-");
            cores += Board.toInt(ends[ends.length - 1]) - Board.toInt(ends[0]) + 1;
        }
        return cores;
    }

    public int getCpuFrequency() {
        return Board.readInt(CPUFREQ + "scaling_cur_freq");
    }

    public int getCpuMaxFrequency() {
        return Board.readInt(CPUFREQ + "cpuinfo_max_freq");
    }

    public int getCpuMinFrequency() {
        return Board.readInt(CPUFREQ + "cpuinfo_min_freq");
    }

    /** The thermal zone's millidegrees, in degrees. */
    public int getCpuTemperture() {
        int millidegrees = Board.readInt("sys/class/thermal/thermal_zone0/temp");
        return millidegrees == -1 ? -1 : millidegrees / 1000;
    }

    public int getGpuFrequency() {
        return Board.readInt(GPU + "cur_freq");
    }

    public int getGpuMaxFrequency() {
        return Board.readInt(GPU + "max_freq");
    }

    public int getGpuMinFrequency() {
        return Board.readInt(GPU + "min_freq");
    }

    public int getMemoryFrequency() {
        return Board.readInt(MEMORY + "cur_freq");
    }

    public int getMemoryMaxFrequency() {
        return Board.readInt(MEMORY + "max_freq");
    }

    public int getMemoryMinFrequency() {
        return Board.readInt(MEMORY + "min_freq");
    }

    /** A proc/meminfo line's kB, in bytes. */
    private static long meminfo(String name) {
        String meminfo = Board.read("proc/meminfo");
        for (String line : meminfo == null ? new String[0] : meminfo.split("\n")) {
            String[] fields = line.trim().split("\\s+");
            if (fields[0].equals(name + ":")) {
                return Long.parseLong(fields[1]) * 1024;
            }
        }
        return -1;
    }

    public long getTotalMemorySize() {
        return meminfo("MemTotal");
    }

    public long getUsableMemorySize() {
        return meminfo("MemAvailable");
    }

    public long getStorageSize() {
        File board = Board.file("");
        return board.isDirectory() ? board.getTotalSpace() : -1;
    }

    public long getAvailStorageSize() {
        File board = Board.file("");
        return board.isDirectory() ? board.getUsableSpace() : -1;
    }

    public int saveAndroidLog(String savePath) {
        return Board.copy(Board.file(Board.LOG), new File(savePath));
    }
}
