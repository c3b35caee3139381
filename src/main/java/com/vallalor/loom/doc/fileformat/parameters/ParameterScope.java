/*
 * Holds parameter definitions under string keys and checks each definition when it is added or its
 * current value is changed. The methods that add or change definitions call
 * validateParameterDefinition, which runs a type check, then a required-for-flow-run check, then a
 * domain check. Any failure becomes an InvalidMaestroDocumentException built by one factory from a
 * numeric code and a message key. The legacy methods wrap plain name and value strings as "string"
 * definitions with an any-domain. Lookups return either the stored definition or only its current
 * value.
 */
package com.vallalor.loom.doc.fileformat.parameters;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.UnknownParameterException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.math.BigDecimal;
import java.time.DateTimeException;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

public class ParameterScope {

    /**
     * These are message keys, not message text; the factory passes them to the exception together
     * with any values that go with them.
     */
    private static final String INVALID_NOT_INTEGER = "InvalidIntegerParameterMsg";
    private static final String INVALID_NOT_DOUBLE = "InvalidDoubleParameterMsg";
    private static final String INVALID_NOT_DATE = "InvalidDateParameterMsg";
    private static final String INVALID_NOT_BOOLEAN = "InvalidBooleanParameterMsg";
    private static final String INVALID_BOOLEAN_BUT_NOT_BINARY = "InvalidBooleanButNotBinaryMsg";
    private static final String INVALID_BINARY_BUT_NOT_BOOLEAN = "InvalidBinaryButNotBooleanMsg";
    private static final String INVALID_UNKNOWN_TYPE = "InvalidUnknownParameterTypeMsg";
    private static final String INVALID_NOT_REQUIRED_PARAMETER = "InvalidNotRequiredParameterMsg";
    private static final String INVALID_UNKNOWN_DOMAIN = "InvalidUnknownParameterDomainMsg";
    private static final String INVALID_CURRENT_VALUE_FOR_LIST_DOMAIN = "InvalidCurrentValueForListDomainMsg";
    private static final String INVALID_CURRENT_VALUE_OUTSIDE_RANGE = "InvalidCurrentValueOutsideRangeMsg";
    private static final String INVALID_CURRENT_VALUE_RANGE_STEP = "InvalidCurrentValueRangeStepMsg";
    private static final String INVALID_UNSUPPORTED_RANGE_TYPE = "InvalidUnsupportedParameterRangeType";

    /**
     * ParameterScope does not override equals, so comparing a scope with this shared instance is
     * an identity test.
     */
    public static final ParameterScope EMPTY =  new ParameterScope();

    /**
     * setParameters replaces this reference with the caller's map, so later changes the caller
     * makes to that map show up here.
     */
    private Map<String, ParameterDefinition> parameters = new HashMap<>();

    public ParameterScope() {
    }

    /**
     * Returns the live map rather than a copy; entries put into it this way are not validated.
     */
    public Map<String, ParameterDefinition> getParameters() {
        return parameters;
    }

    /**
     * Every value is validated before the assignment, so a failing definition leaves the old map
     * in place. Keys are not compared with the definition names.
     */
    public ParameterScope setParameters(Map<String, ParameterDefinition> parameters) throws InvalidMaestroDocumentException {
        for (ParameterDefinition paramDef : parameters.values()) {
            validateParameterDefinition(paramDef);
        }
        this.parameters = parameters;
        return this;
    }

    /**
     * Entries are applied one at a time. If one fails or is unknown, the entries applied before it
     * keep their new values.
     */
    public void setCurrentValues(Map<String, String> parameterGuidToCurrentValue) throws
            InvalidMaestroDocumentException, UnknownParameterException {
        for (Map.Entry<String, String> entry : parameterGuidToCurrentValue.entrySet()) {
            String parameterGuid = entry.getKey();
            String newValue = entry.getValue();
            ParameterDefinition paramDef = parameters.get(parameterGuid);
            if (paramDef == null) {
                // This is the only error here reported with a Client source; every validation
                // error uses System.
                throw new UnknownParameterException(
                        new ServerStatusInfo(new TableauErrorCode(753751324),
                                             TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT),
                        parameterGuid);
            }
            // The value is set before validation because the checks read it from the definition,
            // so a rejected value stays on the definition.
            paramDef.setCurrentValue(newValue);
            validateParameterDefinition(paramDef);
        }
    }

