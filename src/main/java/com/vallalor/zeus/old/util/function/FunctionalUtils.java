/*
 * Adapts lambdas that throw checked exceptions to the java.util.function types, and wraps standard
 * functional types so that a thrown exception turns into a fallback value. Each checked...To...
 * adapter returns a lambda that rethrows any Exception wrapped in a new RuntimeException. Each
 * default...ValueOnThrow method catches any Exception from the call and returns what the fallback
 * computes from that exception and the input. The checked variants convert with the matching
 * adapter first and then delegate. Null arguments are checked only when the returned lambda runs,
 * never when it is built.
 */
package com.vallalor.zeus.old.util.function;

import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

public interface FunctionalUtils {

    /**
     * Objects.requireNonNull sits inside the try, so a null checkedFunction surfaces only at call
     * time, as a RuntimeException whose cause is the NullPointerException.
     */
    public static <T,R,E extends Exception> Function<T,R> checkedFunctionToFunction(final CheckedFunction<T,R,E> checkedFunction) {
        return (T t) -> {
            try {
                return Objects.requireNonNull(checkedFunction).apply(t);
            }
            catch(final Exception ex) {
                // The catch covers every Exception, so unchecked ones thrown by the wrapped
                // function are wrapped as well; callers reach the original through getCause().
                throw new RuntimeException(ex);
            }
        };
    }


    public static <T,U,R,E extends Exception> BiFunction<T,U,R> checkedBiFunctionToBiFunction(final CheckedBiFunction<T,U,R,E> checkedBiFunction) {
        return (T t, U u) -> {
            try {
                return Objects.requireNonNull(checkedBiFunction).apply(t, u);
            }
            catch(final Exception ex) {
                throw new RuntimeException(ex);
            }
        };
    }


    public static <T,E extends Exception> Predicate<T> checkedPredicateToPredicate(final CheckedPredicate<T,E> checkedPredicate) {
        return (T t) -> {
            try {
                return Objects.requireNonNull(checkedPredicate).test(t);
            }
            catch(final Exception ex) {
                throw new RuntimeException(ex);
            }
        };
    }


    public static <T,E extends Exception> Consumer<T> checkedConsumerToConsumer(final CheckedConsumer<T,E> checkedConsumer) {
        return (T t) -> {
            try {
                Objects.requireNonNull(checkedConsumer).accept(t);
            }
            catch(final Exception ex) {
                throw new RuntimeException(ex);
            }
        };
    }


    public static <T,E extends Exception> Supplier<T> checkedSupplierToSupplier(final CheckedSupplier<T,E> checkedSupplier) {
        return () -> {
            try {
                return Objects.requireNonNull(checkedSupplier).get();
            }
            catch(final Exception ex) {
                throw new RuntimeException(ex);
            }
        };
    }


    /**
     * Checked exceptions reach the fallback already wrapped by checkedFunctionToFunction, so
     * defaultValueBiFunction receives the RuntimeException wrapper; an IOException thrown by apply
     * arrives as the cause of ex.
     */
    public static <T,R,E extends Exception> Function<T,R> defaultCheckedFunctionValueOnThrow(
                                                                    final CheckedFunction<T,R,E> checkedFunction,
                                                                    final BiFunction<Exception,T,R> defaultValueBiFunction) {
        return defaultFunctionValueOnThrow(FunctionalUtils.checkedFunctionToFunction(checkedFunction), defaultValueBiFunction);
    }

    /**
     * Only Exception is caught, so Error subclasses propagate past the fallback.
     */
    public static <T,R> Function<T,R> defaultFunctionValueOnThrow(
                                                                    final Function<T,R> function,
                                                                    final BiFunction<Exception,T,R> defaultValueBiFunction) {
        return (T t) -> {
            try {
                // With requireNonNull inside the try, a null function does not fail outright: its
                // NullPointerException is handed to the fallback like any other exception.
                return Objects.requireNonNull(function).apply(t);
            }
            catch(final Exception ex) {
                // A null fallback, or one that throws, makes that exception leave the catch block
                // and propagate to the caller.
                return Objects.requireNonNull(defaultValueBiFunction).apply(ex, t);
            }
        };
    }


    /**
     * Wraps exceptions the same way as defaultCheckedFunctionValueOnThrow, so the fallback sees a
     * RuntimeException whose cause is the checked exception.
     */
    public static <T,U,R,E extends Exception> BiFunction<T,U,R> defaultCheckedBiFunctionValueOnThrow(
                                                                    final CheckedBiFunction<T,U,R,E> checkedFunction,
                                                                    final BiFunction<Exception,Pair<T,U>,R> defaultValueBiFunction) {
        return defaultBiFunctionValueOnThrow(FunctionalUtils.checkedBiFunctionToBiFunction(checkedFunction), defaultValueBiFunction);
    }

    public static <T,U,R> BiFunction<T,U,R> defaultBiFunctionValueOnThrow(
                                                                    final BiFunction<T,U,R> function,
                                                                    final BiFunction<Exception, Pair<T,U>, R> defaultValueBiFunction) {

        return (T t, U u) -> {
            try {
                return Objects.requireNonNull(function).apply(t, u);
            }
            catch(final Exception ex) {
                // Both inputs are packed into one Pair so the fallback can stay a BiFunction; if
                // apply(2, 3) throws, the fallback gets (ex, Pair.of(2, 3)).
                return Objects.requireNonNull(defaultValueBiFunction).apply(ex, Pair.of(t,u));
            }
        };
    }


    public static <T,E extends Exception> Predicate<T> defaultCheckedPredicateValueOnThrow(
                                                                    final CheckedPredicate<T,E> checkedPredicate,
                                                                    final BiFunction<Exception,T,Boolean> defaultValueBiFunction) {
        return defaultPredicateValueOnThrow(FunctionalUtils.checkedPredicateToPredicate(checkedPredicate), defaultValueBiFunction);
    }

    public static <T> Predicate<T> defaultPredicateValueOnThrow(
                                                                    final Predicate<T> predicate,
                                                                    final BiFunction<Exception,T,Boolean> defaultValueBiFunction) {
        return (T t) -> {
            try {
                return Objects.requireNonNull(predicate).test(t);
            }
            catch(final Exception ex) {
                // The fallback yields a Boolean that is unboxed to the boolean result, so a null
                // from it fails with NullPointerException.
                return Objects.requireNonNull(defaultValueBiFunction).apply(ex, t);
            }
        };
    }


    public static <T,E extends Exception> Supplier<T> defaultCheckedSupplierValueOnThrow(
                                                                    final CheckedSupplier<T,E> checkedSupplier,
                                                                    final Function<Exception,T> defaultValueFunction) {
        return defaultSupplierValueOnThrow(FunctionalUtils.checkedSupplierToSupplier(checkedSupplier), defaultValueFunction);
    }

    public static <T> Supplier<T> defaultSupplierValueOnThrow(
                                                                    final Supplier<T> supplier,
                                                                    final Function<Exception,T> defaultValueFunction) {
        return () -> {
            try {
                return Objects.requireNonNull(supplier).get();
            }
            catch(final Exception ex) {
                // A Supplier takes no input, so the fallback receives only the exception.
                return Objects.requireNonNull(defaultValueFunction).apply(ex);
            }
        };
    }
}
