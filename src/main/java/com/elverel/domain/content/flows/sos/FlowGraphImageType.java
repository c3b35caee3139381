package com.elverel.domain.content.flows.sos;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * The files in the file store of the images of the steps of the published flows.
 */
@Component
public class FlowGraphImageType extends FlowSosType {
    public FlowGraphImageType(JdbcTemplate jdbc) {
        super(jdbc, "flows", "graph_image_data_id");
    }
}