    public ParameterScope setParametersLegacy(Map<String, String> parameters) throws InvalidMaestroDocumentException {
        // This clears the current map in place, which may be a map a caller passed to
        // setParameters. If a later entry fails, only the entries added before it remain.
        this.parameters.clear();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            // With type "string", not required and an any-domain, the type and domain checks pass
            // for any value. Only a null value can fail, and it fails through the not-required
            // check.
            ParameterDefinition def = new ParameterDefinition.ParameterDefinitionBuilder()
                    .withName(entry.getKey())
                    .withType("string")
                    .withCurrentValue(entry.getValue())
                    .withRequiredForFlowRun(false)
                    .withDomain(new ParameterAnyDomain())
                    .build();
            validateParameterDefinition(def);
            this.parameters.put(entry.getKey(), def);
        }

        return this;
    }

    /**
     * Returns null both for an unknown key and for a known definition whose current value is null;
     * use lookupParameterDefinition to tell these apart.
     */
    public String lookupParameter(String params) {
        ParameterDefinition def = parameters.get(params);
        if (def == null) {
            return null;
        }
        return def.getCurrentValue();
    }

    public ParameterDefinition lookupParameterDefinition(String params) {
        return parameters.get(params);
    }

    /**
     * Validation runs before put, so a rejected definition leaves the map unchanged. The return
     * value is the definition that was replaced, or null if there was none.
     */
    public ParameterDefinition addParameter(String param, ParameterDefinition value) throws InvalidMaestroDocumentException {
        validateParameterDefinition(value);
        return parameters.put(param, value);
    }

    /**
     * Example: addParameterLegacy("region", null) throws the not-required error with "region" as
     * its value.
     */
    public ParameterDefinition addParameterLegacy(String param, String value) throws InvalidMaestroDocumentException {
        ParameterDefinition def = new ParameterDefinition.ParameterDefinitionBuilder()
                .withName(param)
                .withType("string")
                .withCurrentValue(value)
                .withRequiredForFlowRun(false)
                .withDomain(new ParameterAnyDomain())
                .build();
        validateParameterDefinition(def);
        return parameters.put(param, def);
    }

    public int size() {
        return parameters.size();
    }

    /**
     * The type check runs first. A null value on an "integer", "real" or "date" parameter
     * therefore fails as a bad number, not as a missing value.
     */
    public void validateParameterDefinition(ParameterDefinition paramDef) throws InvalidMaestroDocumentException {
        validateTypeDefinition(paramDef);
        validateIsRequiredForFlowRun(paramDef);
        validateParameterDomain(paramDef);
    }

    private void validateTypeDefinition(ParameterDefinition paramDef) throws InvalidMaestroDocumentException {
        // The match is case-sensitive, so "Integer" falls through to the unknown-type error.
        switch (paramDef.getType()) {
            case "integer":
                try {
                    // The value is parsed only to check it and then thrown away. "12.0" and "abc"
                    // both fail.
                    Integer.parseInt(paramDef.getCurrentValue());
                } catch (NumberFormatException e) {
                    throw getInvalidMaestroDocumentException(
                            -274820225, INVALID_NOT_INTEGER);
                }
                break;
            case "real":
                try {
                    // parseDouble throws NullPointerException on null, unlike parseInt, so that
                    // case is caught too. "NaN" and "Infinity" parse and pass this check.
                    Double.parseDouble(paramDef.getCurrentValue());
                } catch (NumberFormatException | NullPointerException e) {
                    throw getInvalidMaestroDocumentException(495948999, INVALID_NOT_DOUBLE);
                }
                break;
            case "date":
            case "datetime":
                // dates are carried as epoch milliseconds
                try {
                    // The value must be a whole number of milliseconds in long range. "1500"
                    // passes and "1500.0" fails.
                    Instant.ofEpochMilli(Long.parseLong(paramDef.getCurrentValue()));
                } catch (NumberFormatException | DateTimeException f) {
                    throw getInvalidMaestroDocumentException(1314100210, INVALID_NOT_DATE);
                }
                break;
            case "string":
                break;
            case "boolean":
                // The domain is checked before the value, so a boolean parameter without a binary
                // domain reports the domain error even when its value is valid.
                if (!(paramDef.getDomain() instanceof ParameterBinaryDomain)) {
                    throw getInvalidMaestroDocumentException(1046185745, INVALID_BOOLEAN_BUT_NOT_BINARY);
                }
                // "true" and "false" are accepted in any letter case, so "TRUE" passes; "1", "yes"
                // and null fail.
                if (!Boolean.TRUE.toString().equalsIgnoreCase(paramDef.getCurrentValue()) && !Boolean.FALSE.toString().equalsIgnoreCase(paramDef.getCurrentValue())) {
                    throw getInvalidMaestroDocumentException(-1315044999, INVALID_NOT_BOOLEAN);
                }
                break;
            default:
                throw getInvalidMaestroDocumentException(905929054, INVALID_UNKNOWN_TYPE);
        }
    }

    private void validateIsRequiredForFlowRun(ParameterDefinition paramDef) throws InvalidMaestroDocumentException {
        // This throws only for a parameter that is not required and has no value. A required
        // "string" parameter with a null value and an any-domain passes every check.
        if (!paramDef.isRequiredForFlowRun() && paramDef.getCurrentValue() == null) {
            throw getInvalidMaestroDocumentException(-59384451, INVALID_NOT_REQUIRED_PARAMETER, paramDef.getName());
        }
    }

    /**
     * A null domain matches none of these instanceof tests and ends in the unknown-domain error.
     */
    private void validateParameterDomain(ParameterDefinition paramDef) throws InvalidMaestroDocumentException {
        if (paramDef.getDomain() instanceof ParameterAnyDomain) {
            return;
        } else if (paramDef.getDomain() instanceof ParameterListDomain) {
            validateListDomain(paramDef);
        } else if (paramDef.getDomain() instanceof ParameterRangeDomain) {
            validateRangeDomain(paramDef);
        } else if (paramDef.getDomain() instanceof ParameterBinaryDomain) {
            validateBinaryDomain(paramDef);
        } else {
            throw getInvalidMaestroDocumentException(1738031412, INVALID_UNKNOWN_DOMAIN);
        }
    }

    private void validateListDomain(ParameterDefinition paramDef) throws InvalidMaestroDocumentException {
        ParameterListDomain parameterListDomain = (ParameterListDomain) paramDef.getDomain();
        // An empty list accepts only a null value. A non-empty list rejects null, because no
        // entry's value equals null.
        if (parameterListDomain.getValues().size() == 0 && paramDef.getCurrentValue() == null)
        {
            return;
        }

        for (ParameterListEntry entry : parameterListDomain.getValues()) {
            // The match is exact and case-sensitive on the string form, and each entry's value
            // must be non-null.
            if (entry.getValue().equals(paramDef.getCurrentValue())) {
                return;
            }
        }
        throw getInvalidMaestroDocumentException(1791690516, INVALID_CURRENT_VALUE_FOR_LIST_DOMAIN);
    }

    @SuppressWarnings("unchecked")
    private void validateRangeDomain(ParameterDefinition paramDef) throws InvalidMaestroDocumentException {
        // Only numeric and date types support a range; a "string" or "boolean" parameter with a
        // range domain gets the unsupported-range error.
        switch (paramDef.getType()) {
            case "integer":
                ParameterRangeDomain<Integer> intRangeDomain = (ParameterRangeDomain<Integer>) paramDef.getDomain();
                // The type check has already parsed this value, so this parse cannot fail here.
                int currentValueInt = Integer.parseInt(paramDef.getCurrentValue());
                if (currentValueInt < intRangeDomain.getMinDataValue() ||
                        currentValueInt > intRangeDomain.getMaxDataValue()) {
                    throw getInvalidMaestroDocumentException(-279990728, INVALID_CURRENT_VALUE_OUTSIDE_RANGE, intRangeDomain.getMinDataValue(), intRangeDomain.getMaxDataValue());
                }
                // The cast truncates toward zero, so an increment of 2.7 checks steps of 2.
                int incrementInt = (int) intRangeDomain.getDataValueIncrement();

                // Steps are counted from min, not from zero. With min 1 and increment 3, 7 passes
                // because (7-1)%3 is 0, and 8 fails.
                if ((currentValueInt - intRangeDomain.getMinDataValue()) % incrementInt != 0) {
                    throw getInvalidMaestroDocumentException(-1900279107, INVALID_CURRENT_VALUE_RANGE_STEP, intRangeDomain.getMinDataValue(), intRangeDomain.getMaxDataValue(), incrementInt);
                }
                break;
            case "real":
                ParameterRangeDomain<Double> doubleRangeDomain = (ParameterRangeDomain<Double>) paramDef.getDomain();
                double currentValueDouble = Double.parseDouble(paramDef.getCurrentValue());
                // Comparisons with NaN are false, so "NaN" passes this range check; isOnDoubleStep
                // then rejects it with the step error.
                if (currentValueDouble < doubleRangeDomain.getMinDataValue() ||
                        currentValueDouble > doubleRangeDomain.getMaxDataValue()) {
                    throw getInvalidMaestroDocumentException(46443857, INVALID_CURRENT_VALUE_OUTSIDE_RANGE, doubleRangeDomain.getMinDataValue(), doubleRangeDomain.getMaxDataValue());
                }
                // Remainder taken on the decimal values. With min 0 and increment 0.5, 1.5 passes.
                if (!isOnDoubleStep(currentValueDouble, doubleRangeDomain.getMinDataValue(), doubleRangeDomain.getDataValueIncrement())) {
                    throw getInvalidMaestroDocumentException(1836504370, INVALID_CURRENT_VALUE_RANGE_STEP, doubleRangeDomain.getMinDataValue(), doubleRangeDomain.getMaxDataValue(), doubleRangeDomain.getDataValueIncrement());
                }
                break;
            case "date":
            case "datetime":
                ParameterRangeDomain<Long> longRangeDomain = (ParameterRangeDomain<Long>) paramDef.getDomain();
                // The bounds are read through Number, so they come out as long whatever boxed
                // numeric type they hold.
                long min = ((Number) longRangeDomain.getMinDataValue()).longValue();
                long max = ((Number) longRangeDomain.getMaxDataValue()).longValue();
                // The increment is truncated to a whole number of milliseconds, so 1000.0 becomes
                // 1000.
                long inc = Double.valueOf(longRangeDomain.getDataValueIncrement()).longValue();
                long currentValueLong = Long.parseLong(paramDef.getCurrentValue());

                if (currentValueLong < min || currentValueLong > max) {
                    throw getInvalidMaestroDocumentException(1757254273, INVALID_CURRENT_VALUE_OUTSIDE_RANGE, min, max);
                }
                // With min 0 and increment 1000, a value of 2500 leaves a remainder of 500 and
                // fails.
                if ((currentValueLong - min) % inc != 0) {
                    throw getInvalidMaestroDocumentException(657648727, INVALID_CURRENT_VALUE_RANGE_STEP, min, max, inc);
                }
                break;
            default:
                throw getInvalidMaestroDocumentException(-2124065233, INVALID_UNSUPPORTED_RANGE_TYPE);
        }
    }

    /**
     * BigDecimal.valueOf works on the shortest decimal form, so with value 0.3, min 0 and
     * increment 0.1 the remainder is exactly 0 and the value passes. The double expression 0.3 %
     * 0.1 gives about 0.0999 and would fail. Non-finite inputs and a zero increment take the
     * double path instead, because BigDecimal cannot hold them and a BigDecimal remainder by zero
     * throws. On that path a zero increment gives NaN, which never equals 0.0.
     */
    private static boolean isOnDoubleStep(double value, double min, double increment) {
        if (increment == 0.0 || !Double.isFinite(value) || !Double.isFinite(min) || !Double.isFinite(increment)) {
            return (value - min) % increment == 0.0;
        }
        return BigDecimal.valueOf(value).subtract(BigDecimal.valueOf(min))
                .remainder(BigDecimal.valueOf(increment)).signum() == 0;
    }

    private void validateBinaryDomain(ParameterDefinition paramDef) throws InvalidMaestroDocumentException {
        // This is the converse of the boolean check in validateTypeDefinition. Together the two
        // checks pair the "boolean" type with the binary domain in both directions.
        if (!"boolean".equals(paramDef.getType())) {
            throw getInvalidMaestroDocumentException(-466879709, INVALID_BINARY_BUT_NOT_BOOLEAN);
        }
    }

    /**
     * The extra values travel with the key in the exception; they are the bounds and increment in
     * the range errors and the name in the not-required error.
     */
    private InvalidMaestroDocumentException getInvalidMaestroDocumentException(int errorCode, String errorMsgKey, Object... params) {
        return new InvalidMaestroDocumentException( new ServerStatusInfo(new TableauErrorCode(errorCode),
                                                                         TableauErrorSource.System, TableauStatusCode.INVALID_ARGUMENT),
                                                    errorMsgKey, params);
    }
}
