/*
 * Declares a token-based paging contract: open a file or stream to get a token, then use that
 * token to fetch pages, check for more and close.
 */
package com.vallalor.cms.stream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface IPagedStreamManager<T> {
    String open(File file, boolean compress, boolean deleteOnClose) throws IOException;

    String open(InputStream inputStream, boolean compress) throws IOException;

    T nextPage(String token) throws IOException;

    boolean close(String token) throws IOException;

    void closeAll();

    /**
     * Boxed, so an implementation can return null for an unknown token.
     */
    Boolean hasNextPage(String token);
}
