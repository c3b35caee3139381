/*
 * Routes each connection request to the pool of the current master instance of a discovered
 * service. After init registers a watcher, every instance-list update picks the first instance the
 * callback accepts as master. When that instance differs from the held one, the old pool is
 * destroyed and a new one is created through the callback. Each pool is held with its instance in
 * an atomic reference. getConnection polls that reference, sleeping between checks, until a pool
 * appears or the timeout expires, and close unregisters the watcher and destroys the held pool.
 */
package com.vallalor.cms.db.config;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.base.Throwables;
import com.vallalor.service.discovery.IServiceDiscoveryClient;
import com.vallalor.service.discovery.IServiceInstanceWatcher;
import com.vallalor.service.discovery.ServiceInstanceInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.datasource.AbstractDataSource;

/**
 * AbstractDataSource supplies the rest of the DataSource methods; only the two getConnection
 * variants are routed here.
 */
public class WorkgroupRoutingDataSource extends AbstractDataSource
{
    /** Logger for this class **/
    private static final Logger S_LOGGER = LoggerFactory.getLogger(WorkgroupRoutingDataSource.class);

    /** watcher */
    private final IServiceInstanceWatcher m_watcher = (serviceName, instances) -> update(instances);

    /** master instance and data source. may be null */
    private final AtomicReference<Holder> m_master = new AtomicReference<>();

    /** client */
    private final IServiceDiscoveryClient m_discoveryClient;

    /** service */
    private final String m_service;

    /** callback */
    private final ICallback m_callback;

    /** sleep time while waiting for master determination */
    private int m_waitForMasterSleep;

    /** timeout for master determination */
    private int m_waitForMasterMax;

    /**
     * The defaults poll every 100 ms for up to 5000 ms. The constructor does not register with
     * discovery; until init runs, no master is found and getConnection times out.
     */
    public WorkgroupRoutingDataSource(IServiceDiscoveryClient discoveryClient, String service, ICallback callback)
    {
        Preconditions.checkArgument(discoveryClient != null,    "discoveryClient is null");
        Preconditions.checkArgument(!Strings.isNullOrEmpty(service), "service is null or empty");
        Preconditions.checkArgument(callback != null,              "factory is null");

        m_discoveryClient = discoveryClient;
        m_service = service;
        m_callback = callback;

        m_waitForMasterSleep = 100;
        m_waitForMasterMax = 5000;
    }

    @Override
    public Connection getConnection() throws SQLException
    {
        // May block for up to m_waitForMasterMax milliseconds before a pool exists.
        DataSource ds = waitForMaster();
        return ds.getConnection();
    }

    @Override
    public Connection getConnection(String username, String password) throws SQLException
    {
        DataSource ds = waitForMaster();
        return ds.getConnection(username, password);
    }

    /**
     * The reference is cleared before registering, so an update delivered during registration is
     * not wiped out afterwards.
     */
    @PostConstruct
    public void init()
    {
        // ensure there is no stale data
        m_master.set(null);

        // register with discovery
        m_discoveryClient.register(m_watcher, m_service);
    }

    @PreDestroy
    public void close()
    {
        // Unregistering first stops further watcher callbacks before the held pool is taken and
        // destroyed.
        m_discoveryClient.unregister(m_watcher, m_service);

        // drop the datasource reference on shutdown
        Holder entry = m_master.getAndSet(null);
        // Null when no master was ever found, when creation failed, or when close has already run.
        if (entry != null)
        {
            destroy(entry);
        }
    }

    /**
     * With the defaults of 100 and 5000, a caller with no master checks about fifty times and then
     * throws SQLTimeoutException. A maximum of 0 fails on the first check without sleeping.
     */
    private DataSource waitForMaster() throws SQLException
    {
        long start = System.currentTimeMillis();
        while (true)
        {
            Holder holder = m_master.get();
            if (holder != null)
            {
                return holder.m_dataSource;
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed >= m_waitForMasterMax)
            {
                S_LOGGER.warn("unable to determine master in {} ms", elapsed);
                throw new SQLTimeoutException("master not determined in time");
            }

            S_LOGGER.trace("master not determined; sleeping for {}", m_waitForMasterSleep);
            try
            {
                Thread.sleep(m_waitForMasterSleep);
            }
            catch (InterruptedException e)
            {
                // Interruption leaves as an unchecked exception rather than an SQLException.
                throw Throwables.propagate(e);
            }
        }
    }

