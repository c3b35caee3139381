package com.vallalor.dataprofiling.engine.query;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.vallalor.dataprofiling.engine.model.Table;
import com.vallalor.dataprofiling.engine.model.User;

import java.io.Serializable;
import java.util.Optional;

import org.immutables.value.Value;

/** The context of a query request. */
@Value.Immutable
@JsonSerialize(as = ImmutableQueryContext.class)
@JsonDeserialize(as = ImmutableQueryContext.class)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public abstract class QueryContext implements Serializable {

  /** The session ID. */
  public abstract String sessionId();

  /** The connection ID. */
  public abstract String connectionId();

  /** The user identity. */
  public abstract User requestUser();

  /** the alternate user identity. */
  public abstract Optional<String> alternateUser();

  /** Flag indicating whether policies should be applied to the query. */
  public abstract boolean applyPolicy();

  /** The policy revision. */
  public abstract Optional<String> policyRevision();

  /** The table being queried. */
  public abstract Table table();
}
