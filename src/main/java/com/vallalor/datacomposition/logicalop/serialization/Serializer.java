/*
 * Contract for turning a LogicalQueryType into its string form.
 */
package com.vallalor.datacomposition.logicalop.serialization;

import com.vallalor.datacomposition.logicalop.LogicalQueryType;

public interface Serializer {
    String serialize(LogicalQueryType query);
}
