/*
 * Stores data roles in relational tables and serves them as protobuf messages: each public method
 * resolves the caller from the actor session of its request and finds the role by field concept
 * key within the caller's site. Changes to an existing role first pass an ownership check, where
 * the owner or a site administrator may proceed and anyone else gets PermissionDeniedException.
 * The field concept and each value concept are kept as serialized protobuf bytes, the value
 * concepts by list position, with a version counter raised on every store. Reads join the role
 * with its site, project and owner, then load its value concepts with one more query per role.
 */
package com.elverel.domain.content.dataroles.service;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.vallalor.datarole.v1.DataRole;
import com.vallalor.datarole.v1.DataRoleServiceProtobuf;
import com.vallalor.datarole.v1.Project;
import com.vallalor.datarole.v1.User;
import com.vallalor.datarole.v1.ValueConceptServiceProtobuf;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.semantics.FieldConceptOuterClass;
import com.vallalor.semantics.FieldConceptServiceOuterClass;
import com.vallalor.semantics.ValueConceptOuterClass;
import com.elverel.domain.content.ContentNotFoundException;
import com.elverel.domain.exceptions.AlreadyExistsException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.ResourceWithNameExistsException;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The data roles of the server repository (data_roles), each named by its field concept key in its
 * site, with their value concepts (data_role_value_concepts) and the content that uses them
 * (data_role_relationships). The caller is the actor of the request; its owner or a site
 * administrator changes a data role, every user of the site reads it.
 */
@Service
public class DataRoleServiceV2 {
    /**
     * The site join is inner, so a role is returned only with a matching site row; project and
     * owner are outer joins, so a role without them still comes back with those columns NULL. The
     * owner name prefers the friendly name, and the trailing space lets callers append a WHERE
     * clause.
     */
    private static final String SELECT = "SELECT r.id, r.field_concept_key, r.name, r.description, r.url, r.field_concept, "
            + "r.project_id, p.luid::text AS project_luid, p.name AS project_name, r.owner_id, u.luid::text AS owner_luid, "
            + "COALESCE(su.friendly_name, su.name) AS owner_name, s.luid::text AS site_luid FROM data_roles r "
            + "JOIN sites s ON s.id = r.site_id LEFT JOIN projects p ON p.id = r.project_id LEFT JOIN users u ON u.id = r.owner_id "
            + "LEFT JOIN system_users su ON su.id = u.system_user_id ";

    private final JdbcTemplate m_jdbc;
    private final IAuthenticationService m_authenticationService;
    /**
     * Upper bound on the rows of one listDataRoles page, 100 unless the property sets it.
     */
    private final int m_maxPageSize;

    public DataRoleServiceV2(JdbcTemplate jdbc, IAuthenticationService authenticationService,
                             @Value("${vizportal.max_page_size:100}") int maxPageSize) {
        m_jdbc = jdbc;
        m_authenticationService = authenticationService;
        m_maxPageSize = maxPageSize;
    }

    /** A new data role of the caller's site, owned by the caller, in a project of that site. */
    public DataRole createDataRole(DataRole dataRole) throws Exception {
        IAuthenticatedUser user = caller(dataRole);
        // Protobuf strings default to empty, so emptiness means unset: the explicit key wins, then
        // the last path segment of the field concept URI, then a random UUID.
        String key = !dataRole.getFieldConceptKey().isEmpty() ? dataRole.getFieldConceptKey()
                : !dataRole.getFieldConcept().getUri().isEmpty() ? lastSegment(dataRole.getFieldConcept().getUri())
                : UUID.randomUUID().toString();
        // An existing key in the site is rejected before the name and project checks run.
        if (find(user.getSiteId(), key) != null) {
            throw new AlreadyExistsException("A data role with field concept key " + key + " exists", key);
        }
        // For a new key no row can match the key exclusion, so any role of the site with the same
        // name counts as a conflict.
        checkName(user.getSiteId(), dataRole.getName(), key);
        // An unset project id arrives as 0 and passes only if the site has a project with id 0.
        checkProject(user.getSiteId(), dataRole.getProjectId());
        // The owner is always the caller and the site always the caller's, whatever the message
        // carries; RETURNING hands back the generated id for the value concept rows.
        int id = m_jdbc.queryForObject("INSERT INTO data_roles (site_id, field_concept_key, name, description, url, project_id, owner_id, "
                        + "field_concept) VALUES (?, ?, ?, ?, ?, ?, ?, ?) RETURNING id", Integer.class, user.getSiteId(), key,
                dataRole.getName(), dataRole.getDescription(), dataRole.getUrl(), dataRole.getProjectId(), user.getUserId(),
                dataRole.getFieldConcept().toByteArray());
        storeValueConcepts(id, dataRole.getValueConceptsList());
        // Re-reading gives the stored state, with project, owner and site filled in by the joins.
        return get(user.getSiteId(), key);
    }

