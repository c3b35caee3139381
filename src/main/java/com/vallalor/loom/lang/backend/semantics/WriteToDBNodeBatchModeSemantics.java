/*
 * Attaches the pre- and post-output SQL commands of a write-to-database node to the materialized
 * entity that the node's logical model produces, then passes the model on to the next transform in
 * the chain. The commands come from the frontend results stored under the node's id and are used
 * only when those results carry OutputSqlCommands. When the node is of another kind, the entity is
 * not materialized, or no commands are found, the model is forwarded unchanged, so next runs
 * exactly once per call.
 */
package com.vallalor.loom.lang.backend.semantics;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.fileformat.v2020_3_1.WriteToDatabase;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntityBuilder;
import com.vallalor.loom.lang.backend.SemanticsTransform;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.lang.frontend.PrecompiledNode;
import com.vallalor.loom.lang.operationHelpers.OutputSqlCommands;

import java.util.Map;
import java.util.Objects;

public class WriteToDBNodeBatchModeSemantics extends ChainingSemantic {
    /**
     * Frontend results keyed by node id, read to find each node's output SQL commands.
     */
    private final Map<String, FrontendResults<?>> resultsMap;

    public WriteToDBNodeBatchModeSemantics(Map<String, FrontendResults<?>> resultsMap, SemanticsTransform next) {
        super(next);
        this.resultsMap = resultsMap;
    }

    @Override
    public LogicalModel applySemantics(String outputNamespace, LogicalModel logicalModel, PrecompiledNode precompiledNode, FlowEditSession flowEditSession) {
        if (precompiledNode.getOriginalNode() instanceof WriteToDatabase) {
            WriteToDatabase writeToDatabase = (WriteToDatabase) precompiledNode.getOriginalNode();
            Entity entity = logicalModel.getEntity();
            if (entity instanceof MaterializedEntity) {
                MaterializedEntity materializedEntity = (MaterializedEntity) entity;
                MaterializedEntityBuilder materializedEntityBuilder = materializedEntity.toBuilder();
                // Tracks whether either command list was set; a new model is built only then, so
                // an entity without commands is forwarded as the same object.
                boolean addedCommands = false;
                FrontendResults outputFrontendresults = resultsMap.get(precompiledNode.getId());
                if (Objects.nonNull(outputFrontendresults) && outputFrontendresults.nodeInfo instanceof OutputSqlCommands) {
                    String[] preOutputCommands = ((OutputSqlCommands) outputFrontendresults.nodeInfo).getPreOutputCommands();
                    // Null or empty arrays are skipped rather than set, e.g. an empty pre list
                    // with two post commands sets only the post commands.
                    if (preOutputCommands != null && preOutputCommands.length > 0) {
                        materializedEntityBuilder.setPreMaterializationCommands(preOutputCommands);
                        addedCommands = true;
                    }
                    String[] postOutputCommands = ((OutputSqlCommands) outputFrontendresults.nodeInfo).getPostOutputCommands();
                    if (postOutputCommands != null && postOutputCommands.length > 0) {
                        materializedEntityBuilder.setPostMaterializationCommands(postOutputCommands);
                        addedCommands = true;
                    }
                }

                if (addedCommands) {
                    MaterializedEntity updatedMaterializedEntity = materializedEntityBuilder.build();
                    LogicalModel retVal = new LogicalModel(updatedMaterializedEntity);
                    return next.applySemantics(outputNamespace, retVal, precompiledNode, flowEditSession);
                }
            }
        }
        return next.applySemantics(outputNamespace, logicalModel, precompiledNode, flowEditSession);
    }
}
