package com.vallalor.loom.rest.services;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionInitializeException;
import com.vallalor.microservices.common.v1.Actor;

import java.sql.Timestamp;
import java.util.Optional;

/** Service that creates and removes flow edit sessions. */
public interface IQuerySessionService {

  /**
   * Creates a flow edit session.
   *
   * @param sessionId a Session ID will be used instead of generating a new one, if present
   * @return a {@link FlowEditSession} for this session.
   */
  FlowEditSession createSession(
      Actor actor,
      String tenantId,
      String siteId,
      String userId,
      Timestamp time,
      Optional<String> sessionId)
      throws FlowEditSessionInitializeException;

  /**
   * Removes a session made by createSession.
   */
  void removeSession(FlowEditSession session);
}
