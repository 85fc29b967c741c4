/*
 * Lets tests open the board files that SDK calls read and write, by relative path.
 */
package android.spirit;

import java.io.File;

/** The simulated board's folder that the build hands the tests as spirit.board. */
final class BoardFolder {
    private BoardFolder() {
    }

    static File board(String path) {
        return new File(System.getProperty("spirit.board"), path);
    }
}
