/*
 * Stores flow drafts in the flow_drafts table through named-parameter JDBC and turns a draft into
 * a row of the flows table. Draft lookups go through findDrafts, which limits rows to the user's
 * site and owner unless the user is the service process user, and then through first, which turns
 * an empty result into a not-found error. Most writes look the draft up this way before changing
 * it. Save and publish each run in one transaction and check the caller's version with
 * checkVersion. Publish then records a flow event, the flow's connections, the embed setting and
 * the draft's link to the flow.
 */
package com.elverel.domain.content.flows.drafts;

import com.elverel.core.FeatureFlags;
import com.elverel.domain.content.flows.FlowConnection;
import com.elverel.domain.content.flows.IFlow;
import com.elverel.domain.content.flows.IFlowEvent;
import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.content.flows.exceptions.errorcodes.FlowErrorCode;
import com.elverel.domain.exceptions.AlreadyExistsException;
import com.elverel.domain.exceptions.InvalidParameterException;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.keychain.IKeychainEntry;
import com.elverel.domain.keychain.IKeychainService;
import com.elverel.domain.user.IAuthenticatedUser;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.microservices.status.service.ResourceNotFoundException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.persistence.OptimisticLockException;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The flow drafts of the server repository. A draft belongs to the user who made it; others do
 * not find it (the service process user of its site does). Saves and publishes name the version
 * of the draft they build on, and fail when the draft has moved on since.
 */
@Service
public class FlowDraftService implements IFlowDraftService {
    /**
     * Shared select list. The luid is cast to text so it reads as a string, and the trailing space
     * lets findDrafts append its WHERE clause.
     */
    private static final String COLUMNS = "SELECT d.id, d.luid::text AS luid, d.site_id, d.owner_id, d.project_id, d.flow_id, d.name, "
            + "d.content_version, d.document_data_id, d.packaged_files_data_id, d.encryption_key_id, d.is_virtual, d.created_at, "
            + "d.updated_at, d.published_at FROM flow_drafts d ";

    private final NamedParameterJdbcTemplate m_jdbc;
    private final IFlowService m_flowService;
    private final IKeychainService m_keychainService;
    /**
     * Read for feature flags and for the public server address.
     */
    private final IAppConfig m_appConfig;

    public FlowDraftService(NamedParameterJdbcTemplate jdbc, IFlowService flowService, IKeychainService keychainService,
                            IAppConfig appConfig) {
        m_jdbc = jdbc;
        m_flowService = flowService;
        m_keychainService = keychainService;
        m_appConfig = appConfig;
    }

    @Override
    public IFlowDraft getDraftByLuid(IAuthenticatedUser user, String draftLuid) {
        return getDraftByLuid(user, draftLuid, FlowDraftAction.READ);
    }

    @Override
    public IFlowDraft getDraftByLuid(IAuthenticatedUser user, String draftLuid, FlowDraftAction action) {
        // The luid is compared in its text form; the site and owner limits come from findDrafts.
        return first(findDrafts(user, "d.luid::text = :luid", new MapSqlParameterSource("luid", draftLuid)), draftLuid);
    }

    @Override
    public Optional<IFlowDraft> findDraftForFlow(IAuthenticatedUser user, String flowLuid) {
        // If the user has several drafts for the flow, findFirst takes the lowest id, because
        // findDrafts orders by id; if there are none, the Optional is empty.
        IFlow flow = m_flowService.getFlowByLuid(user, flowLuid);
        return findDrafts(user, "d.flow_id = :flow", new MapSqlParameterSource("flow", flow.getId())).stream().findFirst();
    }

