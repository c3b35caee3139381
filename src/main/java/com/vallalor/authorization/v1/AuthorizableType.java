/*
 * Defines the kinds of resources that authorization deals with, each bound to a fixed protobuf
 * wire number, plus a catch-all UNRECOGNIZED constant numbered -1. forNumber turns a wire number
 * into a constant and is reused by the deprecated valueOf(int) and by the protobuf runtime's value
 * map. Descriptor access goes through AuthorizableTypeOuterClass. getValueDescriptor and
 * valueOf(descriptor) both treat a constant's ordinal as its index in that descriptor, so
 * declaration order and descriptor order must agree.
 */
package com.vallalor.authorization.v1;

public enum AuthorizableType implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * Keep this order: ordinal() is used as the index into the descriptor's values. UNRECOGNIZED
     * must stay last, since it has no descriptor entry. Deprecated constants still resolve from
     * their numbers.
     */
    WORKBOOK(0), VIEW(1), DATASOURCE(2), PROJECT(3), METRIC(4), FLOW(5), DATABASE(6), TABLE(7), DATAROLE(8), @java.lang.Deprecated PUBLISHED_CONNECTION(9), COLUMN(10), COLLECTION(11), @java.lang.Deprecated PUBLISHED_CONNECTION_TABLE(12), @java.lang.Deprecated PUBLISHEDCONNECTION(13), @java.lang.Deprecated PUBLISHEDCONNECTIONTABLE(14), PERSONALSPACE(15), LENS(16), FLOW_DRAFT(17), PREDICTIVEMODEL(18), VIRTUALCONNECTION(19), VIRTUALCONNECTIONTABLE(20), UNRECOGNIZED(-1),
    ;

    /**
     * These int constants repeat the constructor arguments as compile-time constants, so callers
     * can use them as switch labels.
     */
    public static final int WORKBOOK_VALUE = 0;
    public static final int VIEW_VALUE = 1;
    public static final int DATASOURCE_VALUE = 2;
    public static final int PROJECT_VALUE = 3;
    public static final int METRIC_VALUE = 4;
    public static final int FLOW_VALUE = 5;
    public static final int DATABASE_VALUE = 6;
    public static final int TABLE_VALUE = 7;
    public static final int DATAROLE_VALUE = 8;
    @java.lang.Deprecated
    public static final int PUBLISHED_CONNECTION_VALUE = 9;
    public static final int COLUMN_VALUE = 10;
    public static final int COLLECTION_VALUE = 11;
    @java.lang.Deprecated
    public static final int PUBLISHED_CONNECTION_TABLE_VALUE = 12;
    @java.lang.Deprecated
    public static final int PUBLISHEDCONNECTION_VALUE = 13;
    @java.lang.Deprecated
    public static final int PUBLISHEDCONNECTIONTABLE_VALUE = 14;
    public static final int PERSONALSPACE_VALUE = 15;
    public static final int LENS_VALUE = 16;
    public static final int FLOW_DRAFT_VALUE = 17;
    public static final int PREDICTIVEMODEL_VALUE = 18;
    public static final int VIRTUALCONNECTION_VALUE = 19;
    public static final int VIRTUALCONNECTIONTABLE_VALUE = 20;

    /**
     * UNRECOGNIZED has no real wire number, so asking for its -1 is an error rather than a value.
     */
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new java.lang.IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static AuthorizableType valueOf(int value) {
        // Behaves exactly like forNumber, including returning null for unknown numbers.
        return forNumber(value);
    }

    /**
     * Returns null for any number not listed, such as 21 or -1. It never returns UNRECOGNIZED, so
     * callers must handle null.
     */
    public static AuthorizableType forNumber(int value) {
        switch (value) {
            case 0:
                return WORKBOOK;
            case 1:
                return VIEW;
            case 2:
                return DATASOURCE;
            case 3:
                return PROJECT;
            case 4:
                return METRIC;
            case 5:
                return FLOW;
            case 6:
                return DATABASE;
            case 7:
                return TABLE;
            case 8:
                return DATAROLE;
            case 9:
                return PUBLISHED_CONNECTION;
            case 10:
                return COLUMN;
            case 11:
                return COLLECTION;
            case 12:
                return PUBLISHED_CONNECTION_TABLE;
            case 13:
                return PUBLISHEDCONNECTION;
            case 14:
                return PUBLISHEDCONNECTIONTABLE;
            case 15:
                return PERSONALSPACE;
            case 16:
                return LENS;
            case 17:
                return FLOW_DRAFT;
            case 18:
                return PREDICTIVEMODEL;
            case 19:
                return VIRTUALCONNECTION;
            case 20:
                return VIRTUALCONNECTIONTABLE;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<AuthorizableType>
    internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Adapter through which the protobuf runtime looks constants up by number. Unknown numbers
     * yield null, via forNumber.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
            AuthorizableType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<AuthorizableType>() {
                public AuthorizableType findValueByNumber(int number) {
                    return AuthorizableType.forNumber(number);
                }
            };

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        // Unlike getNumber, this throws IllegalStateException for UNRECOGNIZED.
        if (this == UNRECOGNIZED) {
            throw new java.lang.IllegalStateException(
                    "Can't get the descriptor of an unrecognized enum value.");
        }
        // The ordinal doubles as the descriptor index; for example, VIEW has ordinal 1 and maps to
        // descriptor value 1.
        return getDescriptor().getValues().get(ordinal());
    }

    public final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }

    public static final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptor() {
        // This enum is taken as the first enum type in the file descriptor held by
        // AuthorizableTypeOuterClass.
        return com.vallalor.authorization.v1.AuthorizableTypeOuterClass.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * values() returns a fresh array on each call, so it is cached once for valueOf(descriptor).
     */
    private static final AuthorizableType[] VALUES = values();

    public static AuthorizableType valueOf(
            com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Identity check: a descriptor value from any other enum type is rejected.
        if (desc.getType() != getDescriptor()) {
            throw new java.lang.IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        // An index of -1 marks a value with no known constant, mapped to UNRECOGNIZED.
        if (desc.getIndex() == -1) {
            return UNRECOGNIZED;
        }
        // Relies on the descriptor index matching the ordinal.
        return VALUES[desc.getIndex()];
    }

    /**
     * Wire number of this constant, or -1 for UNRECOGNIZED.
     */
    private final int value;

    private AuthorizableType(int value) {
        this.value = value;
    }
}
