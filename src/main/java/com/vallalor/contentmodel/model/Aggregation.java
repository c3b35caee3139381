package com.vallalor.contentmodel.model;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * A field's aggregation as the document names it (e.g. "Sum"), with its parameter if any.
 */
@AllArgsConstructor
@EqualsAndHashCode
@Getter
@ToString
public class Aggregation {
    private String aggregation;
    private String aggregationParam;
}
