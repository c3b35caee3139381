/*
 * Defines one output column of a policy template: its luid, data type and display name. The
 * constructor rejects a display name longer than DISPLAY_NAME_LIMIT from ConfigurationLocator.
 * Cloning goes through the constructor, so a copy is checked against the limits in force when it
 * is made.
 */
package com.vallalor.querypolicy.domainmodel;

import static com.google.common.base.Preconditions.checkNotNull;
import com.vallalor.querypolicy.domainmodel.common.ConfigurationLocator;
import com.vallalor.querypolicy.domainmodel.common.LimitGuardValues;
import com.vallalor.querypolicy.domainmodel.exceptions.BrokenDomainInvariantException;

import java.util.UUID;

public class QueryPolicyColumn {

    private final LimitGuardValues limitGuardValues;

    public final UUID luid;
    public final DataType type;
    public final String displayName;

    public QueryPolicyColumn(UUID luid,
                             DataType type,
                             String displayName) {
        checkNotNull(luid);
        checkNotNull(type);
        checkNotNull(displayName);

        limitGuardValues = ConfigurationLocator.getLimitGuardValues();
        ensureNotExceedRestrictionSize(luid, displayName);

        this.luid = luid;
        this.type = type;
        this.displayName = displayName;
    }

    private void ensureNotExceedRestrictionSize(UUID luid, String displayName) {
        // Length in UTF-16 code units, as String.length counts them. A name exactly at the limit
        // passes.
        if (displayName.length() > limitGuardValues.DISPLAY_NAME_LIMIT) {
            throw new BrokenDomainInvariantException(String.format(
                    "The size of display_name in QueryPolicyColumn id=[%s] is '%d', exceeds the restriction size '%d'",
                    luid, displayName.length(), limitGuardValues.DISPLAY_NAME_LIMIT), luid);
        }
    }

    public static QueryPolicyColumn createClone(QueryPolicyColumn other) {
        return new QueryPolicyColumn(other.luid, other.type, other.displayName);
    }
}
