package com.vallalor.dataprofiling.restservice.api;

import com.vallalor.dataprofiling.restservice.model.RequestError;
import com.vallalor.dataprofiling.restservice.model.TableDataQueryRequest;
import com.vallalor.dataprofiling.restservice.model.TableDataQueryResponse;
import com.vallalor.dataprofiling.restservice.model.TableDataQueryResults;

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

@Validated
@Api(value = "table-data", description = "the table-data API")
public interface TableDataApi {

    /**
     * Empty by default, so the default handlers never write an example body and only return 501.
     * An implementation that exposes the current request turns the example output on.
     */
    default Optional<NativeWebRequest> getRequest() {
        return Optional.empty();
    }

    /**
     * GET /table-data/{query-token}/results : retreive raw table data for specified query token
     *
     * @param queryToken the query token (required)
     * @param start the start position (optional)
     * @param end the end position (optional)
     * @return OK (status code 200)
     * or Invalid parameters passed by the client. (status code 400)
     * or Permission errors indicating the client does not have permission (status code 401)
     * or non-existing *query-token* was passed or out of range data was requested. (status code 404)
     * or Internal service errors related to Data profiling service (status code 500)
     * or Bad Gateway (status code 502)
     */
    @ApiOperation(value = "", nickname = "getTableDataQueryTokenResults", notes = "retreive raw table data for specified query token", response = TableDataQueryResults.class, tags={ "tabledata", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = TableDataQueryResults.class),
        @ApiResponse(code = 400, message = "Invalid parameters passed by the client.", response = RequestError.class),
        @ApiResponse(code = 401, message = "Permission errors indicating the client does not have permission", response = RequestError.class),
        @ApiResponse(code = 404, message = "non-existing *query-token* was passed or out of range data was requested.", response = RequestError.class),
        @ApiResponse(code = 500, message = "Internal service errors related to Data profiling service", response = RequestError.class),
        @ApiResponse(code = 502, message = "Bad Gateway", response = RequestError.class) })
    @GetMapping(
        value = "/table-data/{query-token}/results",
        produces = { "application/json" }
    )
    default ResponseEntity<TableDataQueryResults> _getTableDataQueryTokenResults(@ApiParam(value = "",required=true) @PathVariable("query-token") String queryToken,@ApiParam(value = "start position") @Valid @RequestParam(value = "start", required = false) Integer start,@ApiParam(value = "end position") @Valid @RequestParam(value = "end", required = false) Integer end) {
        // This method carries the route and binding annotations and only delegates.
        // Implementations override the plain-named method and keep the mapping. Omitted start or
        // end arrive as null.
        return getTableDataQueryTokenResults(queryToken, start, end) ;
    }

    // Override this method
    default ResponseEntity<TableDataQueryResults> getTableDataQueryTokenResults(String queryToken, Integer start, Integer end) {
        // The example is written only when a request is available and its Accept header lists a
        // type compatible with application/json. A missing or empty header parses to no types, so
        // nothing is written. The first match sets the body and the loop stops.
        getRequest().ifPresent(request -> {
            for (MediaType mediaType: MediaType.parseMediaTypes(request.getHeader("Accept"))) {
                if (mediaType.isCompatibleWith(MediaType.valueOf("application/json"))) {
                    String exampleString = "{ \"headers\" : [ { \"name\" : \"name\", \"id\" : \"id\", \"type\" : \"type\", \"ordinal\" : 6 }, { \"name\" : \"name\", \"id\" : \"id\", \"type\" : \"type\", \"ordinal\" : 6 } ], \"totalCount\" : 0, \"rows\" : [ { \"values\" : [ { \"type\" : \"type\", \"value\" : \"value\", \"ordinal\" : 1 }, { \"type\" : \"type\", \"value\" : \"value\", \"ordinal\" : 1 } ] }, { \"values\" : [ { \"type\" : \"type\", \"value\" : \"value\", \"ordinal\" : 1 }, { \"type\" : \"type\", \"value\" : \"value\", \"ordinal\" : 1 } ] } ] }";
                    ApiUtil.setExampleResponse(request, "application/json", exampleString);
                    break;
                }
            }
        });
        // The status is 501 whether or not an example body was set.
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    /**
     * POST /table-data : handle the raw table data
     * Initiates the retrieval of raw table data and returns a query token.
     *
     * @param tableDataQueryRequest  (optional)
     * @return OK (status code 200)
     * or Invalid parameters passed by the client. (status code 400)
     * or  Permission errors indicating the client does not have permission (status code 401)
     * or non-existing tableId or sessionToken or userid was passed or out of range data was requested. (status code 404)
     * or Internal service errors related to Data profiling service (status code 500)
     * or dependent downstream service is temporarily unavailable (e.g. QGS is not available.) (status code 502)
     */
    @ApiOperation(value = "handle the raw table data", nickname = "postTableData", notes = "initiate the retrieval of raw table data", response = TableDataQueryResponse.class, tags={ "tabledata", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "OK", response = TableDataQueryResponse.class),
        @ApiResponse(code = 400, message = "Invalid parameters passed by the client.", response = RequestError.class),
        @ApiResponse(code = 401, message = " Permission errors indicating the client does not have permission", response = RequestError.class),
        @ApiResponse(code = 404, message = "non-existing tableId or sessionToken or userid was passed or out of range data was requested.", response = RequestError.class),
        @ApiResponse(code = 500, message = "Internal service errors related to Data profiling service", response = RequestError.class),
        @ApiResponse(code = 502, message = "dependent downstream service is temporarily unavailable (e.g. QGS is not available.)", response = RequestError.class) })
    @PostMapping(
        value = "/table-data",
        produces = { "application/json" },
        consumes = { "application/json" }
    )
    default ResponseEntity<TableDataQueryResponse> _postTableData(@ApiParam(value = "") @Valid @RequestBody(required=false) TableDataQueryRequest tableDataQueryRequest) {
        // The body is optional, so null is passed on when none is sent. @Valid checks it only when
        // it is present.
        return postTableData(tableDataQueryRequest) ;
    }

    // Override this method
    default ResponseEntity<TableDataQueryResponse> postTableData(TableDataQueryRequest tableDataQueryRequest) {
        // Same Accept negotiation as the results handler: the example is set only for a
        // JSON-compatible Accept type, and only once.
        getRequest().ifPresent(request -> {
            for (MediaType mediaType: MediaType.parseMediaTypes(request.getHeader("Accept"))) {
                if (mediaType.isCompatibleWith(MediaType.valueOf("application/json"))) {
                    String exampleString = "{ \"queryToken\" : \"queryToken\" }";
                    ApiUtil.setExampleResponse(request, "application/json", exampleString);
                    break;
                }
            }
        });
        // The status is 501 even when the example body was written.
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }

}