    @Override
    public IFlowDraft getOrCreateDraftForFlow(IAuthenticatedUser user, Integer flowId) {
        // A null flow id fails as not found instead of creating a draft with no flow.
        if (flowId == null) {
            throw new NotFoundException(FlowErrorCode.FLOW_NOT_FOUND, "No flow given");
        }
        IFlow flow = m_flowService.getFlow(user, flowId);
        List<IFlowDraft> drafts = findDrafts(user, "d.flow_id = :flow", new MapSqlParameterSource("flow", flow.getId()));
        // An existing draft of this user for the flow is returned as it is, with no refresh of its
        // version or document.
        if (!drafts.isEmpty()) {
            return drafts.get(0);
        }
        // The new draft starts from the flow's current document and version. When the service
        // process user calls this, the draft is owned by the flow's owner.
        Integer id = m_jdbc.queryForObject("INSERT INTO flow_drafts (site_id, owner_id, project_id, flow_id, flow_content_version, "
                        + "document_data_id) VALUES (:site, :owner, :project, :flow, :version, :document) RETURNING id",
                new MapSqlParameterSource("site", flow.getSiteId()).addValue("owner", owner(user, flow.getOwnerId()))
                        .addValue("project", flow.getProjectId()).addValue("flow", flow.getId())
                        .addValue("version", flow.getContentVersion()).addValue("document", flow.getDataId()), Integer.class);
        // Read back through findDrafts so the caller gets the row with its generated luid and
        // timestamps.
        return getDraft(user, id);
    }

    @Override
    @Transactional
    public IFlowDraft save(IAuthenticatedUser user, FlowDraftSaveParams params) {
        // Shared by both branches; emptyToNull makes an empty id or key count as not given.
        MapSqlParameterSource values = new MapSqlParameterSource("flow", params.getFlowId()).addValue("project", params.getProjectId())
                .addValue("document", emptyToNull(params.getDocumentDataId()))
                .addValue("files", emptyToNull(params.getPackagedFilesDataId()))
                .addValue("extracts", params.getHasExtracts()).addValue("key", emptyToNull(params.getEncryptionKeyId()))
                .addValue("flowVersion", params.getFlowContentVersion());
        if (params.getDraftId() == null) {
            if (params.getProjectId() == null) {
                // A new draft has no stored project to fall back on.
                throw new InvalidParameterException("A new draft needs a project");
            }
            // A new draft takes the caller's site and, unless the caller is the service process
            // user, the caller as owner. It is never virtual, and no content version is checked.
            Integer id = m_jdbc.queryForObject("INSERT INTO flow_drafts (site_id, owner_id, project_id, flow_id, flow_content_version, "
                    + "document_data_id, packaged_files_data_id, has_extracts, encryption_key_id, is_virtual) VALUES (:site, :owner, "
                    + ":project, :flow, :flowVersion, :document, :files, :extracts, :key, false) RETURNING id",
                    values.addValue("site", user.getSiteId()).addValue("owner", owner(user, null)), Integer.class);
            return getDraft(user, id);
        }
        IFlowDraft draft = getDraft(user, params.getDraftId());
        // Runs before the update in the same transaction, so a stale version throws and nothing is
        // written.
        checkVersion(draft, params.getContentVersion());
        // Each COALESCE keeps the stored column when its parameter is null. For example, a save
        // that gives only a document id to a draft at version 4 changes document_data_id, moves
        // content_version to 5 and, unless the mode is INTERNAL, sets is_virtual to false.
        m_jdbc.update("UPDATE flow_drafts SET flow_id = COALESCE(:flow, flow_id), project_id = COALESCE(:project, project_id), "
                        + "document_data_id = COALESCE(:document, document_data_id), packaged_files_data_id = "
                        + (params.getShouldDeletePackagedFilesDataId() ? "NULL" : "COALESCE(:files, packaged_files_data_id)")
                        + ", has_extracts = COALESCE(:extracts, has_extracts), encryption_key_id = COALESCE(:key, encryption_key_id), "
                        + "flow_content_version = COALESCE(:flowVersion, flow_content_version), content_version = content_version + "
                        + (params.getShouldUpdateVersion() ? 1 : 0) + ", is_virtual = is_virtual AND :internal, updated_at = now() "
                        + "WHERE id = :id",
                values.addValue("id", draft.getId()).addValue("internal", params.getSaveMode() == FlowDraftSaveMode.INTERNAL));
        // Read again so the returned draft shows the new version and timestamps.
        return getDraft(user, draft.getId());
    }

    @Override
    public IFlowDraft renameDraft(IAuthenticatedUser user, String draftLuid, String name) {
        // Looked up first so that a draft the user cannot see fails as not found; the version is
        // neither checked nor bumped.
        IFlowDraft draft = getDraftByLuid(user, draftLuid, FlowDraftAction.WRITE);
        // An empty name is stored as NULL, which publish treats as the draft having no name.
        m_jdbc.update("UPDATE flow_drafts SET name = :name, updated_at = now() WHERE id = :id",
                new MapSqlParameterSource("name", emptyToNull(name)).addValue("id", draft.getId()));
        return getDraft(user, draft.getId());
    }

