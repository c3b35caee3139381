/*
 * Declares the histogram REST endpoints as a Spring-bound interface whose default methods let an
 * implementing controller supply only the parts it needs. Each underscore-prefixed method carries
 * the HTTP mapping and Swagger metadata, binds path, query and body values, and forwards them
 * unchanged to a plain default method of the same name. Those plain methods return 501 Not
 * Implemented. When getRequest yields a request whose Accept header is JSON-compatible, they first
 * hand a sample JSON body to ApiUtil.setExampleResponse. The start endpoint's sample body holds a
 * queryToken field, and the summary and column paths both take a query-token segment.
 */
package com.vallalor.dataprofiling.restservice.api;

import com.vallalor.dataprofiling.restservice.model.HistogramColumnData;
import com.vallalor.dataprofiling.restservice.model.HistogramDataQueryRequest;
import com.vallalor.dataprofiling.restservice.model.HistogramDataQueryResponse;
import com.vallalor.dataprofiling.restservice.model.HistogramRetrievalRequest;
import com.vallalor.dataprofiling.restservice.model.HistogramSummary;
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
 * HistogramApi interface to expose REST endpoints
 */
@Api(value = "histogram", description = "the histogram API")
@Validated
public interface HistogramApi {

    /**
     * Default hook for the current request. While it stays empty, no example body is attempted and
     * every plain default method goes straight to its 501 return. An implementation must override
     * it to let those methods emit samples.
     */
    default Optional<NativeWebRequest> getRequest() {
        return Optional.empty();
    }

