/*
 * Network, identity and audio controls offered through a shared static instance that forwards each
 * call to SpiritHwFuncManager. Ethernet on/off, address queries, static or DHCP configuration,
 * connection checks, IMEI lookup, volume, mute and USB mic/playback mute all delegate unchanged.
 * Each method returns the manager's result as is. The manager is fetched once in the constructor;
 * if it comes back null, an error is logged and the field keeps the null.
 */
package android.spirit;

import android.spirit.system.SpiritHwFuncManager;
import android.util.Log;

public class SpiritHwFunc
        implements SpiritHwFunctionApi {
    private static final String TAG = "SpiritHwFunction";
    private SpiritHwFuncManager mSpiritHwFuncManager;

    /**
     * Created during class initialisation, so the manager lookup, and any null log, happen the
     * first time the class is used.
     */
    private static final SpiritHwFunc instance = new SpiritHwFunc();

    public static SpiritHwFunc getInstance() {
        return instance;
    }

    public SpiritHwFunc() {
        mSpiritHwFuncManager = SpiritHwFuncManager.getInstance();
        // Only logs under TAG; construction still completes even when the manager is unavailable.
        if (mSpiritHwFuncManager == null) {
            Log.e(TAG, "SpiritHwFunc null");
        }
    }
    /**
     * 调用SpiritHwFuncManager类switchEthernet()函数，开关以太网。
     *
     * @param enable true :enable ethernet ，false :disable ethernet
     * @return 开关的结果
     */
    @Override
    public int switchEthernet(boolean enable) {
        // The int status comes straight from the manager; this class neither reads it nor maps it.
        return mSpiritHwFuncManager.switchEthernet(enable);
    }
    /**
     * 调用SpiritHwFuncManager类getEthernetMacAddr()函数，返回Mac地址。
     * @return 返回当前以太网卡mac地址的字符串。
     */
    @Override
    public String getEthernetMacAddr() {
        return mSpiritHwFuncManager.getEthernetMacAddr();
    }

    @Override
    public String getEthernetIpAddr() {
        return mSpiritHwFuncManager.getEthernetIpAddr();
    }
    /**
     * 调用SpiritHwFuncManager类getEthernetGateway()函数，返回网关地址。
     * @return 返回当前的网关地址的字符串
     */
    @Override
    public String getEthernetGateway() {
        return mSpiritHwFuncManager.getEthernetGateway();
    }
    /**
     * 调用SpiritHwFuncManager类getEthernetNetmask()函数，返回子网掩码。
     * @return 返回当前子网掩码的字符串
     */
    @Override
    public String getEthernetNetmask() {
        return mSpiritHwFuncManager.getEthernetNetmask();
    }
    @Override
    public String getEthernetDns1() {
        return mSpiritHwFuncManager.getEthernetDns1();
    }
    @Override
    public String getEthernetDns2() {
        return mSpiritHwFuncManager.getEthernetDns2();
    }
    /**
     * 调用SpiritHwFuncManager类getEthernetIpMode()函数，返回以太网的IP地址模式。
     * @return 返回获取IP地址的方法
     */
    @Override
    public int getEthernetIpMode() {
        // Returns the manager's int code for the addressing mode, with no translation here.
        return mSpiritHwFuncManager.getEthernetIpMode();
    }
    /**
     * dhcp selects the addressing mode. The five strings are passed on in the same order whatever
     * dhcp is, and the manager decides how to use them.
     */
    @Override
    public int setEthernetNetAddr(boolean dhcp, String ip,String gateWay,String mask, String dns1, String dns2) {
        return mSpiritHwFuncManager.setEthernetNetAddr(dhcp,ip,gateWay,mask,dns1,dns2);
    }

    /**
     * Delegates to a separate manager call from getEthernetMacAddr, so the two can return
     * different addresses.
     */
    @Override
    public String getCurrentMacAddr() {
        return mSpiritHwFuncManager.getCurrentMacAddr();
    }

    @Override
    public boolean isNetworkConnected() {
        return mSpiritHwFuncManager.isNetworkConnected();
    }

    @Override
    public boolean isMobileConnected() {
        return mSpiritHwFuncManager.isMobileConnected();
    }

    @Override
    public boolean isWifiConnected() {
        return mSpiritHwFuncManager.isWifiConnected();
    }

    @Override
    public boolean isEthernetConnected() {
        return mSpiritHwFuncManager.isEthernetConnected();
    }

    /**
     * The int type code comes from the manager and is not mapped to constants here.
     */
    @Override
    public int getConnectedType() {
        return mSpiritHwFuncManager.getConnectedType();
    }

    @Override
    public String getImei() {
        return mSpiritHwFuncManager.getImei();
    }

    /**
     * Not declared in SpiritHwFunctionApi, so it is reachable only through a SpiritHwFunc
     * reference.
     */
    public int getMaxVolume() {
        return mSpiritHwFuncManager.getMaxVolume();
    }

    /**
     * 调用SpiritHwFuncManager类的getVolume()函数，返回系统的音量。
     *
     * @return 返回系统当前音量。
     */
    @Override
    public int getVolume() {
        return mSpiritHwFuncManager.getVolume();
    }

    /**
     * 调用SpiritHwFuncManager类的setVolume()函数，调整系统声音的大小。
     *
     * @param volume 要设置的音量
     */
    @Override
    public void setVolume(int volume) {
        // No range check is done here; callers can compare the value against getMaxVolume first.
        mSpiritHwFuncManager.setVolume(volume);
    }

    /**
     * 调用SpiritHwFuncManager类的setMute()函数，设置静音。
     *
     * @param mute true 静音
     */
    @Override
    public void setMute(boolean mute) {
        mSpiritHwFuncManager.setMute(mute);
    }

    /**
     * usb Mic 静音_打开
     */
    public int usbMicMute(boolean on) {
        // on is passed through unchanged, and the manager's int status is returned;
        // usbPlaybackMute below follows the same pattern.
        return mSpiritHwFuncManager.usbMicMute(on);
    }

    /**
     * usb Speaker 静音_打开
     */
    public int usbPlaybackMute(boolean on) {
        return mSpiritHwFuncManager.usbPlaybackMute(on);
    }
}
