package com.elverel.domain.content.flows.sos;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * The files in the file store of the thumbnails of the published flows.
 */
@Component
public class FlowThumbnailType extends FlowSosType {
    public FlowThumbnailType(JdbcTemplate jdbc) {
        super(jdbc, "flows", "thumbnail_data_id");
    }
}
