/*
 * Reads and changes flows and their child rows with named-parameter SQL. Most lookups go through
 * findFlows and first. These scope by the user's site when the site id is above 0, and throw
 * NotFoundException when nothing matches. Methods that take a flow id or luid look the flow up
 * that way before touching child tables, so a flow outside the site fails early. Copying and
 * renaming also insert a row into flow_events through addEvent. A few methods skip the site
 * scoping: findByIdAllSites, queryAllFlows and the counts.
 */
package com.elverel.domain.content.flows;

import com.elverel.domain.FilterParams;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.SqlListing;
import com.elverel.domain.authorization.AuthorizableType;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.authorization.PermissionSetClass;
import com.elverel.domain.authorization.PermissionSetUseCase;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.flows.exceptions.errorcodes.FlowErrorCode;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;
import com.elverel.domain.user.IAuthenticatedUser;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The flows of the server repository. A user sees the flows of their site; the service process
 * user of no site sees those of every site. Renaming a flow is for its owner and administrators.
 */
@Service
public class FlowService implements IFlowService {
    /**
     * Every query handed to toFlow must select these columns. The alias f and the trailing space
     * let callers append a WHERE clause directly.
     */
    static final String COLUMNS = "SELECT f.id, f.luid::text AS luid, f.name, f.site_id, f.project_id, f.owner_id, f.description, "
            + "f.file_type, f.data_id, f.content_version FROM flows f ";
    /**
     * Passed to SqlListing.clauses together with the filter, sort and paging. Keys are the field
     * names a request may use, and each value names a column followed by a type after the colon.
     */
    private static final Map<String, String> FIELDS = Map.of("id", "f.id:integer", "siteId", "f.site_id:integer",
            "hidden", "f.hidden:boolean", "name", "f.name:text");
    /**
     * Every query handed to toOutputStep must select these columns, and the trailing space lets a
     * WHERE clause follow.
     */
    private static final String OUTPUT_STEP_COLUMNS = "SELECT id, luid::text AS luid, step_id, is_incremental_enabled, "
            + "is_incremental_default FROM flow_output_steps ";

    private final NamedParameterJdbcTemplate m_jdbc;
    private final IAuthorizationService m_authorizationService;

    public FlowService(NamedParameterJdbcTemplate jdbc, IAuthorizationService authorizationService) {
        m_jdbc = jdbc;
        m_authorizationService = authorizationService;
    }

    @Override
    public Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForFlow(IAuthenticatedUser user, int flowId) {
        // Always asks for the VIEW use case.
        return m_authorizationService.getPermissionSetIds(user, AuthorizableType.FLOW, flowId, PermissionSetUseCase.VIEW);
    }

    @Override
    public IFlow getFlow(IAuthenticatedUser user, int flowId) {
        // The flow id is passed as a string only to label the NotFoundException.
        return first(findFlows(user, "f.id = :id", new MapSqlParameterSource("id", flowId)), String.valueOf(flowId));
    }

    @Override
    public IFlow getFlowByLuid(IAuthenticatedUser user, String flowLuid) {
        return first(findFlows(user, "f.luid::text = :luid", new MapSqlParameterSource("luid", flowLuid)), flowLuid);
    }

    @Override
    public IFlow findByIdAllSites(IAuthenticatedUser user, int flowId) {
        // Has no site filter, and returns null instead of throwing when no flow has this id.
        return m_jdbc.query(COLUMNS + "WHERE f.id = :id", new MapSqlParameterSource("id", flowId), FlowService::toFlow)
                .stream().findFirst().orElse(null);
    }

    /**
     * Lists the flows of every site (callers list across sites); the filter picks the site.
     */
    @Override
    public List<IFlow> queryAllFlows(IAuthenticatedUser user, FilterParams filter, List<SortOrderClause> sortOrder, PagingParams paging) {
        // No site condition is added here, so only the filter limits the rows.
        MapSqlParameterSource params = new MapSqlParameterSource();
        String clauses = SqlListing.clauses(FIELDS, filter, sortOrder, paging, params);
        return m_jdbc.query(COLUMNS + clauses, params, FlowService::toFlow);
    }

    @Override
    public int getFlowsCount(IAuthenticatedUser user, int siteId) {
        // Counts the given site's flows, whatever site the user belongs to.
        return m_jdbc.queryForObject("SELECT count(*) FROM flows WHERE site_id = :site", new MapSqlParameterSource("site", siteId), Integer.class);
    }

