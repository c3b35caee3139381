package com.elverel.loom.content.flow;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A custom SQL query that an input of a flow reads; the connections of its fields refer to it by
 * its index in {@link FlowModel#getCustomSqlQueries()}.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CustomSqlQuery {
    private String name;
    private String text;
    /** The extended connection type of the connection the query runs on. */
    private String connectionType;
    /** The uri of the database the query runs on, when known. */
    private String databaseUri;
}
