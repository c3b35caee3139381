/*
 * Checks that ResourceQueryParser.parseFilter throws InvalidQueryParamException for a long filter
 * of list clauses whose last clause, unlike the others, holds a space.
 */
package com.vallalor.voltron.resource.queryhandler;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class ResourceQueryParserTest {
    @Test
    void aFilterOfListsWithAMalformedLastClauseIsRefusedAtOnce() {
        String filter = "type:in:[workbook,view],siteId:in:[1],ownerId:in:[7,8],projectId:in:[3],tags:in:[finance,q3],"
                + "title:eq:Sales Report";
        // The preemptive five-second limit makes a parse that runs long fail the test instead of
        // stalling it.
        assertTimeoutPreemptively(Duration.ofSeconds(5), () ->
                assertThrows(InvalidQueryParamException.class, () -> ResourceQueryParser.parseFilter(filter, null)));
    }
}
