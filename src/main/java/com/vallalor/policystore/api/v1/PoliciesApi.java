/*
 * Declares the REST surface for policies and the principals nested under a policy as Spring MVC
 * handler methods with default bodies, so an implementing controller gets working routes without
 * writing any. Each handler takes the path variables, query parameters and JSON body Spring binds
 * for it, passes them unchanged to the delegate from getDelegate, and returns that delegate's
 * ResponseEntity as is. Validation annotations run before a handler body, so the delegate only
 * sees arguments that passed them. The Swagger annotations describe statuses and the API key
 * header for documentation; this code itself enforces no status and no auth check.
 */
package com.vallalor.policystore.api.v1;

import com.vallalor.policystore.api.v1.model.ErrorResponse;
import com.vallalor.policystore.api.v1.model.Policy;
import com.vallalor.policystore.api.v1.model.PolicyList;
import com.vallalor.policystore.api.v1.model.Principal;
import com.vallalor.policystore.api.v1.model.PrincipalList;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Validated
@Api(value = "policies", description = "the policies API")
public interface PoliciesApi {

    /**
     * Default delegate, built fresh on every call from an anonymous class with an empty body,
     * which compiles only because the delegate type leaves nothing to implement; it holds no state
     * across requests. Implementations override this to hand back one shared delegate, and every
     * handler below resolves its delegate through this call on each request.
     */
    default PoliciesApiDelegate getDelegate() {
        return new PoliciesApiDelegate() {};
    }

    /**
     * POST to /policies, relative to any class-level prefix on the implementing controller; the
     * body must be JSON and is bound into a Policy and validated first. The 201 listed here is
     * documentation only: the status actually sent is whatever the delegate's ResponseEntity
     * carries.
     */
    @ApiOperation(value = "Create a policy", nickname = "createPolicy", notes = "Create a policy", response = Policy.class, authorizations = {
        @Authorization(value = "APIKeyHeader")
    }, tags={ "policies", })
    @ApiResponses(value = { 
        @ApiResponse(code = 201, message = "Created", response = Policy.class),
        @ApiResponse(code = 400, message = "Bad Request", response = ErrorResponse.class),
        @ApiResponse(code = 403, message = "Forbidden", response = ErrorResponse.class),
        @ApiResponse(code = 409, message = "Conflict", response = ErrorResponse.class) })
    @RequestMapping(value = "/policies",
        produces = { "application/json" }, 
        consumes = { "application/json" }, 
        method = RequestMethod.POST)
    default ResponseEntity<Policy> createPolicy(@ApiParam(value = "Policy entity to create." ,required=true ) @Valid @RequestBody Policy policy) {
        // Nothing is added or checked here, so response status, headers and body all come from the
        // delegate.
        return getDelegate().createPolicy(policy);
    }


    /**
     * Creates a principal under a policy: the parent name comes only from the URL path and the
     * body carries the principal, so both are passed separately and how they are tied together is
     * left to the delegate. Unlike createPolicy, a 404 is documented for a missing parent policy.
     */
    @ApiOperation(value = "Create a principal", nickname = "createPrincipal", notes = "Create a principal", response = Principal.class, authorizations = {
        @Authorization(value = "APIKeyHeader")
    }, tags={ "principals", })
    @ApiResponses(value = { 
        @ApiResponse(code = 201, message = "Created", response = Principal.class),
        @ApiResponse(code = 400, message = "Bad Request", response = ErrorResponse.class),
        @ApiResponse(code = 403, message = "Forbidden", response = ErrorResponse.class),
        @ApiResponse(code = 404, message = "Not Found", response = ErrorResponse.class),
        @ApiResponse(code = 409, message = "Conflict", response = ErrorResponse.class) })
    @RequestMapping(value = "/policies/{policyName}/principals",
        produces = { "application/json" }, 
        consumes = { "application/json" }, 
        method = RequestMethod.POST)
    default ResponseEntity<Principal> createPrincipal(@ApiParam(value = "The parent policy resource that targets the principals." ,required=true) @PathVariable("policyName") String policyName,@ApiParam(value = "Principal entity to create." ,required=true ) @Valid @RequestBody Principal principal) {
        return getDelegate().createPrincipal(policyName, principal);
    }


    /**
     * DELETE on a single policy takes no request body, so no consumes type is declared; JSON is
     * still declared as produced because the documented error responses carry an ErrorResponse
     * while success carries none.
     */
    @ApiOperation(value = "delete the policy", nickname = "deletePolicy", notes = "Delete the policy with the given name.", authorizations = {
        @Authorization(value = "APIKeyHeader")
    }, tags={ "policies", })
    @ApiResponses(value = { 
        @ApiResponse(code = 204, message = "Success"),
        @ApiResponse(code = 400, message = "Bad Request", response = ErrorResponse.class),
        @ApiResponse(code = 403, message = "Forbidden", response = ErrorResponse.class),
        @ApiResponse(code = 404, message = "Not Found", response = ErrorResponse.class) })
    @RequestMapping(value = "/policies/{policyName}",
        produces = { "application/json" }, 
        method = RequestMethod.DELETE)
    default ResponseEntity<Void> deletePolicy(@ApiParam(value = "Policy name to delete." ,required=true) @PathVariable("policyName") String policyName) {
        return getDelegate().deletePolicy(policyName);
    }


