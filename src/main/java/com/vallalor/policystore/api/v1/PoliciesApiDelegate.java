/*
 * Declares the server operations of a policies API: create, read, list, patch, replace, delete and
 * notify for policies, and the same kinds of calls for principals addressed under a policy name.
 * Every default returns a 501 status with no body. Before returning, the defaults with a typed
 * result ask getRequest for the current request, scan its Accept header, and on the first
 * JSON-compatible media type pass a fixed JSON string to ApiUtil.setExampleResponse. getRequest
 * yields an empty Optional unless an implementing class overrides it, so by default that example
 * step is skipped.
 */
package com.vallalor.policystore.api.v1;

import com.vallalor.policystore.api.v1.model.Policy;
import com.vallalor.policystore.api.v1.model.PolicyList;
import com.vallalor.policystore.api.v1.model.Principal;
import com.vallalor.policystore.api.v1.model.PrincipalList;

import java.util.List;
import java.util.Optional;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.context.request.NativeWebRequest;

/**
 * Delegate for the policies API. Every default method answers 501 Not Implemented and,
 * when the request accepts JSON, writes an example response body.
 */
public interface PoliciesApiDelegate {

    /**
     * Supplies the request that the other defaults inspect. The empty result here means no default
     * ever reads an Accept header or sets an example, so an implementation that wants examples
     * must override this to return the live request.
     */
    default Optional<NativeWebRequest> getRequest() {
        return Optional.empty();
    }

