/*
 * Stand-in for the board firmware's SpiritHwFuncManager service (network, audio, IMEI); not
 * shipped in the SDK jar. Network interfaces are the board folder's sys/class/net/<name> folders
 * (eth0, wlan0 and the modem's wwan0); Ethernet's static settings are kept in data/misc/ethernet
 * and its DHCP lease in data/misc/dhcp/eth0; the volume in data/system/audio.
 */
package android.spirit.system;

import android.net.ConnectivityManager;

public class SpiritHwFuncManager {
    public static final int IP_MODE_DHCP = 0;
    public static final int IP_MODE_STATIC = 1;

    private static final String NET = "sys/class/net/";
    private static final String ETHERNET = "eth0";
    private static final String WIFI = "wlan0";
    private static final String MOBILE = "wwan0";
    /** The interfaces in the order getConnectedType takes them, with their connection types. */
    private static final String[] INTERFACES = {ETHERNET, WIFI, MOBILE};
    private static final int[] TYPES = {ConnectivityManager.TYPE_ETHERNET, ConnectivityManager.TYPE_WIFI,
            ConnectivityManager.TYPE_MOBILE};
    private static final String STATIC = "data/misc/ethernet/";
    private static final String LEASE = "data/misc/dhcp/eth0/";
    private static final String AUDIO = "data/system/audio/";
    private static final String USB_AUDIO = "sys/class/sound/usb_audio/";

    private static final SpiritHwFuncManager instance = new SpiritHwFuncManager();

    public static SpiritHwFuncManager getInstance() {
        return instance;
    }

    private static boolean isUp(String name) {
        return "up".equals(Board.read(NET + name + "/operstate"));
    }

    /** The first connected interface, -1 when none is. */
    private static int connected() {
        for (int i = 0; i < INTERFACES.length; i++) {
            if (isUp(INTERFACES[i])) {
                return i;
            }
        }
        return -1;
    }

    public int switchEthernet(boolean enable) {
        return Board.write(NET + ETHERNET + "/operstate", enable ? "up" : "down");
    }

    public boolean isNetworkConnected() {
        return connected() >= 0;
    }

    public boolean isEthernetConnected() {
        return isUp(ETHERNET);
    }

    public boolean isWifiConnected() {
        return isUp(WIFI);
    }

    public boolean isMobileConnected() {
        return isUp(MOBILE);
    }

    public int getConnectedType() {
        int connected = connected();
        return connected < 0 ? -1 : TYPES[connected];
    }

    public int setEthernetNetAddr(boolean dhcp, String ip, String gateWay, String mask, String dns1, String dns2) {
        String[] keys = {"ip", "gateway", "netmask", "dns1", "dns2"};
        String[] values = {ip, gateWay, mask, dns1, dns2};
        for (int i = 0; i < keys.length; i++) {
            if (Board.write(STATIC + keys[i], values[i]) != 0) {
                return -1;
            }
        }
        return Board.write(STATIC + "mode", dhcp ? "dhcp" : "static");
    }

    public int getEthernetIpMode() {
        return "static".equals(Board.read(STATIC + "mode")) ? IP_MODE_STATIC : IP_MODE_DHCP;
    }

    /** A static setting in static mode, the DHCP lease's value in DHCP mode. */
    private String address(String key) {
        return Board.read((getEthernetIpMode() == IP_MODE_STATIC ? STATIC : LEASE) + key);
    }

    public String getEthernetIpAddr() {
        return address("ip");
    }

    public String getEthernetGateway() {
        return address("gateway");
    }

    public String getEthernetNetmask() {
        return address("netmask");
    }

    public String getEthernetDns1() {
        return address("dns1");
    }

    public String getEthernetDns2() {
        return address("dns2");
    }

    public String getEthernetMacAddr() {
        return Board.read(NET + ETHERNET + "/address");
    }

    public String getCurrentMacAddr() {
        int connected = connected();
        return connected < 0 ? null : Board.read(NET + INTERFACES[connected] + "/address");
    }

    public String getImei() {
        return Board.read("sys/class/modem/imei");
    }

    public int getMaxVolume() {
        return Board.readInt(AUDIO + "volume_max");
    }

    /** The volume, 0 while muted. */
    public int getVolume() {
        return Board.readInt(AUDIO + "mute") == 1 ? 0 : Board.readInt(AUDIO + "volume");
    }

    public void setVolume(int volume) {
        Board.write(AUDIO + "volume", volume);
    }

    public void setMute(boolean mute) {
        Board.write(AUDIO + "mute", mute ? 1 : 0);
    }

    public int usbMicMute(boolean on) {
        return Board.write(USB_AUDIO + "capture_mute", on ? 1 : 0);
    }

    public int usbPlaybackMute(boolean on) {
        return Board.write(USB_AUDIO + "playback_mute", on ? 1 : 0);
    }
}
