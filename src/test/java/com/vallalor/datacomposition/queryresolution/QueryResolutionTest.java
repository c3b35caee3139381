/*
 * Exercises the query resolution API through two paths. The first extracts a logical query's
 * relations grouped by connection name, then resolves the query by substituting a table query
 * keyed by connection and relation id. The second converts a query with its connection attributes
 * into a QueryFragment protobuf and back. All checks go through the factory's QueryResolver and
 * the protobuf Converters, with no other shared state.
 */
package com.vallalor.datacomposition.queryresolution;

import com.vallalor.datacomposition.queryableresource.v1.QueryFragmentProtobuf;
import com.vallalor.datacomposition.queryresolution.api.converters.protobuf.Converters;
import com.vallalor.datacomposition.queryresolution.api.external.ConnectionRelationKey;
import com.vallalor.datacomposition.queryresolution.api.external.LogicalOpQuery;
import com.vallalor.datacomposition.queryresolution.api.external.Relation;
import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.connection.Attribute;
import com.vallalor.datacomposition.queryresolution.api.model.connection.QueryWithConnections;
import com.vallalor.datacomposition.queryresolution.api.resolution.QueryResolver;
import com.vallalor.datacomposition.queryresolution.api.resolution.QueryResolverFactory;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The query building a query goes through on its way to the data engine: the relations a logical
 * query reads, by connection, and the query that results when one of them is replaced by what a
 * queryable resource resolves it to, which travels between services as a query fragment.
 */
class QueryResolutionTest {

    /**
     * One relationOp on connection 'pconn' reads table '[t1]'. Its relation name 'resolved-later'
     * is the marker whose disappearance shows that resolution replaced the relation.
     */
    private static final String QUERY = "<logical-query><selects><field>[amount]</field></selects>"
            + "<relationOp connection='pconn' name='[t1]' class='logical-operator'>"
            + "<relation name='resolved-later' type='table' table='[t1]'/><cols/></relationOp></logical-query>";

    @Test
    void replacesRelationOfQueryableResourceWithItsResolvedQuery() {
        QueryResolver resolver = QueryResolverFactory.getInstance();

        // extractRelationsMap groups relations by connection name. The relation's id comes from
        // its table attribute '[t1]', not from its name.
        List<Relation> relations = resolver.extractRelationsMap(new LogicalOpQuery(QUERY)).get("pconn");
        assertEquals("[t1]", relations.get(0).getId());
        assertEquals("table", relations.get(0).getType());

        // This query has table, alias t1 and connection "db", then a filter on amount and a limit
        // of 5. It is what the relation is resolved to.
        Query<?> resolvedTable = Query.table("[querygateway].[orders]", "t1", "db").filter("[amount] > 10").limitTo(5);
        // The key pairs the same connection name and relation id that extraction reported. The raw
        // Query cast makes the map fit resolve's parameter type.
        String resolved = resolver.resolve(new LogicalOpQuery(QUERY), Map.of(
                ConnectionRelationKey.newBuilder().withConnectionName("pconn").withRelationId("[t1]").build(),
                (Query) resolvedTable)).getLogicalOpsXml();

        // The limit and the filter are expected as topnOp and selectOp elements. Each assertion
        // passes the XML as its failure message so a mismatch shows the full output.
        assertTrue(resolved.contains("topnOp") && resolved.contains("selectOp"), resolved);
        assertTrue(resolved.contains("connection=\"db\"") && resolved.contains("[querygateway].[orders]"), resolved);
        assertFalse(resolved.contains("resolved-later"), resolved);
    }

    @Test
    void queryFragmentCarriesQueryAndConnectionsBothWays() {
        // One unsecured and one secured attribute are attached to connection "db", so both value
        // kinds cross the conversion.
        QueryWithConnections query = Query.table("[querygateway].[orders]", "t1", "db")
                .connectedWith(Attribute.unsecureAttribute("class", "postgres"), Attribute.secureAttribute("password", "pw"));

        QueryFragmentProtobuf.QueryFragment fragment = Converters.convertWithConnections(query);

        // The secured password must land in the protobuf attribute's secured field, found by name
        // within the first connection's attribute list.
        assertEquals("pw", fragment.getConnections(0).getConnectionAttributes().getAttributesList().stream()
                .filter(attribute -> attribute.getAttributeName().equals("password")).findAny().get().getSecuredValue());
        // A full round trip must give back an equal underlying query and an equal attribute set
        // for connection "db".
        assertEquals(query.getUnderlyingQuery(), Converters.convertWithConnections(fragment).getUnderlyingQuery());
        assertEquals(query.getAttributes("db"), Converters.convertWithConnections(fragment).getAttributes("db"));
    }
}
