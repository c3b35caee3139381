package com.vallalor.minerva.lifecycle;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Writes the engine's server parameters to a temporary file, one key=value line each, which the
 * engine reads through its -paramfile: argument.
 */
public final class SettingsFile {

    private SettingsFile() {
    }

    /** Returns the absolute path of the file; it is removed when the JVM exits. */
    public static String getSettingsFile(Map<String, String> serverParameters) throws IOException {
        File file = File.createTempFile("minerva-init", ".properties");
        file.deleteOnExit();
        try (PrintWriter writer = new PrintWriter(file, StandardCharsets.UTF_8)) {
            serverParameters.forEach((key, value) -> writer.println(key + '=' + value));
        }
        return file.getAbsolutePath();
    }
}
