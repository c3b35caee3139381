/*
 * Records which node, and which property of it, an error in user input concerns, next to the
 * status and message parameters the user exception keeps. Only the shortest constructor builds the
 * status itself, as a content error with an invalid-argument code, and it leaves the node id null;
 * the others take a full status, and one also keeps a cause.
 */
package com.vallalor.loom.lang.api.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import javax.annotation.Nonnull;

/** An error in one property of a node (the property is a path such as "/expression"). */
public class NodePropertyError extends LangUserException {
  /**
   * Public and also returned by the getter; it is null when the short constructor was used or the
   * caller passed none.
   */
  public final String nodeId;
  protected final String property;

  public NodePropertyError(@Nonnull TableauErrorCode errorCode, String property,
      Object... params) {
    // The node id is null here, so a caller that knows the node has to use one of the longer
    // constructors.
    this(new ServerStatusInfo(errorCode, TableauErrorSource.Content,
        TableauStatusCode.INVALID_ARGUMENT), null, property, params);
  }

  public NodePropertyError(@Nonnull ServerStatusInfo serverStatusInfo, String nodeId,
      String property, Object... params) {
    super(serverStatusInfo, params);
    this.nodeId = nodeId;
    this.property = property;
  }

  public NodePropertyError(@Nonnull ServerStatusInfo serverStatusInfo, Throwable cause,
      String nodeId, String property, Object... params) {
    super(serverStatusInfo, cause, params);
    this.nodeId = nodeId;
    this.property = property;
  }

  public String getNodeId() {
    return nodeId;
  }

  public String getProperty() {
    return property;
  }
}
