/*
 * Turns a Page of stored data into a PageOf representation. Each item is mapped, in page order,
 * through the function given at construction. The page's limit, total, index and search-after
 * value are then copied over, and links to the neighbouring pages are added.
 */
package com.vallalor.voltron.representation;

import com.google.common.collect.Lists;
import com.vallalor.voltron.expressions.model.Page;
import com.vallalor.voltron.location.IUriProvider;

import java.util.List;
import java.util.function.Function;

public class Paginator<TData, TRepresentation> {
    private IUriProvider uriProvider;
    private Function<TData, TRepresentation> representOne;

    public Paginator(IUriProvider uriProvider, Function<TData, TRepresentation> representOne) {
        this.uriProvider = uriProvider;
        this.representOne = representOne;
    }

    public PageOf<TRepresentation> represent(Page<TData> page) {
        List<TRepresentation> items = Lists.newArrayList();
        page.forEach(data -> items.add(representOne.apply(data)));
        return buildPageOf(page, items);
    }

    private PageOf<TRepresentation> buildPageOf(Page page, List<TRepresentation> items) {
        PageOf<TRepresentation> result = new PageOf<>();
        result.setLimit(page.limit());
        result.setTotal(page.totalItems());
        result.setItems(items);
        result.setPageIndex(page.index());

        // A previous link exists only past the first page; at index 2 it points to page 1, and at
        // index 0 none is set.
        if (page.index() > 0) {
            result.setPrev(uriProvider.page(page.index() - 1));
        }

        // A next link needs both a positive limit and the page reporting more pages; with limit 0
        // no next link is produced even if morePages is true.
        if (page.limit() > 0 && page.morePages()) {
            result.setNext(uriProvider.page(page.index() + 1));
        }

        result.setSearchAfter(page.searchAfter());

        return result;
    }
}