    public DataRole updateDataRole(DataRoleServiceProtobuf.DataRoleUpdateRequest request) throws Exception {
        IAuthenticatedUser user = caller(request);
        // Resolves the id and checks ownership before any write, so a missing role or a foreign
        // caller changes nothing.
        int id = changeable(user, request.getFieldConceptKey());
        DataRole change = request.getDataRole();
        // Only non-empty fields are written, each in its own UPDATE; an empty description or url
        // leaves the stored one as is, so they cannot be cleared here.
        if (!change.getName().isEmpty()) {
            // Excluding the role's own key lets a rename to its current name pass.
            checkName(user.getSiteId(), change.getName(), request.getFieldConceptKey());
            m_jdbc.update("UPDATE data_roles SET name = ? WHERE id = ?", change.getName(), id);
        }
        if (!change.getDescription().isEmpty()) {
            m_jdbc.update("UPDATE data_roles SET description = ? WHERE id = ?", change.getDescription(), id);
        }
        if (!change.getUrl().isEmpty()) {
            m_jdbc.update("UPDATE data_roles SET url = ? WHERE id = ?", change.getUrl(), id);
        }
        // A project id of 0 is the protobuf default and means no change.
        if (change.getProjectId() != 0) {
            checkProject(user.getSiteId(), change.getProjectId());
            m_jdbc.update("UPDATE data_roles SET project_id = ? WHERE id = ?", change.getProjectId(), id);
        }
        return get(user.getSiteId(), request.getFieldConceptKey());
    }

    public DataRole getDataRole(DataRoleServiceProtobuf.GetDataRoleRequest request) throws Exception {
        return get(caller(request).getSiteId(), request.getFieldConceptKey());
    }

    /** The data roles of the caller's site by name, a page at a time (the page token is the offset). */
    public DataRoleServiceProtobuf.ListDataRolesResponse listDataRoles(DataRoleServiceProtobuf.ListDataRolesRequest request) throws Exception {
        IAuthenticatedUser user = caller(request);
        // A size of 0 or less takes the maximum, otherwise the smaller of the two: with a maximum
        // of 100, requests of 0, 20 and 250 give 100, 20 and 100.
        int size = request.getPageSize() <= 0 ? m_maxPageSize : Math.min(request.getPageSize(), m_maxPageSize);
        // A token that is not a decimal integer makes Integer.parseInt throw
        // NumberFormatException.
        int offset = request.getPageToken().isEmpty() ? 0 : Integer.parseInt(request.getPageToken());
        // One row beyond the page is fetched to learn whether more follow without counting;
        // ordering by name then id keeps pages stable between calls.
        List<DataRole> page = m_jdbc.query(SELECT + "WHERE r.site_id = ? ORDER BY r.name, r.id LIMIT ? OFFSET ?",
                (row, index) -> dataRole(row), user.getSiteId(), size + 1, offset);
        DataRoleServiceProtobuf.ListDataRolesResponse.Builder response = DataRoleServiceProtobuf.ListDataRolesResponse.newBuilder()
                .addAllDataRoles(page.subList(0, Math.min(size, page.size())));
        // With size 20 and offset 40, 21 rows yield 20 roles and token 60, while exactly 20 rows
        // yield no token.
        if (page.size() > size) {
            response.setNextPageToken(String.valueOf(offset + size));
        }
        return response.build();
    }

