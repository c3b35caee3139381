package com.vallalor.contentmodel.model;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * An Ask Data extension of a dashboard: its instance and the data source and lens its settings name.
 */
@Builder
@EqualsAndHashCode
@Getter
@ToString
public class AskDataExtension {
    private final String instanceId;
    private final String datasourceId;
    private final String datasourceUnifiedId;
    private final String datasourceName;
    private final String datasourceRepositoryUrl;
    private final String lensLuid;
    private final String lensRepositoryUrl;
}
