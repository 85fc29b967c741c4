/*
 * Checks that the config singleton returns what was set for panel, backlight and system-property
 * settings, each with its active flag. It also checks that saveOemConfig writes a properties file
 * on the board holding only the values set before the call. Setters return 0 on success. Each test
 * sets every value it asserts before reading it back, so the tests do not depend on the order they
 * run in.
 */
package android.spirit;

import static android.spirit.BoardFolder.board;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpiritConfigTest {
    private final SpiritConfig config = SpiritConfig.getInstance();

    @Test
    public void panelConfigAndFlagComeBack() {
        HashMap<String, Integer> panel = new HashMap<>();
        panel.put("width", 1280);
        panel.put("height", 800);
        // The map is passed whole, and assertEquals compares the getter's map with it entry by
        // entry.
        assertEquals(0, config.setOemPanel(panel));
        assertEquals(0, config.setOemPanelActive(true));
        assertEquals(panel, config.getOemPanel());
        assertTrue(config.getOemPanelActive());
        // Switching the flag off again shows the getter reads the current value rather than
        // keeping the first true.
        config.setOemPanelActive(false);
        assertFalse(config.getOemPanelActive());
    }

    @Test
    public void backlightConfigAndFlagComeBack() {
        assertEquals(0, config.setOemBacklight(1, 20000));
        assertEquals(0, config.setOemBacklightActive(true));
        // setOemBacklight takes polarity then frequency, and the getter returns them in a map
        // under the keys "polarity" and "frequency".
        assertEquals(Integer.valueOf(1), config.getOemBacklight().get("polarity"));
        assertEquals(Integer.valueOf(20000), config.getOemBacklight().get("frequency"));
        assertTrue(config.getOemBacklightActive());
    }

    @Test
    public void propertySetReplacesOneKey() {
        // The same key is set twice, and the second value replaces the first, so the map holds "2"
        // for persist.oem.a.
        config.setOemProperty("persist.oem.a", "1");
        assertEquals(0, config.setOemProperty("persist.oem.a", "2"));
        assertEquals(0, config.setOemPropertyActive(true));
        assertEquals("2", config.getOemProperty().get("persist.oem.a"));
        assertTrue(config.getOemPropertyActive());
    }

    @Test
    public void savedFileHoldsWhatWasSetBeforeTheSaveOnly() throws IOException {
        config.setOemProperty("persist.oem.saved", "yes");
        config.setOemBacklightActive(true);
        assertEquals(0, config.saveOemConfig());
        // This is set after the save, so the file must not contain it; the save is a snapshot, not
        // a file that follows later changes.
        config.setOemProperty("persist.oem.later", "no");

        Properties saved = new Properties();
        try (InputStream in = new FileInputStream(board("oem/oem_config.properties"))) {
            saved.load(in);
        }
        // Keys in the saved file carry a section prefix: a property is "property." plus its key,
        // and the backlight flag is "backlight.active" with the text "true".
        assertEquals("yes", saved.getProperty("property.persist.oem.saved"));
        assertEquals("true", saved.getProperty("backlight.active"));
        assertNull(saved.getProperty("property.persist.oem.later"));
    }

    @Test
    public void fastPanelBecomesThePanelConfig() {
        // In the six-argument form, 8 ends up as datawidth and the data map as datamap, panelId
        // defaults to MAIN_PANNEL, and the resulting panel map has seven entries.
        config.setFastPanel(SpiritConfig.PANEL_TYPE_LVDS, SpiritConfig.PANEL_1366_768, 1, 8,
                SpiritConfig.LVDS_OUTPUT_DUALLVDS, SpiritConfig.LVDS_DATAMAP_VESA);
        Map<String, Integer> panel = config.getOemPanel();
        assertEquals(7, panel.size());
        assertEquals(Integer.valueOf(SpiritConfig.MAIN_PANNEL), panel.get("panelId"));
        assertEquals(Integer.valueOf(SpiritConfig.PANEL_TYPE_LVDS), panel.get("panelType"));
        assertEquals(Integer.valueOf(8), panel.get("datawidth"));
        assertEquals(Integer.valueOf(SpiritConfig.LVDS_DATAMAP_VESA), panel.get("datamap"));

        // The seven-argument form puts the panel id first, and its values replace the earlier
        // panel config, so panelId and panelType now read SUB_PANNEL and EDP.
        config.setFastPanel(SpiritConfig.SUB_PANNEL, SpiritConfig.PANEL_TYPE_EDP, SpiritConfig.PANEL_1920_1080, 0, 6,
                SpiritConfig.LVDS_OUTPUT_RGB, SpiritConfig.LVDS_DATAMAP_JEIDA);
        assertEquals(Integer.valueOf(SpiritConfig.SUB_PANNEL), config.getOemPanel().get("panelId"));
        assertEquals(Integer.valueOf(SpiritConfig.PANEL_TYPE_EDP), config.getOemPanel().get("panelType"));
    }
}
