/*
 * Builds ShortcutBackfill instances on request, either for one site URI or with a null site URI,
 * and sets up checkpointing for each one as it is built. The Spring constructor uses the shortcut
 * index only to read its topologically sorted path collection, which becomes the one list handed
 * to every backfill created here. The factory passes itself into each backfill, and its getters
 * expose the collaborators it holds: iterators, key factory, producer, status store, properties,
 * attempt recorder and checkpoint storage.
 */
package com.vallalor.datacat.eventing.shortcuts;

import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.datacat.commons.graph.path.PathCollectionDefinition;
import com.vallalor.datacat.commons.metadata.IndexingStatusStore;
import com.vallalor.datacat.commons.metadata.ShortcutBackfillCheckpointStorage;
import com.vallalor.datacat.commons.shortcuts.AllShortcutIndex;
import com.vallalor.datacat.commons.vertex.VertexIteratorFactory;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.shortcuts.checkpoint.ShortcutBackfillCheckpointHandler;
import com.vallalor.datacat.eventing.shortcuts.checkpoint.ShortcutBackfillCheckpointer;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
@Slf4j
public class ShortcutBackfillFactory {

    @Getter
    final VertexIteratorFactory vertexIteratorFactory;
    @Getter
    final VertexKeyFactory vertexKeyFactory;
    @Getter
    final ShortcutBackfillProducer shortcutBackfillProducer;
    @Getter
    final IndexingStatusStore shortcutBackfillStatus;
    @Getter
    final EventingPipelineProperties properties;
    @Getter
    final ShortcutBackfillEventAttemptRecorder attemptRecorder;
    private final ShortcutEventCompletionObservers shortcutEventCompletionObservers;
    /**
     * Computed once in the Spring constructor from the shortcut index; every backfill created by
     * this factory receives this same list reference.
     */
    private final List<PathCollectionDefinition> sortedPathDefinitions;
    @Getter
    private final ShortcutBackfillCheckpointStorage shortcutBackfillCheckpointStorage;
    private final LeaderAwareExecutor leaderAwareExecutor;

    /**
     * Spring entry point; the metadata-update-executor qualifier selects which LeaderAwareExecutor
     * runs checkpoint updates. It delegates to the Lombok all-args constructor, whose parameters
     * follow the field declaration order, so reordering fields changes what each argument here
     * binds to.
     */
    @Autowired
    public ShortcutBackfillFactory(final AllShortcutIndex shortcutPaths,
                                   final VertexIteratorFactory vertexIteratorFactory,
                                   final VertexKeyFactory vertexKeyFactory,
                                   final ShortcutBackfillProducer shortcutBackfillProducer,
                                   final IndexingStatusStore shortcutBackfillStatus,
                                   final EventingPipelineProperties properties,
                                   final ShortcutBackfillEventAttemptRecorder attemptRecorder,
                                   final ShortcutEventCompletionObservers shortcutEventCompletionObservers,
                                   final ShortcutBackfillCheckpointStorage shortcutBackfillCheckpointStorage,
                                   @Qualifier("metadata-update-executor") final LeaderAwareExecutor leaderAwareExecutor
    ) {
        this(vertexIteratorFactory, vertexKeyFactory, shortcutBackfillProducer, shortcutBackfillStatus, properties,
           attemptRecorder, shortcutEventCompletionObservers, shortcutPaths.getTopologicallySortedPathCollection(),
            shortcutBackfillCheckpointStorage, leaderAwareExecutor);
    }

    public ShortcutBackfill createForAllSites() {
        // Passes null as the site URI, and that null reaches both the log line and the
        // ShortcutBackfill constructor.
        return createForSite(null);
    }

    public ShortcutBackfill createForSite(String siteUri) {
        log.info("Creating ShortcutBackfill for site {}.", siteUri);
        var shortcutBackfill = new ShortcutBackfill(this, shortcutEventCompletionObservers, sortedPathDefinitions, siteUri);
        // The checkpointer is built and initialised before the backfill is returned, so
        // checkpointing is in place before the caller can hand the backfill on. No reference to
        // the checkpointer is kept here, and the update interval comes from the backfill metadata
        // setting.
        new ShortcutBackfillCheckpointer(shortcutBackfillCheckpointStorage,
           new ShortcutBackfillCheckpointHandler(shortcutBackfill), leaderAwareExecutor,
            properties.getBackfillMetadataUpdateInterval()).init(); // all of the setup for backfill checkpointing goes here
        return shortcutBackfill;
    }
}
