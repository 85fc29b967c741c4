/*
 * Exposes device hardware and version queries (version strings, serial number, model, CPU, GPU and
 * memory frequencies, CPU temperature, memory and storage sizes) plus a log-saving call through
 * the SpiritHwInfoApi interface. It does this by forwarding each call unchanged to the
 * SpiritHwInfoManager obtained once in the constructor. A single shared instance is built when the
 * class loads and is returned by getInstance. Every method reads the same manager field, so no
 * setup call is needed before use.
 */
package android.spirit;

import android.spirit.system.SpiritHwInfoManager;
import android.util.Log;

public class SpiritHwInfo implements SpiritHwInfoApi {
    private static final String TAG = "SpiritHwInfoManager";
    /**
     * Set only in the constructor and never reassigned. If the manager lookup returns null, it
     * stays null, and every forwarding method below then throws NullPointerException on its first
     * call.
     */
    private SpiritHwInfoManager mSpiritHwInfoManager;
    /**
     * Built eagerly at class load, so the constructor's log line and manager lookup run once
     * before any caller asks. The public constructor still allows further instances, each doing
     * its own lookup.
     */
    private static SpiritHwInfo instance = new SpiritHwInfo();

    public SpiritHwInfo() {
        Log.i(TAG, "Creating SpiritHwInfoManager");
        mSpiritHwInfoManager = SpiritHwInfoManager.getInstance();
        // A null manager is only logged, not thrown, so construction during class loading still
        // succeeds and the failure surfaces later, at the first forwarded call.
        if (null == mSpiritHwInfoManager) {
            Log.e(TAG, "SpiritHwInfoManager null");
        }
    }
    public static SpiritHwInfo getInstance() {
        return instance;
    }


    @Override
    public String getSpiritVersion() {
        return mSpiritHwInfoManager.getSpiritVersion();
    }

    @Override
    public String getSerialno() {
        return mSpiritHwInfoManager.getSerialno();
    };

    @Override
    public String getAndroidVersion() {
        return mSpiritHwInfoManager.getAndroidVersion();
    };

    @Override
    public String getFirmwareVersion() {
        return mSpiritHwInfoManager.getFirmwareVersion();
    };

    @Override
    public String getKernelVersion() {
        return mSpiritHwInfoManager.getKernelVersion();
    };

    @Override
    public String getModel() {
        return mSpiritHwInfoManager.getModel();
    };


    @Override
    public int getCpuCore() {
        return mSpiritHwInfoManager.getCpuCore();
    };

    @Override
    public int getCpuFrequency() {
        return mSpiritHwInfoManager.getCpuFrequency();
    };

    @Override
    public int getCpuMaxFrequency() {
        return mSpiritHwInfoManager.getCpuMaxFrequency();
    };

    @Override
    public int getCpuMinFrequency() {
        return mSpiritHwInfoManager.getCpuMinFrequency();
    };

    @Override
    public int getCpuTemperture() {
        return mSpiritHwInfoManager.getCpuTemperture();
    };

    @Override
    public int getGpuFrequency() {
        return mSpiritHwInfoManager.getGpuFrequency();
    };

    @Override
    public int getGpuMaxFrequency() {
        return mSpiritHwInfoManager.getGpuMaxFrequency();
    };

    @Override
    public int getGpuMinFrequency() {
        return mSpiritHwInfoManager.getGpuMinFrequency();
    };

    @Override
    public int getMemoryFrequency() {
        return mSpiritHwInfoManager.getMemoryFrequency();
    };

    @Override
    public int getMemoryMaxFrequency() {
        return mSpiritHwInfoManager.getMemoryMaxFrequency();
    };

    @Override
    public int getMemoryMinFrequency() {
        return mSpiritHwInfoManager.getMemoryMinFrequency();
    };

    @Override
    public long getTotalMemorySize() {
        return mSpiritHwInfoManager.getTotalMemorySize();
    };

    @Override
    public long getUsableMemorySize() {
        return mSpiritHwInfoManager.getUsableMemorySize();
    };

    @Override
    public long getStorageSize() {
        return mSpiritHwInfoManager.getStorageSize();
    };

    @Override
    public long getAvailStorageSize() {
        return mSpiritHwInfoManager.getAvailStorageSize();
    };

    /**
     * Passes savePath through exactly as given; the returned int code comes straight from the
     * manager and is not checked or translated here.
     */
    @Override
    public int saveAndroidLog(String savePath) {
        return mSpiritHwInfoManager.saveAndroidLog(savePath);
    };
}