    @Override
    public boolean deleteDraftByLuid(IAuthenticatedUser user, String draftLuid) {
        MapSqlParameterSource params = new MapSqlParameterSource("luid", draftLuid).addValue("site", user.getSiteId())
                .addValue("owner", user.getUserId()).addValue("service", user.isServiceProcessUser());
        // The delete itself applies the same site and owner limits. False means no row matched,
        // whether the draft is missing or belongs to someone else, and nothing is thrown.
        return m_jdbc.update("DELETE FROM flow_drafts WHERE luid::text = :luid AND site_id = :site AND (owner_id = :owner OR :service)",
                params) > 0;
    }

    @Override
    @Transactional
    public IFlow publish(IAuthenticatedUser user, FlowDraftPublishParams params) {
        // Checked before any read, so a missing draft id fails as not found.
        if (params.getDraftId() == null) {
            throw new NotFoundException(FlowErrorCode.FLOW_DRAFT_NOT_FOUND, "No draft given");
        }
        IFlowDraft draft = getDraft(user, params.getDraftId());
        // Publishing from a stale version throws before any flow row is touched.
        checkVersion(draft, params.getContentVersion());
        if (draft.getDocumentDataId() == null) {
            throw new InvalidParameterException("The draft has no document to publish", draft.getLuid());
        }
        // The draft side comes from getInt in toDraft, so a NULL project column arrives here as 0.
        int projectId = params.getProjectId() != null ? params.getProjectId() : draft.getParentProjectId();
        // The current flow is used only as a fallback for the name, and it is looked up across all
        // sites.
        IFlow current = draft.getFlowId() == null ? null : m_flowService.findByIdAllSites(user, draft.getFlowId());
        // Name order: a non-empty given name, then the draft's name, then the current flow's name.
        // For example, an empty given name with a null draft name and a flow named Sales prep
        // gives Sales prep.
        String name = params.getName() == null || params.getName().isEmpty()
                ? (draft.getName() != null ? draft.getName() : current != null ? current.getName() : null) : params.getName();
        if (name == null) {
            throw new InvalidParameterException("The flow needs a name", draft.getLuid());
        }
        MapSqlParameterSource values = new MapSqlParameterSource("site", user.getSiteId()).addValue("project", projectId)
                .addValue("name", name).addValue("description", params.getDescription() == null ? "" : params.getDescription())
                .addValue("document", draft.getDocumentDataId()).addValue("owner", owner(user, draft.getOwnerId()));
        // A flow is identified by site, project and name; this query decides between creating a
        // flow and overwriting one.
        List<Map<String, Object>> existing = m_jdbc.queryForList("SELECT id, owner_id FROM flows WHERE site_id = :site "
                + "AND project_id = :project AND name = :name", values);
        int flowId;
        if (existing.isEmpty()) {
            flowId = m_jdbc.queryForObject("INSERT INTO flows (site_id, project_id, owner_id, name, description, data_id) "
                    + "VALUES (:site, :project, :owner, :name, :description, :document) RETURNING id", values, Integer.class);
            // Each publish records one flow event: CREATED here, UPDATED when a flow is
            // overwritten.
            addEvent(user.getSiteId(), flowId, IFlowEvent.EventType.CREATED);
        } else {
            // If several rows match, only the first one returned is considered.
            flowId = (Integer) existing.get(0).get("id");
            if (!params.getAllowOverwrite()) {
                throw new AlreadyExistsException("The project has a flow of this name", name);
            }
            Object flowOwner = existing.get(0).get("owner_id");
            // Service process users and site or system administrators may overwrite any flow.
            // Anyone else must own it, and a flow with no owner cannot be overwritten by them.
            if (!user.isServiceProcessUser() && !user.isSiteAdmin() && !user.isSystemAdmin()
                    && (flowOwner == null || (Integer) flowOwner != user.getUserId())) {
                throw new PermissionDeniedException("Only the owner of the flow or an administrator may overwrite it", name);
            }
            // An overwrite keeps the flow's id, name, project and owner. It replaces the
            // description and document, bumps content_version by one and unhides the flow.
            m_jdbc.update("UPDATE flows SET description = :description, data_id = :document, content_version = content_version + 1, "
                    + "hidden = false WHERE id = :id", values.addValue("id", flowId));
            addEvent(user.getSiteId(), flowId, IFlowEvent.EventType.UPDATED);
        }
        MapSqlParameterSource flow = new MapSqlParameterSource("flow", flowId);
        // Connections are replaced all at once, with one row for each attribute of each
        // connection; an empty list leaves the existing rows.
        if (!params.getConnections().isEmpty()) {
            m_jdbc.update("DELETE FROM flow_connections WHERE flow_id = :flow", flow);
            for (FlowConnection connection : params.getConnections()) {
                for (Map.Entry<String, String> attribute : connection.getConnectionAttrs().entrySet()) {
                    m_jdbc.update("INSERT INTO flow_connections (flow_id, connection_id, name, value) VALUES (:flow, :connection, :name, :value)",
                            new MapSqlParameterSource("flow", flowId).addValue("connection", connection.getDocConnectionLuid())
                                    .addValue("name", attribute.getKey()).addValue("value", attribute.getValue()));
                }
            }
        }
        // Read after the writes; its content version is what the draft records below.
        IFlow published = m_flowService.getFlow(user, flowId);
        // Implicit leaves the user's stored setting alone, and no setting is ever written for the
        // service process user.
        if (params.getShouldEmbedCredentials() != FlowDraftPublishParams.PublishDraftCredentialsEmbeddingMode.Implicit
                && !user.isServiceProcessUser()) {
            m_flowService.setFlowUserSettingEmbedMode(user, published.getLuid(),
                    params.getShouldEmbedCredentials() == FlowDraftPublishParams.PublishDraftCredentialsEmbeddingMode.Embedded);
        }
        // Links the draft to the published flow and records the flow version it now matches; the
        // draft's own content_version is unchanged.
        m_jdbc.update("UPDATE flow_drafts SET flow_id = :flow, project_id = :project, name = :name, flow_content_version = :version, "
                + "published_at = now() WHERE id = :id", flow.addValue("project", projectId).addValue("name", name)
                .addValue("version", published.getContentVersion()).addValue("id", draft.getId()));
        return published;
    }