    /** update using a new instance list */
    private synchronized void update(List<ServiceInstanceInfo> instances)
    {
        // After a failed create the reference stays null, so a later update naming the same
        // instance sees a change and retries creation.
        ServiceInstanceInfo oldMaster = (m_master.get() == null) ? null : m_master.get().m_instance;
        // List order decides: the first instance accepted by isMaster wins, and null is used when
        // none qualifies.
        ServiceInstanceInfo newMaster = instances.stream()
                                                 .filter(m_callback::isMaster)
                                                 .findFirst()
                                                 .orElseGet(() -> null);

        // Comparison uses ServiceInstanceInfo equality; an unchanged master keeps its existing
        // pool.
        if (Objects.equals(oldMaster, newMaster))
        {
            return;
        }

        S_LOGGER.info("master changed from {} to {}", oldMaster, newMaster);
        if (oldMaster != null)
        {
            // The reference is cleared before destroying, so waiting callers keep polling instead
            // of receiving a pool that is being closed.
            Holder entry = m_master.getAndSet(null);
            destroy(entry);
        }
        // If no instance is master now, the reference stays null and callers wait until they time
        // out.
        if (newMaster != null)
        {
            DataSource dataSource = create(newMaster);
            // A null from create means the factory failed; callers then time out until a later
            // update succeeds.
            if (dataSource != null)
            {
                m_master.set(new Holder(newMaster, dataSource));
            }
        }
    }

    /** create a data source using the callback. may be null */
    private DataSource create(ServiceInstanceInfo instance)
    {
        S_LOGGER.info("create datasource for {}", instance);
        try
        {
            DataSource dataSource = m_callback.createDataSource(instance);
            if (dataSource == null)
            {
                // Turning a null result into an exception lets it be logged by the same catch as a
                // factory failure.
                throw new IllegalStateException("factory did not return a datasource");
            }
            return dataSource;
        }
        catch (Exception e)
        {
            S_LOGGER.warn("failed to create {}", instance, e);
            return null;
        }
    }

    /** destroy a data source using the callback */
    private void destroy(Holder entry)
    {
        S_LOGGER.info("destroy datasource for {}", entry.m_instance);
        try
        {
            m_callback.destroyDataSource(entry.m_instance, entry.m_dataSource);
        }
        catch (Exception e)
        {
            // Errors are swallowed so update still goes on to create the new master's pool.
            S_LOGGER.warn("failed to destroy {}", entry.m_instance, e);
        }
    }

    /** resource entry */
    private static class Holder
    {
        /**
         * Keeping the instance with its pool lets update compare masters and lets destroy pass
         * both to the callback.
         */
        private final ServiceInstanceInfo m_instance;
        private final DataSource m_dataSource;

        Holder(ServiceInstanceInfo instance, DataSource dataSource)
        {
            m_instance = instance;
            m_dataSource = dataSource;
        }
    }

    /** callback for creating the data source */
    public interface ICallback
    {
        /** create a data source */
        DataSource createDataSource(ServiceInstanceInfo instance) throws Exception;

        /** destroy a data source */
        void destroyDataSource(ServiceInstanceInfo instance, DataSource dataSource) throws Exception;

        /** check if the instance is master */
        boolean isMaster(ServiceInstanceInfo instance);
    }

    public int getWaitForMasterSleep()
    {
        return m_waitForMasterSleep;
    }

    public void setWaitForMasterSleep(int waitForMasterSleep)
    {
        // Zero is allowed and makes the loop poll without pausing; negative values are rejected.
        Preconditions.checkArgument(waitForMasterSleep >= 0, "waitForMasterSleep < 0");
        m_waitForMasterSleep = waitForMasterSleep;
    }

    public int getWaitForMasterMax()
    {
        return m_waitForMasterMax;
    }

    public void setWaitForMasterMax(int waitForMasterMax)
    {
        // Zero is allowed and makes waitForMaster fail at once when no master is held.
        Preconditions.checkArgument(waitForMasterMax >= 0, "waitForMasterMax < 0");
        m_waitForMasterMax = waitForMasterMax;
    }
}
