package com.vallalor.loom.runtime.internalRunner;

import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The columns a select of an entity returns, one per field of the entity.
 */
public class InternalSchema {

    private InternalSchema() {
    }

    /**
     * One column per entity field, in the order of the entity's field map.
     */
    public static Set<InternalColumn> fromEntity(Entity entity) {
        Set<InternalColumn> columns = new LinkedHashSet<>();
        for (LogicalField field : entity.getFields().values()) {
            columns.add(new InternalColumn(field.getName(), field.getDatatype()));
        }
        return columns;
    }
}
