/*
 * Stand-in helper shared by the stand-ins of the board firmware's services; not shipped in the SDK
 * jar. It reads and writes the simulated board's files in the folder that the system property
 * spirit.board names.
 */
package android.spirit.system;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.Properties;

final class Board {
    static final String LOG = "data/log/android.log";

    private Board() {
    }

    static File file(String path) {
        return new File(System.getProperty("spirit.board"), path);
    }

    /** The file's text without surrounding blanks, null when the board lacks it. */
    static String read(String path) {
        try {
            return new String(Files.readAllBytes(file(path).toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return null;
        }
    }

    /** The file's number, -1 when the board lacks it. */
    static int readInt(String path) {
        return toInt(read(path));
    }

    static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Writes a file in a folder the board has: 0, or -1 when it can't. */
    static int write(String path, Object value) {
        try {
            Files.write(file(path).toPath(), String.valueOf(value).getBytes(StandardCharsets.UTF_8));
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** A property of the board's system/build.prop, null when it has none. */
    static String prop(String key) {
        return load("system/build.prop").getProperty(key);
    }

    static Properties load(String path) {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file(path).toPath(), StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            // a board without the file gives no properties
        }
        return properties;
    }

    /** Appends one line to the board's log. */
    static void log(String line) {
        try {
            Files.write(file(LOG).toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            // a board that can't log loses the line, as a full log partition would
        }
    }

    static int copy(File from, File to) {
        try {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
