/*
 * Base for errors meant for users; Jackson writes the minimal class name under the userException
 * property and leaves out stackTrace, cause and suppressed on output, while still accepting them
 * on input.
 */
package com.vallalor.dataprofiling.engine.exceptions;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS, property = "userException")
@JsonIgnoreProperties(value={ "stackTrace", "cause", "suppressed" }, allowSetters = true)
public class UserException extends DataProfilingException {

    public UserException(String msg) {
        super(msg);
    }
}