    /**
     * Pages through one column's domain data under a query token. rowStart and pageSize are
     * optional query parameters and arrive as null when the client omits them, so any overriding
     * implementation has to pick its own defaults.
     */
    @ApiOperation(value = "", nickname = "getHistogramQueryTokenColumn", notes = "retrieve next set of domain data for specified column", response = HistogramColumnData.class, tags={ "histogram", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "returns domain data for specified column", response = HistogramColumnData.class),
        @ApiResponse(code = 400, message = "Invalid parameters passed by the client", response = RequestError.class),
        @ApiResponse(code = 401, message = "Permission errors indicating the client does not have permission", response = RequestError.class),
        @ApiResponse(code = 404, message = "non-existing query-token or domains was passed or out of range data requested.", response = RequestError.class),
        @ApiResponse(code = 500, message = "Internal service errors related to Data profiling service", response = RequestError.class),
        @ApiResponse(code = 502, message = "dependent downstream service is temporarily unavailable (e.g. QGS is not available.)", response = RequestError.class) })
    @GetMapping(
        produces = { "application/json" }, 
        value = "/histogram/{query-token}/column/{column-name}"
    )
    default ResponseEntity<HistogramColumnData> _getHistogramQueryTokenColumn(@ApiParam(value = "",required=true) @PathVariable("query-token") String queryToken
        , @ApiParam(value = "",required=true) @PathVariable("column-name") String columnName
        , @ApiParam(value = "start row position") @Valid @RequestParam(value = "rowStart", required = false) Integer rowStart
        , @ApiParam(value = "number of rows to retrievve") @Valid @RequestParam(value = "pageSize", required = false) Integer pageSize
) {
        // Passes every bound value through untouched, so implementers override
        // getHistogramQueryTokenColumn and leave the mapping and validation annotations on this
        // method.
        return getHistogramQueryTokenColumn(queryToken, columnName, rowStart, pageSize);
    }

    default ResponseEntity<HistogramColumnData> getHistogramQueryTokenColumn(String queryToken, String columnName, Integer rowStart, Integer pageSize) {
        getRequest().ifPresent(request -> {
            for (MediaType mediaType: MediaType.parseMediaTypes(request.getHeader("Accept"))) {
                if (mediaType.isCompatibleWith(MediaType.valueOf("application/json"))) {
                    String exampleString = "{ \"column\" : { \"totalDomainCount\" : 5, \"min\" : 5, \"max\" : 1, \"name\" : \"name\", \"errorMessage\" : \"errorMessage\", \"domains\" : [ { \"name\" : \"name\", \"value\" : 6 }, { \"name\" : \"name\", \"value\" : 6 } ] } }";
                    ApiUtil.setExampleResponse(request, "application/json", exampleString);
                    // Leaving the loop here hands the sample to ApiUtil once, even when several
                    // listed types would match.
                    break;
                }
            }
        });
        // The entity carries only the 501 status. The sample string goes through ApiUtil rather
        // than into this entity, and the status stays the same whether or not a sample was handed
        // over.
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }

    @ApiOperation(value = "Initiate the retrieval of histogram summary", nickname = "postHistogram", notes = "Initiate the retrieval of histogram summary", response = HistogramDataQueryResponse.class, tags={ "histogram", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = HistogramDataQueryResponse.class),
        @ApiResponse(code = 400, message = "Invalid parameters passed by the client", response = RequestError.class),
        @ApiResponse(code = 401, message = "Permission errors indicating the client does not have permission", response = RequestError.class),
        @ApiResponse(code = 403, message = "Forbidden", response = RequestError.class),
        @ApiResponse(code = 404, message = " non-existing table id was passed.", response = RequestError.class),
        @ApiResponse(code = 500, message = "Internal service errors related to Data profiling service", response = RequestError.class),
        @ApiResponse(code = 502, message = "dependent downstream service is temporarily unavailable (e.g. QGS is not available.)", response = RequestError.class) })
    @PostMapping(
        produces = { "application/json" }, 
        consumes = { "application/json" },
        value = "/histogram"
    )
    default ResponseEntity<HistogramDataQueryResponse> _postHistogram(@ApiParam(value = ""  )  @Valid @RequestBody(required = false) HistogramDataQueryRequest histogramDataQueryRequest
) {
        return postHistogram(histogramDataQueryRequest);
    }

    /**
     * Follows the same Accept-header scan as the column handler. Its sample holds just a
     * queryToken, the kind of value the summary and column paths take as their first segment.
     */
    default ResponseEntity<HistogramDataQueryResponse> postHistogram(HistogramDataQueryRequest histogramDataQueryRequest) {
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
     * Fetches the summary for a token returned by the start call. The declared responses include
     * 204 while the query is still in progress and 413 when the maximum domain count is exceeded,
     * so callers should be ready for both before a 200 arrives.
     */
    @ApiOperation(value = "retrieve histogram summary", nickname = "postHistogramQueryTokenSummary", notes = "Retrieve histogram summary given the token for the initial summary", response = HistogramSummary.class, tags={ "histogram", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "returning all the request columns", response = HistogramSummary.class),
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
        value = "/histogram/{query-token}/summary"
    )
    default ResponseEntity<HistogramSummary> _postHistogramQueryTokenSummary(@ApiParam(value = "query token",required=true) @PathVariable("query-token") String queryToken
        , @ApiParam(value = ""  )  @Valid @RequestBody(required = false) HistogramRetrievalRequest histogramRetrievalRequest
) {
        // Forwards the path token and the possibly null body unchanged, keeping the HTTP binding
        // separate from the overridable logic.
        return postHistogramQueryTokenSummary(queryToken, histogramRetrievalRequest);
    }

    /**
     * The sample lists two column entries, each with its domains, inside an object that also
     * carries tableId and columnCount. It reaches ApiUtil only when getRequest is present and a
     * JSON-compatible Accept type is found.
     */
    default ResponseEntity<HistogramSummary> postHistogramQueryTokenSummary(String queryToken, HistogramRetrievalRequest histogramRetrievalRequest) {
        getRequest().ifPresent(request -> {
            for (MediaType mediaType: MediaType.parseMediaTypes(request.getHeader("Accept"))) {
                if (mediaType.isCompatibleWith(MediaType.valueOf("application/json"))) {
                    String exampleString = "{ \"columns\" : [ { \"totalDomainCount\" : 5, \"min\" : 5, \"max\" : 1, \"name\" : \"name\", \"errorMessage\" : \"errorMessage\", \"domains\" : [ { \"name\" : \"name\", \"value\" : 6 }, { \"name\" : \"name\", \"value\" : 6 } ] }, { \"totalDomainCount\" : 5, \"min\" : 5, \"max\" : 1, \"name\" : \"name\", \"errorMessage\" : \"errorMessage\", \"domains\" : [ { \"name\" : \"name\", \"value\" : 6 }, { \"name\" : \"name\", \"value\" : 6 } ] } ], \"tableId\" : \"tableId\", \"columnCount\" : 0 }";
                    ApiUtil.setExampleResponse(request, "application/json", exampleString);
                    break;
                }
            }
        });
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }

}
