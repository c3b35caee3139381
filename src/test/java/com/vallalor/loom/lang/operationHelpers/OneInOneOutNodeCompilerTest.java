package com.vallalor.loom.lang.operationHelpers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeBaseType;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeNamespace;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.lang.operations.FrontendCompileContext;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A one-in one-out node's frontend compile: what reaches its output type environment. */
class OneInOneOutNodeCompilerTest {

  /** Adds a "Total" column and drops "Sales", like a calculation replacing a column. */
  private static class AddTotalDropSales extends OneInOneOutNodeCompiler<String> {
    AddTotalDropSales(boolean isOpen) {
      super(isOpen);
    }

    @Override
    protected String feCompile(ParameterScope parameterScope, TypeEnvironment inputTypeEnv,
        TypeEnvironment outputTypeEnv, NodeChangeInfo nodeChangeInfo, List<NodePropertyError> errors,
        Node node, Path docPath) {
      outputTypeEnv.addNewType(field("Total", node.getId()));
      outputTypeEnv.removeTypeAndMarkNotPresent("Sales");
      nodeChangeInfo.addChangedColumn("Total");
      nodeChangeInfo.addChangedColumn("Sales");
      return "total";
    }

    @Override
    protected boolean refine(TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, String nodeInfo,
        List<NodePropertyError> errors) {
      return false;
    }

    @Override
    protected FlowNodeProperties refineNodeProperties(FlowNodeProperties flowNodeProperties, String nodeId,
        String nodeInfo) {
      return flowNodeProperties;
    }

    @Override
    protected LogicalModel beCompile(LogicalModel logicalModelInput, TypeEnvironment outputTypeEnv,
        String internalResults) {
      return logicalModelInput;
    }
  }

  private static FieldType field(String name, String nodeId) {
    return new FieldType(name, null, TypeRestrictions.INT, null, OutputEndpoint.of(nodeId, "Default"),
        nodeId + name, null);
  }

  private static FrontendResults<String> compile(boolean isOpen, TypeEnvironment input) throws Exception {
    Node node = new Node(NodeBaseType.transform);
    node.setId("calc");
    FrontendCompileContext context = new FrontendCompileContext(
        new TypeNamespace(new ParameterScope(), input), node, new FlowNodeProperties(), null,
        new ArrayList<>(), null, null);
    return new AddTotalDropSales(isOpen).frontendCompile(context, null);
  }

  @Test
  void openNodePassesUntouchedInputFieldsThrough() throws Exception {
    TypeEnvironment input = new TypeEnvironment(true);
    input.addNewType(field("Region", "in")).addNewType(field("Sales", "in"));

    FrontendResults<String> results = compile(true, input);

    assertEquals(ImmutableSet.of("Region", "Total"), results.outputTypes.getDefault().getTypes().keySet());
    assertEquals(ImmutableSet.of("Sales", "Total"), results.nodeChangeInfo.getChangedColumn());
    // the input environment is not changed by the node
    assertEquals(ImmutableSet.of("Region", "Sales"), input.getTypes().keySet());
  }

  @Test
  void closedNodeOutputsOnlyWhatItAdds() throws Exception {
    TypeEnvironment input = new TypeEnvironment(true);
    input.addNewType(field("Region", "in")).addNewType(field("Sales", "in"));

    FrontendResults<String> results = compile(false, input);

    assertEquals(ImmutableSet.of("Total"), results.outputTypes.getDefault().getTypes().keySet());
  }
}
