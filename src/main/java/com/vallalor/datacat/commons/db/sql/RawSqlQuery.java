/*
 * Immutable pair of a SQL string and its positional parameters, in placeholder order.
 */
package com.vallalor.datacat.commons.db.sql;

import java.util.List;

import lombok.Value;

@Value
public class RawSqlQuery {
    private String queryString;
    private List<Object> queryParameters;
}
