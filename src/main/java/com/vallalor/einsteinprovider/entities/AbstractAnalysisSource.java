/*
 * Holds the source section of an analysis response as a Jackson bean: a type string plus the
 * dataset and dataset version it points at, each with a plain getter and setter.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class AbstractAnalysisSource implements Serializable {
    @SuppressWarnings("unused")

    @JsonProperty("type")
    private String m_type;
    /**
     * This field and the next have no annotation, so Jackson reaches them through their getters
     * and setters, under the keys "dataset" and "datasetVersion".
     */
    private Dataset m_dataset;
    private DatasetVersion m_datasetVersion;

    public String getType() { return m_type; }
    public void setType(String type) { m_type = type; }

    // The dataset section of the response
    public Dataset getDataset() { return m_dataset; }
    public void setDataset(Dataset dataset) { m_dataset = dataset; }

    // The dataset version section of the response
    public DatasetVersion getDatasetVersion() { return m_datasetVersion; }
    public void setDatasetVersion(DatasetVersion datasetVersion) { m_datasetVersion = datasetVersion; }
}
