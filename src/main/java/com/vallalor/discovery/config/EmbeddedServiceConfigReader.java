/*
 * Loads a list of EmbeddedServiceConfig entries once, at construction, from a UTF-8 JSON file on
 * the classpath, and then returns that same list on every getEmbeddedServiceConfigs call. The
 * constructor opens the resource, passes the stream to fromJsonStream for Gson parsing, and closes
 * the stream afterwards. A missing or unreadable file is logged and rethrown as a
 * RuntimeException, so construction fails instead of producing a reader with no configs.
 */
package com.vallalor.discovery.config;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

public class EmbeddedServiceConfigReader implements IEmbeddedServiceConfigProvider {

    private static final Logger LOGGER = LoggerFactory.getLogger(EmbeddedServiceConfigReader.class);

    private final Gson m_gson = new Gson();
    private final List<EmbeddedServiceConfig> m_configs;

    public EmbeddedServiceConfigReader(String classpathFileName) {
        final Resource configFileResource = new ClassPathResource(classpathFileName);
        try (InputStream stream = configFileResource.getInputStream()) {
            m_configs = fromJsonStream(stream);
        } catch (IOException e) {
            LOGGER.error("Exception reading file [{}] from the classpath: {}", classpathFileName, e.getMessage());
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<EmbeddedServiceConfig> getEmbeddedServiceConfigs() {
        return m_configs;
    }

    private List<EmbeddedServiceConfig> fromJsonStream(InputStream inputStream) {
        final Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // EmbeddedServiceConfig objects instead of generic maps.
        Type embeddedServiceConfigListType = new TypeToken<List<EmbeddedServiceConfig>>() {
        }.getType();
        return m_gson.fromJson(reader, embeddedServiceConfigListType);
    }

}