    public DataRoleServiceProtobuf.DataRoleRelationship createDataRoleRelationship(
            DataRoleServiceProtobuf.CreateDataRoleRelationshipRequest request) throws Exception {
        DataRoleServiceProtobuf.DataRoleRelationship relationship = request.getRelationship();
        int id = changeable(caller(request), relationship.getFieldConceptKey());
        // An insert that would break a uniqueness constraint of the table is skipped instead of
        // failing; the request's relationship is returned as sent, not re-read.
        m_jdbc.update("INSERT INTO data_role_relationships (data_role_id, content_type, content_luid, field_name) VALUES (?, ?, ?, ?) "
                + "ON CONFLICT DO NOTHING", id, relationship.getContentType(), relationship.getContentLuid(), relationship.getFieldName());
        return relationship;
    }

    public void deleteDataRoleRelationships(DataRoleServiceProtobuf.DeleteDataRoleRelationshipsRequest request) {
        IAuthenticatedUser user = caller(request);
        Map<String, Object> row = find(user.getSiteId(), request.getFieldConceptKey());
        // Unlike the other methods, a missing role is no error here and nothing is deleted.
        if (row == null) {
            return;
        }
        int id = checkOwner(user, row, request.getFieldConceptKey());
        // An empty content luid deletes every relationship of the role, otherwise only those for
        // that luid; the luid fills both placeholders.
        m_jdbc.update("DELETE FROM data_role_relationships WHERE data_role_id = ? AND (? = '' OR content_luid = ?)",
                id, request.getContentLuid(), request.getContentLuid());
    }

    public DataRoleServiceProtobuf.ListDataRoleRelationshipsResponse listDataRoleRelationships(
            DataRoleServiceProtobuf.ListDataRoleRelationshipsRequest request) throws Exception {
        // Reading needs only that the role exists in the caller's site; there is no ownership
        // check.
        int id = idOf(caller(request).getSiteId(), request.getFieldConceptKey());
        // The relationship rows store the role id, not the key, so the key from the request is
        // copied into each result.
        return DataRoleServiceProtobuf.ListDataRoleRelationshipsResponse.newBuilder().addAllRelationships(m_jdbc.query(
                "SELECT content_type, content_luid, field_name FROM data_role_relationships WHERE data_role_id = ? ORDER BY content_type, "
                        + "content_luid, field_name",
                (row, index) -> DataRoleServiceProtobuf.DataRoleRelationship.newBuilder().setFieldConceptKey(request.getFieldConceptKey())
                        .setContentType(row.getString("content_type")).setContentLuid(row.getString("content_luid"))
                        .setFieldName(row.getString("field_name")).build(), id)).build();
    }

    /** The data role of the actor's site, for the named user (luid) of that site. */
    public DataRole getDataRoleOnBehalfOfUser(ProtobufActor actor, String fieldConceptKey, String onBehalfOfUser) throws Exception {
        // The site comes from the actor's session; the named user only has to exist in that site
        // and does not change which role is read.
        int siteId = m_authenticationService.resolveSessionId(actor.getSessionId(), false).getSiteId();
        List<Integer> users = m_jdbc.queryForList("SELECT id FROM users WHERE site_id = ? AND luid::text = ?", Integer.class,
                siteId, onBehalfOfUser);
        if (users.isEmpty()) {
            throw new ContentNotFoundException("No user " + onBehalfOfUser + " in the site");
        }
        return get(siteId, fieldConceptKey);
    }

