/*
 * Links a policy to an optional target table and an optional list of column mappings. The
 * constructor caps the mapping count with COLUMN_MAPPING_LIMIT from ConfigurationLocator and
 * throws BrokenDomainInvariantException when it is exceeded. Cloning copies each ColumnMap into a
 * new list and then runs the same check again.
 */
package com.vallalor.querypolicy.domainmodel;

import static com.google.common.base.Preconditions.checkNotNull;
import com.vallalor.querypolicy.domainmodel.common.ConfigurationLocator;
import com.vallalor.querypolicy.domainmodel.common.LimitGuardValues;
import com.vallalor.querypolicy.domainmodel.exceptions.BrokenDomainInvariantException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

public class TableAssociation {
    private final LimitGuardValues limitGuardValues;

    public final UUID luid;
    public final Optional<String> targetTable;
    public final Optional<List<ColumnMap>> columnMappings;

    public TableAssociation(UUID luid,
                            Optional<String> targetTable,
                            Optional<List<ColumnMap>> columnMappings) {

        checkNotNull(luid);
        checkNotNull(targetTable);
        checkNotNull(columnMappings);

        limitGuardValues = ConfigurationLocator.getLimitGuardValues();
        ensureNotExceedRestrictionSize(luid, columnMappings);

        this.luid = luid;
        this.targetTable = targetTable;
        this.columnMappings = columnMappings;
    }

    private void ensureNotExceedRestrictionSize(UUID id, Optional<List<ColumnMap>> columnMappings) {
        // An absent list is never checked. A list with exactly COLUMN_MAPPING_LIMIT entries
        // passes, and one more throws.
        if (columnMappings.isPresent() && columnMappings.get().size() > limitGuardValues.COLUMN_MAPPING_LIMIT) {
            throw new BrokenDomainInvariantException(String.format(
                    "The size of mappings list in TableAssociation id=[%s] is '%d', exceeds the restriction size '%d'",
                    id, columnMappings.get().size(), limitGuardValues.COLUMN_MAPPING_LIMIT), id);
        }
    }

    public static TableAssociation createClone(TableAssociation other) {

        // Absent stays absent, and a present list becomes a new list of cloned mappings.
        // targetTable is passed on as the same Optional.
        Optional<List<ColumnMap>> columnMapList = other.columnMappings.map(x -> new ArrayList<>());
        other.columnMappings.ifPresent(x -> {
            x.forEach(columnMap -> {
                columnMapList.get().add(ColumnMap.createClone(columnMap));
            });
        });
        return new TableAssociation(other.luid, other.targetTable, columnMapList);
    }
}
