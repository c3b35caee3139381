/*
 * Spring configuration that imports the data source and JPA setup, enables proxy-based
 * transactions and supplies the beans those imports consume. It is active only when the
 * postgres_enabled application property is the string true. Two injected properties decide which
 * packages the JPA layer scans. The process_type environment property becomes the application name
 * in the data source options.
 */
package com.vallalor.loom.rest.spring.databasesupport;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.loom.floweditor.config.SessionConfig;
import com.vallalor.flowprovider.spring.configHelpers.ConditionalOnStringApplicationProperty;
import com.elverel.config.LegacyPgsqlRegistry;
import com.elverel.db.datasource.config.DataSourceConfiguration;
import com.elverel.db.datasource.config.DataSourceOptions;
import com.elverel.db.jpa.config.JPAConfiguration;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AdviceMode;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@Import({DataSourceConfiguration.class, JPAConfiguration.class})
@EnableTransactionManagement(mode = AdviceMode.PROXY)
@ConditionalOnStringApplicationProperty(property = "maestro.postgres_enabled", val = "true")
public class LoomDbConfig {
    // No default is given, so the property must be defined; when true, the two repository packages
    // are added to the scan set.
    @Value("${maestro.register_sos_beans}")
    private Boolean registerSosBeans;

    @Value("${maestro.floweditor.sessionStorage}")
    private SessionConfig.SessionStorage sessionStorage;

    private static final Logger S_LOGGER = LoggerFactory.getLogger(LoomDbConfig.class);

    @Bean
    public LegacyPgsqlRegistry legacyPgsqlRegistry(IAppConfig app) {
        return new LegacyPgsqlRegistry(app);
    }

    // Reads process_type from the environment, using an empty string when it is absent, and pairs
    // it with the scan set built below.
    @Bean
    public DataSourceOptions dataSourceOptions(ApplicationContext appContext) {
        String processType = appContext.getEnvironment().getProperty("process_type", (String)null);
        if (processType == null) {
            processType = "";
        }

        S_LOGGER.info("Creating DataSourceOptions with applicationName " + processType);
        return new DataSourceOptions(processType, getPackagesToScan());
    }

    // Builds a new set on each call. With the bean flag true and POSTGRES session storage it holds
    // three packages; with the flag false and any other storage it is empty.
    private Set<String> getPackagesToScan() {
        Set<String> packagesToScan = new HashSet<>();
        if (registerSosBeans) {
            packagesToScan.add("com.elverel.model.repository");
            packagesToScan.add("com.elverel.sos");
        }

        if (sessionStorage.equals(SessionConfig.SessionStorage.POSTGRES)) {
            packagesToScan.add("com.vallalor.loom.floweditor.session.repository");
        }

        return packagesToScan;
    }
}
