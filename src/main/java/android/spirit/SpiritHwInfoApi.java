package android.spirit;

/**
 * Read-only hardware and system queries plus one log-saving call. SpiritHwInfo passes each method
 * straight through to SpiritHwInfoManager, so null strings, zero or negative numbers, and units
 * all come from that manager unchanged. Sizes are declared long so they are not capped at
 * Integer.MAX_VALUE (2,147,483,647), while frequencies, core count and temperature are int.
 * saveAndroidLog is the only method that takes an argument, and the only one that writes rather
 * than reads.
 */
public interface SpiritHwInfoApi {

    /**
     * Get the spirit version.
     *
     * It obtains the system hardware spirit version.
     *
     * Returns:
     *     spirit version value
     */
    String getSpiritVersion();

    /**
     * Get serial number.
     *
     * It obtains the system hardware serialno.
     *
     * Returns:
     *     serial no value
     */
    String getSerialno();

    /**
     * Get Android version.
     *
     * It obtains the Android version.
     *
     * Returns:
     *     android version value
     */
    String getAndroidVersion();

    /**
     * Get firmware version.
     *
     * It obtains the system hardware firmware version.
     *
     * Returns:
     *     fireware version value
     */
    String getFirmwareVersion();

    /**
     * Get kernel version.
     *
     * It obtains the system hardware kernel version.
     *
     * Returns:
     *     kernel version value
     */
    String getKernelVersion();

    /**
     * Get the model.
     *
     * It obtains the system hardware model.
     *
     * Returns:
     *     model value
     */
    String getModel();

    /**
     * Get cpu core num.
     *
     * It obtains the system hardware cpu core num.
     *
     * Returns:
     *     cpu core num.
     */
    int getCpuCore();

    /**
     * Get cpu frequency.
     *
     * It obtains the system hardware cpu frequency.
     *
     * Returns:
     *     cpu frequency
     */
    int getCpuFrequency();

    /**
     * Get max cpu frequency.
     *
     * It obtains the system hardware max cpu frequency.
     *
     * Returns:
     *     max cpu frequency
     */
    int getCpuMaxFrequency();

    /**
     * Get min cpu frequency.
     *
     * It obtains the system hardware min cpu frequency.
     *
     * Returns:
     *     min cpu frequency
     */
    int getCpuMinFrequency();

    /**
     * Get cpu temperture.
     *
     * It obtains the system hardware cpu temperture.
     *
     * @return cpu temperture
     */
    int getCpuTemperture();

    /**
     * Get gpu frequency.
     *
     * It obtains the system hardware gpu frequency.
     *
     * Returns:
     *     gpu frequency
     */
    int getGpuFrequency();

    /**
     * Get max gpu frequency.
     *
     * It obtains the system hardware max gpu frequency.
     *
     * Returns:
     *     max gpu frequency
     */
    int getGpuMaxFrequency();

    /**
     * Get min gpu frequency.
     *
     * It obtains the system hardware min gpu frequency.
     *
     * Returns:
     *     min gpu frequency
     */
    int getGpuMinFrequency();

    /**
     * Get memory frequency.
     *
     * It obtains the system hardware memory frequency.
     *
     * Returns:
     *     memory frequency
     */
    int getMemoryFrequency();

    /**
     * Get max memory frequency.
     *
     * It obtains the system hardware max memory frequency.
     *
     * Returns:
     *     max memory frequency
     */
    int getMemoryMaxFrequency();

    /**
     * Get min memory frequency.
     *
     * It obtains the system hardware min memory frequency.
     *
     * Returns:
     *      min memory frequency
     */
    int getMemoryMinFrequency();

    /**
     * Get total memory size.
     *
     * It obtains the system hardware total memory size.
     *
     * Returns:
     *     total memory size
     */
    long getTotalMemorySize();

    /**
     * Get usable memory size.
     *
     * It obtains the system hardware usable memory size.
     *
     * Returns:
     *     usable memory size
     */
    long getUsableMemorySize();

    /**
     * Get storage size.
     *
     * It obtains the system hardware storage size.
     *
     * Returns:
     *     storage size
     */
    long getStorageSize();

    /**
     * Get available storage size.
     *
     * It obtains the system hardware available storage size.
     *
     * Returns:
     *     available storage size
     */
    long getAvailStorageSize();

    /**
     * Save Android log
     *
     * It save Android log.
     *
     * @param savepath save logs path
     * @return save logs result
     */
    int saveAndroidLog(String savepath);
}
