/*
 * Passes PhysicalEntity inputs that carry an IncrementalMaxOutputStrategy through
 * ExecutionContextListener and checks how the output's largest value is resolved. A subclass of
 * IncrementalMaxOutputResolver swaps the native query for a fixed answer and a counter, so the
 * tests can see how often the listener asks. One test shows that the value is asked for once per
 * output and written into a wildcard connection attribute. The other shows that an empty answer
 * leaves the entity as it was and records an exception rather than throwing one.
 */
package com.vallalor.loom.runtime.executionContext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.exceptions.runtime.IncrementalFilterIsNullForOutputException;
import com.vallalor.loom.lang.api.logicalmodel.IncrementalMaxOutputStrategy;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.nativeapi.presmodels.ColumnMetadataResultsPresModel;

import java.util.Optional;

import org.junit.jupiter.api.Test;

/** The run engine's incremental refresh: the output's largest value filters the input. */
class ExecutionContextListenerTest {

  /** Answers the column metadata query with a fixed largest value and counts the queries. */
  private static class OutputMaxResolver extends IncrementalMaxOutputResolver {
    final String maxVal;
    int queries;

    OutputMaxResolver(String maxVal) {
      this.maxVal = maxVal;
    }

    /**
     * Only the native lookup is overridden, so the rest of the resolver's logic runs unchanged
     * around it.
     */
    @Override
    protected Optional<ColumnMetadataResultsPresModel> queryNativeApi(IncrementalMaxOutputStrategy strategy,
                                                                      FlowEditSession flowEditSession) {
      queries++;
      ColumnMetadataResultsPresModel result = new ColumnMetadataResultsPresModel();
      result.maxVal = maxVal;
      return Optional.of(result);
    }
  }

  /**
   * Builds an input on a textscan connection whose strategy points at field Loaded of output out1
   * on a hyper connection. The set names the connection attributes that receive the resolved
   * value.
   */
  private static PhysicalEntity input(ImmutableSet<String> wildcardFields) {
    FieldType outputField = new FieldType("Loaded", TypeRestrictions.DATE, null, OutputEndpoint.of("out1", "Default"));
    IncrementalMaxOutputStrategy strategy = new IncrementalMaxOutputStrategy("Day", "out1", outputField, "Orders",
        wildcardFields, null, true, "hyper.1", ImmutableMap.of("class", "hyper"), "Extract", "Output");
    Connection connection = new Connection(false, "textscan.1", "orders", ImmutableMap.of("class", "textscan"));
    return new PhysicalEntity("orders", ImmutableMap.of(), new PhysicalModel(connection,
        TableRelation.builder("orders").setTable("[orders#csv]").build(), null), null, null, null,
        ImmutableList.of("in1"), strategy);
  }

  @Test
  void theOutputsLargestValueIsResolvedOnceAndWrittenIntoAWildcardUnion() {
    OutputMaxResolver resolver = new OutputMaxResolver("#2024-05-01#");
    ExecutionContextListener listener = new ExecutionContextListener(new ExecutionContext(resolver), null);

    // Two identical inputs are resolved. The second reuses the first answer, so the counter stays
    // at one.
    PhysicalEntity resolved = (PhysicalEntity) listener.onPhysicalEntity(input(ImmutableSet.of()));
    listener.onPhysicalEntity(input(ImmutableSet.of()));
    IncrementalMaxOutputStrategy strategy = (IncrementalMaxOutputStrategy) resolved.getIncrementalConfig();
    assertEquals("#2024-05-01#", strategy.getResolvedValue());
    // The resolved strategy keeps the output's hyper connection id, not the input's textscan id.
    assertEquals("hyper.1", strategy.getConnectionId());
    assertEquals(1, resolver.queries, "same output table and field: asked once");

    PhysicalEntity wildcard = (PhysicalEntity) listener.onPhysicalEntity(input(ImmutableSet.of("attrFileCreationTime")));
    // With a wildcard field named, the resolved value is written into that connection attribute
    // with its surrounding # marks removed.
    assertEquals("2024-05-01",
        wildcard.getPhysicalModel().getConnection().getConnectionAttributes().get("attrFileCreationTime"));
    assertTrue(listener.getExceptions().isEmpty());
  }

  @Test
  void anEmptyOutputLeavesTheInputAsItIsAndReportsIt() {
    ExecutionContextListener listener =
        new ExecutionContextListener(new ExecutionContext(new OutputMaxResolver("%null%")), null);
    PhysicalEntity entity = input(ImmutableSet.of());

    // When the query answers %null%, the same instance comes back untouched and the exception is
    // only collected.
    assertSame(entity, listener.onPhysicalEntity(entity));
    assertInstanceOf(IncrementalFilterIsNullForOutputException.class, listener.getExceptions().get(0));
  }
}
