package com.vallalor.datacat.eventing.checkpoint;

import java.util.Optional;

/**
 * Interface supporting an update process for metadata that
 * is informed by LeaderAwareExecutor.
 * <p>
 * Optional<T> types are used to represent no metadata value.
 * @param <T> type of the metadata
 */
public interface IMetadataHandler<T> {

    /**
     * Retrieves the metadata key for this handler.
     * @return the metadata key
     */
    String getMetadataKey();

    /**
    * Retrieves the current metadata value of the handler.
    * @return the current metadata value
    */
    Optional<T> getCurrentMetadataValue();

    /**
     * Set the metadata value of the handler.
     * @param metadataValue value to set
     */
    void setCurrentMetadataValue(T metadataValue);

    /**
     * Retrieves a friendly name for this handler suitable for logging and debugging.  For example,
     * className.metadataKey
     * @return the friendly name of this handler
     */
    default String getFriendlyName() {
        // The updater counts stopped handlers by this name, so two handlers of the same class and
        // key share a name.
        return this.getClass().getSimpleName() + "." + getMetadataKey();
    }

    /**
     * Clear metadata from underlying storage.
     */
    void clearMetadataValue();

    /**
     * Indicates if the metadata updater can stop persisting metadata associated with this handler.
     * @param persistedValue the last T value persisted for this handler
     * @return true if the metadata updater can stop persisting for this handler; false otherwise
     */
    default boolean stopPersistingMetadataValue(T persistedValue) {
        // By default a handler never stops, so the updater keeps persisting its value unless this
        // is overridden.
        return false;
    }
}
