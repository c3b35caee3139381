package com.elverel.nativeapi.transport.cache;

import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo;
import com.elverel.nativeapi.transport.VizqlWorkerFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Remembers, per dbClass, whether the worker reports it as extract-only. Entries are never removed
 * or refreshed, so each dbClass costs one worker call for the life of the instance.
 */
public final class ExtractOnlyDataConnectionCache {
    // ================== Instance Members ==================

    private static ExtractOnlyDataConnectionCache s_instance = null;

    private final static Logger LOGGER =
        LoggerFactory.getLogger(ExtractOnlyDataConnectionCache.class);

    private final Map<String, Boolean> m_extractOnlyDataConnectionCache =
        Collections.synchronizedMap(new HashMap<String, Boolean>());

    // ================== Construction ==================

    /**
     * Private constructor; use getInstance()
     */
    private ExtractOnlyDataConnectionCache() {}

    /**
     * Get the singleton instance of this class, creating it on first use
     * @return The instance of the ExtractOnlyDataConnectionCache class
     */
    public static synchronized ExtractOnlyDataConnectionCache getInstance() {
        if(s_instance == null) {
            s_instance = new ExtractOnlyDataConnectionCache();
        }
        return s_instance;
    }

    // ================== Public Methods ==================

    /**
     * Determines if a dbclass will only interface with Tableau Extracts.
     * @param dbClass The dbClass for which the parameters apply.
     * @return true if the dbClass only interfaces with Tableau Extracts.
     */
    public boolean getIsExtractOnlyDataConnection(String dbClass) {
        // Both true and false answers are stored, so a cached "not extract only" also skips the
        // worker call.
        if(m_extractOnlyDataConnectionCache.containsKey(dbClass)) {
            return m_extractOnlyDataConnectionCache.get(dbClass);
        }
        // A null dbClass makes the protobuf builder throw before anything is cached.
        boolean isExtractOnly =
            new VizqlWorkerFactory().create()
                                    .isExtractOnlyDataConnection(
                                        VizqlWorkerDatasourceInfo.ExtractOnlyDataConnectionParameters
                                            .newBuilder()
                                            .setDbClass(dbClass)
                                            .build())
                                    .getIsExtractOnly();

        // If the worker call throws, nothing is stored and the next lookup retries.
        m_extractOnlyDataConnectionCache.put(dbClass, isExtractOnly);
        LOGGER.info("Cached dbclass {} as {}", dbClass,
            isExtractOnly ? "Extract Only" : "Not Extract Only");
        return isExtractOnly;
    }
}
