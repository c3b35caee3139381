/*
 * Immutable input for SummaryQueryCommand, holding the session, table, connection, policy and
 * field choices that the command copies into a histogram job spec.
 */
package com.vallalor.dataprofiling.engine.commands.histogram;

import com.vallalor.dataprofiling.engine.commands.base.CommandParams;
import com.vallalor.dataprofiling.engine.model.Field;

import java.util.List;
import java.util.Optional;

import org.immutables.value.Value;

@Value.Immutable
public abstract class SummaryQueryParams extends CommandParams {
  public abstract String sessionId();

  public abstract String tableId();

  public abstract String pconnId();

  public abstract String pconnRevisionId();

  /**
   * When absent, SummaryQueryCommand applies policies.
   */
  public abstract Optional<Boolean> applyPolicy();

  public abstract Optional<String> policyRevision();

  public abstract Optional<String> impersonalizedUser();

  public abstract List<Field> fieldList();

  public abstract String connectionId();
}
