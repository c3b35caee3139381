/*
 * Turns a data source, given directly or through a supplier, into a supplier of JDBC connections.
 * When no data source is present or a connection cannot be opened, it logs the problem and returns
 * null instead of throwing.
 */
package com.vallalor.leader.postgres;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.function.Supplier;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class DataSourceConnectionSupplier implements Supplier<Connection>
{
    private static final Logger LOGGER = LoggerFactory.getLogger(DataSourceConnectionSupplier.class);
    private final Supplier<DataSource> dataSource;

    DataSourceConnectionSupplier(final DataSource dataSource)
    {
        if (dataSource == null)
        {
            LOGGER.error("Given data source is null. Check logs.");
        }

        // Wraps the instance in a lambda so both constructors share one field; a null data source
        // is stored as-is and reported again on each get.
        this.dataSource = () -> dataSource;
    }

    DataSourceConnectionSupplier(final Supplier<DataSource> dataSource)
    {
        // The supplier is invoked here only to log a warning; it is invoked again on every get, so
        // a supplier that returns null now may yield a data source later.
        if (dataSource == null || dataSource.get() == null)
        {
            LOGGER.error("Given data source or supplier is null. Check logs.");
        }
        this.dataSource = dataSource;
    }

    @Override
    public Connection get()
    {
        try
        {
            if (dataSource == null || dataSource.get() == null)
            {
                LOGGER.error("Failed to create connection to database because the given data source is null");
                return null;
            }
            else
            {
                return dataSource.get().getConnection();
            }
        }
        catch (SQLException e)
        {
            LOGGER.error("Failed to create connection to database. Check logs.", e);
            // The SQLException is swallowed, so callers must treat a null result as a failed
            // connection.
            return null;
        }
    }
}
