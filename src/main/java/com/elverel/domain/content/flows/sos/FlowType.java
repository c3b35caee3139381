package com.elverel.domain.content.flows.sos;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * The files in the file store of the documents of the published flows.
 */
@Component
public class FlowType extends FlowSosType {
    public FlowType(JdbcTemplate jdbc) {
        super(jdbc, "flows", "data_id");
    }
}
