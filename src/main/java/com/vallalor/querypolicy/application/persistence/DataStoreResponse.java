/*
 * Represents the outcome of a data store call as either a Success holding a value or a Failure
 * holding a FailurePayload with a type, message and optional exception. Callers build results
 * through the static factories, for example failWith(message) followed by one of the FailWith
 * methods to pick the type. They then test isSuccessful, transform the value with map, or unwrap
 * it with get or orElseMapFailureAndThrow. A failure passes through map unchanged, and a map
 * function that throws turns a success into an UNKNOWN failure.
 */
package com.vallalor.querypolicy.application.persistence;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

public abstract class DataStoreResponse<T> {
	public abstract boolean isSuccessful();
	public abstract T get();
	/**
	 * Returns the value on success; on failure it applies the mapper to the payload and throws the
	 * exception the mapper returns.
	 */
	public abstract T orElseMapFailureAndThrow(Function<FailurePayload, RuntimeException> exceptionMapper);
	public abstract <U> DataStoreResponse<U> map(Function<? super T, ? extends U> mapper);

	/**
	 * Returns the single shared Success<Empty> instance instead of creating a new one.
	 */
	public static Success<Empty> success() {
        return Success.empty;
    }

	public static <U> Success<U> success(U successPayload) {
		return new Success<>(successPayload);
	}

	public static <U> Failure<U> failure(FailurePayload failPayload) {
		return new Failure<>(failPayload);
	}

	public static FailWith failWith(String message) {
		return failWith(message, null);
	}

	/**
	 * exception may be null; FailurePayload wraps it in an Optional.
	 */
	public static FailWith failWith(String message, Exception exception) {
		return new FailWith(message, exception);
	}

	public enum FailureType {
        UNKNOWN,
		INTERNAL_DATA_STORE,
        ALREADY_EXISTS,
        NOT_FOUND,
		CONCURRENCY
    }

	public static class FailurePayload {
		public final FailureType failType;
		public final String failMessage;
		/**
		 * This Optional is empty when no exception was given, because the constructor uses
		 * Optional.ofNullable.
		 */
		public final Optional<Exception> ex;

		public FailurePayload(FailureType failType, String failMessage) {
	        this(failType, failMessage, null);
        }

        public FailurePayload(FailureType failType, String failMessage, Exception ex) {
	        this.failType = failType;
	        this.failMessage = failMessage;
	        this.ex = Optional.ofNullable(ex);
        }
	}

	/**
	 * Holds the message and exception until one of its methods picks the FailureType. None of
	 * these methods produces UNKNOWN; in this file only Success.map assigns it.
	 */
	public static class FailWith {
		private final String message;
		private final Exception exception;

		private FailWith(String message, Exception exception) {
			this.message = message;
			this.exception = exception;
		}


		public <T> Failure<T> alreadyExists() {
			return failure(new FailurePayload(FailureType.ALREADY_EXISTS, message, exception));
		}

		public <T> Failure<T> concurrencyConflict() {
			return failure(new FailurePayload(FailureType.CONCURRENCY, message, exception));
		}

		public <T> Failure<T> notFound() {
			return failure(new FailurePayload(FailureType.NOT_FOUND, message, exception));
		}

		public <T> Failure<T> unexpectedExecutionError() {
			return failure(new FailurePayload(FailureType.INTERNAL_DATA_STORE, message, exception));
		}
	}

	/**
	 * Unit class for succeeded data store operations that do not produce a value
	 */
	public static class Empty {
        private Empty() {}
		public static final Empty self = new Empty();
	}

	static class Success<T> extends DataStoreResponse<T> {
		private final T payload;
		public Success(T payload) {
			this.payload = payload;
		}

		@Override
		public T get() {
			return payload;
		}

		@Override
		public boolean isSuccessful() {
			return true;
		}

		@Override
		public <U> DataStoreResponse<U> map(Function<? super T, ? extends U> func) {
			// The null check runs before the try, so a null function throws NullPointerException
			// instead of becoming a failure.
			Objects.requireNonNull(func);
			try {
				return new Success<U>(func.apply(payload));
			} catch (RuntimeException e) {
				// Only RuntimeException is caught, so an Error thrown by the mapper still
				// propagates.
				return DataStoreResponse.failure(new FailurePayload(
		        		FailureType.UNKNOWN,
		        		"Map function failed in successful repository result", e));
			}
		}

		@Override
		public T orElseMapFailureAndThrow(Function<FailurePayload, RuntimeException> func) {
			return this.get();
		}

		/**
		 * Created when the class is initialized, so success() returns this same instance every
		 * time.
		 */
		public static final Success<Empty> empty = new Success<>(Empty.self);
	}


	static class Failure<T> extends DataStoreResponse<T> {
		private final FailurePayload payload;

        public Failure(FailurePayload payload) {
            this.payload = payload;
        }

		@Override
		public T get() {
			// get on a failure always throws, so callers must test isSuccessful first.
			throw new IllegalStateException("Cannot call get on failed result");
		}

		@Override
		public boolean isSuccessful() {
			return false;
		}

		@Override
		public <U> DataStoreResponse<U> map(Function<? super T, ? extends U> func) {
			Objects.requireNonNull(func);
			// A new Failure with the same payload is built so the type parameter can change to U.
			// func is never applied, but it must still be non-null.
			return DataStoreResponse.failure(this.payload);
		}

		@Override
		public T orElseMapFailureAndThrow(Function<FailurePayload, RuntimeException> func) {
			// The mapper supplies the exception; if the mapper returns null, throw null raises
			// NullPointerException instead.
			RuntimeException ex = func.apply(payload);
			throw ex;
		}
	}

}
