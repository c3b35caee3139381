package com.vallalor.voltron.location;

/**
 * Maps between request paths, URIs and resource IDs, so controllers need not know how a provider
 * forms its IDs.
 */
public interface IUriProvider {
    /**
     *  Builds the URI associated with the given path
     */
    String getUriFromPath(String path);

    /**
     * Returns a url that has the same path and query parameters as the current request
     * except the "page" parameter will be overwritten with the new page number provided.
     */
    String page(Long page);

    /**
     *  Based on the path returns the id.  In most cases this will be the last
     *  part of the path, however in cases where there is a slash in the id this
     *  is responsible for pulling the correct part.
     */
    String getIdFromPath(String path);

    /**
     * Determines whether the given id is valid based on the rules of the given provider
     */
    IdValidResult isValidId(String id);
}
