/*
 * Input for starting an in/out summary query: session, table and connection identifiers, an
 * optional policy revision and impersonated user, and the fields to profile.
 */
package com.vallalor.dataprofiling.engine.commands.inoutvisualization;

import com.vallalor.dataprofiling.engine.commands.base.CommandParams;
import com.vallalor.dataprofiling.engine.model.Field;

import java.util.List;
import java.util.Optional;

import org.immutables.value.Value;

@Value.Immutable
public abstract class InOutSummaryQueryParams extends CommandParams {
  public abstract String sessionId();

  public abstract String tableId();

  public abstract String pconnId();

  public abstract String pconnRevisionId();

  public abstract Optional<String> policyRevision();

  public abstract Optional<String> impersonatedUser();

  public abstract List<Field> fieldList();

  public abstract String connectionId();
}
