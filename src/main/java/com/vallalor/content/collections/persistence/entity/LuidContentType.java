/*
 * A pair of luid and content type compared by both values, so it can serve as a key in hash sets
 * and maps.
 */
package com.vallalor.content.collections.persistence.entity;

import com.vallalor.content.collections.common.types.UseableType;

import java.util.Objects;
import java.util.UUID;

/**
 * The luid and type of an item of a list, compared by value.
 */
public class LuidContentType
{
    private final UUID luid;
    private final UseableType contentType;

    public LuidContentType(UUID luid, UseableType contentType)
    {
        this.luid = luid;
        this.contentType = contentType;
    }

    public UUID getLuid()
    {
        return luid;
    }

    public UseableType getContentType()
    {
        return contentType;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // one.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        LuidContentType other = (LuidContentType) o;
        // Objects.equals accepts a null luid on either side. The content types are compared by
        // reference.
        return Objects.equals(luid, other.luid) && contentType == other.contentType;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same two fields that equals compares, so equal pairs always get equal hash
        // codes.
        return Objects.hash(luid, contentType);
    }
}
