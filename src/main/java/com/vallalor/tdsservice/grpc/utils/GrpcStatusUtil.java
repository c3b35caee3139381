package com.vallalor.tdsservice.grpc.utils;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.microservices.status.client.RemoteOperationCancelledException;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationCancelledException;
import com.vallalor.microservices.status.service.OperationUnauthenticatedException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.microservices.status.service.ServiceUnavailableException;

import java.util.function.Function;

/**
 * Utilities for constructing gRPC status exceptions and for reading required
 * values from protobuf messages in gRPC handlers.
 */
public class GrpcStatusUtil {

    public static ServiceInternalErrorException internalErrorStatusException(String description, Throwable ex) {
        return new ServiceInternalErrorException.Builder().withDescription(description).withCause(ex).build();
    }

    /**
     * ex must be non-null. Service and operation names are carried over only when set, so the new
     * exception keeps the upstream context.
     */
    public static ServiceUnavailableException serviceUnavailableException(String description,
            ServiceUnavailableException ex) {
        ServiceUnavailableException.Builder builder = new ServiceUnavailableException.Builder()
                .withCause(ex).withDescription(description);

        if (ex.getServiceName() != null) {
            builder.withServiceName(ex.getServiceName());
        }

        if (ex.getOperationName() != null) {
            builder.withOperationName(ex.getOperationName());
        }

        return builder.build();
    }

    /**
     * ex must be non-null. The resource id is copied only when present.
     */
    public static OperationCancelledException operationCancelledException(String description,
            RemoteOperationCancelledException ex) {
        OperationCancelledException.Builder builder = new OperationCancelledException.Builder().withCause(ex)
                .withDescription(description);

        if (ex.getResourceId() != null) {
            builder.withResourceId(ex.getResourceId());
        }

        return builder.build();
    }

    /**
     * Validation code "MISSING" separates unset fields from values that were set but rejected.
     */
    public static OperationArgumentInvalidException missingArgumentStatusException(String attributeName) {
        return new OperationArgumentInvalidException.Builder().withDescription("Caller is missing a value")
                .withAttributeName(attributeName).withValidationCode("MISSING").build();
    }

    public static OperationArgumentInvalidException argumentInvalidStatusException(String attributeName) {
        return new OperationArgumentInvalidException.Builder().withAttributeName(attributeName).build();
    }

    public static OperationArgumentInvalidException argumentInvalidStatusException(String attributeName,
            String description) {
        return new OperationArgumentInvalidException.Builder().withAttributeName(attributeName)
                .withDescription(description).build();
    }

    /**
     * The description is ex.getMessage(), which may be null.
     */
    public static OperationArgumentInvalidException argumentInvalidStatusException(String attributeName,
            Throwable ex) {
        return new OperationArgumentInvalidException.Builder()
                .withAttributeName(attributeName)
                .withDescription(ex.getMessage())
                .build();
    }

    /**
     * The rejected raw value is recorded as the resource id so the error shows what was sent.
     */
    public static OperationArgumentInvalidException argumentInvalidStatusException(String attributeName,
            String resourceId, Throwable ex) {
        return new OperationArgumentInvalidException.Builder()
                .withAttributeName(attributeName)
                .withResourceId(resourceId)
                .withDescription(ex.getMessage())
                .build();
    }

    /**
     * Given a message and the field number in that message, return the field name. Used to get human readable
     * gRPC field names instead of numbers.
     */
    public static String getFieldName(Message message, int fieldNumber) {
        // findFieldByNumber returns null for a number the message type does not define, and
        // getName then throws NullPointerException.
        return message.getDescriptorForType().findFieldByNumber(fieldNumber).getName();
    }

    /**
     * Given a message and the field number in that message, return the value of the field. If the value is
     * not set (i.e., it's the default) throws an {@link OperationArgumentInvalidException} with validation
     * code {@code "MISSING"} indicating the caller did not set this field.
     */
    public static <M extends Message, T> T getRequiredUntypedValue(M message, int fieldNumber) {
        Descriptors.FieldDescriptor field = message.getDescriptorForType().findFieldByNumber(fieldNumber);
        // This is an unchecked cast. A wrong T only fails later, with ClassCastException where the
        // caller uses the value.
        T fieldValue = (T) message.getField(field);
        Message defaultMessage = message.getDefaultInstanceForType();
        Object defaultValue = defaultMessage.getField(field);
        // A field explicitly set to its default (0, "", false, the zero enum value, an empty
        // repeated list) counts as missing, the same as an unset one.
        if (defaultValue.equals(fieldValue)) {
            String name = getFieldName(message, fieldNumber);
            throw missingArgumentStatusException(name);
        }
        return fieldValue;
    }

