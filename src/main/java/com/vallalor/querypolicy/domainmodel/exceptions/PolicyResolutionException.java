/*
 * Domain exception for a policy that failed to resolve for a table, carrying the error-check
 * issues and building its message from their count and text.
 */
package com.vallalor.querypolicy.domainmodel.exceptions;

import com.vallalor.querypolicy.domainmodel.compiler.ErrorCheck;

import java.util.List;

public class PolicyResolutionException extends QueryPolicyDomainExceptionBase {

    // Built lazily from the errors on first call to getMessage().
    private String message = null;

    public final String tableId;
    public final List<ErrorCheck.Issue> errors;
    public final static String validationCode = "INVALID_POLICY";

    public PolicyResolutionException(String msg, String tableId, List<ErrorCheck.Issue> errors){
        super(msg);
        this.tableId = tableId;
        this.errors = errors;
    }

    @Override
    public String getMessage(){
        if(message == null)
            message = generateMessage();
        return message;
    }

    private String generateMessage(){
        StringBuffer errorMessage = new StringBuffer();
        // Uses super.getMessage() so the override is not re-entered; for example, 3 issues and
        // "bad policy" give "3 bad policy : ", followed by each issue's toString with no
        // separator.
        errorMessage.append(String.format("%d %s : ", errors.size(), super.getMessage()));
        for (ErrorCheck.Issue error : errors) {
            errorMessage.append(error.toString());
        }
        return errorMessage.toString();
    }
}
