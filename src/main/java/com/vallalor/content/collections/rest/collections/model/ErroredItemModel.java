/*
 * Carries the id and type of one item that failed, with value equality over both fields, so two
 * instances naming the same id and type are equal and hash alike.
 */
package com.vallalor.content.collections.rest.collections.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * RequestModel describing an errored item.
 */
@XmlRootElement(name = "erroredItem")
public class ErroredItemModel
{
    @Schema(description = "The id (luid) of the item that errored.")
    private String contentLuid;
    @Schema(description = "The type of the item that errored.")
    private String contentType;

    /**
     * Leaves both fields null; JAXB needs a no-argument constructor to create instances.
     */
    public ErroredItemModel()
    {
    }

    public ErroredItemModel(String contentLuid, String contentType)
    {
        this.contentLuid = contentLuid;
        this.contentType = contentType;
    }

    public String getContentLuid()
    {
        return contentLuid;
    }

    public String getContentType()
    {
        return contentType;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        // Using getClass rather than instanceof means a subclass instance never equals a base
        // instance, even when both fields match.
        if ((other != null) && (getClass() == other.getClass()))
        {
            ErroredItemModel otherItem = (ErroredItemModel) other;
            // Objects.equals treats two null values as equal, so two models whose fields are all
            // null compare equal.
            return Objects.equals(contentLuid, otherItem.contentLuid) && Objects.equals(contentType, otherItem.contentType);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(contentLuid, contentType);
    }

    @Override
    public String toString()
    {
        return "ErroredItemModel [contentLuid=" + contentLuid + ", contentType=" + contentType + "]";
    }
}