    /**
     * Given a message, a field number in that message, and a transformer, this will first get the value of the field
     * (see {@code getRequiredUntypedValue} for details on validation), and then apply the transformer to
     * it before returning the result. If the transformer throws an exception, the method throws an
     * {@link OperationArgumentInvalidException} helpfully wrapping the cause. For convenience, use
     * function references with this.
     *
     * <p>Example Usage:
     * <pre>
     *   public void getSerialNumber(AddressProtoOuterClass.Address address)
     *     final ImmutableSerialNumber serialNumber =
     *       GrpcStatusUtil.getRequiredUntypedValue(
     *           address,
     *           AddressProtoOuterClass.Address.LASTNAME_FIELD_NUMBER,
     *           ImmutableSerialNumber::fromExternalString);
     *  }</pre>
     */
    public static <M extends Message, T, R> R getRequiredUntypedValue(M message, int fieldNumber,
            Function<T, R> transformer) {
        // The missing check runs outside the try, so a MISSING error propagates as is and is not
        // rewrapped as an invalid argument.
        T fieldValue = getRequiredUntypedValue(message, fieldNumber);
        try {
            return transformer.apply(fieldValue);
        } catch (Exception ex) {
            String name = getFieldName(message, fieldNumber);
            throw argumentInvalidStatusException(name, ex);
        }
    }

    /**
     * Given a message and a field number in that message, this will return the value of the field
     * after applying the transformer to it.
     *
     * If the field is not set, the transformer is applied to the default value.
     *
     * If the transformer throws an exception, the method throws an
     * {@link OperationArgumentInvalidException} helpfully wrapping the cause. For convenience, use
     * function references with this.
     *
     * <p>Example Usage:
     * <pre>
     *   public void getSerialNumber(AddressProtoOuterClass.Address address)
     *     final ImmutableSerialNumber serialNumber =
     *       GrpcStatusUtil.getUntypedValue(
     *           address,
     *           AddressProtoOuterClass.Address.LASTNAME_FIELD_NUMBER,
     *           ImmutableSerialNumber::fromExternalString);
     *  }</pre>
     */
    public static <M extends Message, T, R> R getUntypedValue(M message, int fieldNumber,
            Function<T, R> transformer) {
        Descriptors.FieldDescriptor field = message.getDescriptorForType().findFieldByNumber(fieldNumber);
        // There is no missing check, so an unset field hands its default value to the transformer.
        T fieldValue = (T) message.getField(field);
        try {
            return transformer.apply(fieldValue);
        } catch (Exception ex) {
            String name = getFieldName(message, fieldNumber);
            throw argumentInvalidStatusException(name, ex);
        }
    }

    /**
     * Given a message, a field number in that message, and a transformer, this will first get the value of the field
     * (which is an ID type. See {@code getRequiredUntypedValue} for details on validation),
     * and then apply the transformer to it before returning the result. If the transformer throws an exception,
     * the method throws an {@link OperationArgumentInvalidException} helpfully wrapping the cause. For
     * convenience, use function references with this.
     *
     * <p>Example Usage:
     * <pre>
     *   public void getAddressId(AddressProtoOuterClass.Address address)
     *     final ImmutableAddressId addressId =
     *       GrpcStatusUtil.getRequiredUntypedResourceId(
     *           address,
     *           AddressProtoOuterClass.Address.ADDRESSID_FIELD_NUMBER,
     *           ImmutableAddressId::fromProto);
     *  }</pre>
     */
    public static <M extends Message, T, R> R getRequiredUntypedResourceId(M message, int fieldNumber,
            Function<T, R> transformer) {
        // The missing check runs outside the try, so a MISSING error propagates unchanged.
        T resourceIdValue = getRequiredUntypedValue(message, fieldNumber);
        try {
            return transformer.apply(resourceIdValue);
        } catch (Exception ex) {
            String name = getFieldName(message, fieldNumber);
            // resourceIdValue is never null here, because an unset value would already have thrown
            // MISSING.
            throw argumentInvalidStatusException(name, resourceIdValue.toString(), ex);
        }
    }

    /**
     * Given a message and the field number in that message, return the value of the enum. If the value is
     * not set (i.e., it's the default) throws an {@link OperationArgumentInvalidException} with validation
     * code {@code "MISSING"} indicating the caller did not set this field. The enum type of the field must be
     * the same as the enum type passed into the function.
     *
     * <p>Example Usage:
     *
     * <pre>
     * public void getEnum(EnumProtoTest.EnumTestRequest request)
     *   CountryCodeProto.CountryCode requestCountry =
     *     GrpcStatusUtil.getRequiredEnum(CountryCode.class, request, EnumTestRequest.COUNTRY_FIELD_NUMBER);
     *  }
     * </pre>
     */
    public static <M extends Message, T extends Enum<T>> T getRequiredEnum(Class<T> enumType, M message,
            int fieldNumber) {
        // Enum fields come back from getField as EnumValueDescriptor. The zero-numbered value is
        // the default, so it is reported as MISSING.
        Descriptors.EnumValueDescriptor val = getRequiredUntypedValue(message, fieldNumber);
        // Only simple names are compared, so enums with the same simple name in different packages
        // pass this check.
        if (!enumType.getSimpleName().equals(val.getType().getName())) {
            String enumErrorMessage = String.format("Given enum type %s does not match returned enum type %s",
                            enumType.getSimpleName(), val.getType().getName());
            // A type mismatch is raised as IllegalArgumentException, not as an
            // OperationArgumentInvalidException status.
            throw new IllegalArgumentException(enumErrorMessage);
        }
        // valueOf throws IllegalArgumentException if enumType has no constant with the proto
        // value's name.
        return Enum.valueOf(enumType, val.getName());
    }