    /**
     * @return the flow's page on the server, under the setting vizportal.public.url
     */
    @Override
    public String getAbsoluteFlowUrl(IAuthenticatedUser user, IFlow flow) {
        // The site's url_namespace goes into the link: for example, namespace sales and flow 42
        // give the server address followed by /#/site/sales/flows/42.
        String site = m_jdbc.queryForObject("SELECT url_namespace FROM sites WHERE id = :site",
                new MapSqlParameterSource("site", flow.getSiteId()), String.class);
        return serverUrl() + "/#/site/" + site + "/flows/" + flow.getId();
    }

    /**
     * @return where the draft's document is downloaded from: the file store of the server
     */
    @Override
    public String getFlowDraftDownloadUrl(IAuthenticatedUser user, String draftLuid) {
        IFlowDraft draft = getDraftByLuid(user, draftLuid, FlowDraftAction.READ);
        // A draft without a document has nothing to download, so it fails as not found.
        if (draft.getDocumentDataId() == null) {
            throw new NotFoundException(FlowErrorCode.FLOW_DRAFT_NOT_FOUND, "The draft has no document", draftLuid);
        }
        return serverUrl() + "/sos/flow_draft_document/" + draft.getDocumentDataId();
    }

    @Override
    public String getEncryptionKey(IAuthenticatedUser user, String draftLuid) {
        // Called only for its not-found check; the key is then read by luid alone.
        getDraftByLuid(user, draftLuid, FlowDraftAction.READ);
        return m_jdbc.queryForObject("SELECT encryption_key_id FROM flow_drafts WHERE luid::text = :luid",
                new MapSqlParameterSource("luid", draftLuid), String.class);
    }

    /**
     * With extract encryption off (features.ExtractEncryptionAtRest), the extract stays as it is
     * and no key is made.
     */
    @Override
    public EncryptFlowDraftExtractResult encryptFlowDraftExtract(IAuthenticatedUser user, String draftLuid, String dataId, String sosType) {
        // The draft's visibility is checked before the arguments, so an unknown draft fails first.
        getDraftByLuid(user, draftLuid, FlowDraftAction.WRITE);
        if (dataId == null || dataId.isEmpty()) {
            throw new IllegalArgumentException("No extract given");
        }
        // With the flag on, no encryption is done here and the call throws.
        if (isExtractEncryptionEnabled()) {
            throw new UnsupportedOperationException("Encrypting extracts needs the key store of the server, which is not set up");
        }
        // Returns the same data id and store type, with no new key.
        return new EncryptFlowDraftExtractResult(dataId, sosType, null);
    }

