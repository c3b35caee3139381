/*
 * Groups one workbook's repository location id with its datasources, worksheets, dashboards and
 * parameters in final fields, created through the builder.
 */
package com.vallalor.contentmodel.model;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class WorkbookDocument {

    private final String repositoryLocationId;
    private final List<DatasourceModel> datasources;
    private final List<Worksheet> worksheets;
    private final List<Dashboard> dashboards;
    private final List<Parameter> parameters;
}
