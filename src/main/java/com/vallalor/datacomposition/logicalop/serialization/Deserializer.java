package com.vallalor.datacomposition.logicalop.serialization;

import com.vallalor.datacomposition.logicalop.LogicalQueryType;

/**
 * Takes in a LogicalQuery in XML form and parses it into a LogicalQueryType
 *
 */
public interface Deserializer {
    /**
     * Parses one XML document into a LogicalQueryType; the argument is the XML text.
     */
    LogicalQueryType deserialize(String command);
}