    /**
     * @return each connection for which the user saved credentials of its class (and user name,
     * when the connection names one), with the attributes of those credentials
     */
    @Override
    public List<FlowConnection> getFlowConnectionKeychains(IAuthenticatedUser user, List<FlowConnection> connections) {
        List<FlowConnection> result = new ArrayList<>();
        for (FlowConnection connection : connections) {
            Map<String, String> attrs = connection.getConnectionAttrs();
            // When the connection has no username attribute, any username matches; otherwise the
            // entry's username must be equal. Ordering by id makes the lowest matching id win.
            List<Integer> ids = m_jdbc.queryForList("SELECT id FROM keychain_entries WHERE user_id = :user AND db_class = :class "
                    + "AND (:username = '' OR username = :username) ORDER BY id", new MapSqlParameterSource("user", user.getUserId())
                    .addValue("class", attrs.getOrDefault("class", "")).addValue("username", attrs.getOrDefault("username", "")),
                    Integer.class);
            // A connection with no matching entry is left out, so the result may be shorter than
            // the input.
            if (!ids.isEmpty()) {
                result.add(keychainConnection(connection.getDocConnectionLuid(),
                        m_keychainService.getKeychainEntryByIdAndUserId(user, ids.get(0))));
            }
        }
        return result;
    }

    @Override
    public FlowConnection getFlowKeychainConnection(IAuthenticatedUser user, Integer keychainId) {
        try {
            // The result is tied to no document connection. The keychain service's not-found error
            // is turned into a permission error.
            return keychainConnection("", m_keychainService.getKeychainEntryByIdAndUserId(user, keychainId));
        } catch (ResourceNotFoundException e) {
            throw new PermissionDeniedException("The user has no such saved credentials", String.valueOf(keychainId));
        }
    }

    @Override
    public boolean isFlowDraftsEAREnabled() {
        return FeatureFlags.isFeatureFlagSet(m_appConfig, "FlowDraftsEAR");
    }

    @Override
    public boolean isExtractEncryptionEnabled() {
        return FeatureFlags.isFeatureFlagSet(m_appConfig, "ExtractEncryptionAtRest");
    }

    @Override
    public void sessionCreatedForDraft(IAuthenticatedUser user, int draftId, String sessionId) {
        // Fails as not found when the user cannot see the draft; only after that is the session
        // recorded, replacing any earlier one.
        getDraft(user, draftId);
        m_jdbc.update("UPDATE flow_drafts SET last_session_id = :session WHERE id = :id",
                new MapSqlParameterSource("session", sessionId).addValue("id", draftId));
    }

    @Override
    public void sessionRemovedForDraft(IAuthenticatedUser user, int draftId, String sessionId) {
        getDraft(user, draftId);
        // Clears the session only if the stored one is this one. For example, if A starts, then B
        // starts, then A ends, last_session_id stays B.
        m_jdbc.update("UPDATE flow_drafts SET last_session_id = NULL WHERE id = :id AND last_session_id = :session",
                new MapSqlParameterSource("session", sessionId).addValue("id", draftId));
    }

    private IFlowDraft getDraft(IAuthenticatedUser user, int draftId) {
        return first(findDrafts(user, "d.id = :id", new MapSqlParameterSource("id", draftId)), String.valueOf(draftId));
    }

    /**
     * Every draft lookup passes through here. The caller's condition is joined with AND to the
     * site and owner limits, and the service process user skips the owner limit but not the site
     * limit. Conditions are joined into the SQL as text, so callers pass fixed text and bind their
     * values through params.
     */
    private List<IFlowDraft> findDrafts(IAuthenticatedUser user, String condition, MapSqlParameterSource params) {
        return m_jdbc.query(COLUMNS + "WHERE " + condition + " AND d.site_id = :site AND (d.owner_id = :owner OR :service) ORDER BY d.id",
                params.addValue("site", user.getSiteId()).addValue("owner", user.getUserId())
                        .addValue("service", user.isServiceProcessUser()), FlowDraftService::toDraft);
    }

