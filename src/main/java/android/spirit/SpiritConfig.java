/*
 * Exposes OEM panel, backlight and property settings through a shared static instance that
 * forwards every call to the SpiritConfigManager obtained in the constructor. Getters and setters
 * return whatever the manager returns, and nothing here caches, checks or converts values. The int
 * constants name codes for output mode, data mapping, panel type, resolution, panel and backlight
 * selectors and sequences. Of these, only MAIN_PANNEL is used in this class.
 */
package android.spirit;

import android.spirit.system.SpiritConfigManager;

import java.util.HashMap;
import java.util.Map;

public class SpiritConfig
        implements SpiritConfigApi {
    /**
     * Built eagerly at class initialisation, so SpiritConfigManager.getInstance runs the first
     * time this class is touched. The constructor is public, so further instances can still be
     * created; each one fetches the manager the same way.
     */
    private static final SpiritConfig instance = new SpiritConfig();

    public static SpiritConfig getInstance() {
        return instance;
    }

    /**
     * Output-mode codes; SpiritDisplay declares the same names with the same values.
     */
    public static final int LVDS_OUTPUT_RGB = 0;
    public static final int LVDS_OUTPUT_LVDS = 1;
    public static final int LVDS_OUTPUT_DUALLVDS = 2;

    public static final int LVDS_DATAMAP_JEIDA = 0;
    public static final int LVDS_DATAMAP_VESA = 1;

    public static final int PANEL_TYPE_DSI = 0;
    public static final int PANEL_TYPE_EDP = 1;
    public static final int PANEL_TYPE_LVDS = 2;

    public static final int PANEL_1920_1080 = 0;
    public static final int PANEL_1366_768 = 1;

    /**
     * Panel and backlight selectors; MAIN_PANNEL (0) is the panelId that the six-argument
     * setFastPanel passes on.
     */
    public static final int MAIN_PANNEL = 0;
    public static final int SUB_PANNEL = 1;
    public static final int MAIN_BACKLIGHT = 0;
    public static final int SUB_BACKLIGHT = 1;
    public static final int INIT_SEQUENCE = 0;
    public static final int EXIT_SEQUENCE = 1;

    /**
     * Set once in the constructor and shared by all the forwarding methods below.
     */
    private SpiritConfigManager mSpiritConfigManager;

    public SpiritConfig() {
        mSpiritConfigManager = SpiritConfigManager.getInstance();
    }

    @Override
    public boolean getOemPanelActive() {
        return mSpiritConfigManager.getOemPanelActive();
    }

    @Override
    public boolean getOemBacklightActive() {
        return mSpiritConfigManager.getOemBacklightActive();
    }

    @Override
    public boolean getOemPropertyActive() {
        return mSpiritConfigManager.getOemPropertyActive();
    }

    /**
     * Returns the manager's int status unchanged; the three set...Active calls each toggle one of
     * the flags read by the matching get...Active.
     */
    @Override
    public int setOemPanelActive(boolean active) {
        return mSpiritConfigManager.setOemPanelActive(active);
    }

    @Override
    public int setOemBacklightActive(boolean active) {
        return mSpiritConfigManager.setOemBacklightActive(active);
    }

    @Override
    public int setOemPropertyActive(boolean active) {
        return mSpiritConfigManager.setOemPropertyActive(active);
    }

    @Override
    public int saveOemConfig() {
        return mSpiritConfigManager.saveOemConfig();
    }

    @Override
    public int setOemPanel(HashMap<String, Integer> panel) {
        return mSpiritConfigManager.setOemPanel(panel);
    }

    @Override
    public int setOemBacklight(int polarity, int frequency) {
        return mSpiritConfigManager.setOemBacklight(polarity, frequency);
    }

    @Override
    public int setOemProperty(String key, String val) {
        return mSpiritConfigManager.setOemProperty(key, val);
    }

    @Override
    public Map<String, Integer> getOemPanel() {
        return mSpiritConfigManager.getOemPanel();
    }

    @Override
    public Map<String, Integer> getOemBacklight() {
        return mSpiritConfigManager.getOemBacklight();
    }

    @Override
    public Map<String, String> getOemProperty() {
        return mSpiritConfigManager.getOemProperty();
    }

    @Override
    public void setFastPanel(int panelType, int panel, int busformat, int datawidth, int output, int datamap) {
        // The short form always targets the main panel; it is the same as the full form called
        // with MAIN_PANNEL.
        mSpiritConfigManager.setFastPanel(MAIN_PANNEL, panelType, panel, busformat, datawidth, output, datamap);
    }

    /**
     * Lets the caller choose the target panel, for example SUB_PANNEL (1) instead of the main one.
     */
    @Override
    public void setFastPanel(int panelId, int panelType, int panel, int busformat, int datawidth, int output, int datamap) {
        mSpiritConfigManager.setFastPanel(panelId, panelType, panel, busformat, datawidth, output, datamap);
    }
}