    /**
     * Both names are path segments, so a request to /policies/p1/principals/u1 arrives here with
     * policyName p1 and principalName u1.
     */
    @ApiOperation(value = "Delete the principal", nickname = "deletePrincipal", notes = "Delete the principal.", authorizations = {
        @Authorization(value = "APIKeyHeader")
    }, tags={ "principals", })
    @ApiResponses(value = { 
        @ApiResponse(code = 204, message = "Success"),
        @ApiResponse(code = 400, message = "Bad Request", response = ErrorResponse.class),
        @ApiResponse(code = 403, message = "Forbidden", response = ErrorResponse.class),
        @ApiResponse(code = 404, message = "Not Found", response = ErrorResponse.class) })
    @RequestMapping(value = "/policies/{policyName}/principals/{principalName}",
        produces = { "application/json" }, 
        method = RequestMethod.DELETE)
    default ResponseEntity<Void> deletePrincipal(@ApiParam(value = "Name of the parent policy." ,required=true) @PathVariable("policyName") String policyName,@ApiParam(value = "Name of the principal to delete." ,required=true) @PathVariable("principalName") String principalName) {
        return getDelegate().deletePrincipal(policyName, principalName);
    }


    @ApiOperation(value = "Get the policy", nickname = "getPolicy", notes = "Get the policy with the given name.", response = Policy.class, authorizations = {
        @Authorization(value = "APIKeyHeader")
    }, tags={ "policies", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "Success", response = Policy.class),
        @ApiResponse(code = 400, message = "Bad Request", response = ErrorResponse.class),
        @ApiResponse(code = 403, message = "Forbidden", response = ErrorResponse.class),
        @ApiResponse(code = 404, message = "Not Found", response = ErrorResponse.class) })
    @RequestMapping(value = "/policies/{policyName}",
        produces = { "application/json" }, 
        method = RequestMethod.GET)
    default ResponseEntity<Policy> getPolicy(@ApiParam(value = "Policy name to retrieve." ,required=true) @PathVariable("policyName") String policyName,@ApiParam(value = "View type in Get requests:   * BASIC  - Default resource information.   * FULL   - Complete resource information, including nested resources. " , allowableValues="BASIC, FULL")  @Valid @RequestParam(value = "view", required = false) String view,@Size(min=1)  @ApiParam(value = "List of comma-separated fields to include in the response." )  @Valid @RequestParam(value = "filter", required = false) List<String> filter) {
        // view and filter go through exactly as bound, including null for either when its query
        // parameter is absent.
        return getDelegate().getPolicy(policyName, view, filter);
    }


    /**
     * Same view and filter handling as getPolicy, with the principal addressed by its parent
     * policy name and its own name, both taken from the path.
     */
    @ApiOperation(value = "Get the principal for a policy", nickname = "getPrincipal", notes = "Get the principal with the given name", response = Principal.class, authorizations = {
        @Authorization(value = "APIKeyHeader")
    }, tags={ "principals", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "Success", response = Principal.class),
        @ApiResponse(code = 400, message = "Bad Request", response = ErrorResponse.class),
        @ApiResponse(code = 403, message = "Forbidden", response = ErrorResponse.class),
        @ApiResponse(code = 404, message = "Not Found", response = ErrorResponse.class) })
    @RequestMapping(value = "/policies/{policyName}/principals/{principalName}",
        produces = { "application/json" }, 
        method = RequestMethod.GET)
    default ResponseEntity<Principal> getPrincipal(@ApiParam(value = "Name of the parent policy." ,required=true) @PathVariable("policyName") String policyName,@ApiParam(value = "Name of the principal to retrieve." ,required=true) @PathVariable("principalName") String principalName,@ApiParam(value = "View type in Get requests:   * BASIC  - Default resource information.   * FULL   - Complete resource information, including nested resources. " , allowableValues="BASIC, FULL")  @Valid @RequestParam(value = "view", required = false) String view,@Size(min=1)  @ApiParam(value = "List of comma-separated fields to include in the response." )  @Valid @RequestParam(value = "filter", required = false) List<String> filter) {
        return getDelegate().getPrincipal(policyName, principalName, view, filter);
    }


    @ApiOperation(value = "List all policies", nickname = "listPolicies", notes = "List all policies, with support for filters.", response = PolicyList.class, authorizations = {
        @Authorization(value = "APIKeyHeader")
    }, tags={ "policies", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "Success", response = PolicyList.class),
        @ApiResponse(code = 400, message = "Bad Request", response = ErrorResponse.class),
        @ApiResponse(code = 403, message = "Forbidden", response = ErrorResponse.class) })
    @RequestMapping(value = "/policies",
        produces = { "application/json" }, 
        method = RequestMethod.GET)
    default ResponseEntity<PolicyList> listPolicies(@Size(min=1)  @ApiParam(value = "List of comma-separated fields to include in the response." )  @Valid @RequestParam(value = "filter", required = false) List<String> filter,@ApiParam(value = "The pagination token in the List resource request." )  @Valid @RequestParam(value = "page_token", required = false) String pageToken,@Min(1L)  @ApiParam(value = "The pagination size in the List resource request.", defaultValue="100")  @Valid @RequestParam(value = "page_size", required = false, defaultValue="100") Integer pageSize) {
        return getDelegate().listPolicies(filter, pageToken, pageSize);
    }


    /**
     * Same paging and filter rules as listPolicies, scoped to the principals of the policy named
     * in the path; a 404 is documented for that parent, which listPolicies has no counterpart of.
     */
    @ApiOperation(value = "List all principals.", nickname = "listPrincipals", notes = "List all principals targeted by the policy, with support for filters", response = PrincipalList.class, authorizations = {
        @Authorization(value = "APIKeyHeader")
    }, tags={ "principals", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "Success", response = PrincipalList.class),
        @ApiResponse(code = 400, message = "Bad Request", response = ErrorResponse.class),
        @ApiResponse(code = 403, message = "Forbidden", response = ErrorResponse.class),
        @ApiResponse(code = 404, message = "Not Found", response = ErrorResponse.class) })
    @RequestMapping(value = "/policies/{policyName}/principals",
        produces = { "application/json" }, 
        method = RequestMethod.GET)
    default ResponseEntity<PrincipalList> listPrincipals(@ApiParam(value = "The parent policy resource that targets the principals." ,required=true) @PathVariable("policyName") String policyName,@Size(min=1)  @ApiParam(value = "List of comma-separated fields to include in the response." )  @Valid @RequestParam(value = "filter", required = false) List<String> filter,@ApiParam(value = "The pagination token in the List resource request." )  @Valid @RequestParam(value = "page_token", required = false) String pageToken,@Min(1L)  @ApiParam(value = "The pagination size in the List resource request.", defaultValue="100")  @Valid @RequestParam(value = "page_size", required = false, defaultValue="100") Integer pageSize) {
        return getDelegate().listPrincipals(policyName, filter, pageToken, pageSize);
    }


    /**
     * POST to a custom action URL: the last path segment is the policy name followed by the
     * literal text :notify, so /policies/p1:notify binds policyName to p1. It reads no body,
     * produces any media type, and passes only the name to the delegate.
     */
    @ApiOperation(value = "Trigger notifications for a policy and all its principals", nickname = "notifyPolicy", notes = "Trigger notifications for a policy and all its principals<p /> <font color=\"red\">NOTE: This is for internal emergency use only</font>", authorizations = {
        @Authorization(value = "APIKeyHeader")
    }, tags={ "policies", })
    @ApiResponses(value = { 
        @ApiResponse(code = 204, message = "Success"),
        @ApiResponse(code = 400, message = "Bad Request", response = ErrorResponse.class),
        @ApiResponse(code = 403, message = "Forbidden", response = ErrorResponse.class),
        @ApiResponse(code = 404, message = "Not Found", response = ErrorResponse.class) })
    @RequestMapping(value = "/policies/{policyName}:notify",
        produces = { "*/*" }, 
        method = RequestMethod.POST)
    default ResponseEntity<Void> notifyPolicy(@ApiParam(value = "Name of policy to trigger notifications for." ,required=true) @PathVariable("policyName") String policyName) {
        return getDelegate().notifyPolicy(policyName);
    }


    /**
     * PATCH on a policy; it shares its path and body type with updatePolicy and differs only in
     * HTTP method, so the difference between partial and full update lives in the delegate. The
     * path name and any name in the body are passed separately and not compared here.
     */
    @ApiOperation(value = "Update the specified policy", nickname = "patchPolicy", notes = "Update the policy with the specified name", response = Policy.class, authorizations = {
        @Authorization(value = "APIKeyHeader")
    }, tags={ "policies", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "Success", response = Policy.class),
        @ApiResponse(code = 400, message = "Bad Request", response = ErrorResponse.class),
        @ApiResponse(code = 403, message = "Forbidden", response = ErrorResponse.class),
        @ApiResponse(code = 404, message = "Not Found", response = ErrorResponse.class) })
    @RequestMapping(value = "/policies/{policyName}",
        produces = { "application/json" }, 
        consumes = { "application/json" }, 
        method = RequestMethod.PATCH)
    default ResponseEntity<Policy> patchPolicy(@ApiParam(value = "Name of policy to update." ,required=true) @PathVariable("policyName") String policyName,@ApiParam(value = "Updated policy details. The policy name cannot be changed." ,required=true ) @Valid @RequestBody Policy policy) {
        return getDelegate().patchPolicy(policyName, policy);
    }


    /**
     * PATCH on a principal; unlike the PUT form in updatePrincipal, this one also documents a 409
     * Conflict. Nothing here strips description or annotation from the bound body, so how those
     * fields are treated on PATCH is up to the delegate.
     */
    @ApiOperation(value = "Update the specified principal.", nickname = "patchPrincipal", notes = "Update the prinicpal with the specified name. Use 'PUT' instead if you want to update 'description' or 'annotation' fields.", response = Principal.class, authorizations = {
        @Authorization(value = "APIKeyHeader")
    }, tags={ "principals", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "Success", response = Principal.class),
        @ApiResponse(code = 400, message = "Bad Request", response = ErrorResponse.class),
        @ApiResponse(code = 403, message = "Forbidden", response = ErrorResponse.class),
        @ApiResponse(code = 404, message = "Not Found", response = ErrorResponse.class),
        @ApiResponse(code = 409, message = "Conflict", response = ErrorResponse.class) })
    @RequestMapping(value = "/policies/{policyName}/principals/{principalName}",
        produces = { "application/json" }, 
        consumes = { "application/json" }, 
        method = RequestMethod.PATCH)
    default ResponseEntity<Principal> patchPrincipal(@ApiParam(value = "Name of the parent policy." ,required=true) @PathVariable("policyName") String policyName,@ApiParam(value = "Name of the principal to update." ,required=true) @PathVariable("principalName") String principalName,@ApiParam(value = "Updated principal details." ,required=true ) @Valid @RequestBody Principal principal) {
        return getDelegate().patchPrincipal(policyName, principalName, principal);
    }


    /**
     * PUT on a policy, routed by method alone from the same /policies/{policyName} path used by
     * getPolicy, patchPolicy and deletePolicy; the whole body is bound and validated as a Policy
     * before forwarding.
     */
    @ApiOperation(value = "Update the specified policy", nickname = "updatePolicy", notes = "Update the policy with the specified name", response = Policy.class, authorizations = {
        @Authorization(value = "APIKeyHeader")
    }, tags={ "policies", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "Success", response = Policy.class),
        @ApiResponse(code = 400, message = "Bad Request", response = ErrorResponse.class),
        @ApiResponse(code = 403, message = "Forbidden", response = ErrorResponse.class),
        @ApiResponse(code = 404, message = "Not Found", response = ErrorResponse.class) })
    @RequestMapping(value = "/policies/{policyName}",
        produces = { "application/json" }, 
        consumes = { "application/json" }, 
        method = RequestMethod.PUT)
    default ResponseEntity<Policy> updatePolicy(@ApiParam(value = "Name of policy to update." ,required=true) @PathVariable("policyName") String policyName,@ApiParam(value = "Updated policy details.  The policy name cannot be changed." ,required=true ) @Valid @RequestBody Policy policy) {
        // The path name and the body are passed as separate arguments, so whether a differing name
        // in the body is rejected is up to the delegate.
        return getDelegate().updatePolicy(policyName, policy);
    }


    /**
     * PUT on a principal, addressed by both path names; the bound Principal body is validated
     * before the delegate sees it, and unlike patchPrincipal no 409 is documented.
     */
    @ApiOperation(value = "Update the principal", nickname = "updatePrincipal", notes = "Update the principal.", response = Principal.class, authorizations = {
        @Authorization(value = "APIKeyHeader")
    }, tags={ "principals", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "Success", response = Principal.class),
        @ApiResponse(code = 400, message = "Bad Request", response = ErrorResponse.class),
        @ApiResponse(code = 403, message = "Forbidden", response = ErrorResponse.class),
        @ApiResponse(code = 404, message = "Not Found", response = ErrorResponse.class) })
    @RequestMapping(value = "/policies/{policyName}/principals/{principalName}",
        produces = { "application/json" }, 
        consumes = { "application/json" }, 
        method = RequestMethod.PUT)
    default ResponseEntity<Principal> updatePrincipal(@ApiParam(value = "Name of the parent policy." ,required=true) @PathVariable("policyName") String policyName,@ApiParam(value = "Name of the principal to update." ,required=true) @PathVariable("principalName") String principalName,@ApiParam(value = "Principal entity used for update." ,required=true ) @Valid @RequestBody Principal principal) {
        return getDelegate().updatePrincipal(policyName, principalName, principal);
    }

}
