/*
 * Finds a data source by luid within the calling user's site, and asks the authorization service
 * for its view permission sets. Lookup rows come from the shared content query and mapper of
 * ServerContentService for ContentType.DATASOURCE. Each row is rewrapped into the private
 * Datasource class so that the result is an IDatasource.
 */
package com.elverel.domain.content.datasources;

import com.elverel.domain.authorization.AuthorizableType;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.authorization.PermissionSetClass;
import com.elverel.domain.authorization.PermissionSetUseCase;
import com.elverel.domain.content.ContentItem;
import com.elverel.domain.content.IContentItem;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.ServerContentService;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The published data sources of the server repository: their permission sets, and each by its luid.
 */
@Service
public class DatasourceService implements IDatasourceService {
    /**
     * Copies the mapped item's ids, name, site, project and owner, and always sets the content
     * type to DATASOURCE.
     */
    private static final class Datasource extends ContentItem implements IDatasource {
        Datasource(IContentItem item) {
            super(item.getId(), item.getLuid(), item.getName(), ContentType.DATASOURCE, item.getSiteId(), item.getProjectId(), item.getOwnerId());
        }
    }

    private final IAuthorizationService m_authorizationService;
    private final JdbcTemplate m_jdbc;

    public DatasourceService(IAuthorizationService authorizationService, JdbcTemplate jdbc) {
        m_authorizationService = authorizationService;
        m_jdbc = jdbc;
    }

    @Override
    public IDatasource getDatasourceByLuid(IAuthenticatedUser user, String datasourceLuid) {
        // The WHERE clause is appended directly, with the alias c. The shared query text must
        // therefore end in whitespace and name the content table c. The user's site is always
        // added to the condition, so a luid from another site is not found.
        List<IDatasource> datasources = m_jdbc.query(ServerContentService.query(ContentType.DATASOURCE) + "WHERE c.luid::text = ? AND c.site_id = ?",
                (row, index) -> new Datasource(ServerContentService.mapper(ContentType.DATASOURCE).mapRow(row, index)), datasourceLuid, user.getSiteId());
        if (datasources.isEmpty()) {
            // Thrown when nothing matches. When several rows match, only the first is returned.
            throw new NotFoundException("No data source", datasourceLuid);
        }
        return datasources.get(0);
    }

    @Override
    public Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForDatasource(IAuthenticatedUser user, int datasourceId) {
        // Always asks for the VIEW use case.
        return m_authorizationService.getPermissionSetIds(user, AuthorizableType.DATASOURCE, datasourceId, PermissionSetUseCase.VIEW);
    }
}
