/*
 * Converts a version 2 content representation into a search hit. It copies the content and turns
 * the representation's uri into an absolute /content/ URI through the injected URI provider. Score
 * stays 0 and collapse count stays null.
 */
package com.vallalor.voltron.representation;

import com.vallalor.representation.compatibility.RepresentationMapping;
import com.vallalor.voltron.location.IUriProvider;

import org.springframework.stereotype.Component;

/**
 * Maps a V2 ContentRepresentation to a ContentResponse.
 *
 */
@Component
public class ContentResponseMappers
{
	private final IUriProvider uriProvider;

	public ContentResponseMappers(IUriProvider uriProvider)
	{
		this.uriProvider = uriProvider;
	}

	@RepresentationMapping
	public ContentResponse from(ContentRepresentationV2 representation)
	{
		ContentResponse mapped = new ContentResponse();
		mapped.setContent(representation.getContent());
		mapped.setUri(ContentResponse.buildContentURI(representation.getUri(), uriProvider).toString());
		return mapped;
	}
}
