/*
 * Checks the hardware-functions singleton: network state and type, Ethernet addressing in static
 * and DHCP mode, MAC addresses and IMEI, volume with mute, and the USB audio mute files. Ethernet
 * is switched through the API, while Wi-Fi is brought up or down by writing the board's wlan0
 * operstate file. Tests that change either link put back the state the others start from: Ethernet
 * on and Wi-Fi down.
 */
package android.spirit;

import static android.spirit.BoardFolder.board;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.spirit.system.SpiritHwFuncManager;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpiritHwFuncTest {
    private final SpiritHwFunc hwFunc = SpiritHwFunc.getInstance();

    /** Brings the board's Wi-Fi link up or down, as an access point coming and going would. */
    private static void wifi(String state) throws Exception {
        // The text is written without a newline and replaces the file's contents.
        Files.write(board("sys/class/net/wlan0/operstate").toPath(), state.getBytes());
    }

    @Test
    public void ethernetSwitchSetsTheConnectionState() {
        // With Ethernet off and Wi-Fi down on the board, every connection query is false, the type
        // is -1 and the current MAC address is null.
        assertEquals(0, hwFunc.switchEthernet(false));
        assertFalse(hwFunc.isEthernetConnected());
        assertFalse(hwFunc.isWifiConnected());
        assertFalse(hwFunc.isMobileConnected());
        assertFalse(hwFunc.isNetworkConnected());
        assertEquals(-1, hwFunc.getConnectedType());
        assertNull(hwFunc.getCurrentMacAddr());
        assertEquals(0, hwFunc.switchEthernet(true));
        assertTrue(hwFunc.isEthernetConnected());
        assertTrue(hwFunc.isNetworkConnected());
        // The type is ConnectivityManager's TYPE_ETHERNET constant.
        assertEquals(ConnectivityManager.TYPE_ETHERNET, hwFunc.getConnectedType());
    }

    @Test
    public void connectedTypeTakesEthernetBeforeWifi() throws Exception {
        hwFunc.switchEthernet(true);
        wifi("up");
        // With both links up, Ethernet wins as the connected type.
        assertEquals(ConnectivityManager.TYPE_ETHERNET, hwFunc.getConnectedType());
        hwFunc.switchEthernet(false);
        // Once Ethernet is down, Wi-Fi is left, and the current MAC becomes wlan0's, ending in 02
        // where Ethernet's ends in 01.
        assertEquals(ConnectivityManager.TYPE_WIFI, hwFunc.getConnectedType());
        assertEquals("1a:2b:3c:4d:5e:02", hwFunc.getCurrentMacAddr());
        // Restores Wi-Fi down and Ethernet on for the other tests.
        wifi("down");
        hwFunc.switchEthernet(true);
    }

    @Test
    public void staticAddressesOrTheDhcpLease() {
        // false selects static mode; the rest are address, gateway, netmask and then two DNS
        // servers, and the getters return them as given.
        assertEquals(0, hwFunc.setEthernetNetAddr(false, "192.168.5.20", "192.168.5.1", "255.255.255.0",
                "192.168.5.1", "1.1.1.1"));
        assertEquals(SpiritHwFuncManager.IP_MODE_STATIC, hwFunc.getEthernetIpMode());
        assertEquals("192.168.5.20", hwFunc.getEthernetIpAddr());
        assertEquals("192.168.5.1", hwFunc.getEthernetGateway());
        assertEquals("255.255.255.0", hwFunc.getEthernetNetmask());
        assertEquals("1.1.1.1", hwFunc.getEthernetDns2());
        // With true, the same addresses are ignored, and the getters report the board's DHCP lease
        // instead, such as 10.20.0.57.
        assertEquals(0, hwFunc.setEthernetNetAddr(true, "192.168.5.20", "192.168.5.1", "255.255.255.0",
                "192.168.5.1", "1.1.1.1"));
        assertEquals(SpiritHwFuncManager.IP_MODE_DHCP, hwFunc.getEthernetIpMode());
        assertEquals("10.20.0.57", hwFunc.getEthernetIpAddr());
        assertEquals("10.20.0.1", hwFunc.getEthernetDns1());
    }

    @Test
    public void macAddressesAndImei() {
        hwFunc.switchEthernet(true);
        assertEquals("1a:2b:3c:4d:5e:01", hwFunc.getEthernetMacAddr());
        // With Ethernet up, the current MAC is Ethernet's.
        assertEquals(hwFunc.getEthernetMacAddr(), hwFunc.getCurrentMacAddr());
        assertEquals("861234050012345", hwFunc.getImei());
    }

    @Test
    public void volumeComesBackAfterUnmute() {
        assertEquals(15, hwFunc.getMaxVolume());
        // 10 is within the maximum of 15.
        hwFunc.setVolume(10);
        assertEquals(10, hwFunc.getVolume());
        hwFunc.setMute(true);
        // Mute makes getVolume report 0 but keeps the level, so unmuting brings back 10.
        assertEquals(0, hwFunc.getVolume());
        hwFunc.setMute(false);
        assertEquals(10, hwFunc.getVolume());
    }

    @Test
    public void usbAudioMuteIsSet() throws Exception {
        // true is written as "1" and false as "0" to the USB audio capture and playback files.
        assertEquals(0, hwFunc.usbMicMute(true));
        assertEquals(0, hwFunc.usbPlaybackMute(false));
        assertEquals("1", new String(Files.readAllBytes(board("sys/class/sound/usb_audio/capture_mute").toPath())));
        assertEquals("0", new String(Files.readAllBytes(board("sys/class/sound/usb_audio/playback_mute").toPath())));
    }
}
