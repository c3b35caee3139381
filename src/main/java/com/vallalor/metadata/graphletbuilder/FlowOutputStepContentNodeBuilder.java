/*
 * Builds a FlowOutputStep content node. Setters record name and stepId, and the outputFields edge
 * links the step to output-field nodes. That edge takes either an existing builder or a new
 * FlowColumnOutputField or FlowFieldOutputField builder created under a key; it has no reference
 * form.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class FlowOutputStepContentNodeBuilder extends ContentNodeBuilder
{
    public FlowOutputStepContentNodeBuilder(String name)
    {
        super("FlowOutputStep", name);
    }
    public FlowOutputStepContentNodeBuilder(String type, String name)
    {
        super(type, name);
    }
    public FlowOutputStepContentNodeBuilder(ContentKey key)
    {
        super(key);
    }

    
    public FlowOutputStepContentNodeBuilder setName(String value)
    {
        return (FlowOutputStepContentNodeBuilder)super.setScalar("name", value);
    }

    
    public FlowOutputStepContentNodeBuilder setStepId(String value)
    {
        return (FlowOutputStepContentNodeBuilder)super.setScalar("stepId", value);
    }


    

    
    public FlowOutputStepContentNodeBuilder addOutputFieldsEdge(FlowOutputFieldContentNodeBuilder node)
    {
        // The cast through Object moves the type check to run time. A non-null node that is not a
        // ContentNodeBuilder fails with ClassCastException.
        return (FlowOutputStepContentNodeBuilder)super.addEdge("outputFields", (ContentNodeBuilder)(Object)node);
    }
    
    public FlowColumnOutputFieldContentNodeBuilder addOutputFieldsEdgeToNewFlowColumnOutputField(String key)
    {
        return super.createConnectedType("FlowColumnOutputField", key, FlowColumnOutputFieldContentNodeBuilder.class, "outputFields");
    }
    
    public FlowFieldOutputFieldContentNodeBuilder addOutputFieldsEdgeToNewFlowFieldOutputField(String key)
    {
        // Returns the new output-field builder rather than this step, so chained calls continue on
        // the field.
        return super.createConnectedType("FlowFieldOutputField", key, FlowFieldOutputFieldContentNodeBuilder.class, "outputFields");
    }


}
