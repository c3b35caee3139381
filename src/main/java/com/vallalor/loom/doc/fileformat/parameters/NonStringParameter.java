package com.vallalor.loom.doc.fileformat.parameters;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;

import java.util.Objects;

/**
 * Base class for all primitive parameters. Primitives have a "native" value along with a raw string value. If the user
 * specifies the value as a native type, such as an Integer, then we prefer to keep a "native" value. Otherwise, if the
 * user specifies a String value, then we will convert that to a native value lazily.
 */
public abstract class NonStringParameter<T> extends Parameter<T> {

    // when present, this value will take precedence over the string version of the value
    final T nativeVal;

    /**
     * Used only in equals and hashCode.
     */
    final Class<T> type;

    protected abstract T convert(Object obj) throws InvalidMaestroDocumentException;

    /**
     * Native form: the raw string is null and the value is returned as given, with no parameter
     * lookup.
     */
    public NonStringParameter(final T val, final Class<T> type) {
        super(null);
        this.nativeVal = val;
        this.type = type;
    }

    /**
     * String form: the value is resolved and converted on each getValue call.
     */
    public NonStringParameter(final String parameter, final Class<T> type) {
        super(parameter);
        this.nativeVal = null;
        this.type = type;
    }

    // returns the native value without resolving the parameter
    public final T getNativeVal() {
        return nativeVal;
    }

    @Override
    public final T getValue(final ParameterScope parameterScope) throws InvalidMaestroDocumentException {
        return getValue(parameterScope, true);
    }

    @Override
    public final T getValue(final ParameterScope parameterScope, boolean replace) throws InvalidMaestroDocumentException {

        // If the nativeVal is present, then we don't look up the parameter
        if (nativeVal != null) {
            // A native value wins even when replace is false, and the scope is never consulted.
            return nativeVal;
        }

        final String retVal = evaluate(parameterScope, replace);
        if (retVal == null) {
            return null;
        } else {
            // The conversion is not cached. Each call re-evaluates the string and converts it
            // again.
            return convert(retVal);
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NonStringParameter)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }

        NonStringParameter<?> that = (NonStringParameter<?>)obj;

        // A native 5 and the string "5" are not equal, because nativeVal differs.
        return Objects.equals(nativeVal, that.nativeVal) && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal objects share a hash.
        return Objects.hash(super.hashCode(), nativeVal, type);
    }
}