    /**
     * Given a message, the field number in that message, and a function to get the value of the field, return the
     * value of the field. If the value is not set (i.e., it's the default) throws an
     * {@link OperationArgumentInvalidException} with validation code {@code "MISSING"} indicating the caller did not
     * set this field.
     *
     * <p>Example Usage:
     * <pre>
     *   public void getStreet(AddressProtoOuterClass.Address address)
     *     final String street =
     *       GrpcStatusUtil.getRequiredValue(
     *           address,
     *           AddressProtoOuterClass.Address.STREET_FIELD_NUMBER,
     *           AddressProtoOuterClass.Address::getStreet);
     *  }</pre>
     */
    public static <M extends Message, T> T getRequiredValue(M message, int fieldNumber, Function<M, T> fieldGetter) {
        // fieldNumber is used only to name the field in the error. It must match the field
        // fieldGetter reads, or the error names the wrong field.
        T fieldValue = fieldGetter.apply(message);
        // The default instance has the same generated type as message, so fieldGetter can be
        // applied to it.
        M defaultMessage = (M) message.getDefaultInstanceForType();
        Object defaultValue = fieldGetter.apply(defaultMessage);
        if (defaultValue.equals(fieldValue)) {
            String name = getFieldName(message, fieldNumber);
            throw missingArgumentStatusException(name);
        }
        return fieldValue;
    }

    /**
     * Given a message and a field number in that message, a function to get the value of the field, and a transformer
     * function, return the value of the function after applying the transformer function to the field value. If the
     * value is not set (i.e., it's the default) throws an {@link OperationArgumentInvalidException} with validation
     * code {@code "MISSING"} indicating the caller did not set this field. If the transformer throws an exception, the
     * method throws an {@link OperationArgumentInvalidException} helpfully wrapping the cause. For convenience, use
     * function references with this.
     *
     * <p>Example Usage:
     * <pre>
     *   public void getPhoneNumber(CustomerProtoOuterClass.Customer customer)
     *     final ImmutablePhoneNumberValue phoneNumber =
     *       GrpcStatusUtil.getRequiredValue(
     *           customer,
     *           CustomerProtoOuterClass.Customer.PHONENUMBER_FIELD_NUMBER,
     *           CustomerProtoOuterClass.Customer::getPhoneNumber,
     *           ImmutablePhoneNumberValue::fromProto);
     *  }</pre>
     */
    public static <M extends Message, T, R> R getRequiredValue(M message, int fieldNumber, Function<M, T> fieldGetter,
            Function<? super T, R> transformer) {
        // The missing check runs outside the try, so a MISSING error is not rewrapped by the
        // catch.
        T fieldValue = getRequiredValue(message, fieldNumber, fieldGetter);
        try {
            return transformer.apply(fieldValue);
        } catch (Exception ex) {
            String name = getFieldName(message, fieldNumber);
            throw argumentInvalidStatusException(name, ex);
        }
    }

    /**
     * Given a message, a field number in that message, a function to get the value of a field, and a transformer
     * function, return the value of the function after applying the transformer function to the field value.
     *
     * If the value of the field is not set (i.e., it's the default) throws an
     * {@link OperationArgumentInvalidException} with validation code {@code "MISSING"} indicating the caller did not
     * set this field. If the transformer throws an exception, the method throws an
     * {@link OperationArgumentInvalidException} helpfully wrapping the cause.
     */
    public static <M extends Message, T, R> R getRequiredResourceId(M message, int fieldNumber, Function<M, T> fieldGetter,
            Function<T, R> transformer) {
        T resourceId = getRequiredValue(message, fieldNumber, fieldGetter);
        try {
            return transformer.apply(resourceId);
        } catch (Exception ex) {
            String name = getFieldName(message, fieldNumber);
            // resourceId is non-null here, because the missing check has already passed.
            throw argumentInvalidStatusException(name, resourceId.toString(), ex);
        }
    }

    /**
     * A request with no actor in its context is rejected as unauthenticated rather than returning
     * null.
     */
    public static ProtobufActor getRequiredAuthenticatedUser(Message request) {
        ProtobufActor actor = ActorV1Context.get(request);
        if (actor == null) {
            throw new OperationUnauthenticatedException.Builder().build();
        }
        return actor;
    }
}
