/*
 * Turns page tokens into start indexes and back, using the empty string for the first page and for
 * an empty result page.
 */
package com.elverel.domain.flow.helpers;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PaginationHelper {
    public int getStartIndexFromPageToken(String pageToken) throws NumberFormatException {
        return "".equals(pageToken) ? 0 : Integer.parseInt(pageToken);
    }

    /**
     * For start index 20 and 10 results the next token is "30".
     */
    public String getNextPageTokenFromResults(int startIndex, List<?> results) {
        return results.isEmpty() ? "" : String.valueOf(startIndex + results.size());
    }
}
