package com.vallalor.loom.floweditor.session;

import com.vallalor.loom.cache.EntityCache;
import com.vallalor.loom.cache.MaterializationCache;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionInitializeException;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionNotFoundByStorageKeyException;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionNotFoundException;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionReapedStorageKeyException;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionTimeoutStorageKeyException;
import com.vallalor.loom.floweditor.services.drafts.DraftResourceManager;
import com.vallalor.loom.floweditor.services.drafts.DraftsService;
import com.vallalor.loom.floweditor.services.fileUpload.FileUploadService;
import com.vallalor.loom.nodeCache.InputNodeCacheService;
import com.vallalor.loom.rest.api.configuration.SessionInfoProvider;
import com.vallalor.loom.rest.api.locale.LocaleUtilities;
import com.vallalor.loom.rest.authentication.AuthenticationInfo;
import com.vallalor.loom.rest.services.IQuerySessionService;
import com.vallalor.maestro.vizportal.webClientApi.entities.SessionInfoResult;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import javax.persistence.PersistenceException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service for managing lifecycle of a flow editor session.
 */
public class FlowEditSessionService {
    /**
     * Nothing in this class reads or assigns this field.
     */
    public static FlowEditSession FLOW_EDIT_SESSION_NOT_AVAILABLE_REMOVE_IT_FROM_VIZPORTAL = null;

    private static final Logger LOGGER = LoggerFactory.getLogger(FlowEditSessionService.class);
    private static final int REAP_RETRY_COUNT = 3;

    private final FlowEditSessionStore flowEditSessionStore;
    private final SessionInfoProvider sessionInfoProvider;
    private final IQuerySessionService querySessionService;
    private final MaterializationCache materializationCache;
    private final EntityCache entityCache;
    private final DraftsService draftsService;
    private final DraftResourceManager draftResourceManager;
    private final FileUploadService fileUploadService;

    public FlowEditSessionService(FlowEditSessionStore flowEditSessionStore,
                                  SessionInfoProvider sessionInfoProvider,
                                  MaterializationCache materializationCache,
                                  EntityCache entityCache,
                                  DraftsService draftsService,
                                  FileUploadService fileUploadService,
                                  IQuerySessionService querySessionService) {
        this.flowEditSessionStore = flowEditSessionStore;
        this.sessionInfoProvider = sessionInfoProvider;
        this.materializationCache = materializationCache;
        this.entityCache = entityCache;
        this.draftsService = draftsService;
        // Without a resource manager, removeDraftResource skips cleanup and still reports success.
        this.draftResourceManager = null;
        this.fileUploadService = fileUploadService;
        this.querySessionService = querySessionService;
    }

    public FlowEditSessionService(FlowEditSessionStore flowEditSessionStore,
                                  SessionInfoProvider sessionInfoProvider,
                                  MaterializationCache materializationCache,
                                  EntityCache entityCache,
                                  DraftsService draftsService,
                                  DraftResourceManager draftResourceManager,
                                  FileUploadService fileUploadService,
                                  IQuerySessionService querySessionService) {
        this.flowEditSessionStore = flowEditSessionStore;
        this.sessionInfoProvider = sessionInfoProvider;
        this.materializationCache = materializationCache;
        this.entityCache = entityCache;
        this.draftsService = draftsService;
        this.draftResourceManager = draftResourceManager;
        this.fileUploadService = fileUploadService;
        this.querySessionService = querySessionService;
    }


    /**
     * Get or create a new flow edit session for the given draft.
     */
    public FlowEditSession getOrCreateSession(String draftLuid, AuthenticationInfo authInfo, Locale browserRequestLocale)
            throws FlowEditSessionInitializeException, FlowEditSessionReapedStorageKeyException, FlowEditSessionTimeoutStorageKeyException {

        LOGGER.info("Get or create a flow edit session for draft {}", draftLuid);

        return getOrCreateSession(draftLuid, authInfo, true, browserRequestLocale);
    }

