package com.elverel.domain.content.flows.sos;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * The files in the file store of the files that flow runs attached to their subscriptions' e-mails.
 */
@Component
public class FlowRunAttachmentType extends FlowSosType {
    public FlowRunAttachmentType(JdbcTemplate jdbc) {
        super(jdbc, "flow_run_attachments", "data_id");
    }
}
