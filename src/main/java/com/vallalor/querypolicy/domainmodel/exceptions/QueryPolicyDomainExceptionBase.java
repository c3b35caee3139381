/*
 * Abstract base that places every query-policy domain exception under the shared ExceptionBase
 * type.
 */
package com.vallalor.querypolicy.domainmodel.exceptions;

import com.vallalor.querypolicy.common.exceptions.ExceptionBase;

public abstract class QueryPolicyDomainExceptionBase extends ExceptionBase {

    protected QueryPolicyDomainExceptionBase(String message) {
        super(message);
    }
}
