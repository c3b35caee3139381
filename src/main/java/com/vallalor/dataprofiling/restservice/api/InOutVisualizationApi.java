/*
 * Declares the in/out visualization REST endpoints as a Spring-bound interface, following the same
 * start, summary and column flow that the histogram endpoints use. Underscore-prefixed methods
 * hold the mappings, Swagger metadata and parameter binding, then forward the bound values
 * unchanged to plain default methods that implementers override. Unless overridden, each plain
 * method returns 501 Not Implemented. Before that, if getRequest supplies a request whose Accept
 * header has a JSON-compatible type, it passes a sample body to ApiUtil.setExampleResponse. The
 * samples describe columns with visible and hidden domain lists, cardinality and a mode domain
 * count instead of histogram domain values.
 */
package com.vallalor.dataprofiling.restservice.api;

import com.vallalor.dataprofiling.restservice.model.InOutVisualizationColumnData;
import com.vallalor.dataprofiling.restservice.model.InOutVisualizationDataQueryRequest;
import com.vallalor.dataprofiling.restservice.model.InOutVisualizationDataQueryResponse;
import com.vallalor.dataprofiling.restservice.model.InOutVisualizationRetrievalRequest;
import com.vallalor.dataprofiling.restservice.model.InOutVisualizationSummary;
import com.vallalor.dataprofiling.restservice.model.RequestError;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.Optional;

import javax.validation.Valid;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.context.request.NativeWebRequest;

/**
 * InOutVisualizationApi interface to expose REST endpoints
 */
@Api(value = "inOutVisualization", description = "the inOutVisualization API")
@Validated
public interface InOutVisualizationApi {

    /**
     * Overriding hook for the current request. With this empty default, every plain handler below
     * skips its sample and returns only the 501 status.
     */
    default Optional<NativeWebRequest> getRequest() {
        return Optional.empty();
    }

