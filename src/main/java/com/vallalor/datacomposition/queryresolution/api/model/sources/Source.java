/*
 * Defines the common contract for data sources, which are themselves queries: each has a logical
 * id and the id of the one connection it belongs to. Default methods build a template from the id,
 * or wrap the source in a query carrying a single connection made from its connection id and the
 * given attributes.
 */
package com.vallalor.datacomposition.queryresolution.api.model.sources;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.connection.Attribute;
import com.vallalor.datacomposition.queryresolution.api.model.connection.AttributeValue;
import com.vallalor.datacomposition.queryresolution.api.model.connection.Attributes;
import com.vallalor.datacomposition.queryresolution.api.model.connection.QueryConnection;
import com.vallalor.datacomposition.queryresolution.api.model.connection.QueryWithConnections;
import com.vallalor.datacomposition.queryresolution.api.model.template.Template;

/**
 * A source of data in the system. All sources belong to a single connection.
 */
public interface Source extends Query<Source> {
    String getId();

    String getConnectionId();

    default Template asTemplate() {
        return Query.template(getId());
    }

    /**
     * Compiles the attribute varargs into a name-to-value map and delegates to the map overload
     * below.
     */
    default QueryWithConnections connectedWith(Attribute... attributes) {
        return connectedWith(Attributes.compile(attributes));
    }

    default QueryWithConnections connectedWith(final ImmutableMap<String, AttributeValue> attributes) {
        return new QueryWithConnections(this, ImmutableSet.of(new QueryConnection(getConnectionId(), attributes)));
    }
}