    @Override
    public int getAllFlowsCount(IAuthenticatedUser user) {
        return m_jdbc.queryForObject("SELECT count(*) FROM flows", new MapSqlParameterSource(), Integer.class);
    }

    @Override
    @Transactional
    public IFlow copyFlow(IAuthenticatedUser user, int flowId, String newName) {
        // Looks the flow up first so that copying a flow outside the user's site throws
        // NotFoundException.
        IFlow flow = getFlow(user, flowId);
        // Copies the flow row and returns its new id. The owner becomes the caller, but a service
        // process user binds NULL, and COALESCE then keeps the source owner. For example, user 17
        // gives owner 17, while the service process keeps the original owner.
        Integer copyId = m_jdbc.queryForObject("INSERT INTO flows (site_id, project_id, owner_id, name, description, file_type, data_id, "
                        + "data_data_id, thumbnail_data_id, graph_image_data_id, encryption_key, hidden) SELECT site_id, project_id, "
                        + "COALESCE(:owner, owner_id), :name, description, file_type, data_id, data_data_id, thumbnail_data_id, "
                        + "graph_image_data_id, encryption_key, hidden FROM flows WHERE id = :id RETURNING id",
                new MapSqlParameterSource("id", flow.getId()).addValue("name", newName)
                        .addValue("owner", user.isServiceProcessUser() ? null : user.getUserId()), Integer.class);
        // The same id and copy parameters serve the four child-table copies below. When the call
        // goes through the Spring bean, all the inserts share one transaction, so a failure in any
        // of them rolls back the whole copy.
        MapSqlParameterSource copy = new MapSqlParameterSource("id", flow.getId()).addValue("copy", copyId);
        m_jdbc.update("INSERT INTO flow_output_steps (flow_id, step_id, is_incremental_enabled, is_incremental_default) "
                + "SELECT :copy, step_id, is_incremental_enabled, is_incremental_default FROM flow_output_steps WHERE flow_id = :id", copy);
        m_jdbc.update("INSERT INTO flow_parameters (flow_id, parameter_guid) SELECT :copy, parameter_guid FROM flow_parameters "
                + "WHERE flow_id = :id", copy);
        m_jdbc.update("INSERT INTO flow_connections (flow_id, connection_id, name, value, embeddable) "
                + "SELECT :copy, connection_id, name, value, embeddable FROM flow_connections WHERE flow_id = :id", copy);
        m_jdbc.update("INSERT INTO flow_nodes (flow_id, node_id, name, node_type, version, next_nodes) "
                + "SELECT :copy, node_id, name, node_type, version, next_nodes FROM flow_nodes WHERE flow_id = :id", copy);
        // The CREATED event uses the source flow's site, which is also the copy's, since the
        // INSERT copies site_id.
        addEvent(flow.getSiteId(), copyId, IFlowEvent.EventType.CREATED);
        // Read back through the site-scoped lookup so the result is mapped exactly like any other
        // flow.
        return getFlow(user, copyId);
    }

    @Override
    public void setFlowNameByLuid(IAuthenticatedUser user, String flowLuid, String flowName) {
        IFlow flow = getFlowByLuid(user, flowLuid);
        // Administrators and the service process may always rename. Anyone else must own the flow.
        // The null check comes first because comparing a null Integer with an int would throw
        // NullPointerException on unboxing.
        if (!user.isServiceProcessUser() && !user.isSiteAdmin() && !user.isSystemAdmin()
                && (flow.getOwnerId() == null || flow.getOwnerId() != user.getUserId())) {
            throw new PermissionDeniedException("Only the owner of the flow or an administrator may rename it", flowLuid);
        }
        // The UPDATED event is written only after the name has changed.
        m_jdbc.update("UPDATE flows SET name = :name WHERE id = :id", new MapSqlParameterSource("name", flowName).addValue("id", flow.getId()));
        addEvent(flow.getSiteId(), flow.getId(), IFlowEvent.EventType.UPDATED);
    }

