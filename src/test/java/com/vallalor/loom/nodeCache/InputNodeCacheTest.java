/*
 * The test stores an input node's field list through one InputNodeCache and reads it back through
 * another built on the same Redis pool, so the entry is held in Redis and not in either object.
 * Entries are looked up by node, connection attributes, edit session and parameter scope, and
 * removeFromCache drops them by connection id and session. purgeCache then clears what the session
 * left behind.
 */
package com.vallalor.loom.nodeCache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.JedisPoolWithLogging;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.LoadCsv;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.pool2.impl.GenericObjectPoolConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The fields of an input node, cached in Redis per edit session and connection. */
class InputNodeCacheTest {

    @Test
    void fieldsCachedInRedisAreFoundByAnotherCacheOfTheSameSessionAndDroppedWithTheConnection(@TempDir Path folder)
            throws Exception {
        // The node points at a real one-column CSV file in the temporary folder.
        Path csv = Files.writeString(folder.resolve("orders.csv"), "Sales\n10\n");
        // The test needs a Redis server on local port 6379.
        JedisPoolWithLogging pool = new JedisPoolWithLogging(new GenericObjectPoolConfig(), "127.0.0.1", 6379, 2000);
        // A random session id keeps runs from seeing each other's entries.
        FlowEditSession session = new FlowEditSession("loomdoc-test-" + UUID.randomUUID(), null, null);
        Map<String, String> attributes = Map.of("class", "textscan", "filename", csv.toString());
        // "c1" is the connection id that removeFromCache takes later.
        InputNode orders = new LoadCsv().setConnectionId("c1").setConnectionAttributes(attributes);
        orders.setId("in1");
        // The cached value is a single FieldParameter for Sales.
        List<FieldParameter> fields = List.of(new FieldParameter(new StringParameter("Sales"), new StringParameter("real"),
            new StringParameter("binary"), null, null));

        // Both caches are built with the same arguments, and the writer is dropped right after
        // putFields.
        new InputNodeCache(pool, 0, true).putFields(orders, attributes, fields, session, ParameterScope.EMPTY);
        InputNodeCache other = new InputNodeCache(pool, 0, true);
        // The second cache returns a list equal to the one stored.
        assertEquals(fields, other.getFields(orders, attributes, session, ParameterScope.EMPTY));

        // Removal uses only the connection id and the session.
        other.removeFromCache("c1", session);
        // After removal, the same lookup returns null.
        assertNull(other.getFields(orders, attributes, session, ParameterScope.EMPTY));
        other.purgeCache(session);
    }
}
