/*
 * Wraps repeated dataQualityWarning elements, one per warning.
 */
package com.vallalor.maestro.vizportal.restApi.v35;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The data quality warnings of a response.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataQualityWarningListType", propOrder = {"dataQualityWarning"})
public class DataQualityWarningListType {
    protected List<DataQualityWarningType> dataQualityWarning;

    // Creates an ArrayList on the first call and returns that same list afterwards, so it is never
    // null. An empty list writes no elements, and a response without warnings reads back here as
    // an empty list.
    public List<DataQualityWarningType> getDataQualityWarning() {
        if (dataQualityWarning == null) {
            dataQualityWarning = new ArrayList<>();
        }
        return dataQualityWarning;
    }
}