    @Override
    public String generateWorkgroupSessionTokenForFlowOwner(IAuthenticatedUser user, int ownerId) {
        // Unlike renaming, a site administrator may not start a session for another user; only the
        // service process or a system administrator may.
        if (!user.isServiceProcessUser() && !user.isSystemAdmin() && ownerId != user.getUserId()) {
            throw new PermissionDeniedException("Only the service process or an administrator may start a session for another user",
                    String.valueOf(ownerId));
        }
        MapSqlParameterSource params = new MapSqlParameterSource("user", ownerId).addValue("site", user.getSiteId());
        // Restricts the owner to the caller's site only when the caller has a site id above 0, so
        // a caller of no site may name a user of any site.
        List<Integer> owners = m_jdbc.queryForList("SELECT id FROM users WHERE id = :user"
                + (user.getSiteId() > 0 ? " AND site_id = :site" : ""), params, Integer.class);
        if (owners.isEmpty()) {
            throw new NotFoundException(CommonErrorCode.SITE_USER_NOT_FOUND, "No flow owner", String.valueOf(ownerId));
        }
        // A random UUID without its dashes, which gives 32 hexadecimal characters.
        String token = UUID.randomUUID().toString().replace("-", "");
        // Reuses the lookup params with the token added, and the unused site value is ignored.
        m_jdbc.update("INSERT INTO sessions (session_id, user_id) VALUES (:token, :user)", params.addValue("token", token));
        return token;
    }

    @Override
    public Map<String, Map<String, String>> findConnectionMapForFlow(IAuthenticatedUser user, int flowId) {
        IFlow flow = getFlow(user, flowId);
        Map<String, Map<String, String>> connections = new LinkedHashMap<>();
        // Groups rows by connection id, and the LinkedHashMaps keep the ORDER BY order. Rows
        // (c1,host,a), (c1,port,b) and (c2,host,d) give {c1={host=a, port=b}, c2={host=d}}. A
        // repeated name within one connection keeps the last value.
        m_jdbc.query("SELECT connection_id, name, value FROM flow_connections WHERE flow_id = :id ORDER BY connection_id, name",
                new MapSqlParameterSource("id", flow.getId()), row -> {
                    connections.computeIfAbsent(row.getString("connection_id"), id -> new LinkedHashMap<>())
                            .put(row.getString("name"), row.getString("value"));
                });
        return connections;
    }

    @Override
    public List<String> getEmbeddableDataConnectionsForFlow(IAuthenticatedUser user, String flowLuid) {
        IFlow flow = getFlowByLuid(user, flowLuid);
        // Lists each connection id once, and only when at least one of its rows is embeddable.
        return m_jdbc.queryForList("SELECT DISTINCT connection_id FROM flow_connections WHERE flow_id = :id AND embeddable "
                + "ORDER BY connection_id", new MapSqlParameterSource("id", flow.getId()), String.class);
    }

    @Override
    public List<IFlowOutputStep> findOutputStepsForFlow(IAuthenticatedUser user, int flowId) {
        IFlow flow = getFlow(user, flowId);
        return m_jdbc.query(OUTPUT_STEP_COLUMNS + "WHERE flow_id = :id ORDER BY id", new MapSqlParameterSource("id", flow.getId()),
                FlowService::toOutputStep);
    }

    @Override
    public List<IFlowOutputStep> getFlowOutputSteps(IAuthenticatedUser user, Set<Integer> outputStepIds, boolean includeHidden) {
        // Returns early because an empty IN list is not valid SQL.
        if (outputStepIds.isEmpty()) {
            return new ArrayList<>();
        }
        MapSqlParameterSource params = new MapSqlParameterSource("ids", outputStepIds).addValue("site", user.getSiteId());
        // The literal true keeps the subquery's WHERE valid when hidden flows are included. The
        // site condition is added only for a user with a site id above 0.
        return m_jdbc.query(OUTPUT_STEP_COLUMNS + "WHERE id IN (:ids) AND flow_id IN (SELECT id FROM flows f WHERE "
                + (includeHidden ? "true" : "NOT f.hidden") + (user.getSiteId() > 0 ? " AND f.site_id = :site" : "") + ") ORDER BY id",
                params, FlowService::toOutputStep);
    }

