/*
 * Reads projects from the projects table with named-parameter SQL, mapping each row through
 * toProject into a Project. Most lookups limit the project to the authenticated user's site.
 * getProjectBySiteIdAndLuid takes the site from its argument, and getParentProjectForContentItem
 * takes it from the content item. Content queries splice in the per-type SELECT from
 * ServerContentService, so that text must expose alias c with id, site_id and project_id and be
 * ready for a WHERE clause.
 */
package com.elverel.domain.content.projects;

import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.IContentItem;
import com.elverel.domain.content.ServerContentService;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;
import com.elverel.domain.user.IAuthenticatedUser;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The projects of the server repository, on the site of the user.
 */
@Service
public class ProjectService implements IProjectService {
    /**
     * Ends in a space so a WHERE clause can be appended directly.
     */
    private static final String COLUMNS = "SELECT p.id, p.luid, p.name, p.site_id, p.parent_project_id, p.owner_id, p.controlled_permissions_enabled FROM projects p ";

    private final NamedParameterJdbcTemplate m_jdbc;

    public ProjectService(NamedParameterJdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    @Override
    public IProject getProject(IAuthenticatedUser user, int projectId) {
        List<IProject> projects = m_jdbc.query(COLUMNS + "WHERE p.id = :id AND p.site_id = :site",
                new MapSqlParameterSource("id", projectId).addValue("site", user.getSiteId()), ProjectService::toProject);
        // An empty result means no project with this id on the user's site. findById runs the same
        // query but returns null instead.
        if (projects.isEmpty()) {
            throw new NotFoundException(CommonErrorCode.PROJECT_NOT_FOUND, "No project", String.valueOf(projectId));
        }
        return projects.get(0);
    }

    @Override
    public Map<Integer, IProject> getContentIdToProjectMap(IAuthenticatedUser user, ContentType contentType, List<Integer> contentIds) {
        Map<Integer, IProject> result = new LinkedHashMap<>();
        // Returns early because an empty list would expand to an empty IN () list, which is not
        // valid SQL.
        if (contentIds.isEmpty()) {
            return result;
        }
        // The inner join drops content with no project, or whose project row does not exist, so
        // those ids are absent from the map. The LinkedHashMap keeps the order in which rows
        // arrive.
        m_jdbc.query("SELECT c.id AS content_id, p.id, p.luid, p.name, p.site_id, p.parent_project_id, p.owner_id, "
                        + "p.controlled_permissions_enabled FROM ("
                        + ServerContentService.query(contentType) + "WHERE c.site_id = :site AND c.id IN (:ids)) c "
                        + "JOIN projects p ON p.id = c.project_id",
                new MapSqlParameterSource("site", user.getSiteId()).addValue("ids", contentIds),
                row -> {
                    result.put(row.getInt("content_id"), toProject(row, 0));
                });
        return result;
    }

    @Override
    public IProject getParentProjectForContentItem(IAuthenticatedUser user, IContentItem contentItem) {
        if (contentItem.getProjectId() == null) {
            return null;
        }
        // Uses the content item's own site id, not the user's, and returns null when no row
        // matches.
        return m_jdbc.query(COLUMNS + "WHERE p.id = :id AND p.site_id = :site", new MapSqlParameterSource("id", contentItem.getProjectId())
                .addValue("site", contentItem.getSiteId()), ProjectService::toProject).stream().findFirst().orElse(null);
    }

    @Override
    public IProject getProjectBySiteIdAndLuid(IAuthenticatedUser user, int siteId, String projectLuid) {
        // The luid column is cast to text so that the string argument compares directly.
        List<IProject> projects = m_jdbc.query(COLUMNS + "WHERE p.luid::text = :luid AND p.site_id = :site",
                new MapSqlParameterSource("luid", projectLuid).addValue("site", siteId), ProjectService::toProject);
        if (projects.isEmpty()) {
            throw new NotFoundException(CommonErrorCode.PROJECT_NOT_FOUND, "No project", projectLuid);
        }
        return projects.get(0);
    }

    @Override
    public List<IContentItem> getSupportedContentForInternalOperation(IAuthenticatedUser user, ContentType contentType, List<Integer> projectIds,
                                                                      int offset, int limit) {
        // An empty project list, or a type that ServerContentService does not keep, returns an
        // empty list before any SQL is built.
        if (projectIds.isEmpty() || !ServerContentService.keeps(contentType)) {
            return Collections.emptyList();
        }
        // Ordering by c.id keeps pages stable: offset 100 and limit 50 give the 101st to 150th
        // items by id.
        return m_jdbc.query(ServerContentService.query(contentType) + "WHERE c.site_id = :site AND c.project_id IN (:projects) ORDER BY c.id OFFSET :offset LIMIT :limit",
                new MapSqlParameterSource("site", user.getSiteId()).addValue("projects", projectIds).addValue("offset", offset).addValue("limit", limit),
                ServerContentService.mapper(contentType));
    }

    static IProject toProject(ResultSet row, int index) throws SQLException {
        // getObject keeps NULL parent and owner ids as null, where getInt would return 0. This
        // relies on the driver returning Integer for those columns.
        return new Project(row.getInt("id"), row.getString("luid"), row.getString("name"), row.getInt("site_id"),
                (Integer) row.getObject("parent_project_id"), (Integer) row.getObject("owner_id"),
                row.getBoolean("controlled_permissions_enabled"));
    }

    /**
     * @return the project of the user's site, or null when there is none
     */
    @Override
    public IProject findById(IAuthenticatedUser user, int projectId) {
        return m_jdbc.query(COLUMNS + "WHERE p.id = :id AND p.site_id = :site",
                new MapSqlParameterSource("id", projectId).addValue("site", user.getSiteId()), ProjectService::toProject)
                .stream().findFirst().orElse(null);
    }
}
