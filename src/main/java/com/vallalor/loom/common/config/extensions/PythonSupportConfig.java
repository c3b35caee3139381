/*
 * Declares the Python script plugin as an ExtensibilityPlugin bean, built by one of two nested
 * configurations selected by the maestro.extensions.pythonsupport.mode property. With "rest",
 * settings live in stores that a CredentialStore also exposes. With "tsm", fixed connection
 * settings are read from application properties. Both modes give a BackendConfiguration of
 * BasicAuthConfiguration to a PythonExecutorFactory and name the plugin with the same key.
 */
package com.vallalor.loom.common.config.extensions;

import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.extensibility.BackendConfiguration;
import com.vallalor.loom.extensibility.plugin.DynamicPlugin;
import com.vallalor.loom.extensibility.plugin.ExtensibilityPlugin;
import com.vallalor.loom.extensibility.security.ConfigurationStore;
import com.vallalor.loom.extensibility.security.CredentialStore;
import com.vallalor.loom.extensibility.security.FileBackedConfigurationStore;
import com.vallalor.loom.extensibility.security.InMemoryConfigurationStore;
import com.vallalor.loom.extensibility.security.basicAuth.BasicAuthConfiguration;
import com.vallalor.loom.pythonSupport.PythonExecutorFactory;

import java.nio.file.Path;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

@Configuration
public class PythonSupportConfig {

    private static final Logger logger = LoggerFactory.getLogger(PythonSupportConfig.class);

    /**
     * Shared by both modes, so the plugin has one name whichever nested configuration builds it.
     */
    private static final String PYTHON_SUPPORT_KEY = "pythonsupport";

    @Configuration
    @ConditionalOnApplicationProperty(value = "maestro.extensions.pythonsupport.mode", expected = "rest")
    public class RestModeConfig {

        @Bean
        @Scope(BeanDefinition.SCOPE_SINGLETON)
        public ExtensibilityPlugin pythonPlugin(@Value("${loom.repositorypath:}") String repositoryPath) {
            logger.info("Using REST based configuration for TabPy");
            // The repository path defaults to empty when the property is absent; it is still
            // handed to ExtensionHelpers, which decides how that resolves.
            Path credentialsPath = ExtensionHelpers.getCredentialsPath(repositoryPath);
            // Regular settings persist in pythonSupport.json under the credentials path, while the
            // secure store is held in memory.
            ConfigurationStore regularStore = new FileBackedConfigurationStore(credentialsPath, "pythonSupport.json");
            ConfigurationStore secureStore = new InMemoryConfigurationStore();
            // The credential store wraps the very same two store objects the supplier below reads,
            // so values written through it are the ones later configurations are built from.
            CredentialStore credentialStore = new CredentialStore(regularStore, secureStore);
            // A supplier is passed instead of a finished configuration, so the stores are read
            // whenever it is invoked, not while this bean is being created.
            BackendConfiguration<BasicAuthConfiguration> configuration =
                BackendConfiguration.config(() -> new BasicAuthConfiguration(regularStore.get(), secureStore.get()));

            return DynamicPlugin.forName(PYTHON_SUPPORT_KEY)
                .withScriptExecutor(new PythonExecutorFactory(configuration))
                .withCredentialsStore(credentialStore);
        }
    }

    @Configuration
    @ConditionalOnApplicationProperty(value = "maestro.extensions.pythonsupport.mode", expected = "tsm")
    public class TsmModeConfig {
        @Value("${maestro.tabpy.host:}")
        private String tabpyHost;

        @Value("${maestro.tabpy.port:}")
        private String tabpyPort;

        @Value("${maestro.tabpy.username:}")
        private String tabpyUsername;

        @Value("${maestro.tabpy.password:}")
        private String tabpyPassword;

        @Value("${maestro.tabpy.cert:}")
        private String tabpyCertificate;

        @Value("${maestro.tabpy.type:}")
        private String tabpyType;

        /**
         * Defaults to true, so scripts stay off unless the property explicitly sets false.
         */
        @Value("${maestro.tabpy.script.disabled:true}")
        private boolean tabpyScriptDisabled;

        /**
         * Kept as a string and parsed only in createConfiguration; with no property set it is
         * "5000".
         */
        @Value("${maestro.tabpy.connect_timeout_ms:5000}")
        private String tabpyConnectTimeoutMS;

        @Bean
        @Scope(BeanDefinition.SCOPE_SINGLETON)
        public ExtensibilityPlugin pythonPlugin() {
            logger.info("Using TSM based configuration for TabPy");

            BackendConfiguration<BasicAuthConfiguration> configuration = createConfiguration();

            // No credentials store is attached in this mode, so the connection settings come only
            // from the properties above.
            return DynamicPlugin.forName(PYTHON_SUPPORT_KEY)
                .withScriptExecutor(new PythonExecutorFactory(configuration));
        }

        private BackendConfiguration<BasicAuthConfiguration> createConfiguration() {
            // Either condition returns the disabled configuration before any parsing, so an empty
            // port or timeout is never parsed while scripts are off.
            if (tabpyScriptDisabled || !isConnectionProperlyConfigured()) {
                logger.info("TabPy scripts are disabled in TSM");
                return BackendConfiguration.disabledScriptsConfig();
            }

            // Parsed before the supplier exists, so a non-numeric timeout throws
            // NumberFormatException during bean creation, whereas the port is parsed inside the
            // supplier and fails only when it runs. The default 5000 becomes both the connect and
            // the execution timeout.
            int connectionAndExecutionTimeout = Integer.parseInt(tabpyConnectTimeoutMS);
            return BackendConfiguration.config(() -> new BasicAuthConfiguration(
                tabpyHost,
                Integer.parseInt(tabpyPort),
                tabpyUsername,
                tabpyPassword,
                tabpyCertificate,
                connectionAndExecutionTimeout,
                connectionAndExecutionTimeout
            ));
        }

        private boolean isConnectionProperlyConfigured() {
            // False only for the secure type with a blank certificate: type
            // "maestro-python-secure" with cert "" gives false and disables scripts, while any
            // other type, including an empty one, gives true whatever the certificate.
            return !"maestro-python-secure".equals(tabpyType) || StringUtils.isNotBlank(tabpyCertificate);
        }
    }

}
