package com.vallalor.microservice.postgres.autoconfigure;

import com.vallalor.microservice.postgres.PropertyWatchingRoutingDataSource;
import com.vallalor.microservice.postgres.TargetDataSource;

import java.lang.management.ManagementFactory;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Pattern;

import javax.management.JMException;
import javax.management.ObjectName;
import javax.sql.DataSource;

import org.apache.commons.dbcp2.BasicDataSource;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.env.Environment;

/**
 * Autoconfiguration for target datasource instances.  This sets up datasources that the
 * {@link com.vallalor.microservice.postgres.PropertyWatchingRoutingDataSource} relies on
 * and makes them available as a Map bean to the failover datasource routing created by the
 * {@link PropertyWatchingRoutingDataSourceAutoconfiguration} class.
 */
@Configuration
public class TargetDatasourceAutoconfiguration {

    private static final String DATASOURCE_URL = "spring.datasource.url";
    private static final String PASSWORD = "spring.datasource.password";
    private static final String USERNAME = "spring.datasource.username";
    private static final String DRIVER_CLASS_NAME = "spring.datasource.driver-class-name";
    private static final String CONNECTION_PROPERTIES = "spring.datasource.connectionProperties";
    private static final String JMX_ENABLED = "spring.datasource.jmx-enabled";
    private static final String JDBC_URL_KEY_PREFIX = "com.vallalor.microservice.postgres.replica.url.";
    private static final String JMX_FORMAT = "org.apache.commons.dbcp2:type=dbConnectionPool,name=%s";
    /**
     * Any character outside ASCII letters and digits becomes '-', so characters that are special
     * in ObjectName values (':', ',', '=') cannot reach the name.
     */
    private static final Pattern JMX_NAME_FILTER = Pattern.compile("[^0-9A-Za-z]");
    /**
     * Only replica indexes 0, 1 and 2 are read. Higher indexes are ignored.
     */
    private static final int MAX_REPLICA = 3;

    /**
     * A placeholder bean to be a stand-in for the default primary data source.
     * @param ds a data source instance to look up.
     * @return The ds parameter instance.
     */
    @ConditionalOnMissingBean
    @ConditionalOnBean(PropertyWatchingRoutingDataSource.class)
    @Bean
    @Primary
    public DataSource primaryDS(@Qualifier("propertyWatchingRoutingDataSource") final DataSource ds) {
        // Exposes the routing source as the primary DataSource, so plain DataSource injection gets
        // the routed connections.
        return ds;
    }

    /**
     * A bean containing  set of keys and values to use for data source routing.  This constructs a data source
     * for "spring.datasource.url" and for up to three replicas using key-encoded environment variables in the
     * format "com.vallalor.microservice.postgres.replica.url.N" where N is the zero-based index of the list of replicas.
     *
     * @param environment environment from which the datasource properties are read.
     * @param dataSourceProperties spring-boot datasource properties. Spring Boot runs no SQL initialization on these
     *                             non-embedded data sources unless spring.sql.init.mode asks for it.
     * @return a bean with the map of data sources for the database routing data source, keyed by url.
     */
    @ConditionalOnMissingBean(name = "targetDataSources", type = "Map")
    @Bean
    @Qualifier("com.vallalor.microservice.postgres.autoconfigure.targetDataSources")
    public Map<Object, Object> targetDataSources(final Environment environment,
                                                 final DataSourceProperties dataSourceProperties) {

        // Keyed by URL value. If two properties hold the same URL, the later put replaces the
        // earlier entry.
        final HashMap<Object, Object> map = new HashMap<>();
        addDatasourceIfConfigurationPresent(environment, map, DATASOURCE_URL);

        // Each index is checked on its own, so a gap still lets later replicas in. For example,
        // index 2 is added even if index 1 is unset.
        for (int i = 0; i < MAX_REPLICA; i++) {
            addDatasourceIfConfigurationPresent(environment, map, JDBC_URL_KEY_PREFIX + i);
        }

        return map;
    }

    private void addDatasourceIfConfigurationPresent(Environment environment, Map<Object, Object> map, String urlKey) {
        // A missing URL adds nothing. If every URL is missing, the map is empty and building the
        // routing source fails.
        if (environment.getProperty(urlKey) != null) {
            map.put(environment.getProperty(urlKey), basicDataSource(environment, urlKey));
        }
    }

    private DataSource basicDataSource(final Environment environment, final String urlKey) {

        final BasicDataSource basicDataSource = new TargetDataSource();

        if (environment.containsProperty(CONNECTION_PROPERTIES)) {
            basicDataSource.setConnectionProperties(environment.getProperty(CONNECTION_PROPERTIES));
        }

        // Driver, username and password are shared by all targets. Only the URL differs.
        basicDataSource.setDriverClassName(environment.getProperty(DRIVER_CLASS_NAME));
        basicDataSource.setUsername(environment.getProperty(USERNAME));
        basicDataSource.setPassword(environment.getProperty(PASSWORD));
        basicDataSource.setUrl(environment.getProperty(urlKey));

        // lightweight query for connection validation
        basicDataSource.setValidationQuery("SELECT 1");

        // Lets callers unwrap pooled connections to the driver's own connection.
        basicDataSource.setAccessToUnderlyingConnectionAllowed(true);

        // JMX registration is off unless the property is set to true.
        if (environment.getProperty(JMX_ENABLED, Boolean.TYPE, Boolean.FALSE)) {
            basicDataSource.setJmxName(computeJmxNameOf(basicDataSource));
            tryToRegisterWithJmx(basicDataSource);
        }
        return basicDataSource;
    }

    /**
     * Builds a JMX object name from the scheme, authority and path of the jdbc url.
     * @return the object name, or null if the url is missing or cannot be parsed.
     */
    private static String computeJmxNameOf(BasicDataSource dataSource) {
        Optional<String> dataSourceUrl = Optional.ofNullable(dataSource.getUrl());
        if (dataSourceUrl.isPresent()) {
            try {
                // strip the leading "jdbc:" scheme to parse the inner url
                URI uri = URI.create(URI.create(dataSource.getUrl()).getSchemeSpecificPart());
                String s = uri.getScheme() + '-' + uri.getAuthority() + uri.getPath();
                return String.format(JMX_FORMAT, JMX_NAME_FILTER.matcher(s).replaceAll("-"));
            } catch (Exception e) {
                // An unparseable URL yields null, which makes registration skip this source.
                return null;
            }
        }
        return null;
    }

    private static void tryToRegisterWithJmx(BasicDataSource dataSource) {
        if (dataSource.getJmxName() != null) {
            try {
                ObjectName objectName = new ObjectName(dataSource.getJmxName());
                // A failed registration, such as a duplicate name, is swallowed. The data source
                // is still returned and used.
                ManagementFactory.getPlatformMBeanServer().registerMBean(dataSource, objectName);
            } catch (JMException e) {
            }
        }
    }
}
