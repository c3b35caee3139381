/*
 * Adapts the data quality body method to the aspect's closure type: the state array given to the
 * constructor is unpacked by position in run and passed to
 * DataQualityServiceClient.listDataQualityIndicatorsBody.
 */
package com.vallalor.datacatjavaclientinterfaces.impl;

import com.vallalor.domain.content.dataquality.v1.ContentType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListDataQualityIndicatorsClosure extends AroundClosure {
    public ListDataQualityIndicatorsClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return DataQualityServiceClient.listDataQualityIndicatorsBody((DataQualityServiceClient) state[0], (String) state[1], (ContentType) state[2], (JoinPoint) state[3]);
    }
}
