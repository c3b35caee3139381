/*
 * Pairs a data quality indicator with the user who wrote it. The indicator must be non-null, while
 * the author may be null.
 */
package com.vallalor.flowprovider.grpc.graphlets;

import com.google.common.base.Preconditions;
import com.vallalor.domain.content.dataquality.v1.DataQualityIndicator;
import com.vallalor.domain.content.v1.UserOuterClass;

public class IndicatorAndAuthor {
    private final DataQualityIndicator indicator;
    private final UserOuterClass.User author;

    public IndicatorAndAuthor(final DataQualityIndicator indicator, final UserOuterClass.User author) {
        Preconditions.checkNotNull(indicator);

        this.indicator = indicator;
        this.author = author;
    }

    /**
     * Leaves the author null, so callers of getAuthor must handle a null result.
     */
    public IndicatorAndAuthor(final DataQualityIndicator indicator) {
        this(indicator, null);
    }

    public DataQualityIndicator getIndicator() {
        return this.indicator;
    }

    public UserOuterClass.User getAuthor() {
        return this.author;
    }
}
