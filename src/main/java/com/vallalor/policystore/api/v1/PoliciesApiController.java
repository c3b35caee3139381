/*
 * Concrete Spring MVC controller for the PoliciesApi routes, mounted under the base path from
 * property openapi.policyStore.base-path, or /v1 when unset.
 */
package com.vallalor.policystore.api.v1;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("${openapi.policyStore.base-path:/v1}")
public class PoliciesApiController implements PoliciesApi {

    private final PoliciesApiDelegate delegate;

    public PoliciesApiController(@Autowired(required = false) PoliciesApiDelegate delegate) {
        // Without a delegate bean Spring passes null, so a no-override delegate is substituted and
        // getDelegate never returns null.
        this.delegate = Optional.ofNullable(delegate).orElse(new PoliciesApiDelegate() {});
    }

    @Override
    public PoliciesApiDelegate getDelegate() {
        return delegate;
    }

}