    /**
     * Stores the event type by its enum name.
     */
    private void addEvent(int siteId, int flowId, IFlowEvent.EventType eventType) {
        m_jdbc.update("INSERT INTO flow_events (site_id, flow_id, event_type) VALUES (:site, :flow, :type)",
                new MapSqlParameterSource("site", siteId).addValue("flow", flowId).addValue("type", eventType.name()));
    }

    private String serverUrl() {
        // Falls back to a local address when vizportal.public.url is unset.
        return m_appConfig.getProperty("vizportal.public.url", String.class).orElse("http://localhost");
    }

    private static void checkVersion(IFlowDraft draft, Integer contentVersion) {
        // Null skips the check. For example, with a draft at version 7, 7 passes and 6 throws
        // OptimisticLockException.
        if (contentVersion != null && contentVersion != draft.getContentVersion()) {
            throw new OptimisticLockException("The draft is at version " + draft.getContentVersion() + ", not " + contentVersion);
        }
    }

    /**
     * @return the user, or for the service process user (who is no user of the site) the given owner
     */
    private static Integer owner(IAuthenticatedUser user, Integer otherwise) {
        return user.isServiceProcessUser() ? otherwise : Integer.valueOf(user.getUserId());
    }

    private static String emptyToNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }

    private static FlowConnection keychainConnection(String docConnectionLuid, IKeychainEntry entry) {
        // Keychain attributes are class, username and keychainId, plus server only when the entry
        // has an instance URL.
        Map<String, String> attrs = new HashMap<>();
        attrs.put("class", entry.getDbClass());
        attrs.put("username", entry.getUsername());
        if (entry.getInstanceUrl() != null) {
            attrs.put("server", entry.getInstanceUrl());
        }
        attrs.put("keychainId", String.valueOf(entry.getId()));
        // The connection's name is the entry's username.
        return new FlowConnection.Builder().setDocConnectionLuid(docConnectionLuid).setConnectionAttrs(attrs)
                .setName(entry.getUsername()).build();
    }

    private static IFlowDraft first(List<IFlowDraft> drafts, String id) {
        // Empty means the lookup found nothing the user can see; otherwise the lowest id is
        // returned, since findDrafts orders by id.
        if (drafts.isEmpty()) {
            throw new NotFoundException(FlowErrorCode.FLOW_DRAFT_NOT_FOUND, "No draft", id);
        }
        return drafts.get(0);
    }

    private static IFlowDraft toDraft(ResultSet row, int index) throws SQLException {
        int id = row.getInt("id");
        String luid = row.getString("luid");
        String name = row.getString("name");
        int contentVersion = row.getInt("content_version");
        Date createdAt = row.getTimestamp("created_at");
        Date updatedAt = row.getTimestamp("updated_at");
        Date publishedAt = row.getTimestamp("published_at");
        boolean isVirtual = row.getBoolean("is_virtual");
        // getInt reads a NULL project as 0, while flow_id and owner_id below use getObject so that
        // NULL stays null.
        int projectId = row.getInt("project_id");
        Integer flowId = (Integer) row.getObject("flow_id");
        Integer ownerId = (Integer) row.getObject("owner_id");
        String documentDataId = row.getString("document_data_id");
        String packagedFilesDataId = row.getString("packaged_files_data_id");
        // The values are copied out first so the returned draft does not depend on the result set
        // after it moves to the next row.
        return new IFlowDraft() {
            @Override public int getId() { return id; }
            @Override public String getLuid() { return luid; }
            @Override public String getName() { return name; }
            @Override public int getContentVersion() { return contentVersion; }
            @Override public Date getCreatedAt() { return createdAt; }
            @Override public Date getUpdatedAt() { return updatedAt; }
            @Override public Date getPublishedAt() { return publishedAt; }
            @Override public boolean getIsVirtualDraft() { return isVirtual; }
            @Override public int getParentProjectId() { return projectId; }
            @Override public Integer getFlowId() { return flowId; }
            @Override public Integer getOwnerId() { return ownerId; }
            @Override public String getDocumentDataId() { return documentDataId; }
            @Override public String getPackagedFilesDataId() { return packagedFilesDataId; }
        };
    }
}
