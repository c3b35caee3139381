/*
 * Lists the available function definitions over GET /api/functions, wrapping whatever the function
 * definition service returns in a FunctionResponse. It is registered only under
 * EnableRestApiCondition.
 */
package com.vallalor.loom.rest.resources;

import com.codahale.metrics.annotation.Timed;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.rest.api.functions.FunctionResponse;
import com.vallalor.loom.rest.services.FunctionDefService;
import com.vallalor.loom.rest.spring.EnableRestApiCondition;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "functions", description = "Functions API")
@RequestMapping(value = FunctionResource.PATH)
@RestController
@Conditional(EnableRestApiCondition.class)
public class FunctionResource {
    /** Path to this resource. */
    public static final String PATH = "/api/functions";
    
    /**
     * Injected through the constructor and shared by every request.
     */
    private final FunctionDefService functionDefService;

    @Autowired
    public FunctionResource(FunctionDefService functionDefService) {
        this.functionDefService = functionDefService;
    }

    /**
     * Timed and the instrumentation annotation both record this GET; it takes no parameters.
     */
    @Timed
    @Operation(summary = "getFunctions", operationId = "getFunctions")
    @RequestMapping(method = RequestMethod.GET)
    @Instrumented("getFunctions")
    public FunctionResponse getFunctions() throws LoomException {
        // setResults is chained on the new response object, so it returns the response itself. The
        // lookup runs again on every request, and a LoomException from it propagates to the
        // caller.
        return new FunctionResponse().setResults(functionDefService.lookupFunctions());
    }
}
