/*
 * Loads application properties from URLs named by JVM system properties, decrypts their values,
 * and serves them through typed getters. The container calls init after construction, which runs
 * loadProperties and then decryptProperties. The getters need m_properties to be set first, either
 * by init or by setProperties. Every numeric getter follows the same rules: a missing key throws,
 * an empty value returns null, and an unparsable value throws a RuntimeException.
 */
package com.vallalor.grpc.channels.monolithforked;

import com.vallalor.crypto.CryptoFactory;
import com.vallalor.crypto.util.IConfigurationCryptoProvider;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.UrlResource;
import org.springframework.stereotype.Service;

/**
 * Service application configuration.
 */
@Service
public class TabModulesAppConfig
{

    private final Logger m_logger = LoggerFactory.getLogger(getClass());
    private static final String CRYPTO_PROVIDER_UNDEFINED_MSG = "Configuration crypto provider is undefined";

    /**
     * Each entry is the name of a system property whose value is a URL. Files load in array order,
     * so a key in the second file overwrites the same key from the first.
     */
    protected static final String[] APP_PROPERTIES = new String[]{ "config.properties", "connections.properties" };

    /**
     * If setCryptoProvider is called before init, that provider is used; otherwise
     * initializeCrypto builds one from the loaded properties.
     */
    IConfigurationCryptoProvider m_cryptoProvider;
    /**
     * Stays null until loadProperties or setProperties runs.
     */
    protected Properties m_properties = null;

    public TabModulesAppConfig()
    {

    }

    @PostConstruct
    public void init() throws Exception
    {
        loadProperties();
    }


    /**
     * Convenience method to gain access to all loaded properties.
     * 
     * @return All loaded properties
     */
    public Properties getProperties()
    {
        // Returns the live object rather than a copy, so a caller's edits change what every getter
        // sees.
        return m_properties;
    }
    
    
    /**
     * Sets the loaded properties instance.
     */
    public void setProperties(Properties properties) 
    {
        // The replacement is not decrypted, because decryption runs only inside loadProperties.
        m_properties = properties;
    }   
    
    
    /**
     * Check if the given property key is present in this
     * module configuration.
     * 
     * @param key
     *        The configuration key.
     */
    public boolean containsProperty(String key)
    {
        return m_properties.containsKey(key);
    }
    
    public Boolean getBool(String key) 
    {
        // The presence check separates a missing key, which throws, from a present key, whose text
        // is handed to the converter.
        if (!m_properties.containsKey(key)) {
            throw new RuntimeException("Reading non-existent boolean key: " + key);
        }
        return BooleanUtils.toBool(m_properties.getProperty(key));
    }

    public String getString(String key)
    {
        if (!m_properties.containsKey(key)) {
            throw new RuntimeException("Reading non-existent string key: " + key);
        }
        return m_properties.getProperty(key);
    }

    public Integer getInt(String key)
    {
        if (!m_properties.containsKey(key)) {
            throw new RuntimeException("Reading non-existent integer key: " + key);
        }

        String prop = m_properties.getProperty(key);
        // A key that is present but empty, such as "port=", returns null, whereas an absent key
        // throws.
        if (prop == null || prop.isEmpty()) {
            return null;
        }
        try {
            return Integer.parseInt(prop);
        } catch (NumberFormatException exc) {
            // The original exception is not kept, but the message carries both the bad value and
            // the key.
            throw new RuntimeException(String.format("Reading invalid int value: %s for key: %s", prop, key));
        }
    }

    public Double getDouble(String key)
    {
        if (!m_properties.containsKey(key)) {
            throw new RuntimeException("Reading non-existent double key: " + key);
        }

        String prop = m_properties.getProperty(key);
        // Same empty-value rule as getInt.
        if (prop == null || prop.isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(prop);
        } catch (NumberFormatException exc) {
            throw new RuntimeException(String.format("Reading invalid double value: %s for key: %s", prop, key));
        }
    }

    public Float getFloat(String key)
    {
        if (!m_properties.containsKey(key)) {
            throw new RuntimeException("Reading non-existent float key: " + key);
        }

        String prop = m_properties.getProperty(key);
        // Same empty-value rule as getInt.
        if (prop == null || prop.isEmpty()) {
            return null;
        }
        try {
            return Float.parseFloat(prop);
        } catch (NumberFormatException exc) {
            throw new RuntimeException(String.format("Reading invalid float value: %s for key: %s", prop, key));
        }
    }

    public Long getLong(String key)
    {
        if (!m_properties.containsKey(key)) {
            throw new RuntimeException("Reading non-existent long key: " + key);
        }

        String prop = m_properties.getProperty(key);
        // Same empty-value rule as getInt.
        if (prop == null || prop.isEmpty()) {
            return null;
        }
        try {
            return Long.parseLong(prop);
        } catch (NumberFormatException exc) {
            throw new RuntimeException(String.format("Reading invalid long value: %s for key: %s", prop, key));
        }
    }

    public void setCryptoProvider(final IConfigurationCryptoProvider provider)
    {
        // Rejecting null means that once a provider is set, it cannot be cleared back to lazy
        // creation.
        if (provider == null) {
            throw new RuntimeException(CRYPTO_PROVIDER_UNDEFINED_MSG);
        }
        else {
            m_cryptoProvider = provider;
        }
    }

    protected void loadProperties()
    {
        // A fresh instance on every call discards anything loaded or set earlier.
        m_properties = new Properties();

        for (final String prop : APP_PROPERTIES) {
            final String propsUrl = System.getProperty(prop);
            // An unset system property is only logged and skipped; if both are unset, the result
            // is an empty set of properties that still goes through decryption.
            if (propsUrl == null) {
                m_logger.info("Properties URL null for system property:" + prop);
                continue;
            }

            m_logger.info("Loading config properties from URL " + propsUrl);
            // UrlResource opens the URL string given in the system property, and
            // try-with-resources closes the stream even when load fails.
            try (final InputStream propsStream = new UrlResource(propsUrl).getInputStream()){
                m_properties.load(propsStream);
            }
            catch (final FileNotFoundException nfe) {
                m_logger.error("Could not load properties file: " + propsUrl);
                throw new RuntimeException(nfe);
            }
            catch (final IOException ex) {
                throw new RuntimeException(ex);
            }
        }

        // Decryption runs only after every file has loaded, so the crypto setup sees all keys.
        decryptProperties();
    }

    protected void decryptProperties()
    {
        initializeCrypto();

        // stringPropertyNames returns a set that is not backed by the Properties object, so
        // overwriting values inside the loop is allowed.
        final Set<String> keys = m_properties.stringPropertyNames();

        for (final String key : keys) {
            final String value = m_properties.getProperty(key);

            // The provider decides for each key whether its value needs decrypting, and whatever
            // it returns replaces the stored value.
            m_properties.setProperty(key, (String) m_cryptoProvider.decryptValueIfNecessary(key, value));
        }
    }

    protected void initializeCrypto()
    {
        if (m_cryptoProvider == null) {
            // The provider is built from the properties just loaded, so unless a provider was set
            // beforehand, the crypto settings must be in those files.
            m_cryptoProvider = CryptoFactory.initializeCrypto(getProperties());
        }
    }
}
