package com.vallalor.loom.floworchestration.models;

import com.google.common.collect.ListMultimap;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.floworchestration.FlowOrchestrator;
import com.vallalor.loom.floworchestration.context.FlowOrchestrationContext;
import com.vallalor.loom.lang.CompilationMode;
import com.vallalor.loom.lang.api.runto.RunToNode;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.rest.api.flowRequest.FlowRequestMsg;
import com.vallalor.loom.rest.api.flowRequest.FlowRequestSource;
import com.vallalor.loom.rest.api.schema.FullFlowMetadata;
import com.vallalor.loom.rest.services.FlowOperationService;
import com.elverel.loom.content.flow.FlowModel;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Generates the model of a flow: its connections are set up as for a run (so that each gets its
 * runtime id), the flow is compiled for its metadata, and its input and output fields are compiled
 * into the model.
 */
@Component
public class FlowModelCompiler {

  private final FlowModelFieldCompiler fieldCompiler;
  private final FlowOperationService flowOperationService;

  @Autowired
  public FlowModelCompiler(FlowModelFieldCompiler fieldCompiler, FlowOperationService flowOperationService) {
    this.fieldCompiler = fieldCompiler;
    this.flowOperationService = flowOperationService;
  }

  /**
   * The task filling the flow model; it answers true once the model holds the flow's fields. The
   * first environment error (a connection that cannot be set up) ends it.
   */
  public Callable<Boolean> compileFlowModelTask(FlowOrchestrator flowOrchestrator,
                                                FlowOrchestrationContext flowOrchestrationContext,
                                                FlowModel flowModel) {
    return () -> {
      try {
        ListMultimap<String, LoomException> environmentExceptions = flowOrchestrator.initializeEnvironment();
        if (!environmentExceptions.isEmpty()) {
          throw environmentExceptions.values().iterator().next();
        }
        // The context's document now names the connections by their runtime ids.
        LoomDoc loomDoc = flowOrchestrationContext.getLoomDoc();
        FlowRequestMsg flowRequestMsg = new FlowRequestMsg()
            .setCompMode(CompilationMode.Batch)
            .setDoc(loomDoc)
            // The compile answers the schema of one step, its first output; the metadata is of every step.
            .setRunToSpecifiers(flowOrchestrationContext.getOutputStepIds().stream().limit(1)
                .map(id -> (RunToSpecifier) new RunToNode(id)).collect(Collectors.toList()))
            .setIncludeFlowMetadata(true)
            .setFlowRequestSource(FlowRequestSource.FlowOrchestration);
        FullFlowMetadata flowMetadata = flowOperationService
            .compileFlow(flowRequestMsg, Locale.getDefault(), null, flowOrchestrator.getSession())
            .getFullFlowMetadata();
        fieldCompiler.compileFlowFields(flowModel, loomDoc, flowMetadata, flowOrchestrator);
        return true;
      } finally {
        flowOrchestrator.cleanUpEnvironment();
      }
    };
  }
}