    /**
     * Get or create a new flow edit session keyed by the workgroup session id.
     */
    FlowEditSession getOrCreateSession(AuthenticationInfo authInfo, Locale browserRequestLocale)
            throws FlowEditSessionInitializeException, FlowEditSessionReapedStorageKeyException, FlowEditSessionTimeoutStorageKeyException {

        // The id derived from the workgroup session takes the place of a draft id. That is why the
        // private overload is called with checkDraftLuid false: no draft metadata exists to check.
        String id = SessionUtils.getUniqueIdFromWorkgroupSessionId(authInfo.getWorkgroupSessionId());
        LOGGER.info("Get or create a flow edit session for id {}", id);

        return getOrCreateSession(id, authInfo, false, browserRequestLocale);
    }

    private FlowEditSession getOrCreateSession(String draftId, AuthenticationInfo authInfo, boolean checkDraftLuid, Locale browserRequestLocale)
            throws FlowEditSessionInitializeException, FlowEditSessionReapedStorageKeyException, FlowEditSessionTimeoutStorageKeyException {
        // One timestamp serves as both the refreshed access time and the creation time of a new
        // session, so both paths record the same instant.
        Timestamp currentTime = new Timestamp(System.currentTimeMillis());

        FlowEditSession flowEditSession = null;
        // The existing record is looked up under the same derived workgroup id that initSession
        // later stores the session with.
        try {
            // try to retrieve an existing flow edit session from the store
            flowEditSession = flowEditSessionStore.get(draftId, SessionUtils.getUniqueIdFromWorkgroupSessionId(authInfo.getWorkgroupSessionId()), authInfo.getActor().getSiteLuid());

            // flow edit session found, update access time
            flowEditSession.setLastAccessTime(currentTime);
            // If the record disappears between get and update, update throws
            // FlowEditSessionNotFoundException. The catch below then creates a new session
            // instead.
            flowEditSessionStore.update(flowEditSession);

            LOGGER.info("Flow edit session {} is updated for draft/ws id {}. Updated last access time: {}",
                    flowEditSession.getSessionId(), draftId, currentTime);
        }
        catch (FlowEditSessionNotFoundByStorageKeyException | FlowEditSessionNotFoundException ex) {
            // insert a new flow edit session
            flowEditSession = initSession(draftId, authInfo, currentTime, checkDraftLuid, browserRequestLocale);
        }
        catch (FlowEditSessionReapedStorageKeyException | FlowEditSessionTimeoutStorageKeyException ex) {
            // A replacement session is created and stored before the reaped or timed-out exception
            // is rethrown. The caller sees the exception, and the new session is not returned.
            flowEditSession = initSession(draftId, authInfo, currentTime, checkDraftLuid, browserRequestLocale);
            // throw the exception to let it out
            throw ex;
        }

        return flowEditSession;
    }

