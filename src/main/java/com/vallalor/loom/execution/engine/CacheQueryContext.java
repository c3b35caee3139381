package com.vallalor.loom.execution.engine;

import com.vallalor.loom.lang.api.logicalmodel.Entity;

/** An analysis over a cached (materialized) entity, read up to the high water mark when one is given. */
public class CacheQueryContext {
    private final Entity entity;
    private final Long highWaterMark;

    public CacheQueryContext(Entity entity, Long highWaterMark) {
        this.entity = entity;
        this.highWaterMark = highWaterMark;
    }

    public Entity getEntity() {
        return entity;
    }

    public Long getHighWaterMark() {
        return highWaterMark;
    }
}
