package com.elverel.domain.content.flows.sos;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * The files in the file store of the data files packaged with the published flows.
 */
@Component
public class FlowDataType extends FlowSosType {
    public FlowDataType(JdbcTemplate jdbc) {
        super(jdbc, "flows", "data_data_id");
    }
}