    @Override
    public IFlowRunSpec getFlowRunSpec(IAuthenticatedUser user, int flowRunSpecId) {
        MapSqlParameterSource params = new MapSqlParameterSource("id", flowRunSpecId);
        // The run spec itself is found without site scoping. The getFlow call below then throws
        // NotFoundException when its flow is outside the user's site.
        List<Map<String, Object>> specs = m_jdbc.queryForList("SELECT flow_id, run_all_outputs, is_incremental FROM flow_run_specs "
                + "WHERE id = :id", params);
        if (specs.isEmpty()) {
            throw new NotFoundException(FlowErrorCode.FLOW_NOT_FOUND, "No flow run spec", String.valueOf(flowRunSpecId));
        }
        IFlow flow = getFlow(user, (Integer) specs.get(0).get("flow_id"));
        boolean runAllOutputs = (Boolean) specs.get(0).get("run_all_outputs");
        // Kept as a Boolean so that a NULL is_incremental stays null.
        Boolean isIncremental = (Boolean) specs.get(0).get("is_incremental");
        List<Integer> outputStepIds = new ArrayList<>();
        Map<Integer, IFlowRunSpec.IRunSpecOutputParam> outputParams = new HashMap<>();
        m_jdbc.query("SELECT output_step_id, is_incremental FROM flow_run_spec_outputs WHERE flow_run_spec_id = :id ORDER BY output_step_id",
                params, row -> {
                    // Copied into a local because the lambda may capture only effectively final
                    // values, and the row moves on after this callback.
                    boolean incremental = row.getBoolean("is_incremental");
                    outputStepIds.add(row.getInt("output_step_id"));
                    outputParams.put(row.getInt("output_step_id"), () -> incremental);
                });
        // Returns the list and map built above, not copies.
        return new IFlowRunSpec() {
            @Override public int getId() { return flowRunSpecId; }
            @Override public IFlow getFlow() { return flow; }
            @Override public boolean getRunAllOutputs() { return runAllOutputs; }
            @Override public Boolean getIsIncremental() { return isIncremental; }
            @Override public List<Integer> getOutputStepIds() { return outputStepIds; }
            @Override public Map<Integer, IRunSpecOutputParam> getRunSpecOutputParams() { return outputParams; }
        };
    }

    @Override
    public Map<Integer, IFlowRun> getLatestCompletedRunForFlows(IAuthenticatedUser user, Set<Integer> flowIds) {
        Map<Integer, IFlowRun> runs = new HashMap<>();
        if (flowIds.isEmpty()) {
            return runs;
        }
        // DISTINCT ON keeps the first row of each flow_id, and ordering by completed_at DESC makes
        // that the latest completed run. Flows with no completed run have no entry in the map.
        List<Map<String, Object>> rows = m_jdbc.queryForList("SELECT DISTINCT ON (r.flow_id) r.id, r.flow_id, r.flow_run_spec_id "
                + "FROM flow_runs r WHERE r.flow_id IN (:ids) AND r.completed_at IS NOT NULL ORDER BY r.flow_id, r.completed_at DESC",
                new MapSqlParameterSource("ids", flowIds));
        for (Map<String, Object> row : rows) {
            int runId = (Integer) row.get("id");
            // Each run loads its spec through the site-scoped lookup. A run of a flow outside the
            // user's site therefore throws NotFoundException for the whole call.
            IFlowRunSpec spec = getFlowRunSpec(user, (Integer) row.get("flow_run_spec_id"));
            runs.put((Integer) row.get("flow_id"), new IFlowRun() {
                @Override public int getId() { return runId; }
                @Override public IFlowRunSpec getFlowRunSpec() { return spec; }
            });
        }
        return runs;
    }

    @Override
    public String retrieveFlowEncryptionKey(IAuthenticatedUser user, int flowId) {
        IFlow flow = getFlow(user, flowId);
        // The key is read only after the site-scoped lookup has found the flow.
        return m_jdbc.queryForObject("SELECT encryption_key FROM flows WHERE id = :id", new MapSqlParameterSource("id", flow.getId()),
                String.class);
    }

    @Override
    public IFlowUserSettings getFlowUserSetting(IAuthenticatedUser user, String flowLuid) {
        IFlow flow = getFlowByLuid(user, flowLuid);
        List<Boolean> settings = m_jdbc.queryForList("SELECT should_embed_credentials FROM flow_user_settings "
                + "WHERE flow_id = :flow AND user_id = :user", new MapSqlParameterSource("flow", flow.getId())
                .addValue("user", user.getUserId()), Boolean.class);
        // Null when the user has no setting for this flow.
        return settings.isEmpty() ? null : settings(settings.get(0));
    }

