/*
 * Creates and removes flow edit sessions through the native lifecycle API. createSession first
 * picks where the session database lives. With SaaS enabled and the floweditor process type, it
 * uses the "PWA" service config and a bare UUID name. Otherwise the database goes in a temp
 * subdirectory named by that UUID. It then builds a FlowEditSession, registers it natively,
 * creates a temp subdirectory named after the returned session id, and stores that id on the
 * session. removeSession asks the native API to remove the session and then deletes that
 * subdirectory.
 */
package com.vallalor.loom.rest.impl;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionInitializeException;
import com.vallalor.loom.floweditor.session.SessionUtils;
import com.vallalor.loom.nativeapi.NativeLoomLifecycleApi;
import com.vallalor.loom.nativeapi.exceptions.MinervaRuntimeException;
import com.vallalor.loom.rest.services.IQuerySessionService;
import com.vallalor.microservices.common.v1.Actor;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.IOException;
import java.nio.file.Path;
import java.sql.Timestamp;
import java.util.Optional;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuerySessionService implements IQuerySessionService {
  public static final String FLOWEDITOR_PROCESS_TYPE_STR = "floweditor";

  private static Logger LOGGER = LoggerFactory.getLogger(QuerySessionService.class);

  private final NativeLoomLifecycleApi lifecycleApi;
  private final boolean saasEnabled;
  private final String processType;

  public QuerySessionService(NativeLoomLifecycleApi lifecycleApi, String processType, boolean saasEnabled) {
    this.lifecycleApi = lifecycleApi;
    this.processType = processType;
    this.saasEnabled = saasEnabled;
  }

  @Override
  public FlowEditSession createSession(final Actor actor, final String workgroupSessionId, final String language,
      final String userAgent, final Timestamp timestamp, final Optional<String> draftLuid) throws FlowEditSessionInitializeException {
    final String siteLuid = actor.getSiteLuid();
    final int siteId = actor.getSiteId();
    final int userId = actor.getUserId();
    // The random UUID is the database name, and in local mode it also names the temp subdirectory,
    // so concurrent sessions never share a database directory.
    String dbName = UUID.randomUUID().toString();

    // Compute service specific configuration.
    String serviceConfig = "";
    // Both conditions must hold: with saasEnabled true but any other process type, the local
    // temp-directory branch is taken.
    boolean isPWAAndOnline = saasEnabled && FLOWEDITOR_PROCESS_TYPE_STR.equals(processType);
    if (isPWAAndOnline) {
      // Online in SaaS environment for PWA
      serviceConfig = "PWA";
    } else {
      // Local/Offline: keep the database in a temp sub directory
      Path dbDir;
      try {
        dbDir = TempFileProvider.getInstance().getSubDir(dbName);
      } catch (IOException e) {
        // The IOException is rethrown unchecked, so it reaches callers as a RuntimeException, not
        // as FlowEditSessionInitializeException.
        throw new RuntimeException(e);
      }
      // For example, a subdirectory /tmp/x/<uuid> yields dbName /tmp/x/<uuid>/Maestro, which
      // replaces the bare UUID.
      dbName = dbDir.resolve("Maestro").toString();
    }

    FlowEditSession flowEditSession = new FlowEditSession(1, null, draftLuid.orElse(""),
        siteId,
        siteLuid,
        userId,
        SessionUtils.getUniqueIdFromWorkgroupSessionId(workgroupSessionId),
        timestamp,
        language,
        dbName,
        FlowEditSession.State.ACTIVE,
        serviceConfig,
        userAgent);
    String sessionId;
    try {
      LOGGER.info("Creating query service session with workgroupSessionId: {},"
              + " language: {}, userAgent: {}, draftLuid: {}, dbName: {}, serviceConfig: {}",
          workgroupSessionId, language, userAgent, draftLuid.orElse(""), dbName,
          serviceConfig);
      sessionId = lifecycleApi.initSession2(flowEditSession, serviceConfig, userAgent);
      // A failure creating this directory also lands in the catch below, even though the native
      // session was already initialized.
      TempFileProvider.getInstance().getSubDir(sessionId);
    } catch (Exception e) {
      // A MinervaRuntimeException keeps its own status; every other exception maps to a generic
      // status with UNKNOWN code.
      ServerStatusInfo serverStatusInfo =
          e instanceof MinervaRuntimeException ? ((MinervaRuntimeException) e).getServerStatusInfo()
              : new ServerStatusInfo(new TableauErrorCode(386250115), TableauErrorSource.NeedsClassification,
                  TableauStatusCode.UNKNOWN);
      LOGGER.error("Fail to initialize a new flow edit session, ({})", serverStatusInfo, e);
      throw new FlowEditSessionInitializeException(serverStatusInfo);
    }
    // The id is set only after both steps succeed, so a returned session always carries the native
    // session id.
    flowEditSession.setSessionId(sessionId);
    return flowEditSession;
  }

  @Override
  public void removeSession(FlowEditSession session) {
    // Both steps share one try, so if native removal throws, the temp subdirectory is left in
    // place; errors are only logged, never propagated.
    try {
      this.lifecycleApi.removeSession(session);
      TempFileProvider.getInstance().removeSubDir(session.getSessionId());
    } catch (Exception e) {
      LOGGER.error("Error when removing session.", e);
    }
  }
}
