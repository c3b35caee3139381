/*
 * Declares a closeable source of pages that reports whether more pages remain.
 */
package com.vallalor.cms.stream.paging;

import java.io.Closeable;
import java.io.IOException;

interface IPagedStream<T> extends Closeable {
    T nextPage() throws IOException;

    boolean hasNextPage();
}
