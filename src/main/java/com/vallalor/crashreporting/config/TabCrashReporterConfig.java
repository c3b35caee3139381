/*
 * Builds a flat "key: value" config file named tabcrashreporter.yml in the given config directory.
 * The constructor maps each argument to a fixed key in an override map and then writes the file at
 * once. Constructing an instance therefore writes the file through the injected file system, and
 * an IOException there aborts construction. createConfigFile can be called again to rewrite the
 * file from the same map, and getConfigPath returns where the file is written.
 */
package com.vallalor.crashreporting.config;

import com.vallalor.crashreporting.interfaces.IFileSystem;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * The TabCrashReporterConfig class is used to dynamically create a Tableau
 * process config file that is used internally by Tableau processes (such as
 * TabCrashReporter) if they are not given additional config properties to consume
 */
public class TabCrashReporterConfig
{
    private IFileSystem m_fileSystem;
    private Path m_configPath;
    private Map<String, String> m_configOverrides;

    public TabCrashReporterConfig(
        IFileSystem fileSystem,
        String configDir,
        String crashUploadDataDirectory,
        String crashUploadUploadEndpoint,
        String crashUploadRsaKeyEndpoint,
        String crashUploadDisableCertValidation,
        String crashDumpsDirectory,
        String crashUploadLogDirectory,
        String deleteCompletedDumps,
        String channel,
        String environmentType,
        String checkLicensePath,
        String checkLicenseArgs,
        String checkLicenseTimeoutMinutes) throws IOException
    {
        m_fileSystem = fileSystem;
        m_configPath = Paths.get(configDir, "tabcrashreporter.yml");
        m_configOverrides = new HashMap<String, String>();
        // Values are stored as given. A null argument stays in the map and is written as the text
        // "null".
        setConfigOption("servercrashupload.data.dir", crashUploadDataDirectory);
        setConfigOption("servercrashupload.upload_endpoint", crashUploadUploadEndpoint);
        setConfigOption("servercrashupload.rsa_endpoint", crashUploadRsaKeyEndpoint);
        setConfigOption("servercrashupload.disable_cert_validation", crashUploadDisableCertValidation);
        setConfigOption("servercrashupload.dump.dirs", crashDumpsDirectory);
        setConfigOption("servercrashupload.log.dir", crashUploadLogDirectory);
        setConfigOption("servercrashupload.delete_completed_dumps", deleteCompletedDumps);
        setConfigOption("servercrashupload.channel", channel);
        setConfigOption("servercrashupload.environment_type", environmentType);
        setConfigOption("checklicense.app", checkLicensePath);
        setConfigOption("servercrashupload.checklicense.args", checkLicenseArgs);
        setConfigOption("servercrashupload.checklicense.timeout_in_minutes", checkLicenseTimeoutMinutes);

        createConfigFile();
    }

    private void setConfigOption(String key, String value)
    {
        m_configOverrides.put(key, value);
    }

    /**
     * Writes the config overrides to the config file as "key: value" lines
     */
    public void createConfigFile() throws IOException
    {
        Map<String, String> configProperties = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : m_configOverrides.entrySet())
        {
            if (configProperties.containsKey(entry.getKey()))
            {
                configProperties.replace(entry.getKey(), m_configOverrides.get(entry.getKey()));
            }
            else
            {
                configProperties.put(entry.getKey(), m_configOverrides.get(entry.getKey()));
            }
        }
        String completedConfigFile = "";
        // Line order follows HashMap iteration, not the order the keys were set. Values are
        // written without quoting, and each line ends with the platform separator, so
        // "servercrashupload.channel: beta" is followed by \r\n on Windows.
        for (Map.Entry<String, String> entry : configProperties.entrySet())
        {
            completedConfigFile += entry.getKey() + ": " + entry.getValue() + System.lineSeparator();
        }
        // The whole text is built first and handed to the file system in a single writeFile call.
        m_fileSystem.writeFile(m_configPath, completedConfigFile);
    }

    public Path getConfigPath()
    {
        return m_configPath;
    }
}
