/*
 * Declares the R script plugin as an ExtensibilityPlugin bean, built by one of two nested
 * configurations selected by the maestro.extensions.rsupport.mode property. In "rest" mode
 * settings live in a file-backed store and an in-memory store, also exposed through a
 * CredentialStore. In "tsm" mode fixed connection values come from application properties. Either
 * way a BackendConfiguration of BasicAuthConfiguration feeds an RserveExecutorFactory, and the
 * plugin is named with one shared key.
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
import com.vallalor.loom.rSupport.RserveExecutorFactory;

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
public class RSupportConfig {

    private static final Logger logger = LoggerFactory.getLogger(RSupportConfig.class);

    /**
     * Used by both modes, so the R plugin keeps the same name regardless of which configuration
     * creates it.
     */
    private static final String R_SUPPORT_KEY = "rsupport";

    @Configuration
    @ConditionalOnApplicationProperty(value = "maestro.extensions.rsupport.mode", expected = "rest")
    public class RestModeConfig {

        @Bean
        @Scope(BeanDefinition.SCOPE_SINGLETON)
        public ExtensibilityPlugin rservePlugin(@Value("${loom.repositorypath:}") String repositoryPath) {
            logger.info("Using REST based configuration for Rserve");
            // An empty repository path, the default when the property is missing, is still passed
            // on; ExtensionHelpers decides the resulting credentials path.
            Path credentialsPath = ExtensionHelpers.getCredentialsPath(repositoryPath);
            // Regular settings persist in rSupport.json under the credentials path; the secure
            // store lives only in memory.
            ConfigurationStore regularStore = new FileBackedConfigurationStore(credentialsPath, "rSupport.json");
            ConfigurationStore secureStore = new InMemoryConfigurationStore();
            // Wraps the same two store instances that the supplier below reads, so anything
            // written through the credential store shows up in configurations built afterwards.
            CredentialStore credentialStore = new CredentialStore(regularStore, secureStore);

            // Passing a supplier defers reading the stores until it is invoked, instead of
            // capturing their contents while the bean is created.
            BackendConfiguration<BasicAuthConfiguration> configuration =
                BackendConfiguration.config(() -> new BasicAuthConfiguration(regularStore.get(), secureStore.get()));

            return DynamicPlugin.forName(R_SUPPORT_KEY)
                .withScriptExecutor(new RserveExecutorFactory(configuration))
                .withCredentialsStore(credentialStore);
        }

    }

    @Configuration
    @ConditionalOnApplicationProperty(value = "maestro.extensions.rsupport.mode", expected = "tsm")
    public class TsmModeConfig {

        @Value("${maestro.rserve.host:}")
        private String rserveHost;

        @Value("${maestro.rserve.port:}")
        private String rservePort;

        @Value("${maestro.rserve.username:}")
        private String rserveUsername;

        @Value("${maestro.rserve.password:}")
        private String rservePassword;

        @Value("${maestro.rserve.cert:}")
        private String rserveCertificate;

        @Value("${maestro.rserve.type:}")
        private String rserveType;

        /**
         * Defaults to true, so Rserve scripts are off unless the property is explicitly false.
         */
        @Value("${maestro.rserve.script.disabled:true}")
        private boolean rserveScriptDisabled;

        /**
         * A string that is parsed only in createConfiguration; it is "5000" when the property is
         * unset.
         */
        @Value("${maestro.rserve.connect_timeout_ms:5000}")
        private String rserveConnectTimeoutMS;

        @Bean
        @Scope(BeanDefinition.SCOPE_SINGLETON)
        public ExtensibilityPlugin rservePlugin() {
            logger.info("Using TSM based configuration for Rserve");

            BackendConfiguration<BasicAuthConfiguration> configuration = createConfiguration();

            // No credentials store is attached here, so the connection values come only from the
            // properties above.
            return DynamicPlugin.forName(R_SUPPORT_KEY)
                .withScriptExecutor(new RserveExecutorFactory(configuration));
        }

        private BackendConfiguration<BasicAuthConfiguration> createConfiguration() {
            // Either condition returns the disabled configuration before anything is parsed, so
            // empty port or timeout values are ignored while scripts are off.
            if (rserveScriptDisabled || !isConnectionProperlyConfigured()) {
                logger.info("Rserve scripts are disabled in TSM");
                return BackendConfiguration.disabledScriptsConfig();
            }

            // Parsed eagerly, so a non-numeric timeout fails with NumberFormatException while the
            // bean is being created, whereas a bad port fails only when the supplier runs. With
            // the default, both the connect and the execution timeout are 5000.
            int connectionAndExecutionTimeout = Integer.parseInt(rserveConnectTimeoutMS);
            return BackendConfiguration.config(() -> new BasicAuthConfiguration(
                rserveHost,
                Integer.parseInt(rservePort),
                rserveUsername,
                rservePassword,
                rserveCertificate,
                connectionAndExecutionTimeout,
                connectionAndExecutionTimeout
            ));
        }

        private boolean isConnectionProperlyConfigured() {
            // Only the secure type needs a certificate: "maestro-rserve-secure" with a blank cert
            // returns false and disables scripts, while any other type value, even empty, returns
            // true regardless of the certificate.
            return !"maestro-rserve-secure".equals(rserveType) || StringUtils.isNotBlank(rserveCertificate);
        }
    }
}