    /** The value concepts are indexed as they are stored: the indexed version counts their updates. */
    public FieldConceptServiceOuterClass.GetIndexingStatusResponse getIndexingStatus(DataRoleServiceProtobuf.GetIndexingStatusRequest request)
            throws Exception {
        int id = idOf(caller(request).getSiteId(), request.getFieldConceptKey());
        // Completion is always reported; the indexed version is the counter that
        // storeValueConcepts raises, so creating a role and each later update of its value
        // concepts add one.
        return FieldConceptServiceOuterClass.GetIndexingStatusResponse.newBuilder().setIndexingComplete(true)
                .setIndexedVersion(m_jdbc.queryForObject("SELECT value_concepts_version FROM data_roles WHERE id = ?", Long.class, id)).build();
    }

    public ValueConceptServiceProtobuf.UpdateValueConceptsResponse updateValueConcepts(
            ValueConceptServiceProtobuf.UpdateValueConceptsRequest request) throws Exception {
        int id = changeable(caller(request), request.getFieldConceptKey());
        // Deleting first makes this a full replacement: positions restart at 0 and concepts left
        // out of the request are gone.
        m_jdbc.update("DELETE FROM data_role_value_concepts WHERE data_role_id = ?", id);
        storeValueConcepts(id, request.getValueConceptsList());
        return ValueConceptServiceProtobuf.UpdateValueConceptsResponse.newBuilder().addAllValueConcepts(valueConcepts(id)).build();
    }

    public ValueConceptServiceProtobuf.ListValueConceptsResponse listValueConcepts(ValueConceptServiceProtobuf.ListValueConceptsRequest request)
            throws Exception {
        int id = idOf(caller(request).getSiteId(), request.getFieldConceptKey());
        return ValueConceptServiceProtobuf.ListValueConceptsResponse.newBuilder().addAllValueConcepts(valueConcepts(id)).build();
    }

    private IAuthenticatedUser caller(Message request) {
        // The session id is taken from the actor context attached to the request message.
        return m_authenticationService.resolveSessionId(ActorV1Context.get(request).getSessionId(), false);
    }

    /** The id of the data role, which the user owns or, as a site administrator, may change. */
    private int changeable(IAuthenticatedUser user, String key) throws Exception {
        Map<String, Object> row = find(user.getSiteId(), key);
        if (row == null) {
            throw new ContentNotFoundException("No data role with field concept key " + key);
        }
        return checkOwner(user, row, key);
    }

    private static int checkOwner(IAuthenticatedUser user, Map<String, Object> row, String key) {
        // The map value may be null for an ownerless role; equals on the boxed user id then
        // returns false, so only a site administrator passes.
        if (!user.isSiteAdmin() && !Integer.valueOf(user.getUserId()).equals(row.get("owner_id"))) {
            throw new PermissionDeniedException("Only the owner or an administrator changes the data role " + key, key);
        }
        return (Integer) row.get("id");
    }

    private int idOf(int siteId, String key) throws ContentNotFoundException {
        Map<String, Object> row = find(siteId, key);
        if (row == null) {
            throw new ContentNotFoundException("No data role with field concept key " + key);
        }
        return (Integer) row.get("id");
    }

