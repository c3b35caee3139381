/*
 * One search hit as returned to clients: an absolute content URI, the relevance score, the content
 * fields mapped back from persisted field data, and an optional collapse count.
 * fromPersistedContent does the mapping through the content registration and throws when the data
 * fails to map. buildContentURI turns a content id into a URI under the /content/ path through the
 * URI provider.
 */
package com.vallalor.voltron.representation;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.vallalor.representation.compatibility.Represents;
import com.vallalor.voltron.datastore.ContentData;
import com.vallalor.voltron.location.IUriProvider;
import com.vallalor.voltron.types.mapping.MappingOption;
import com.vallalor.voltron.types.mapping.MappingResult;
import com.vallalor.voltron.types.registration.IContentRegistration;

import java.net.URI;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Represents(mediaSubTypeName = "searchresult", version = 1)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ContentResponse
{
	private static final Logger LOGGER = LoggerFactory.getLogger(ContentResponse.class);

	private String uri;

	/**
	 * A primitive float is never null, so it is always serialized and stays 0 when a hit is built
	 * without a score, as in ContentResponseMappers.
	 */
	private float score;

	private Map<String, Object> content;

	private Long collapseCount;

	public String getUri()
	{
		return this.uri;
	}

	public void setUri(String uri)
	{
		this.uri = uri;
	}

	public float getScore()
	{
		return this.score;
	}

	public void setScore(float score)
	{
		this.score = score;
	}

	public Map<String, Object> getContent()
	{
		return this.content;
	}

	public void setContent(Map<String, Object> content)
	{
		this.content = content;
	}

	public Long getCollapseCount() {
        return collapseCount;
    }

    public void setCollapseCount(Long collapseCount) {
        this.collapseCount = collapseCount;
    }

    public static ContentResponse fromPersistedContent(ContentData contentData, IUriProvider uriProvider, IContentRegistration registration)
	{
		// Map the persisted field data back to content fields, without validating required fields.
		MappingResult result = registration.mapToContent(contentData.getFieldData(), MappingOption.NO_REQUIRED_FIELD_VALIDATION);
		// Any mapping error fails the whole hit with an unchecked exception whose message joins
		// every error message with ", ". No partial content is returned.
		if (!result.isValid())
		{
			String mappingErrors = String.join(", ", result.getMappingErrors().stream().map(x -> x.getMessage()).collect(Collectors.toList()));
			LOGGER.error("Something went wrong with Content Response");
			throw new RuntimeException("persisted data is not valid content: " + mappingErrors);
		}

		ContentResponse contentResponse = new ContentResponse();
		contentResponse.setUri(buildContentURI(contentData, uriProvider).toString());
		contentResponse.setScore(contentData.getScore());
		contentResponse.setContent(result.getFieldData());
        contentResponse.setCollapseCount(contentData.getCollapseCount());
		return contentResponse;
	}

	public static URI buildContentURI(ContentData document, IUriProvider uriProvider)
	{
		return buildContentURI(document.getUri(), uriProvider);
	}

	public static URI buildContentURI(String contentId, IUriProvider uriProvider)
	{
		// For example, contentId "abc" becomes path "/content/abc", which the provider expands
		// into a full URI string. contentId is not escaped here, and URI.create throws
		// IllegalArgumentException if the resulting string is not a valid URI.
		String path = "/content/" + contentId;
		String uri = uriProvider.getUriFromPath(path);
		return URI.create(uri);
	}
}