    @Override
    public IFlowUserSettings setFlowUserSettingEmbedMode(IAuthenticatedUser user, String flowLuid, boolean shouldEmbedCredentials) {
        IFlow flow = getFlowByLuid(user, flowLuid);
        // Inserts the setting, or updates it when the (flow_id, user_id) pair exists. The result
        // is built from the argument, not read back.
        m_jdbc.update("INSERT INTO flow_user_settings (flow_id, user_id, should_embed_credentials) VALUES (:flow, :user, :embed) "
                + "ON CONFLICT (flow_id, user_id) DO UPDATE SET should_embed_credentials = :embed",
                new MapSqlParameterSource("flow", flow.getId()).addValue("user", user.getUserId()).addValue("embed", shouldEmbedCredentials));
        return settings(shouldEmbedCredentials);
    }

    /**
     * Records a change of a flow in the flow events queue.
     */
    void addEvent(int siteId, int flowId, IFlowEvent.EventType eventType) {
        // Stores the event type by its constant name.
        m_jdbc.update("INSERT INTO flow_events (site_id, flow_id, event_type) VALUES (:site, :flow, :type)",
                new MapSqlParameterSource("site", siteId).addValue("flow", flowId).addValue("type", eventType.name()));
    }

    private List<IFlow> findFlows(IAuthenticatedUser user, String condition, MapSqlParameterSource params) {
        // A user with a site id above 0 sees only that site's flows, and any other user sees every
        // site. The site value is bound either way, unused when the condition is left out.
        String site = user.getSiteId() > 0 ? " AND f.site_id = :site" : "";
        return m_jdbc.query(COLUMNS + "WHERE " + condition + site, params.addValue("site", user.getSiteId()), FlowService::toFlow);
    }

    /**
     * Returns the first row when several match.
     */
    private static IFlow first(List<IFlow> flows, String id) {
        if (flows.isEmpty()) {
            throw new NotFoundException(FlowErrorCode.FLOW_NOT_FOUND, "No flow", id);
        }
        return flows.get(0);
    }

    private static IFlowUserSettings settings(boolean shouldEmbedCredentials) {
        return () -> shouldEmbedCredentials;
    }

    static IFlow toFlow(ResultSet row, int index) throws SQLException {
        int id = row.getInt("id");
        String luid = row.getString("luid");
        String name = row.getString("name");
        int siteId = row.getInt("site_id");
        // Read with getObject so that a NULL project or owner stays null instead of becoming 0.
        Integer projectId = (Integer) row.getObject("project_id");
        Integer ownerId = (Integer) row.getObject("owner_id");
        String description = row.getString("description");
        // The stored text is uppercased before valueOf, so it must match a FileType constant apart
        // from letter case.
        IFlow.FileType fileType = IFlow.FileType.valueOf(row.getString("file_type").toUpperCase());
        String dataId = row.getString("data_id");
        int contentVersion = row.getInt("content_version");
        // The values are read into locals first, because the anonymous IFlow cannot read the row
        // after the mapper returns.
        return new IFlow() {
            @Override public int getId() { return id; }
            @Override public String getLuid() { return luid; }
            @Override public String getName() { return name; }
            @Override public ContentType getContentType() { return ContentType.FLOW; }
            @Override public int getSiteId() { return siteId; }
            @Override public Integer getProjectId() { return projectId; }
            @Override public Integer getOwnerId() { return ownerId; }
            @Override public String getDataId() { return dataId; }
            @Override public String getDescription() { return description; }
            @Override public FileType getFileType() { return fileType; }
            @Override public int getContentVersion() { return contentVersion; }
        };
    }

    private static IFlowOutputStep toOutputStep(ResultSet row, int index) throws SQLException {
        int id = row.getInt("id");
        String luid = row.getString("luid");
        String stepId = row.getString("step_id");
        boolean incrementalEnabled = row.getBoolean("is_incremental_enabled");
        boolean incrementalDefault = row.getBoolean("is_incremental_default");
        // Captures values read from the row like toFlow does, so the step stays valid after the
        // row moves on.
        return new IFlowOutputStep() {
            @Override public int getId() { return id; }
            @Override public String getLuid() { return luid; }
            @Override public String getStepId() { return stepId; }
            @Override public boolean getIsIncrementalEnabled() { return incrementalEnabled; }
            @Override public boolean getIsIncrementalDefault() { return incrementalDefault; }
        };
    }
}
