package com.elverel.domain.content.analyticsextensions.dao;

import com.elverel.domain.content.analyticsextensions.entity.AnalyticsExtensionsConnectionConfig;

import java.util.List;
import java.util.UUID;

/**
 * The analytics extension connections of the sites.
 */
public interface IAnalyticsExtensionsConnectionConfigDao {
    /**
     * @return the luid of the new connection (the entity's, or a new one when it has none)
     */
    UUID addConnection(AnalyticsExtensionsConnectionConfig connection);

    /**
     * @throws com.vallalor.microservices.status.service.ResourceNotFoundException when the site has no such connection
     */
    AnalyticsExtensionsConnectionConfig getConnection(int siteId, UUID luid);

    /**
     * @return the site's connections, oldest first
     */
    List<AnalyticsExtensionsConnectionConfig> getConnectionsBySiteId(int siteId);

    /**
     * @throws com.vallalor.microservices.status.service.ResourceNotFoundException when there is no such connection
     */
    AnalyticsExtensionsConnectionConfig getConnectionById(int id);

    /**
     * Replaces the settings of the connection of the entity's site and luid; a connection given
     * without password keeps its password.
     *
     * @throws com.vallalor.microservices.status.service.ResourceNotFoundException when the site has no such connection
     */
    void updateConnection(AnalyticsExtensionsConnectionConfig connection);

    void deleteConnection(int siteId, UUID luid);
}
