package com.elverel.flow.authoring.client;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A step of a flow and the steps that take its output. The "type" of a step names its kind; a
 * kind without its own class is read as a plain step.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", defaultImpl = FlowStepBase.class, visible = true)
@JsonSubTypes({@JsonSubTypes.Type(value = WriteToTcrm.class, name = WriteToTcrm.TYPE)})
public class FlowStepBase {
    private String m_type;
    private String m_name;
    private List<FlowStepBase> m_nextSteps = new ArrayList<>();

    public String getType() { return m_type; }

    public void setType(String type) { m_type = type; }

    public String getName() { return m_name; }

    public void setName(String name) { m_name = name; }

    public List<FlowStepBase> getNextSteps() { return m_nextSteps; }

    public void setNextSteps(List<FlowStepBase> nextSteps) { m_nextSteps = nextSteps; }

    public void addNextStep(FlowStepBase step) {
        m_nextSteps.add(step);
    }
}