    /**
     * Checks that the drafts service has metadata for the draft.
     *
     * @param draftLuid The LUID of the draft to check.
     * @throws FlowEditSessionInitializeException Throws FlowEditSessionInitializeException with Server Status information if we do not recognize the drafts luid
     */
    private void checkValidDraftLuid(String draftLuid) throws FlowEditSessionInitializeException {
        // An unknown draft is reported as a client INVALID_ARGUMENT error before any query session
        // is created.
        if (!draftsService.findDraftMetadata(draftLuid).isPresent()) {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(883093014), TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT);
            LOGGER.warn("Fail to initialize a new flow edit session, draftLuid {} is invalid ({}).", draftLuid, serverStatusInfo);
            throw new FlowEditSessionInitializeException(serverStatusInfo);
        }
    }

    /**
     * Initialize a new session
     * @param draftLuid the unique id of the draft
     * @param authInfo authentication information of the currently logged on user
     * @param currentTime the current timestamp
     * @param checkDraftLuid if true, validates the draftLuid
     */
    private FlowEditSession initSession(String draftLuid, AuthenticationInfo authInfo, Timestamp currentTime, boolean checkDraftLuid, Locale browserRequestLocale) throws FlowEditSessionInitializeException {

        // Verify that metadata exists for the draftLuid.
        if (checkDraftLuid) {
            checkValidDraftLuid(draftLuid);
        }

        // The native query session is created before the store insert, so a failed insert has to
        // undo it.
        FlowEditSession flowEditSession = querySessionService.createSession(authInfo.getActor(), authInfo.getWorkgroupSessionId(),
                                                                            getUserLanguageFromAuthInfo(authInfo, browserRequestLocale),
                                                                            "Prep Web Authoring", currentTime, Optional.of(draftLuid));
        // A failed insert can mean a concurrent request already stored a session under the same
        // key. The native session created here is removed, and the stored record is looked up and
        // used instead. If no record is found, the original PersistenceException is rethrown.
        try {
            flowEditSession = flowEditSessionStore.insert(flowEditSession);
        }
        catch (PersistenceException persistenceException) {
            LOGGER.warn("Insert flow edit session for native session {} failed.  Removing native session.", flowEditSession.getSessionId());
            querySessionService.removeSession(flowEditSession);
            try {
                flowEditSession = flowEditSessionStore.get(flowEditSession.getDraftId(), flowEditSession.getWorkgroupSessionId(), authInfo.getActor().getSiteLuid());
                LOGGER.info("Insert flow failed, but found on subsequent get() call");
            } catch (FlowEditSessionNotFoundByStorageKeyException | FlowEditSessionReapedStorageKeyException
                    | FlowEditSessionTimeoutStorageKeyException e1) {
                LOGGER.error("Insert flow failed.");
                throw persistenceException;
            }
        }

        // The reap check runs only after the new session is in the store and before the draft is
        // told about it.
        boolean reapNeeded = flowEditSessionStore.isReapNecessary(authInfo.getActor().getUserId(), authInfo.getActor().getSiteLuid());

        // So far we have inserted the session record into the session store.
        // For every insertion into the session store, we need to operate on the draft.
        draftsService.sessionCreatedForDraft(draftLuid, flowEditSession.getSessionId());

        LOGGER.info("A new flow edit session {} is initialized for site {} user {} draft {}",
                flowEditSession.getSessionId(), flowEditSession.getSiteId(), flowEditSession.getUserId(), draftLuid);

        // Only a limited number of failed removals are tolerated so we don't get stuck in the loop
        if( reapNeeded) {
            LOGGER.info("Concurrent session limit reached for user: {}", flowEditSession.getUserId());
            // The counter advances when removeSession throws or the same candidate is returned
            // again. Successful removals do not count, so the loop ends when getReapCandidate
            // returns null or after three failures.
            String lastCandidateId = null;
            for (int i = 0; i < REAP_RETRY_COUNT; ) {
                FlowEditSession sessionToRemove = flowEditSessionStore.getReapCandidate(flowEditSession.getUserId(), flowEditSession.getSiteLuid());
                if(sessionToRemove == null){
                    break;
                }
                if (lastCandidateId != null && lastCandidateId.equals(sessionToRemove.getSessionId())) {
                    ++i;
                    if (i >= REAP_RETRY_COUNT) {
                        break;
                    }
                }
                lastCandidateId = sessionToRemove.getSessionId();

                try {
                    removeSession(sessionToRemove, true);
                } catch(Exception ex) {
                    LOGGER.error("Error removing session {} when insert session {}",
                            sessionToRemove.getSessionId(), flowEditSession.getSessionId(), ex);
                    ++i;
                }
            }
        }

        return flowEditSession;
    }

    /**
     * Return the language to be used for the user, taken from the session info returned by sessionInfoProvider.
     * Defaults to English US otherwise
     * @param authInfo auth info of the user
     * @param browserRequestLocale optional locale in the request
     * @return the value found or "en_US"
     */
    private String getUserLanguageFromAuthInfo(AuthenticationInfo authInfo, Locale browserRequestLocale) {
        // Falls back to this value when the session info, its user, or the user's language is
        // null. The browser locale only reaches the provider and is never used directly as a
        // fallback here.
        String language = "en_US";

        SessionInfoResult sessionInfoResult = sessionInfoProvider.getSessionInfo(authInfo, browserRequestLocale);
        if (sessionInfoResult != null && sessionInfoResult.getUser() != null && sessionInfoResult.getUser().getLanguage() != null) {
            // Convert the legacy language code to a locale so it can be used to format text.
            language = LocaleUtilities.mapLegacyLanguageToTextLocale(sessionInfoResult.getUser().getLanguage());
        }
        return language;
    }

    /**
     * Remove a session
     *
     * @param flowEditSession the existing flow edit session.
     * @param isReap
     *        true to reap the session from the session store,
     *        false to time it out.
     */
    public void removeSession(FlowEditSession flowEditSession, boolean isReap) {
        // Each step catches its own failure and records true or false under its name, so one
        // failing step never stops the rest. The draft is notified first and the store record is
        // removed last.
        String sessionId = flowEditSession.getSessionId();
        Map<String, Boolean> status = new HashMap<>();

        // All of these actions are a "best effort"; each failure is only recorded in the status.
        status.put("removeDraft", removeDraft(flowEditSession));

        // Remove the query session
        status.put("removeQuerySession", removeQuerySession(flowEditSession));

        // Purge materialization cache
        status.put("removeMaterializationCache", removeMaterializationCache(flowEditSession));

        // Purge entity cache
        status.put("removeEntityCache", removeEntityCache(flowEditSession));

        // Purge input node cache
        status.put("removeInputNodeCache", removeInputNodeCache(flowEditSession));

        // Clean up the resources associated with this draft
        status.put("removeDraftResource", removeDraftResource(flowEditSession));

        // Purge uploaded temp files
        status.put("removeUploadedFiles", removeUploadedFiles(flowEditSession));

        // Remove the flow edit session
        status.put("removeSessionStore", removeSessionStore(flowEditSession, isReap));

        LOGGER.info("Remove flow edit session {} for draft {} with isReap: {} statusDetail: {}", sessionId, flowEditSession.getDraftId(), isReap, status);
    }

    private boolean removeSessionStore(FlowEditSession flowEditSession, boolean isReap) {
        boolean status = true;
        try {
            if (isReap) {
                // A reap and a timeout are recorded differently by the store. A later get can then
                // report which of the two ended the session.
                flowEditSessionStore.reap(flowEditSession);
            }
            else {
                flowEditSessionStore.timeout(flowEditSession);
            }
        } catch (Exception ex) {
            LOGGER.error("Error removing session store", ex);
            status = false;
        }

        return status;
    }

    private boolean removeDraftResource(FlowEditSession flowEditSession) {
        boolean status = true;
        try {
            // The null check is needed because the constructor without a DraftResourceManager
            // leaves this field null.
            if (this.draftResourceManager != null) {
                draftResourceManager.cleanUpResources(flowEditSession.getDraftId());
            }
        } catch (Exception ex) {
            LOGGER.error("Error removing draft resource", ex);
            status = false;
        }

        return status;
    }

    private boolean removeEntityCache(FlowEditSession flowEditSession) {
        boolean status = true;
        try {
            entityCache.remove(flowEditSession);
        } catch (Exception ex) {
            LOGGER.error("Error removing entity cache", ex);
            status = false;
        }

        return status;
    }

    private boolean removeMaterializationCache(FlowEditSession flowEditSession) {
        boolean status = true;
        try {
            materializationCache.remove(flowEditSession);
        } catch (Exception ex) {
            LOGGER.error("Error removing materialization cache", ex);
            status = false;
        }

        return status;
    }

    private boolean removeQuerySession(FlowEditSession flowEditSession) {
        boolean status = true;
        try {
            querySessionService.removeSession(flowEditSession);
        } catch (Exception ex) {
            LOGGER.error("Error removing query session", ex.getMessage());
            status = false;
        }

        return status;
    }

    private boolean removeDraft(FlowEditSession flowEditSession) {
        boolean status = true;
        try{
            draftsService.sessionRemovedForDraft(flowEditSession);
        } catch (Exception ex) {
            LOGGER.error("Error when removing draft", ex);
            status = false;
        }

        return status;
    }

    private boolean removeUploadedFiles(FlowEditSession flowEditSession) {
        boolean status = true;
        try {
            fileUploadService.cleanupTempFiles(flowEditSession.getSessionId());
        } catch (Exception ex) {
            LOGGER.error("Error removing uploaded files", ex);
            status = false;
        }

        return status;
    }

    private boolean removeInputNodeCache(FlowEditSession flowEditSession) {
        boolean status = true;
        try {
            InputNodeCacheService.purgeCache(flowEditSession);
        } catch (Exception ex) {
            LOGGER.error("Error removing input node cache", ex);
            status = false;
        }

        return status;
    }

}
