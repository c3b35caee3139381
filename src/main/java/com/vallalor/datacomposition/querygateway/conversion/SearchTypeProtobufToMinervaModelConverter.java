/*
 * Maps the protobuf search type used in a search specification onto the SearchTermType enum
 * through a switch with one case per supported constant.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.vallalor.datacomposition.querygateway.minerva.api.SearchTermType;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class SearchTypeProtobufToMinervaModelConverter
        implements Converter<QueryGatewayServiceProtobuf.SearchSpecification.SearchType, SearchTermType> {

    @Override
    public SearchTermType convert(QueryGatewayServiceProtobuf.SearchSpecification.SearchType searchType) {
        // Switching on a null searchType throws NullPointerException before any case is tried.
        switch (searchType) {
            case CONTAINS:
                return SearchTermType.CONTAINS;
            case STARTS_WITH:
                return SearchTermType.STARTS_WITH;
            // The protobuf name EXACT_MATCH maps to the differently named SearchTermType.EXACT.
            case EXACT_MATCH:
                return SearchTermType.EXACT;
            // Any constant without a case above ends up here and fails fast rather than returning
            // a default search type.
            default:
                throw new IllegalStateException("Unexpected search type: " + searchType);
        }
    }
}
