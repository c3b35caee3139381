/*
 * Reads a single character parameter: the inherited evaluate turns the stored text into a string,
 * optionally substituting scope values, and the result is accepted only when it is exactly one
 * character long. Empty and longer results are reported as content errors of kind invalid
 * argument, each with its own message resource id.
 */
package com.vallalor.loom.doc.fileformat.parameters;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

// POJO representing a JSON Maestro Char
public class CharParameter extends Parameter<Character> {

    /**
     * Message resource ids for the two rejection cases; the multiple-values message also receives
     * the offending string.
     */
    private static final String INVALID_WITH_MULTIPLE_VALUES_MSG_RESOURCE_ID = "InvalidCharParameterWithMultipleValuesErrorMsg";
    private static final String INVALID_WITH_NO_VALUE_MSG_RESOURCE_ID = "InvalidCharParameterWithNoValueErrorMsg";

    public CharParameter(final String parameter) {
        super(parameter);
    }

    @Override
    public Character getValue(final ParameterScope parameterScope) throws InvalidMaestroDocumentException {
        // Resolves with substitution turned on.
        return getValue(parameterScope, true);
    }

    /**
     * @param parameterScope - scope to be looked up for value replacement
     * @param replace        - whether to replace parameter name with value when evaluating
     * @return value of the parameter
     * @throws InvalidMaestroDocumentException
     */
    @Override
    public Character getValue(final ParameterScope parameterScope, boolean replace) throws InvalidMaestroDocumentException {
        final String retVal = evaluate(parameterScope, replace);
        // A null result means no value and passes through as null rather than an error.
        if (retVal == null) {
            return null;
        } else if(retVal.length() > 1) {
            throw new InvalidMaestroDocumentException(
                new ServerStatusInfo(
                    new TableauErrorCode(712477116),
                    TableauErrorSource.Content,
                    TableauStatusCode.INVALID_ARGUMENT
                ),
                INVALID_WITH_MULTIPLE_VALUES_MSG_RESOURCE_ID,
                retVal
            );
        } else if(retVal.length() == 0) {
            throw new InvalidMaestroDocumentException(
                new ServerStatusInfo(
                    new TableauErrorCode(-1875065133),
                    TableauErrorSource.Content,
                    TableauStatusCode.INVALID_ARGUMENT
                ),
                INVALID_WITH_NO_VALUE_MSG_RESOURCE_ID
            );
        } else {
            // Example: an evaluated "x" yields 'x', while "xy" throws above with "xy" as the
            // message argument and "" throws the no-value error.
            return retVal.charAt(0);
        }
    }
}
