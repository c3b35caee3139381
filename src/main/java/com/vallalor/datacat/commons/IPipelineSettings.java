/*
 * Exposes whether metadata ingestion is enabled and the pipeline's start and run delays.
 */
package com.vallalor.datacat.commons;

import java.time.Duration;

public interface IPipelineSettings {

    boolean isMetadataIngestionEnabled();

    Duration getPipelineRunDelay();

    Duration getPipelineStartDelay();
}
