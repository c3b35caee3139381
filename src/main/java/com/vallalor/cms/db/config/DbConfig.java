/*
 * Builds the primary workgroup DataSource bean as a WorkgroupRoutingDataSource that watches the
 * "pgsql" discovery service, and supplies the callback it uses to manage pools. For whichever
 * instance exposes a "primary" port, the callback creates a commons-dbcp2 BasicDataSource from
 * IAppConfig keys. It can also register that pool with the platform MBean server and wrap it in a
 * LazyConnectionDataSourceProxy. Destroying unwraps delegating proxies until it reaches the pool
 * and closes it. The injected m_app is read on each createDataSource call, so settings are taken
 * when a master pool is built, not when the bean is created.
 */
package com.vallalor.cms.db.config;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.service.discovery.IServiceDiscoveryClient;
import com.vallalor.service.discovery.ServiceInstanceInfo;

import java.lang.management.ManagementFactory;

import javax.management.JMException;
import javax.management.ObjectName;
import javax.sql.DataSource;

import org.apache.commons.dbcp2.BasicDataSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.jdbc.datasource.DelegatingDataSource;
import org.springframework.jdbc.datasource.LazyConnectionDataSourceProxy;

/** Config for the workgroup database data source */
@Configuration
public class DbConfig
{
    private static final Logger S_LOGGER = LoggerFactory.getLogger(DbConfig.class);
    /**
     * The single port name both isMaster and the URL builder use, so the instance chosen as master
     * is the one whose port appears in the URL.
     */
    private static final String PORT_TYPE = "primary";

    /**
     * Field-injected; it is only used inside the callback, which runs after injection has
     * completed.
     */
    @Autowired private IAppConfig m_app;

    /** DataSource for the workgroup service to access the database */
    @Primary
    @Bean(name = "workgroupDataSource")
    public DataSource workgroupDataSource(IServiceDiscoveryClient discoveryClient)
    {
        // The routing data source calls this callback whenever the watched master changes: create
        // for the new instance and destroy for the old one.
        WorkgroupRoutingDataSource.ICallback factory = new WorkgroupRoutingDataSource.ICallback()
        {
            @Override
            public DataSource createDataSource(ServiceInstanceInfo instance) throws Exception
            {
                BasicDataSource dataSource = new BasicDataSource();
                dataSource.setDriverClassName(m_app.getString("jdbc.driverClassName"));
                dataSource.setUsername(m_app.getString("jdbc.username"));
                dataSource.setPassword(m_app.getString("jdbc.password"));
                // Pool limits come from separate keys; the minimum idle key has no "wg" segment,
                // unlike the others.
                dataSource.setMaxTotal(m_app.getInt("jdbc.wg.connections"));
                dataSource.setMaxIdle(m_app.getInt("jdbc.wg.idle_connections"));
                dataSource.setMinIdle(m_app.getInt("jdbc.min_idle_connections"));
                dataSource.setValidationQuery("SELECT 1");
                dataSource.setAccessToUnderlyingConnectionAllowed(true);
                dataSource.setMaxWaitMillis(m_app.getLong("jdbc.wg.timeout"));
                dataSource.setTimeBetweenEvictionRunsMillis(m_app.getLong("jdbc.wg.eviction_interval"));

                // JdbcUtils appends an SSL query when pgsql.ssl.enabled is true and throws
                // IllegalArgumentException if the mode is blank. That exception leaves this
                // method, and WorkgroupRoutingDataSource.create logs it and leaves no master.
                String url = JdbcUtils.constructJdbcUrlForWorkgroupDatabase(instance.getHost(), instance.getPort(PORT_TYPE), m_app);
                dataSource.setUrl(url);

                // Connection properties are strings, so the boolean setting is passed as its text
                // form, "true" or "false".
                dataSource.addConnectionProperty("tcpKeepAlive", m_app.getBool("jdbc.keepalive").toString());

                // For example, a value of 0 or -1 skips the block and leaves prepared statement
                // pooling at the pool's default.
                int maxPreparedStatements = m_app.getInt("jdbc.max_open_prepared_statements");
                //Only turn on if this value > 0
                if (maxPreparedStatements > 0)
                {
                    dataSource.setPoolPreparedStatements(true);
                    dataSource.setMaxOpenPreparedStatements(maxPreparedStatements);
                }

                if (m_app.getBool("jdbc.register_jmx"))
                {
                    // Using the instance id gives each master's pool its own JMX name, which
                    // registerWithJmx puts into the ObjectName.
                    dataSource.setJmxName(instance.getId());
                    registerWithJmx(dataSource);
                }

                if (m_app.getBool("jdbc.lazy_connections"))
                {
                    // The proxy is a DelegatingDataSource, which lets destroyDataSource find and
                    // close the pool underneath it.
                    return new LazyConnectionDataSourceProxy(dataSource);
                }
                else
                {
                    return dataSource;
                }
            }

            @Override
            public void destroyDataSource(ServiceInstanceInfo instance, DataSource dataSource) throws Exception
            {
                // Recurses through any chain of delegating wrappers; a data source of any other
                // type is left as it is.
                if (dataSource instanceof BasicDataSource)
                {
                    ((BasicDataSource)dataSource).close();
                }
                else if (dataSource instanceof DelegatingDataSource)
                {
                    destroyDataSource(instance, ((DelegatingDataSource)dataSource).getTargetDataSource());
                }
            }

            @Override
            public boolean isMaster(ServiceInstanceInfo instance)
            {
                // An instance counts as master exactly when it advertises the "primary" port.
                return instance.hasPort(PORT_TYPE);
            }};

        // "pgsql" is the discovery service name that the routing data source registers its watcher
        // for.
        return new WorkgroupRoutingDataSource(discoveryClient, "pgsql", factory);
    }

    /**
     * Register the basic data source with JMX for metric monitoring
     * @param dataSource the DataSource.
     */
    private void registerWithJmx(BasicDataSource dataSource)
    {
        try
        {
            // The name is built from the JMX name that createDataSource set to the instance id.
            String name = String.format("org.apache.commons.dbcp2:type=dbConnectionPool,name=%s", dataSource.getJmxName());
            ObjectName objectName = new ObjectName(name);
            ManagementFactory.getPlatformMBeanServer().registerMBean(dataSource, objectName);
        }
        catch (JMException e)
        {
            // Failure to register is only logged, so the pool is still returned and used without
            // metrics.
            S_LOGGER.warn("Cannot register data source with JMX", e);
        }
    }
}
