/*
 * Mutable holder for one index's health, status, shard counts, document counts and store sizes,
 * filled through setters with no validation or derived values. Each size appears twice: as a byte
 * count in a long and as raw text in a String, the kind of text StringSizeConverter turns into
 * bytes.
 */
package com.vallalor.voltron.stats.ElasticSearchMetrics;

public class ElasticIndexMetrics {

    /**
     * Health and status are kept as raw text; the holder does not check or map them, and they stay
     * null until set.
     */
    private String indexHealth;
    private String indexName;
    private String indexStatus;
    private long indexPrimaryShards;
    private long indexReplicas;
    /**
     * Counts default to zero until set, so an unset count cannot be told apart from a real zero.
     */
    private long indexDocsCount;
    private long indexDocsDeleted;
    /**
     * Byte form of the size, such as 1610612736 for the text 1.5gb; nothing here keeps it in step
     * with indexStoreSize, so callers must set both.
     */
    private long indexStoreSizeBytes;
    private long indexPrimaryStoreSizeBytes;
    private String indexStoreSize;
    private String indexPrimaryStoreSize;

    /**
     * No-argument constructor leaves every field at its default, null or zero.
     */
    public ElasticIndexMetrics() {

    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }


    public String getIndexHealth() {
        return indexHealth;
    }

    public void setIndexHealth(String indexHealth) {
        this.indexHealth = indexHealth;
    }

    public String getIndexStatus() {
        return indexStatus;
    }

    public void setIndexStatus(String indexStatus) {
        this.indexStatus = indexStatus;
    }

    public long getIndexPrimaryShards() {
        return indexPrimaryShards;
    }

    public void setIndexPrimaryShards(long indexPrimaryShards) {
        this.indexPrimaryShards = indexPrimaryShards;
    }

    public long getIndexReplicas() {
        return indexReplicas;
    }

    public void setIndexReplicas(long indexReplicas) {
        this.indexReplicas = indexReplicas;
    }

    public long getIndexDocsCount() {
        return indexDocsCount;
    }

    public void setIndexDocsCount(long indexDocsCount) {
        this.indexDocsCount = indexDocsCount;
    }

    public long getIndexDocsDeleted() {
        return indexDocsDeleted;
    }

    public void setIndexDocsDeleted(long indexDocsDeleted) {
        this.indexDocsDeleted = indexDocsDeleted;
    }

    public long getIndexStoreSizeBytes() {
        return indexStoreSizeBytes;
    }

    public void setIndexStoreSizeBytes(long indexStoreSizeBytes) {
        this.indexStoreSizeBytes = indexStoreSizeBytes;
    }

    public long getIndexPrimaryStoreSizeBytes() {
        return indexPrimaryStoreSizeBytes;
    }

    public void setIndexPrimaryStoreSizeBytes(long indexPrimaryStoreSizeBytes) {
        this.indexPrimaryStoreSizeBytes = indexPrimaryStoreSizeBytes;
    }

    public String getIndexStoreSize() {
        return indexStoreSize;
    }

    public void setIndexStoreSize(String indexStoreSize) {
        this.indexStoreSize = indexStoreSize;
    }

    public String getIndexPrimaryStoreSize() {
        return indexPrimaryStoreSize;
    }

    public void setIndexPrimaryStoreSize(String indexPrimaryStoreSize) {
        this.indexPrimaryStoreSize = indexPrimaryStoreSize;
    }

}
