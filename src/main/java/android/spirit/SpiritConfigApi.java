package android.spirit;

import java.util.HashMap;
import java.util.Map;

/**
 * Contract for OEM panel, backlight and property settings. Each group has its own active flag
 * alongside its values. Setters return an int status, getters return maps keyed by string, and
 * saving is a separate call from the setters.
 */
public interface SpiritConfigApi {
    /**
     * get panel active.
     */
    public boolean getOemPanelActive();

    /**
     * get backlight active.
     */
    public boolean getOemBacklightActive();

    /**
     * get property active.
     */
    public boolean getOemPropertyActive();

    /**
     * set panel active.
     */
    public int setOemPanelActive(boolean active);

    /**
     * set backlight active.
     */
    public int setOemBacklightActive(boolean active);

    /**
     * set property active.
     */
    public int setOemPropertyActive(boolean active);

    /**
     * save OEM config.
     */
    public int saveOemConfig();

    /**
     * set panel config
     */
    public int setOemPanel(HashMap<String, Integer> panel);

    /**
     * set backlight config
     */
    public int setOemBacklight(int polarity, int frequency);

    /**
     * set property config
     */
    public int setOemProperty(String key, String val);

    /**
     * get panel config
     */
    public Map<String, Integer> getOemPanel();

    /**
     * get backlight config
     */
    public Map<String, Integer> getOemBacklight();

    /**
     * get property config
     */
    public Map<String, String> getOemProperty();


    /**
     * set fast panel.
     */
    public void setFastPanel(int panelType, int panel, int busformat, int datawidth, int output, int datamap);

    /**
     * set fast panel.
     */
    public void setFastPanel(int panelId, int panelType, int panel, int busformat, int datawidth, int output, int datamap);
}
