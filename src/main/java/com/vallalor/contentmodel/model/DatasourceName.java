package com.vallalor.contentmodel.model;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * A name used as a map key, so that field and data source names are not mixed up.
 */
@AllArgsConstructor
@EqualsAndHashCode
@Getter
public class DatasourceName {
    private String name;

    @Override
    public String toString() {
        return name;
    }
}