    /**
     * Returns the first matching row with its id and owner_id, or null when the site has no role
     * with that key.
     */
    private Map<String, Object> find(int siteId, String key) {
        List<Map<String, Object>> rows = m_jdbc.queryForList("SELECT id, owner_id FROM data_roles WHERE site_id = ? AND field_concept_key = ?",
                siteId, key);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private void checkName(int siteId, String name, String key) throws ResourceWithNameExistsException {
        // Rows with the same key are excluded, so the check finds only other roles that already
        // use the name.
        if (!m_jdbc.queryForList("SELECT id FROM data_roles WHERE site_id = ? AND name = ? AND field_concept_key <> ?", Integer.class,
                siteId, name, key).isEmpty()) {
            throw new ResourceWithNameExistsException("A data role named " + name + " exists", name);
        }
    }

    private void checkProject(int siteId, long projectId) throws ContentNotFoundException {
        if (m_jdbc.queryForList("SELECT id FROM projects WHERE site_id = ? AND id = ?", Integer.class, siteId, projectId).isEmpty()) {
            throw new ContentNotFoundException("No project " + projectId + " in the site");
        }
    }

    private DataRole get(int siteId, String key) throws ContentNotFoundException {
        // Any number of matches other than zero returns only the first.
        List<DataRole> roles = m_jdbc.query(SELECT + "WHERE r.site_id = ? AND r.field_concept_key = ?", (row, index) -> dataRole(row),
                siteId, key);
        if (roles.isEmpty()) {
            throw new ContentNotFoundException("No data role with field concept key " + key);
        }
        return roles.get(0);
    }

    private void storeValueConcepts(int id, List<ValueConceptOuterClass.ValueConcept> valueConcepts) {
        // The list index becomes the position, which valueConcepts sorts on to rebuild the list in
        // the same order.
        for (int i = 0; i < valueConcepts.size(); i++) {
            m_jdbc.update("INSERT INTO data_role_value_concepts (data_role_id, position, value_concept) VALUES (?, ?, ?)",
                    id, i, valueConcepts.get(i).toByteArray());
        }
        // The version rises even for an empty list, so every store counts as one update.
        m_jdbc.update("UPDATE data_roles SET value_concepts_version = value_concepts_version + 1 WHERE id = ?", id);
    }

    private List<ValueConceptOuterClass.ValueConcept> valueConcepts(int id) {
        return m_jdbc.query("SELECT value_concept FROM data_role_value_concepts WHERE data_role_id = ? ORDER BY position",
                (row, index) -> {
                    // Column 1 is value_concept, the only column of the query.
                    byte[] bytes = row.getBytes(1);
                    return parse(() -> ValueConceptOuterClass.ValueConcept.parseFrom(bytes));
                }, id);
    }

    private DataRole dataRole(ResultSet row) throws SQLException {
        byte[] fieldConcept = row.getBytes("field_concept");
        DataRole.Builder builder = DataRole.newBuilder().setFieldConceptKey(row.getString("field_concept_key"))
                .setName(row.getString("name")).setDescription(nonNull(row.getString("description"))).setUrl(nonNull(row.getString("url")))
                .setFieldConcept(parse(() -> FieldConceptOuterClass.FieldConcept.parseFrom(fieldConcept)))
                .addAllValueConcepts(valueConcepts(row.getInt("id"))).setSiteLuid(row.getString("site_luid"));
        // getInt returns 0 for NULL, so the raw object is checked and the project fields stay
        // unset when the role has none.
        if (row.getObject("project_id") != null) {
            builder.setProjectId(row.getInt("project_id")).setProjectLuid(row.getString("project_luid"))
                    .setProject(Project.newBuilder().setId(row.getInt("project_id")).setName(row.getString("project_name")));
        }
        // The same NULL check leaves the owner fields unset for a role without an owner.
        if (row.getObject("owner_id") != null) {
            builder.setOwnerId(row.getInt("owner_id")).setOwnerLuid(row.getString("owner_luid"))
                    .setOwner(User.newBuilder().setId(row.getInt("owner_id")).setName(row.getString("owner_name")));
        }
        return builder.build();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * String.split drops trailing empty strings, so both a/b/c and a/b/c/ give c; a URI made only
     * of slashes splits into no parts and the index throws ArrayIndexOutOfBoundsException.
     */
    private static String lastSegment(String uri) {
        String[] parts = uri.split("/");
        return parts[parts.length - 1];
    }

    /**
     * Lets a lambda throw the checked protobuf parse exception, which a plain Supplier could not.
     */
    private interface Parse<T> {
        T parse() throws InvalidProtocolBufferException;
    }

    /**
     * Row mappers may only throw SQLException, so a parse failure is rethrown as the unchecked
     * IllegalStateException to get out of the mapping lambdas.
     */
    private static <T> T parse(Parse<T> parse) {
        try {
            return parse.parse();
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }
}
