package com.vallalor.core.config;

import com.vallalor.crypto.CryptoFactory;
import com.vallalor.crypto.util.IConfigurationCryptoProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads property files, in the order the resolver gives them, into one {@link Properties}: a key in a later file
 * overrides the same key from an earlier one.
 */
public class PropertyLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(PropertyLoader.class);

    /**
     * Gives the locations of the property files, as URLs ("file:/...") or plain paths.
     */
    public interface IPropertyFileLocationResolver {
        String[] resolvePropertyFileLocations();
    }

    private final IPropertyFileLocationResolver m_resolver;

    public PropertyLoader(IPropertyFileLocationResolver resolver) {
        m_resolver = resolver;
    }

    public Properties loadProperties() {
        Properties properties = new Properties();
        String[] locations = m_resolver.resolvePropertyFileLocations();
        if (locations == null) {
            return properties;
        }
        for (String location : locations) {
            if (location == null || location.trim().isEmpty()) {
                continue;
            }
            LOGGER.info("Loading config properties from {}", location);
            try (InputStream stream = open(location.trim())) {
                properties.load(stream);
            } catch (IOException ex) {
                throw new UncheckedIOException("Could not load properties file: " + location, ex);
            }
        }
        return properties;
    }

    /**
     * Loads the files and decrypts the values written as ENC(...). The crypto provider is set up only when such a
     * value is present.
     */
    public Properties loadAndDecryptProperties() {
        Properties properties = loadProperties();
        IConfigurationCryptoProvider crypto = null;
        for (String key : properties.stringPropertyNames()) {
            String value = properties.getProperty(key);
            if (value.trim().startsWith("ENC(") && value.trim().endsWith(")")) {
                if (crypto == null) {
                    crypto = CryptoFactory.initializeCrypto(properties);
                }
                properties.setProperty(key, (String) crypto.decryptValueIfNecessary(key, value));
            }
        }
        return properties;
    }

    static Path toPath(String location) {
        try {
            URL url = new URL(location);
            if ("file".equals(url.getProtocol())) {
                return Paths.get(url.toURI());
            }
            return null;
        } catch (MalformedURLException | java.net.URISyntaxException ex) {
            return Paths.get(location);
        }
    }

    private static InputStream open(String location) throws IOException {
        Path path = toPath(location);
        return path != null ? Files.newInputStream(path) : new URL(location).openStream();
    }
}