    /**
     * Returns one column's visible and hidden domain data for a query token. rowStart and pageSize
     * are optional and become null when absent from the query string, leaving paging defaults to
     * whatever implementation overrides the plain method.
     */
    @ApiOperation(value = "Handle inOut visualization data", nickname = "getInOutVisualizationQueryTokenColumn", notes = "retrieve next set of domain data for specified column", response = InOutVisualizationColumnData.class, tags={ "inOutVisualization", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "returns visible and hidden domains data for specified column", response = InOutVisualizationColumnData.class),
        @ApiResponse(code = 400, message = "Invalid parameters passed by the client", response = RequestError.class),
        @ApiResponse(code = 401, message = "Permission errors indicating the client does not have permission", response = RequestError.class),
        @ApiResponse(code = 404, message = "non-existing query-token or domains was passed or out of range data requested.", response = RequestError.class),
        @ApiResponse(code = 500, message = "Internal service errors related to Data profiling service", response = RequestError.class),
        @ApiResponse(code = 502, message = "dependent downstream service is temporarily unavailable (e.g. QGS is not available.)", response = RequestError.class) })
    @GetMapping(
        produces = { "application/json" }, 
        value = "/inOutVisualization/{query-token}/column/{column-name}"
    )
    default ResponseEntity<InOutVisualizationColumnData> _getInOutVisualizationQueryTokenColumn(@ApiParam(value = "",required=true) @PathVariable("query-token") String queryToken
        , @ApiParam(value = "",required=true) @PathVariable("column-name") String columnName
        , @ApiParam(value = "start row position") @Valid @RequestParam(value = "rowStart", required = false) Integer rowStart
        , @ApiParam(value = "number of rows to retrieve") @Valid @RequestParam(value = "pageSize", required = false) Integer pageSize
) {
        // Only forwards the bound values; the @Valid and @RequestParam rules stay attached here,
        // so an override of the plain method keeps the same HTTP contract.
        return getInOutVisualizationQueryTokenColumn(queryToken, columnName, rowStart, pageSize);
    }

    default ResponseEntity<InOutVisualizationColumnData> getInOutVisualizationQueryTokenColumn(String queryToken, String columnName, Integer rowStart, Integer pageSize) {
        getRequest().ifPresent(request -> {
            for (MediaType mediaType: MediaType.parseMediaTypes(request.getHeader("Accept"))) {
                if (mediaType.isCompatibleWith(MediaType.valueOf("application/json"))) {
                    String exampleString = "{ \"column\" : { \"visibleDomainsInPolicy\" : [ { \"hiddenCount\" : 5, \"name\" : \"name\", \"visibleCount\" : 5 }, { \"hiddenCount\" : 5, \"name\" : \"name\", \"visibleCount\" : 5 } ], \"hiddenDomainsByPolicy\" : [ { \"name\" : \"name\", \"count\" : 2 }, { \"name\" : \"name\", \"count\" : 2 } ], \"name\" : \"name\", \"modeDomainCount\" : 6, \"errorMessage\" : \"errorMessage\", \"cardinality\" : 1 } }";
                    ApiUtil.setExampleResponse(request, "application/json", exampleString);
                    // Stopping at the first match keeps the sample from being passed to ApiUtil
                    // more than once per request.
                    break;
                }
            }
        });
        // The 501 status comes back whether or not a sample was set; the entity itself has no
        // body.
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }

    /**
     * Starts an in/out visualization summary retrieval. The JSON body is optional, so the request
     * object can be null, and bean validation runs only on a body that is actually sent.
     */
    @ApiOperation(value = "Initiate the retrieval of inOutVisualization summary", nickname = "postInOutVisualization", notes = "Initiate the retrieval of InOutVisualization summary", response = InOutVisualizationDataQueryResponse.class, tags={ "inOutVisualization", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = InOutVisualizationDataQueryResponse.class),
        @ApiResponse(code = 400, message = "Invalid parameters passed by the client", response = RequestError.class),
        @ApiResponse(code = 401, message = "Permission errors indicating the client does not have permission", response = RequestError.class),
        @ApiResponse(code = 403, message = "Forbidden", response = RequestError.class),
        @ApiResponse(code = 404, message = " non-existing table id was passed.", response = RequestError.class),
        @ApiResponse(code = 500, message = "Internal service errors related to Data profiling service", response = RequestError.class),
        @ApiResponse(code = 502, message = "dependent downstream service is temporarily unavailable (e.g. QGS is not available.)", response = RequestError.class) })
    @PostMapping(
        produces = { "application/json" }, 
        consumes = { "application/json" },
        value = "/inOutVisualization"
    )
    default ResponseEntity<InOutVisualizationDataQueryResponse> _postInOutVisualization(@ApiParam(value = ""  )  @Valid @RequestBody(required = false) InOutVisualizationDataQueryRequest inOutVisualizationDataQueryRequest
) {
        // Forwards the possibly null request object unchanged to the overridable handler.
        return postInOutVisualization(inOutVisualizationDataQueryRequest);
    }

    /**
     * Its sample holds only a queryToken, the value the summary and column paths of this interface
     * take as their query-token segment.
     */
    default ResponseEntity<InOutVisualizationDataQueryResponse> postInOutVisualization(InOutVisualizationDataQueryRequest inOutVisualizationDataQueryRequest) {
        getRequest().ifPresent(request -> {
            for (MediaType mediaType: MediaType.parseMediaTypes(request.getHeader("Accept"))) {
                if (mediaType.isCompatibleWith(MediaType.valueOf("application/json"))) {
                    String exampleString = "{ \"queryToken\" : \"queryToken\" }";
                    ApiUtil.setExampleResponse(request, "application/json", exampleString);
                    break;
                }
            }
        });
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }

    /**
     * Retrieves the summary for a token from the start call. The declared responses add 204 while
     * the query is in progress and 413 when the maximum domain count is exceeded, alongside the
     * usual client, auth, not-found and server errors.
     */
    @ApiOperation(value = "retrieve inOutVisualization summary", nickname = "postInOutVisualizationQueryTokenSummary", notes = "Retrieve InOutVisualization summary given the token for the initial summary", response = InOutVisualizationSummary.class, tags={ "inOutVisualization", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "returning all the request columns", response = InOutVisualizationSummary.class),
        @ApiResponse(code = 204, message = "query is in progress", response = RequestError.class),
        @ApiResponse(code = 413, message = "Max domain count exceeded", response = RequestError.class),
        @ApiResponse(code = 400, message = "Invalid parameters passed by the client", response = RequestError.class),
        @ApiResponse(code = 401, message = "Unauthorized user. Failed to authenticate the user", response = RequestError.class),
        @ApiResponse(code = 404, message = "non-existing query-token or out of range data requested", response = RequestError.class),
        @ApiResponse(code = 500, message = "Internal service errors related to Data profiling service", response = RequestError.class),
        @ApiResponse(code = 502, message = "Bad Gateway", response = RequestError.class) })
    @PostMapping(
        produces = { "application/json" }, 
        consumes = { "application/json" },
        value = "/inOutVisualization/{query-token}/summary"
    )
    default ResponseEntity<InOutVisualizationSummary> _postInOutVisualizationQueryTokenSummary(@ApiParam(value = "query token",required=true) @PathVariable("query-token") String queryToken
        , @ApiParam(value = ""  )  @Valid @RequestBody(required = false) InOutVisualizationRetrievalRequest inOutVisualizationRetrievalRequest
) {
        // Binds the path token and an optional, validated body, then delegates without changing
        // either.
        return postInOutVisualizationQueryTokenSummary(queryToken, inOutVisualizationRetrievalRequest);
    }

    /**
     * Uses the same first-JSON-match Accept scan as the other handlers. The sample wraps two
     * column entries of the column-endpoint shape with tableId and columnCount, and the 501 status
     * is returned either way.
     */
    default ResponseEntity<InOutVisualizationSummary> postInOutVisualizationQueryTokenSummary(String queryToken, InOutVisualizationRetrievalRequest inOutVisualizationRetrievalRequest) {
        getRequest().ifPresent(request -> {
            for (MediaType mediaType: MediaType.parseMediaTypes(request.getHeader("Accept"))) {
                if (mediaType.isCompatibleWith(MediaType.valueOf("application/json"))) {
                    String exampleString = "{ \"columns\" : [ { \"visibleDomainsInPolicy\" : [ { \"hiddenCount\" : 5, \"name\" : \"name\", \"visibleCount\" : 5 }, { \"hiddenCount\" : 5, \"name\" : \"name\", \"visibleCount\" : 5 } ], \"hiddenDomainsByPolicy\" : [ { \"name\" : \"name\", \"count\" : 2 }, { \"name\" : \"name\", \"count\" : 2 } ], \"name\" : \"name\", \"modeDomainCount\" : 6, \"errorMessage\" : \"errorMessage\", \"cardinality\" : 1 }, { \"visibleDomainsInPolicy\" : [ { \"hiddenCount\" : 5, \"name\" : \"name\", \"visibleCount\" : 5 }, { \"hiddenCount\" : 5, \"name\" : \"name\", \"visibleCount\" : 5 } ], \"hiddenDomainsByPolicy\" : [ { \"name\" : \"name\", \"count\" : 2 }, { \"name\" : \"name\", \"count\" : 2 } ], \"name\" : \"name\", \"modeDomainCount\" : 6, \"errorMessage\" : \"errorMessage\", \"cardinality\" : 1 } ], \"tableId\" : \"tableId\", \"columnCount\" : 0 }";
                    ApiUtil.setExampleResponse(request, "application/json", exampleString);
                    break;
                }
            }
        });
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }

}
