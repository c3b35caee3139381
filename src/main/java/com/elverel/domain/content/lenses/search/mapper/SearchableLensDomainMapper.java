/*
 * Wraps a search-layer ISearchableLens in an anonymous domain ILens, so callers get domain getters
 * without copying any fields. Each getter reads the captured lens again on every call, so later
 * changes to that lens show through the view. Ids, owner, parent project and timestamps go through
 * MapperUtil.convert. Strings and tags are returned as they are.
 */
package com.elverel.domain.content.lenses.search.mapper;

import com.vallalor.voltron.types.ISearchableLens;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.lenses.ILens;
import com.elverel.search.mapper.MapperUtil;

import java.util.Collection;
import java.util.Date;

public class SearchableLensDomainMapper {
    /**
     * The parameter is final so the anonymous class can capture it. A null lens is not caught
     * here; it fails only when a getter that reads it is called.
     */
    public static ILens map(final ISearchableLens lens) {
        ILens result = new ILens() {
            @Override
            public int getDatasourceId() {
                return MapperUtil.convert(lens.getDatasourceId());
            }

            @Override
            public String getRepositoryUrl() {
                return lens.getRepositoryURL();
            }

            @Override
            public int getSiteId() {
                return MapperUtil.convert(lens.getSiteId());
            }

            @Override
            public int getId() {
                return MapperUtil.convert(lens.getId());
            }

            @Override
            public String getLuid() {
                return lens.getLuid();
            }

            // Always LENS, and the source lens is never read.
            public ContentType getType() {
                return ContentType.LENS;
            }

            @Override
            public String getName() {
                // The domain name comes from the search record's title field.
                return lens.getTitle();
            }

            public String getContainerName() {
                return lens.getContainerName();
            }

            @Override
            public Integer getOwnerId() {
                return MapperUtil.convert(lens.getOwnerId());
            }

            @Override
            public Date getCreatedAt() {
                // The created and updated dates come from the created and modified time fields.
                return MapperUtil.convert(lens.getCreatedTime());
            }

            @Override
            public Date getUpdatedAt() {
                return MapperUtil.convert(lens.getModifiedTime());
            }

            @Override
            public String getDescription() {
                return lens.getDescription();
            }

            @Override
            public Integer getParentProjectId() {
                return MapperUtil.convert(lens.getParentProjectId());
            }

            public Collection<String> getTags() {
                return lens.getTags();
            }

        };
        return result;
    }
}
