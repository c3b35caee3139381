/*
 * Looks up one content item of the user's site by id or by luid. query(type) picks a per-type
 * SELECT from a static map, and a WHERE clause on alias c matching the key and the user's site is
 * appended. mapper(type) then turns each row into a ContentItem, and first returns the first row
 * or throws NotFoundException. The public static query, keeps and mapper let other code reuse the
 * same SELECTs.
 */
package com.elverel.domain.content;

import com.elverel.domain.exceptions.InvalidParameterException;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;

/**
 * Finds workbooks, views, data sources, flows, virtual connections and projects in the server repository, on the site
 * of the user. A view is in the project of its workbook.
 */
@Service
public class ServerContentService implements IServerContentService {
    /**
     * Ends with FROM, so each entry only appends its table, the alias c and a trailing space,
     * which the WHERE clauses added later rely on.
     */
    private static final String TABLE_COLUMNS = "SELECT c.id, c.luid, c.name, c.site_id, c.project_id, c.owner_id FROM ";
    private static final Map<ContentType, String> QUERIES = new EnumMap<>(ContentType.class);

    static {
        QUERIES.put(ContentType.WORKBOOK, TABLE_COLUMNS + "workbooks c ");
        QUERIES.put(ContentType.DATASOURCE, TABLE_COLUMNS + "datasources c ");
        QUERIES.put(ContentType.FLOW, TABLE_COLUMNS + "flows c ");
        QUERIES.put(ContentType.FLOW_DRAFT, TABLE_COLUMNS + "flow_drafts c ");
        QUERIES.put(ContentType.METRIC, TABLE_COLUMNS + "metrics c ");
        QUERIES.put(ContentType.LENS, TABLE_COLUMNS + "lenses c ");
        QUERIES.put(ContentType.VIRTUALCONNECTION, TABLE_COLUMNS + "published_connections c ");
        // Projects alias parent_project_id as project_id so the shared mapper reads the same
        // column for every type.
        QUERIES.put(ContentType.PROJECT, "SELECT c.id, c.luid, c.name, c.site_id, c.parent_project_id AS project_id, c.owner_id FROM projects c ");
        // Views read project_id from the joined workbook, so a view reports the project of its
        // workbook.
        QUERIES.put(ContentType.VIEW, "SELECT c.id, c.luid, c.name, c.site_id, w.project_id, c.owner_id FROM views c "
                + "JOIN workbooks w ON w.id = c.workbook_id ");
    }

    private final JdbcTemplate m_jdbc;

    public ServerContentService(JdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    @Override
    public IContentItem getItemById(IAuthenticatedUser user, ContentType contentType, int id) {
        // Also filtering on the user's site id means an id from another site is reported as not
        // found rather than returned.
        return first(m_jdbc.query(query(contentType) + "WHERE c.id = ? AND c.site_id = ?", mapper(contentType), id, user.getSiteId()),
                contentType, String.valueOf(id));
    }

    @Override
    public IContentItem getItemByLuidAndType(IAuthenticatedUser user, ContentType contentType, UUID luid) {
        return first(m_jdbc.query(query(contentType) + "WHERE c.luid = ? AND c.site_id = ?", mapper(contentType), luid, user.getSiteId()),
                contentType, luid.toString());
    }

    /**
     * @return the query of the content's table, to which a WHERE clause on "c" is added
     * @throws InvalidParameterException for content that the repository does not keep
     */
    public static String query(ContentType contentType) {
        String query = QUERIES.get(contentType);
        // Types without an entry, such as DATAROLE or COLLECTION, fail here before any SQL runs.
        if (query == null) {
            throw new InvalidParameterException(CommonErrorCode.UNEXPECTED_PARAMETER_VALUE, "Content of this type has no container", contentType.name());
        }
        return query;
    }

    /**
     * @return whether the repository keeps content of this type
     */
    public static boolean keeps(ContentType contentType) {
        return QUERIES.containsKey(contentType);
    }

    public static RowMapper<IContentItem> mapper(ContentType contentType) {
        // project_id and owner_id are read with getObject so that SQL NULL stays null; getInt
        // would turn it into 0.
        return (row, index) -> new ContentItem(row.getInt("id"), row.getString("luid"), row.getString("name"), contentType,
                row.getInt("site_id"), (Integer) row.getObject("project_id"), (Integer) row.getObject("owner_id"));
    }

    private static IContentItem first(List<IContentItem> items, ContentType contentType, String id) {
        // For example, a missing workbook 12 throws NotFoundException with the message "No
        // workbook" and the id "12".
        if (items.isEmpty()) {
            throw new NotFoundException(CommonErrorCode.CONTENT_NOT_FOUND, "No " + contentType.name().toLowerCase(), id);
        }
        return items.get(0);
    }
}
