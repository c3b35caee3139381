/*
 * Reads the version property from version-info.properties on the classpath once, during
 * construction, and returns that cached string afterwards.
 */
package com.vallalor.content.collections.health;

import java.io.IOException;
import java.net.URL;
import java.util.Properties;

public class ServiceVersionReader {
    private String version;

    public ServiceVersionReader() {
        version = readServiceVersion();
    }

    public String getServiceVersion() {
        return version;
    }

    private String readServiceVersion() {
        Properties properties = new Properties();
        try {
            URL url = getClass().getClassLoader().getResource("version-info.properties");
            // A missing or unreadable resource puts a placeholder message in place of the version,
            // so getServiceVersion still returns text.
            if (url == null) {
                properties.put("version", "Version info missing.");
            } else {
                properties.load(url.openStream());
            }
        } catch (IOException e) {
            properties.put("version", "Error reading version info.");
        }
        // The file must define version: if it loads without that key, get returns null and
        // toString throws from the constructor.
        return properties.get("version").toString();
    }
}
