/*
 * Answers which permission sets govern viewing a published connection or one of its tables, and
 * which connection a table belongs to. Both permission methods pass straight to the authorization
 * service with the VIEW use case and differ only in authorizable type. getTableById runs one SQL
 * query that joins the table to its connection within the user's site. It wraps the connection row
 * in a private ContentItem subclass.
 */
package com.elverel.domain.content.publishedconnections;

import com.elverel.domain.authorization.AuthorizableType;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.authorization.PermissionSetClass;
import com.elverel.domain.authorization.PermissionSetUseCase;
import com.elverel.domain.content.ContentItem;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.ServerContentService;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The virtual connections of the server repository and their tables: their permission sets, and the
 * connection a table belongs to.
 */
@Service
public class PublishedConnectionService implements IPublishedConnectionService, IPublishedConnectionTableService {
    private final JdbcTemplate m_jdbc;
    private final IAuthorizationService m_authorizationService;

    public PublishedConnectionService(JdbcTemplate jdbc, IAuthorizationService authorizationService) {
        m_jdbc = jdbc;
        m_authorizationService = authorizationService;
    }

    @Override
    public Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForPublishedConnection(IAuthenticatedUser user, int publishedConnectionId) {
        return m_authorizationService.getPermissionSetIds(user, AuthorizableType.VIRTUALCONNECTION, publishedConnectionId,
                PermissionSetUseCase.VIEW);
    }

    @Override
    public Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForPublishedConnectionTable(IAuthenticatedUser user, int tableId) {
        return m_authorizationService.getPermissionSetIds(user, AuthorizableType.VIRTUALCONNECTIONTABLE, tableId, PermissionSetUseCase.VIEW);
    }

    @Override
    public IPublishedConnectionTable getTableById(IAuthenticatedUser user, int tableId) {
        // The appended JOIN and WHERE use the connection alias c, so the base query from
        // ServerContentService must alias the connection table as c and end where a JOIN can
        // follow. project_id and owner_id go through getObject so that a SQL NULL stays null
        // instead of becoming 0.
        List<IPublishedConnection> connections = m_jdbc.query(ServerContentService.query(ContentType.VIRTUALCONNECTION)
                + "JOIN published_connection_tables t ON t.published_connection_id = c.id WHERE t.id = ? AND c.site_id = ?",
                (row, index) -> new PublishedConnection(row.getInt("id"), row.getString("luid"), row.getString("name"), row.getInt("site_id"),
                        (Integer) row.getObject("project_id"), (Integer) row.getObject("owner_id")), tableId, user.getSiteId());
        // No row means either that there is no such table or that it is on another site, and both
        // cases throw the same NotFoundException with the table id.
        if (connections.isEmpty()) {
            throw new NotFoundException(CommonErrorCode.CONTENT_NOT_FOUND, "No virtual connection table", String.valueOf(tableId));
        }
        IPublishedConnection connection = connections.get(0);
        // The table is returned as a lambda for the interface's one method and holds only its
        // parent connection.
        return () -> connection;
    }

    private static class PublishedConnection extends ContentItem implements IPublishedConnection {
        PublishedConnection(int id, String luid, String name, int siteId, Integer projectId, Integer ownerId) {
            super(id, luid, name, ContentType.VIRTUALCONNECTION, siteId, projectId, ownerId);
        }
    }
}