    @SuppressWarnings("unchecked")
    default ResponseEntity<Policy> createPolicy(Policy policy) {
        // The lambda runs only when getRequest yields a request; with the default empty Optional,
        // control goes straight to the 501 return.
        getRequest().ifPresent(request -> {
            // parseMediaTypes splits the header in the order written, so "text/html,
            // application/json" gives two types and the loop matches on the second. A missing or
            // empty header gives an empty list, and no example is set.
            for (MediaType mediaType: MediaType.parseMediaTypes(request.getHeader("Accept"))) {
                if (mediaType.isCompatibleWith(MediaType.valueOf("application/json"))) {
                    // A single Policy rendered as JSON with snake_case keys such as
                    // default_constraint, notification_channel and metadata.
                    String exampleString = "{  \"name\" : \"prepconductor\",  \"description\" : \"Prepconductor vinstances policy\",  \"scope\" : \"siteLuid\",  \"annotations\" : {    \"com.vallalor.allegro.owner\" : true  },  \"default_constraint\" : {    \"quota\" : 2  },  \"plugins\" : {    \"validators\" : [ \"internal.validator.non_negative_quota\" ]  },  \"notification_channel\" : \"arn:aws:sns:us-west-2:111122223333:prepconductor\",  \"metadata\" : {    \"update_time\" : \"2019-03-05T12:04:10.551+0000\",    \"mutations_applied\" : [ {      \"name\" : \"internal.mutator.seat_based\",      \"description\" : \"base_quota + SUM(license_type_seats * license_type_weight)\"    } ]  }}";
                    // The example is passed along as a side effect on the request; the
                    // ResponseEntity built below carries no body of its own.
                    ApiUtil.setExampleResponse(request, "application/json", exampleString);
                    // Stopping at the first match sets the example at most once, even when several
                    // accepted types are JSON-compatible.
                    break;
                }
            }
        });
        // The 501 is returned whether or not an example was set, and the submitted policy does not
        // change it.
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    @SuppressWarnings("unchecked")
    default ResponseEntity<Principal> createPrincipal(String policyName, Principal principal) {
        // Same Accept scan as createPolicy, but the example is a single Principal, which points
        // back to its policy through policy_name.
        getRequest().ifPresent(request -> {
            for (MediaType mediaType: MediaType.parseMediaTypes(request.getHeader("Accept"))) {
                if (mediaType.isCompatibleWith(MediaType.valueOf("application/json"))) {
                    String exampleString = "{  \"name\" : \"mysite\",  \"policy_name\" : \"prepconductor\",  \"description\" : \"mysite purchased 5 vinstances\",  \"annotations\" : {    \"com.vallalor.allegro.someannotation\" : \"somevalue\"  },  \"data\" : {    \"quota\" : 5  }}";
                    ApiUtil.setExampleResponse(request, "application/json", exampleString);
                    break;
                }
            }
        });
        // The policyName path value is not checked against any policy here; the status is always
        // 501.
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    @SuppressWarnings("unchecked")
    default ResponseEntity<Void> deletePolicy(String policyName) {
        // Void operations have no body to illustrate, so they skip the request and Accept header
        // entirely and answer 501 at once.
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    @SuppressWarnings("unchecked")
    default ResponseEntity<Void> deletePrincipal(String policyName, String principalName) {
        // Same bodiless 501 as deletePolicy, addressed by both the policy name and the principal
        // name.
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    @SuppressWarnings("unchecked")
    default ResponseEntity<Policy> getPolicy(String policyName, String view, List<String> filter) {
        // The view and filter arguments are not consulted; the example is the same single-Policy
        // JSON used by createPolicy.
        getRequest().ifPresent(request -> {
            for (MediaType mediaType: MediaType.parseMediaTypes(request.getHeader("Accept"))) {
                if (mediaType.isCompatibleWith(MediaType.valueOf("application/json"))) {
                    String exampleString = "{  \"name\" : \"prepconductor\",  \"description\" : \"Prepconductor vinstances policy\",  \"scope\" : \"siteLuid\",  \"annotations\" : {    \"com.vallalor.allegro.owner\" : true  },  \"default_constraint\" : {    \"quota\" : 2  },  \"plugins\" : {    \"validators\" : [ \"internal.validator.non_negative_quota\" ]  },  \"notification_channel\" : \"arn:aws:sns:us-west-2:111122223333:prepconductor\",  \"metadata\" : {    \"update_time\" : \"2019-03-05T12:04:10.551+0000\",    \"mutations_applied\" : [ {      \"name\" : \"internal.mutator.seat_based\",      \"description\" : \"base_quota + SUM(license_type_seats * license_type_weight)\"    } ]  }}";
                    ApiUtil.setExampleResponse(request, "application/json", exampleString);
                    break;
                }
            }
        });
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    @SuppressWarnings("unchecked")
    default ResponseEntity<Principal> getPrincipal(String policyName, String principalName, String view, List<String> filter) {
        // Like getPolicy, view and filter do not alter the output, which is the single-Principal
        // example.
        getRequest().ifPresent(request -> {
            for (MediaType mediaType: MediaType.parseMediaTypes(request.getHeader("Accept"))) {
                if (mediaType.isCompatibleWith(MediaType.valueOf("application/json"))) {
                    String exampleString = "{  \"name\" : \"mysite\",  \"policy_name\" : \"prepconductor\",  \"description\" : \"mysite purchased 5 vinstances\",  \"annotations\" : {    \"com.vallalor.allegro.someannotation\" : \"somevalue\"  },  \"data\" : {    \"quota\" : 5  }}";
                    ApiUtil.setExampleResponse(request, "application/json", exampleString);
                    break;
                }
            }
        });
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    @SuppressWarnings("unchecked")
    default ResponseEntity<PolicyList> listPolicies(List<String> filter, String pageToken, Integer pageSize) {
        // filter, pageToken and pageSize are not read, so every page request yields the same fixed
        // example.
        getRequest().ifPresent(request -> {
            for (MediaType mediaType: MediaType.parseMediaTypes(request.getHeader("Accept"))) {
                if (mediaType.isCompatibleWith(MediaType.valueOf("application/json"))) {
                    // A PolicyList as JSON: a policies array of Policy objects followed by a
                    // total_size field.
                    String exampleString = "{  \"policies\" : [ {    \"name\" : \"prepconductor\",    \"description\" : \"Prepconductor vinstances policy\",    \"scope\" : \"siteLuid\",    \"annotations\" : {      \"com.vallalor.allegro.owner\" : true    },    \"default_constraint\" : {      \"quota\" : 2    },    \"plugins\" : {      \"validators\" : [ \"internal.validator.non_negative_quota\" ]    },    \"notification_channel\" : \"arn:aws:sns:us-west-2:111122223333:prepconductor\",    \"metadata\" : {      \"update_time\" : \"2019-03-05T12:04:10.551+0000\",      \"mutations_applied\" : [ {        \"name\" : \"internal.mutator.seat_based\",        \"description\" : \"base_quota + SUM(license_type_seats * license_type_weight)\"      } ]    }  }, {    \"name\" : \"prepconductor\",    \"description\" : \"Prepconductor vinstances policy\",    \"scope\" : \"siteLuid\",    \"annotations\" : {      \"com.vallalor.allegro.owner\" : true    },    \"default_constraint\" : {      \"quota\" : 2    },    \"plugins\" : {      \"validators\" : [ \"internal.validator.non_negative_quota\" ]    },    \"notification_channel\" : \"arn:aws:sns:us-west-2:111122223333:prepconductor\",    \"metadata\" : {      \"update_time\" : \"2019-03-05T12:04:10.551+0000\",      \"mutations_applied\" : [ {        \"name\" : \"internal.mutator.seat_based\",        \"description\" : \"base_quota + SUM(license_type_seats * license_type_weight)\"      } ]    }  } ],  \"total_size\" : 0}";
                    ApiUtil.setExampleResponse(request, "application/json", exampleString);
                    break;
                }
            }
        });
        // Still 501; the list example describes the body shape only and is not built from stored
        // data.
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    @SuppressWarnings("unchecked")
    default ResponseEntity<PrincipalList> listPrincipals(String policyName, List<String> filter, String pageToken, Integer pageSize) {
        // Same scan as listPolicies, with the principals listing under one policy name as the
        // example.
        getRequest().ifPresent(request -> {
            for (MediaType mediaType: MediaType.parseMediaTypes(request.getHeader("Accept"))) {
                if (mediaType.isCompatibleWith(MediaType.valueOf("application/json"))) {
                    // A PrincipalList as JSON, with total_size written before the principals
                    // array.
                    String exampleString = "{  \"total_size\" : 0,  \"principals\" : [ {    \"name\" : \"mysite\",    \"policy_name\" : \"prepconductor\",    \"description\" : \"mysite purchased 5 vinstances\",    \"annotations\" : {      \"com.vallalor.allegro.someannotation\" : \"somevalue\"    },    \"data\" : {      \"quota\" : 5    }  }, {    \"name\" : \"mysite\",    \"policy_name\" : \"prepconductor\",    \"description\" : \"mysite purchased 5 vinstances\",    \"annotations\" : {      \"com.vallalor.allegro.someannotation\" : \"somevalue\"    },    \"data\" : {      \"quota\" : 5    }  } ]}";
                    ApiUtil.setExampleResponse(request, "application/json", exampleString);
                    break;
                }
            }
        });
        // The policyName argument does not narrow anything here; the response is always 501.
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    @SuppressWarnings("unchecked")
    default ResponseEntity<Void> notifyPolicy(String policyName) {
        // Like the delete operations, the Void result means no example is produced and only the
        // 501 status comes back.
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    @SuppressWarnings("unchecked")
    default ResponseEntity<Policy> patchPolicy(String policyName, Policy policy) {
        // This partial-update default shows the same single-Policy example as create and replace,
        // not the policy that was submitted.
        getRequest().ifPresent(request -> {
            for (MediaType mediaType: MediaType.parseMediaTypes(request.getHeader("Accept"))) {
                if (mediaType.isCompatibleWith(MediaType.valueOf("application/json"))) {
                    String exampleString = "{  \"name\" : \"prepconductor\",  \"description\" : \"Prepconductor vinstances policy\",  \"scope\" : \"siteLuid\",  \"annotations\" : {    \"com.vallalor.allegro.owner\" : true  },  \"default_constraint\" : {    \"quota\" : 2  },  \"plugins\" : {    \"validators\" : [ \"internal.validator.non_negative_quota\" ]  },  \"notification_channel\" : \"arn:aws:sns:us-west-2:111122223333:prepconductor\",  \"metadata\" : {    \"update_time\" : \"2019-03-05T12:04:10.551+0000\",    \"mutations_applied\" : [ {      \"name\" : \"internal.mutator.seat_based\",      \"description\" : \"base_quota + SUM(license_type_seats * license_type_weight)\"    } ]  }}";
                    ApiUtil.setExampleResponse(request, "application/json", exampleString);
                    break;
                }
            }
        });
        // The returned entity holds only the status, so a caller gets 501 with no Policy body
        // unless the example step wrote one.
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    @SuppressWarnings("unchecked")
    default ResponseEntity<Principal> patchPrincipal(String policyName, String principalName, Principal principal) {
        // Partial update of a principal; the example is the fixed Principal JSON, independent of
        // the names and body passed in.
        getRequest().ifPresent(request -> {
            for (MediaType mediaType: MediaType.parseMediaTypes(request.getHeader("Accept"))) {
                if (mediaType.isCompatibleWith(MediaType.valueOf("application/json"))) {
                    String exampleString = "{  \"name\" : \"mysite\",  \"policy_name\" : \"prepconductor\",  \"description\" : \"mysite purchased 5 vinstances\",  \"annotations\" : {    \"com.vallalor.allegro.someannotation\" : \"somevalue\"  },  \"data\" : {    \"quota\" : 5  }}";
                    ApiUtil.setExampleResponse(request, "application/json", exampleString);
                    break;
                }
            }
        });
        // 501 regardless of whether policyName and principalName refer to anything.
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    @SuppressWarnings("unchecked")
    default ResponseEntity<Policy> updatePolicy(String policyName, Policy policy) {
        // The full-replacement default behaves the same as patchPolicy: it sets the single-Policy
        // example and ignores the incoming policy.
        getRequest().ifPresent(request -> {
            for (MediaType mediaType: MediaType.parseMediaTypes(request.getHeader("Accept"))) {
                if (mediaType.isCompatibleWith(MediaType.valueOf("application/json"))) {
                    String exampleString = "{  \"name\" : \"prepconductor\",  \"description\" : \"Prepconductor vinstances policy\",  \"scope\" : \"siteLuid\",  \"annotations\" : {    \"com.vallalor.allegro.owner\" : true  },  \"default_constraint\" : {    \"quota\" : 2  },  \"plugins\" : {    \"validators\" : [ \"internal.validator.non_negative_quota\" ]  },  \"notification_channel\" : \"arn:aws:sns:us-west-2:111122223333:prepconductor\",  \"metadata\" : {    \"update_time\" : \"2019-03-05T12:04:10.551+0000\",    \"mutations_applied\" : [ {      \"name\" : \"internal.mutator.seat_based\",      \"description\" : \"base_quota + SUM(license_type_seats * license_type_weight)\"    } ]  }}";
                    ApiUtil.setExampleResponse(request, "application/json", exampleString);
                    break;
                }
            }
        });
        // An implementation must override this method to perform the replacement; otherwise every
        // call ends here with 501.
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    @SuppressWarnings("unchecked")
    default ResponseEntity<Principal> updatePrincipal(String policyName, String principalName, Principal principal) {
        // Full replacement of a principal; the example step is identical to patchPrincipal's.
        getRequest().ifPresent(request -> {
            for (MediaType mediaType: MediaType.parseMediaTypes(request.getHeader("Accept"))) {
                if (mediaType.isCompatibleWith(MediaType.valueOf("application/json"))) {
                    String exampleString = "{  \"name\" : \"mysite\",  \"policy_name\" : \"prepconductor\",  \"description\" : \"mysite purchased 5 vinstances\",  \"annotations\" : {    \"com.vallalor.allegro.someannotation\" : \"somevalue\"  },  \"data\" : {    \"quota\" : 5  }}";
                    ApiUtil.setExampleResponse(request, "application/json", exampleString);
                    break;
                }
            }
        });
        // Each default in this interface ends with this 501, so a working server must override
        // every operation it supports.
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }

}
