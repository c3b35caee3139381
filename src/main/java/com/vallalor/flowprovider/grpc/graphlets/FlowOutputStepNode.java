package com.vallalor.flowprovider.grpc.graphlets;

import com.google.common.base.Preconditions;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;
import com.elverel.datacat.nodes.NodeIdCalculator;
import com.elverel.loom.content.flow.FlowOutputStep;

import java.util.UUID;

import lombok.Builder;

import org.jetbrains.annotations.NotNull;

/**
 * Graph node for one output step of a flow. Its permissions are always empty.
 */
public class FlowOutputStepNode extends AbstractContentNode {
    /** The content type string for {@link FlowOutputStepNode}s. */
    @IgnoreProp
    public static final String CONTENT_TYPE = "FlowOutputStep";

    private final String id;
    public final String name;
    public final String stepId;


    /**
     * Only id is checked, which keeps getId non-null; name and stepId may be null.
     */
    @Builder
    public FlowOutputStepNode(final String id, final String name, final String stepId) {
        Preconditions.checkNotNull(id);

        this.id = id;
        this.name = name;
        this.stepId = stepId;
    }

    @NotNull
    @Override
    public String getType() {
        // Same value as CONTENT_TYPE.
        return "FlowOutputStep";
    }

    @NotNull
    @Override
    public String getId() {
        return id;
    }

    @NotNull
    @Override
    public Permissions getPermissions() {
        return Permissions.newBuilder().build();
    }

    /**
     * Constructs a new {@link FlowOutputStepNode} from a {@link FlowOutputStep} and flow ID.
     *
     * @param flowOutputStep the object from which we get output step metadata
     * @param flowNodeId the id of the node representing the flow containing the step
     */
    public static FlowOutputStepNode from(final FlowOutputStep flowOutputStep, final String flowNodeId) {
        Preconditions.checkNotNull(flowOutputStep);
        Preconditions.checkNotNull(flowNodeId);

        // The node id is calculated from the step id together with the containing flow's node id,
        // not from the step id alone.
        final UUID id = NodeIdCalculator.calculateFlowOutputStepNodeId(flowOutputStep.getStepId(), flowNodeId);

        return FlowOutputStepNode.builder()
                .id(id.toString())
                .stepId(flowOutputStep.getStepId())
                .name(flowOutputStep.getName())
                .build();
    }
}
