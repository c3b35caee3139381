/*
 * Reduces a collection of data quality indicators to a single one, returning null for a null or
 * empty collection.
 */
package com.vallalor.publishedconnection.publishedconnectionprovider;

import com.vallalor.domain.content.dataquality.v1.DataQualityIndicator;

import java.util.Collection;

public class PublishedConnectionProviderUtil {
    protected static DataQualityIndicator getSingleDataQualityIndicator(Collection<DataQualityIndicator> dataQualityIndicatorList) {
        if (dataQualityIndicatorList != null && !dataQualityIndicatorList.isEmpty()) {
            // The first element the iterator yields.
            return dataQualityIndicatorList.iterator().next();
        } else {
            return null;
        }
    }
}
