package com.vallalor.datacat.eventing.secondary;

import com.google.common.annotations.Beta;
import com.vallalor.cms.validation.InputValidation;
import com.vallalor.datacat.commons.db.IGraphDateTimeConverter;
import com.vallalor.datacat.commons.db.IGraphSchemaManager;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.db.IVertexSchemaProvider;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass.GraphletSecondaryIndexEvent;

import java.time.Instant;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

import org.apache.tinkerpop.gremlin.process.traversal.P;
import org.apache.tinkerpop.gremlin.structure.T;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.stereotype.Component;

/**
 * A class that handles tasks posted for secondary indexing. The tasks are stored as vertices in the graph.
 */
@Component
@Beta
@Slf4j
public class SecondaryIndexingQueue implements IVertexSchemaProvider {
    /**
     * The label and property names are the stored schema of queued vertices; getItems only finds
     * vertices written under these names.
     */
    private static final String VERTEX_LABEL = "_SecondaryIndexQueue";
    private static final String DATA_PROPERTY_NAME = "data";
    private static final String CREATE_TIME_PROPERTY_NAME = "create_time";

    private final IGraphSource graphSource;
    private final IGraphDateTimeConverter dateTimeConverter;

    /**
     * Immutable pair of an event and its queue creation time, which the producer uses as its read
     * position.
     */
    @Value
    @AllArgsConstructor
    public static final class Item {
        private final SecondaryIndexingEvent event;
        private final Instant createTime;
    }

    /**
     * The converter is kept for put and for parsing creation times; getItems asks the graph source
     * for it again.
     */
    public SecondaryIndexingQueue(IGraphSource graphSource) {
        this.graphSource = graphSource;
        this.dateTimeConverter = graphSource.getDateTimeConverter();
    }

    /**
     * data is a non-null blob holding the serialized event; create_time is non-null and indexed
     * because getItems filters and sorts on it.
     */
    public IGraphSchemaManager.VertexTypeDefinition getVertexTypeDefinition() {
        IGraphSchemaManager.VertexTypeDefinition vertexTypeDefinition =
                new IGraphSchemaManager.VertexTypeDefinition(VERTEX_LABEL);
        vertexTypeDefinition.addNonNullColumn(DATA_PROPERTY_NAME, IGraphSchemaManager.ColumnType.BLOB);
        vertexTypeDefinition.addColumnWithIndex(CREATE_TIME_PROPERTY_NAME,
                    new IGraphSchemaManager.ColumnProperties(
                            IGraphSchemaManager.ColumnType.DATETIME, IGraphSchemaManager.Nullability.NOT_NULL),
                    IGraphSchemaManager.ColumnIndexType.NON_UNIQUE_INDEX);
        return vertexTypeDefinition;
    }

    /**
     * Fetches up to {@code maxItems} from the queue that have a creation time strictly after {@code after}.
     * @param after all returned items must fulfill their creation time being strictly after this.
     * @param maxItems the maximum number of items to return. Must be positive.
     * @return a list of items fetched from this queue, ordered by creation time.
     */
    public List<Item> getItems(Instant after, int maxItems) {
        // Rejects zero or negative maxItems before any graph access.
        InputValidation.positiveNumber("maxItems", maxItems);
        Object afterFilter = graphSource.getDateTimeConverter().convertDateTime(after);

        return graphSource.getTransactionManager().run("SecondaryIndexingQueue.getItems", () -> getItemsAux(afterFilter, maxItems));
    }

    /**
     * Puts a new task to index a secondary indexing event on the queue. If the serialized event is null, it is
     * ignored.
     * @param event the event to index.
     */
    public void put(GraphletSecondaryIndexEvent event) {
        byte[] data = event.toByteArray();
        if (data == null) {
            return;
        }
        graphSource.getTransactionManager().run("SecondaryIndexingQueue.put", () -> putAux(data));
    }

    private void putAux(byte[] data) {
        // The creation time is taken from the converter's UTC clock when the vertex is added.
        graphSource.getGraph().addVertex(T.label, VERTEX_LABEL,
                DATA_PROPERTY_NAME, data,
                CREATE_TIME_PROPERTY_NAME, dateTimeConverter.nowUTC());
    }

    /**
     * Vertices that fail to parse are dropped, so the list can be shorter than maxItems even when
     * more vertices match.
     */
    private List<Item> getItemsAux(Object afterFilter, int maxItems) {
        List<Vertex> vertices = graphSource.getGraph().traversal().V()
                .hasLabel(VERTEX_LABEL)
                .has(CREATE_TIME_PROPERTY_NAME, P.gt(afterFilter))
                .order().by(CREATE_TIME_PROPERTY_NAME)
                .limit(maxItems).toList();
        return vertices
                .stream()
                .map(this::fromVertex)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    /**
     * Returns null instead of throwing, so one malformed vertex does not fail the whole batch.
     */
    private Item fromVertex(Vertex v) {
        byte[] data = v.<byte[]>property(DATA_PROPERTY_NAME).value();
        try {
            // Data is always parsed as a graphlet event, so items from this queue never carry a
            // shortcut backfill wrapper.
            GraphletSecondaryIndexEvent graphletSecondaryIndexEvent = GraphletSecondaryIndexEvent.parseFrom(data);
            Instant createTime = dateTimeConverter.getDateTime(v.property(CREATE_TIME_PROPERTY_NAME).value());
            return new Item(new SecondaryIndexingEvent(graphletSecondaryIndexEvent), createTime);
        } catch (Exception e) {
            log.warn("Failed to create event from queue", e);
            return null;
        }
    }
}
