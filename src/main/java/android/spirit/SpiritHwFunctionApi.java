/*
 * Network, identity and audio contract implemented by SpiritHwFunc. Ethernet settings travel as
 * strings, and results come back as ints, booleans or strings.
 */
package android.spirit;

public interface SpiritHwFunctionApi {
    int switchEthernet(boolean enable);

    String getEthernetMacAddr();

    String getEthernetIpAddr();

    String getEthernetGateway();

    String getEthernetNetmask();

    String getEthernetDns1();

    String getEthernetDns2();

    int getEthernetIpMode();

    /**
     * The dhcp flag and all five address strings are always supplied together.
     */
    int setEthernetNetAddr(boolean dhcp, String ip,String gateWay,String mask, String dns1, String dns2);

    String getCurrentMacAddr();

    boolean isNetworkConnected();

    boolean isMobileConnected();

    boolean isWifiConnected();

    boolean isEthernetConnected();

    int getConnectedType();

    String getImei();

    /**
     * There is no getMaxVolume here, though SpiritHwFunc provides one.
     */
    int getVolume();

    void setVolume(int volume);

    void setMute(boolean mute);

    int usbMicMute(boolean on);

    int usbPlaybackMute(boolean on);
}
