/*
 * Exercises the display singleton against the board: screen capture to PNG, status and navigation
 * bars, rotation, backlight, screen state and DPI, and how calls for a display id that does not
 * exist fail. What a capture shows depends on the screen state: white while the screen is on,
 * black while it is off. Tests that change orientation or screen state set them back, because the
 * board keeps them from one call to the next.
 */
package android.spirit;

import static android.spirit.BoardFolder.board;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpiritDisplayTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final SpiritDisplay display = SpiritDisplay.getInstance();

    @Test
    public void captureWritesTheScreenAsPng() throws Exception {
        display.setScreenState(true);
        // newFile creates the file first, so the capture must overwrite an existing file; the rule
        // deletes it after the test.
        String path = folder.newFile("screen.png").getPath();
        Bitmap capture = display.screenCapture(path);
        Bitmap written = BitmapFactory.decodeFile(path);
        // Width is checked on the decoded file and height on the returned bitmap, so both the file
        // and the return value must match the display size.
        assertEquals(display.getDisplayWidth(), written.getWidth());
        assertEquals(display.getDisplayHeigth(), capture.getHeight());
        // Pixel (10, 10) stands for the frame: a screen that is on is captured as white.
        assertEquals(Color.WHITE, written.getPixel(10, 10));
        // The parent folder does not exist, so the PNG cannot be written and screenCapture returns
        // null instead of a bitmap.
        assertNull(display.screenCapture(folder.getRoot() + "/missing/screen.png"));
    }

    @Test
    public void captureIsBlackWhileTheScreenIsOff() throws Exception {
        display.setScreenState(false);
        String path = folder.newFile("off.png").getPath();
        display.screenCapture(path);
        // The screen is turned back on before the assertion, so a failure here does not leave
        // later capture tests with a dark screen.
        display.setScreenState(true);
        assertEquals(Color.BLACK, BitmapFactory.decodeFile(path).getPixel(10, 10));
    }

    @Test
    public void barsAndSlideComeBack() {
        // Hide values are ints, 1 to hide and 0 to show, as the getters return them; slide is a
        // separate boolean.
        display.setStatusBarHide(1);
        display.setNavigationBarHide(1);
        display.setBarSlide(false);
        assertEquals(1, display.getStatusBarHide());
        assertEquals(1, display.getNavigationBarHide());
        assertFalse(display.isBarSlideOn());
        display.setStatusBarHide(0);
        display.setBarSlide(true);
        assertEquals(0, display.getStatusBarHide());
        assertTrue(display.isBarSlideOn());
    }

    @Test
    public void sizeSwapsWhileTurnedBy90Or270() {
        // For display 0, orientations 0 and 2 report 1920 by 1080, while 1 and 3 swap width and
        // height to 1080 by 1920.
        display.setDisplayOrientation(0, 0);
        assertEquals(1920, display.getDisplayWidth());
        assertEquals(1080, display.getDisplayHeigth());
        display.setDisplayOrientation(0, 3);
        assertEquals(3, display.getDisplayOrientation(0));
        assertEquals(1080, display.getDisplayWidth());
        assertEquals(1920, display.getDisplayHeigth());
        display.setDisplayOrientation(0, 2);
        assertEquals(1920, display.getDisplayWidth());
        // Restores orientation 0 so other tests see a display 1920 wide.
        display.setDisplayOrientation(0, 0);
    }

    @Test
    public void backlightKeepsItsLevelWhileSwitchedOff() {
        // The maximum level of display 0 is 255, so 100 is in range.
        assertEquals(255, display.getMaxBacklight(0));
        display.setBacklight(0, 100);
        // Switching off keeps the stored level: getBacklight still returns 100, because on or off
        // is tracked apart from the level.
        display.switchBacklight(0, false);
        assertFalse(display.isBacklightOn(0));
        assertEquals(100, display.getBacklight(0));
        display.switchBacklight(0, true);
        assertTrue(display.isBacklightOn(0));
    }

    @Test
    public void screenStateFollowsConnection() {
        display.setScreenState(false);
        assertFalse(display.isScreenOn(0));
        display.setScreenState(true);
        assertTrue(display.isScreenOn(0));
        // getScreenConnected returns 1 for display 0 and 0 for display 1, and display 1 is never
        // on.
        assertEquals(1, display.getScreenConnected(0));
        assertEquals(0, display.getScreenConnected(1));
        assertFalse(display.isScreenOn(1));
    }

    @Test
    public void dpiComesBack() {
        // Two different values are set, so a getter that returns a fixed number would fail.
        display.setDpi(320);
        assertEquals(320, display.getDpi());
        display.setDpi(240);
        assertEquals(240, display.getDpi());
    }

    @Test
    public void unknownDisplayGivesMinusOneAndChangesNothing() {
        // Display 7 does not exist: setters for it do nothing, getters give -1 and the boolean
        // queries give false.
        display.setBacklight(7, 10);
        display.setDisplayOrientation(7, 1);
        assertEquals(-1, display.getBacklight(7));
        assertEquals(-1, display.getMaxBacklight(7));
        assertEquals(-1, display.getDisplayOrientation(7));
        assertEquals(-1, display.getScreenConnected(7));
        assertFalse(display.isBacklightOn(7));
        assertFalse(display.isScreenOn(7));
        // No backlight entry is created on the board for the unknown id, so the setter did not
        // write anything for it.
        assertFalse(board("sys/class/backlight/7").exists());
    }
}
