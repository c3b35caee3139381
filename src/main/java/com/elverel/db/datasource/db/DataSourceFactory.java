package com.elverel.db.datasource.db;

import com.elverel.db.datasource.config.DataSourceOptions;
import com.elverel.service.discovery.ServiceDiscoveryClient;
import com.vallalor.core.config.IAppConfig;

import javax.sql.DataSource;

/**
 * Creates the data source of the workgroup (repository) database for the given options
 * (the database host comes from the options; the discovery client has registered the pgsql service).
 */
public final class DataSourceFactory {
    private DataSourceFactory() {}

    public static DataSource createDataSource(IAppConfig appConfig, ServiceDiscoveryClient discoveryClient,
                                              DataSourceOptions options) {
        return new RoutingDataSource(appConfig, options);
    }
}
