/*
 * Holds one content item from a service response. Gson fills in the raw content map along with the
 * uri, links, permission sets and collapse count. The typed content object is not part of the
 * JSON: populateContent builds it afterwards from the raw map through an IContentRegistration, and
 * getContent reads it.
 */
package com.vallalor.contentexploration.client.data;

import com.google.gson.annotations.SerializedName;
import com.vallalor.contentexploration.client.exception.ContentExplorationResponseException;
import com.vallalor.voltron.types.ISearchableContent;
import com.vallalor.voltron.types.mapping.MappingOption;
import com.vallalor.voltron.types.mapping.MappingResult;
import com.vallalor.voltron.types.registration.IContentRegistration;

import java.text.MessageFormat;
import java.util.Map;
import java.util.Set;

/**
 * Content response object as defined by the Content Exploration spec
 */
public class ContentResponse
{
    @SerializedName("uri")
    private String uri;

    @SerializedName("content")
    private Map<String, Object> contentMap;

    @SerializedName("outgoing")
    private Link outgoing;

    @SerializedName("incoming")
    private Link incoming;

    @SerializedName("permissionSets")
    private Set<Long> permissionSets;

    @SerializedName("collapseCount")
    private Long collapseCount;

    /**
     * Marked transient so Gson neither reads nor writes it. It stays null until populateContent
     * succeeds.
     */
    private transient ISearchableContent content;

    public Link getOutgoing() {
        return outgoing;
    }

    public Link getIncoming() {
        return incoming;
    }

    public String getUri() {
        return uri;
    }

    public Set<Long> getPermissionSets() {
        return permissionSets;
    }

    public Long getCollapseCount() {
        return collapseCount;
    }

    /**
     * Populates the voltron object from the raw json map returned by the service.
     * @param registration - voltron content registration
     * @return the response object with content populated
     */
    public ContentResponse populateContent(IContentRegistration registration)
    {
        // Required-field validation is turned off, so a partial content map can still map to
        // content.
        MappingResult mappingResult =  registration.mapToContent(contentMap, new MappingOption[]{MappingOption.NO_REQUIRED_FIELD_VALIDATION});
        if(mappingResult.isValid())
        {
            content = mappingResult.getContent();
        }
        else
        {
            // Only the first mapping error's message goes into the exception, and no cause is
            // attached.
            throw new ContentExplorationResponseException(
                    MessageFormat.format("Unable to populate content from content exploration response: {0}",
                    mappingResult.getMappingErrors().stream().findFirst().get().getMessage()), null);
        }
        // Returns itself so calls can be chained, e.g. response.populateContent(reg).getContent().
        return this;
    }

    public ISearchableContent getContent()
    {
        return content;
    }
}
