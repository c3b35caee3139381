/*
 * Tries session-level PostgreSQL advisory locks over a single JDBC connection kept open between
 * calls. acquireLock gets the cached connection, reopening it through the supplier when it is null
 * or closed. It then turns the name into a key pair and runs a non-blocking pg_try_advisory_lock
 * query. Because the lock belongs to the database session, keeping the same connection keeps the
 * lock, and closing it releases every lock the session held. Reconnecting and closing are
 * synchronized on the instance, while the volatile field lets the unsynchronized check see the
 * latest connection.
 */
package com.vallalor.leader.postgres;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.function.Supplier;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PgAdvisoryLocker
{
    private static final Logger LOGGER = LoggerFactory.getLogger(PgAdvisoryLocker.class);
    /**
     * pg_try_advisory_lock returns immediately with true or false instead of waiting, and it
     * returns true again when this session already holds the lock.
     */
    private static final String SQL_LOCK_TEMPLATE = "SELECT pg_try_advisory_lock(%d, %d)";
    private final Supplier<Connection> connectionSupplier;
    private volatile Connection databaseConnection;

    public PgAdvisoryLocker(final DataSource dataSource)
    {
        // A null data source is not rejected here; it surfaces later as a null connection and a
        // false result.
        this(new DataSourceConnectionSupplier(() -> dataSource));
    }

    public PgAdvisoryLocker(final Supplier<Connection> connectionSupplier)
    {
        this.connectionSupplier = connectionSupplier;
    }

    /**
     * Acquires a postgres advisory lock for the given lock name
     *
     * @param lockName String name of lock to acquire
     * @return true if lock was acquired
     */
    public boolean acquireLock(final String lockName)
    {
        try
        {
            final Connection conn = getDatabaseConnection();
            // A null connection yields false without running any query.
            return conn != null && executeQuery(conn, new PgAdvisoryLockId(lockName));
        }
        catch (SQLException sqlException)
        {
            LOGGER.warn("SQL exception while acquiring lock, closing connection", sqlException);
            // Closing after an SQL failure makes the next call open a fresh connection; any lock
            // tied to the old session is gone with it.
            closeConnection();
        }
        catch (Exception e)
        {
            LOGGER.warn("Exception while acquiring lock.", e);
        }

        return false;
    }

    private boolean executeQuery(final Connection conn, final PgAdvisoryLockId id) throws SQLException
    {
        LOGGER.debug("Acquiring advisory lock with id {}", id);

        // Only the two integers, negatives included, are formatted into the SQL, so the lock name
        // itself never reaches the statement.
        final String sql = String.format(SQL_LOCK_TEMPLATE, id.getClassId(), id.getObjId());
        try (Statement statement = conn.createStatement();
             ResultSet resultSet = statement.executeQuery(sql))
        {
            if (resultSet.next())
            {
                final boolean isLockAcquired = resultSet.getBoolean(1);
                return isLockAcquired;
            }
        }

        LOGGER.error("Query to acquire advisory lock did not return any result.");
        return false;
    }

    private Connection getDatabaseConnection()
    {
        // The cheap unsynchronized check comes first; the recheck under the monitor stops
        // concurrent callers from opening two connections.
        if (needsReconnect())
        {
            synchronized (this)
            {
                // double check
                if (needsReconnect())
                {
                    reconnect();
                }
            }
        }

        return databaseConnection;
    }

    private synchronized void reconnect()
    {
        closeConnection();
        // The supplier may return null, in which case the next call tries again.
        this.databaseConnection = connectionSupplier.get();
    }

    private boolean needsReconnect()
    {
        final Connection conn = this.databaseConnection;

        try
        {
            // If isClosed itself fails, the connection is treated as unusable and replaced.
            return (conn == null || conn.isClosed());
        }
        catch (SQLException e)
        {
            return true;
        }
    }

    /**
     * On success the field keeps the closed connection, which needsReconnect later detects through
     * isClosed; on failure the field is cleared so the next call reconnects.
     */
    public synchronized void closeConnection()
    {
        final Connection conn = this.databaseConnection;

        try
        {
            if (conn != null)
            {
                conn.close();
            }
        }
        catch (Exception e)
        {
            this.databaseConnection = null;
            LOGGER.warn("Exception closing database connection", e);
        }
    }
}
