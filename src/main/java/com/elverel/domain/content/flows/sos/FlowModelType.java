package com.elverel.domain.content.flows.sos;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * The files in the file store of the generated models of the flows.
 */
@Component
public class FlowModelType extends FlowSosType {
    public FlowModelType(JdbcTemplate jdbc) {
        super(jdbc, "flow_models", "data_id");
    }
}
