package com.elverel.flow.authoring.client;

import java.util.ArrayList;
import java.util.List;

/**
 * A flow as the authoring API reads and publishes it: its id, name and input steps, each input
 * leading on to the steps after it.
 */
public class FlowSchemaBase {
    private Integer m_id;
    private String m_name;
    private List<FlowStepBase> m_inputs = new ArrayList<>();

    public Integer getId() { return m_id; }

    public void setId(Integer id) { m_id = id; }

    public String getName() { return m_name; }

    public void setName(String name) { m_name = name; }

    public List<FlowStepBase> getInputs() { return m_inputs; }

    public void setInputs(List<FlowStepBase> inputs) { m_inputs = inputs; }
}
