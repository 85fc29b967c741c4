/*
 * Stand-in for the board firmware's SpiritConfigManager service; not shipped in the SDK jar. It
 * keeps the OEM panel, backlight and property config in memory, starting from the config that the
 * board last saved, until saveOemConfig writes it to the board folder.
 */
package android.spirit.system;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SpiritConfigManager {
    private static final String CONFIG = "oem/oem_config.properties";
    private static final String PANEL = "panel.";
    private static final String BACKLIGHT = "backlight.";
    private static final String PROPERTY = "property.";
    private static final String ACTIVE = "active";

    private static final SpiritConfigManager instance = new SpiritConfigManager();

    private boolean mPanelActive;
    private boolean mBacklightActive;
    private boolean mPropertyActive;
    private HashMap<String, Integer> mPanel = new HashMap<>();
    private final HashMap<String, Integer> mBacklight = new HashMap<>();
    private final HashMap<String, String> mProperty = new HashMap<>();

    public static SpiritConfigManager getInstance() {
        return instance;
    }

    private SpiritConfigManager() {
        Properties saved = Board.load(CONFIG);
        mPanelActive = Boolean.parseBoolean((String) saved.remove(PANEL + ACTIVE));
        mBacklightActive = Boolean.parseBoolean((String) saved.remove(BACKLIGHT + ACTIVE));
        mPropertyActive = Boolean.parseBoolean((String) saved.remove(PROPERTY + ACTIVE));
        for (String name : saved.stringPropertyNames()) {
            String value = saved.getProperty(name);
            if (name.startsWith(PANEL)) {
                mPanel.put(name.substring(PANEL.length()), Integer.valueOf(value));
            } else if (name.startsWith(BACKLIGHT)) {
                mBacklight.put(name.substring(BACKLIGHT.length()), Integer.valueOf(value));
            } else if (name.startsWith(PROPERTY)) {
                mProperty.put(name.substring(PROPERTY.length()), value);
            }
        }
    }

    public boolean getOemPanelActive() {
        return mPanelActive;
    }

    public boolean getOemBacklightActive() {
        return mBacklightActive;
    }

    public boolean getOemPropertyActive() {
        return mPropertyActive;
    }

    public int setOemPanelActive(boolean active) {
        mPanelActive = active;
        return 0;
    }

    public int setOemBacklightActive(boolean active) {
        mBacklightActive = active;
        return 0;
    }

    public int setOemPropertyActive(boolean active) {
        mPropertyActive = active;
        return 0;
    }

    public int setOemPanel(HashMap<String, Integer> panel) {
        mPanel = new HashMap<>(panel);
        return 0;
    }

    public int setOemBacklight(int polarity, int frequency) {
        mBacklight.put("polarity", polarity);
        mBacklight.put("frequency", frequency);
        return 0;
    }

    public int setOemProperty(String key, String val) {
        mProperty.put(key, val);
        return 0;
    }

    public Map<String, Integer> getOemPanel() {
        return new HashMap<>(mPanel);
    }

    public Map<String, Integer> getOemBacklight() {
        return new HashMap<>(mBacklight);
    }

    public Map<String, String> getOemProperty() {
        return new HashMap<>(mProperty);
    }

    public void setFastPanel(int panelId, int panelType, int panel, int busformat, int datawidth, int output, int datamap) {
        HashMap<String, Integer> config = new HashMap<>();
        config.put("panelId", panelId);
        config.put("panelType", panelType);
        config.put("panel", panel);
        config.put("busformat", busformat);
        config.put("datawidth", datawidth);
        config.put("output", output);
        config.put("datamap", datamap);
        mPanel = config;
    }

    public int saveOemConfig() {
        Properties config = new Properties();
        config.setProperty(PANEL + ACTIVE, String.valueOf(mPanelActive));
        config.setProperty(BACKLIGHT + ACTIVE, String.valueOf(mBacklightActive));
        config.setProperty(PROPERTY + ACTIVE, String.valueOf(mPropertyActive));
        mPanel.forEach((key, value) -> config.setProperty(PANEL + key, String.valueOf(value)));
        mBacklight.forEach((key, value) -> config.setProperty(BACKLIGHT + key, String.valueOf(value)));
        mProperty.forEach((key, value) -> config.setProperty(PROPERTY + key, value));
        try (OutputStream out = new FileOutputStream(Board.file(CONFIG))) {
            config.store(out, "OEM config");
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
