/*
 * Builds content types by reflecting over the getters of each definition interface, then converts
 * in both directions between plain field maps and content objects. The constructor fills two maps
 * keyed by type name: the ContentType with its fields, and the field-name-to-getter table. Later
 * calls only read these maps. mapToContent validates an input map against a type's fields and
 * stores dates as text. When no error was found, it wraps the stored data in a dynamic proxy of
 * the definition interface, whose getters convert values back to their declared Java types.
 * getContentData goes the other way and invokes each recorded getter on a content object.
 */
package com.vallalor.voltron.types.registration;

import com.vallalor.voltron.types.ISearchableContent;
import com.vallalor.voltron.types.annotations.ContentFieldDefinition;
import com.vallalor.voltron.types.annotations.ContentTypeDefinition;
import com.vallalor.voltron.types.annotations.RequiredCapability;
import com.vallalor.voltron.types.mapping.MappingError;
import com.vallalor.voltron.types.mapping.MappingOption;
import com.vallalor.voltron.types.mapping.MappingResult;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Registration whose types and fields are read from the getters of the content type interfaces.
 * Mapped content is a proxy of the type's interface over the parsed field data.
 */
class ReflectionContentRegistration implements IContentRegistration {
    /**
     * Key of the type name in field maps, both in the input of mapToContent and in the maps this
     * class produces.
     */
    static final String TYPE_KEY = "type";
    /**
     * Key under which mapToContent stores the type's schema version; an incoming value under this
     * key is ignored.
     */
    static final String VERSION_KEY = "version";
    /**
     * Excluded from the field getters because the proxy answers it itself and the type name is
     * held under TYPE_KEY.
     */
    private static final String CONTENT_TYPE_GETTER = "getContentType";

    /**
     * Insertion-ordered, so getTypes and the fallback search in getContentData follow registration
     * order. A second definition with the same name replaces the first one's value but keeps its
     * position.
     */
    private final Map<String, ContentType> types = new LinkedHashMap<>();
    /**
     * Per type name, maps field name to getter, in the same order as the type's fields after the
     * content type field.
     */
    private final Map<String, Map<String, Method>> getters = new HashMap<>();

    ReflectionContentRegistration(List<Class<? extends ISearchableContent>> definitions) {
        for (Class<? extends ISearchableContent> definition : definitions) {
            ContentTypeDefinition typeDefinition = definition.getAnnotation(ContentTypeDefinition.class);
            Map<String, Method> typeGetters = new LinkedHashMap<>();
            // The content type field comes first in every type's field list.
            List<ContentField> fields = new ArrayList<>(List.of(ContentField.CONTENT_TYPE_FIELD));
            // Getters declared by ISearchableContent sort first (false sorts before true), then
            // the rest by name. So a field keeps the base interface's getter, and between getFoo
            // and isFoo the get form wins.
            List<Method> methods = Arrays.stream(definition.getMethods())
                    .filter(ReflectionContentRegistration::isFieldGetter)
                    .sorted(Comparator.comparing((Method m) -> m.getDeclaringClass() != ISearchableContent.class)
                                      .thenComparing(Method::getName))
                    .collect(Collectors.toList());
            for (Method method : methods) {
                String fieldName = fieldName(method);
                // A field name already seen, as from a redeclared base getter or an is/get pair,
                // keeps its first getter and field.
                if (typeGetters.containsKey(fieldName)) {
                    continue;
                }
                typeGetters.put(fieldName, method);
                fields.add(toField(fieldName, method));
            }
            // Name and version come from the ContentTypeDefinition annotation on the interface.
            types.put(typeDefinition.name(), new ContentType(typeDefinition.name(), typeDefinition.version(), fields, definition));
            getters.put(typeDefinition.name(), typeGetters);
        }
    }

    /**
     * Accepts no-argument abstract methods named get... or is...; default methods are left to run
     * their own body on the proxy.
     */
    private static boolean isFieldGetter(Method method) {
        return method.getParameterCount() == 0
                && !method.isDefault()
                && !method.getName().equals(CONTENT_TYPE_GETTER)
                && (method.getName().startsWith("get") || method.getName().startsWith("is"));
    }

    private static String fieldName(Method method) {
        // Drops the is or get prefix and lower-cases the next letter: isActive gives active,
        // getCreatedAt gives createdAt.
        String name = method.getName().startsWith("is") ? method.getName().substring(2) : method.getName().substring(3);
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private static ContentField toField(String fieldName, Method method) {
        // A List-returning getter becomes a list field, whose field type is derived from the
        // element type.
        boolean list = List.class.isAssignableFrom(method.getReturnType());
        ContentFieldType fieldType = ContentFieldType.fromJavaType(list ? elementType(method) : method.getReturnType());
        ContentFieldDefinition definition = method.getAnnotation(ContentFieldDefinition.class);
        // Null capabilities mark an unrestricted field, which getAllVisibilityRestrictedFields
        // relies on. The length check below also matters because EnumSet.copyOf rejects an empty
        // plain collection.
        Set<RequiredCapability> capabilities = null;
        boolean required = false;
        boolean globalSearch = false;
        Long defaultValue = null;
        if (definition != null) {
            required = definition.required();
            globalSearch = definition.globalSearch();
            defaultValue = definition.hasDefaultValue() ? definition.defaultValue() : null;
            if (definition.requiredCapabilities().length > 0) {
                capabilities = EnumSet.copyOf(Arrays.asList(definition.requiredCapabilities()));
            }
        }
        // The last flag records whether the getter is declared by ISearchableContent itself.
        return new ContentField(fieldName, fieldType, list, required, globalSearch, defaultValue,
                method.getDeclaringClass() == ISearchableContent.class, capabilities);
    }

    private static Class<?> elementType(Method method) {
        Type type = method.getGenericReturnType();
        if (type instanceof ParameterizedType) {
            // Takes the first type argument, as Long for List<Long>; a raw List is read as a list
            // of strings.
            return (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return String.class;
    }

    @Override
    public ContentType findType(String typeName) {
        // A null name gives null, as an unknown name does.
        return typeName == null ? null : types.get(typeName);
    }

    @Override
    public Collection<ContentType> getTypes() {
        // A live view of the map's values in registration order.
        return types.values();
    }

    @Override
    public Collection<ContentField> getAllVisibilityRestrictedFields() {
        // Collects fields that carry a capability set from every type. Duplicates are dropped as
        // decided by ContentField's equals.
        return types.values().stream()
                .flatMap(t -> t.getFields().stream())
                .filter(f -> f.getRequiredCapabilities() != null)
                .distinct()
                .collect(Collectors.toList());
    }

    @Override
    public MappingResult mapToContent(Map<String, Object> fieldValues, MappingOption... options) {
        MappingResult.Builder result = new MappingResult.Builder();
        // A null map, an absent type or a non-string type value all yield the single MISSING_TYPE
        // error. It is returned before any field is checked.
        Object typeName = fieldValues == null ? null : fieldValues.get(TYPE_KEY);
        if (!(typeName instanceof String)) {
            return result.withMappingError(new MappingError.Builder()
                    .withErrorType(MappingError.ErrorType.MISSING_TYPE)
                    .withMessage("Content has no type")
                    .withField(ContentField.CONTENT_TYPE_FIELD)
                    .build()).build();
        }
        ContentType type = findType((String) typeName);
        if (type == null) {
            return result.withMappingError(new MappingError.Builder()
                    .withErrorType(MappingError.ErrorType.UNKNOWN_TYPE)
                    .withMessage(String.format("Unknown content type [%s]", typeName))
                    .withField(ContentField.CONTENT_TYPE_FIELD)
                    .build()).build();
        }

        List<MappingError> errors = new ArrayList<>();
        Map<String, Object> fieldData = new HashMap<>();
        // Type and version are taken from the registered type, not from the input.
        fieldData.put(TYPE_KEY, type.getName());
        fieldData.put(VERSION_KEY, type.getSchemaVersion());
        for (Map.Entry<String, Object> entry : fieldValues.entrySet()) {
            // Null values are skipped here as absent, and the required check below also counts
            // them as missing.
            if (TYPE_KEY.equals(entry.getKey()) || VERSION_KEY.equals(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            ContentField field = type.findField(entry.getKey()).orElse(null);
            if (field == null) {
                // Unknown fields are recorded without a field reference and mapping goes on, so
                // one call reports every problem.
                errors.add(new MappingError.Builder()
                        .withErrorType(MappingError.ErrorType.UNKNOWN_FIELD)
                        .withMessage(String.format("Field [%s] is not a field of type [%s]", entry.getKey(), type.getName()))
                        .build());
                continue;
            }
            IParsingResult parsed = field.getFieldType().attemptToParse(entry.getValue());
            // The value must both parse and match the field's shape: a list field needs a List
            // value and a single field a non-list one. For example, a string for a list field may
            // parse but still fails with "a list is expected".
            if (!parsed.isSuccessful() || field.isList() != (entry.getValue() instanceof List)) {
                errors.add(new MappingError.Builder()
                        .withErrorType(MappingError.ErrorType.INVALID_FIELD_VALUE)
                        .withMessage(String.format("Field [%s]: %s", field.getName(),
                                parsed.isSuccessful() ? (field.isList() ? "a list is expected" : "a single value is expected") : parsed.getParsingError()))
                        .withField(field)
                        .build());
                continue;
            }
            // Stored under the field's own name, with dates turned into text by toStoredValue.
            fieldData.put(field.getName(), toStoredValue(parsed.getParsedValue()));
        }
        // Required fields are checked against the raw input, so a required field given an invalid
        // value reports only the invalid value. Fields with a default value are never reported as
        // missing.
        if (!Arrays.asList(options).contains(MappingOption.NO_REQUIRED_FIELD_VALIDATION)) {
            for (ContentField field : type.getFields()) {
                if (field.isRequired() && !field.hasDefaultValue() && fieldValues.get(field.getName()) == null) {
                    errors.add(new MappingError.Builder()
                            .withErrorType(MappingError.ErrorType.MISSING_REQUIRED_FIELD)
                            .withMessage(String.format("Missing required field [%s]", field.getName()))
                            .withField(field)
                            .build());
                }
            }
        }
        // Any error means the result carries no content and no field data. Field errors come in
        // the input map's iteration order, with missing required fields last.
        if (!errors.isEmpty()) {
            return result.withMappingErrors(errors).build();
        }
        return result.withContentType(type)
                .withContentVersion(type.getSchemaVersion())
                .withFieldData(fieldData)
                .withContent(createContent(type, fieldData))
                .build();
    }

    /**
     * Turns OffsetDateTime values, including those inside lists, into their ISO-8601 text;
     * anything else is kept as is.
     */
    private static Object toStoredValue(Object value) {
        if (value instanceof OffsetDateTime) {
            return value.toString();
        }
        if (value instanceof List) {
            return ((List<?>) value).stream().map(ReflectionContentRegistration::toStoredValue).collect(Collectors.toList());
        }
        return value;
    }

    private ISearchableContent createContent(ContentType type, Map<String, Object> fieldData) {
        // Reverse index from recorded getter to field name, used by the handler's lookups.
        Map<String, Method> typeGetters = getters.get(type.getName());
        Map<Method, String> fieldByMethod = new HashMap<>();
        typeGetters.forEach((name, method) -> fieldByMethod.put(method, name));
        Class<? extends ISearchableContent> definition = type.getDefinition();
        // The proxy is handed the same fieldData map that mapToContent passes to withFieldData.
        return (ISearchableContent) Proxy.newProxyInstance(definition.getClassLoader(), new Class<?>[] {definition},
                (proxy, method, args) -> {
                    // Methods are matched by name only. getContentType answers the type name, and
                    // toString and hashCode use the field data. equals holds only for the same
                    // proxy instance, so two proxies with equal data are unequal even though their
                    // hash codes match.
                    switch (method.getName()) {
                        case CONTENT_TYPE_GETTER:
                            return type.getName();
                        case "toString":
                            return type.getName() + fieldData;
                        case "hashCode":
                            return fieldData.hashCode();
                        case "equals":
                            return args[0] == proxy;
                        default:
                            break;
                    }
                    // A default method runs its interface body with the proxy as this, so any
                    // getter it calls comes back through this handler.
                    if (method.isDefault()) {
                        return MethodHandles.privateLookupIn(method.getDeclaringClass(), MethodHandles.lookup())
                                .unreflectSpecial(method, method.getDeclaringClass())
                                .bindTo(proxy)
                                .invokeWithArguments(args == null ? new Object[0] : args);
                    }
                    String fieldName = fieldByMethod.get(method);
                    // A Method not recorded at registration falls back to the name derived from
                    // its getter name. A field with no stored value returns null.
                    if (fieldName == null) {
                        fieldName = fieldName(method);
                    }
                    return convert(fieldData.get(fieldName), method);
                });
    }

    /**
     * Null stays null. A stored list is converted element by element to the getter's element type,
     * anything else to its return type.
     */
    private static Object convert(Object value, Method method) {
        if (value == null) {
            return null;
        }
        if (value instanceof List) {
            Class<?> elementType = elementType(method);
            return ((List<?>) value).stream().map(v -> convert(v, elementType)).collect(Collectors.toList());
        }
        return convert(value, method.getReturnType());
    }

    private static Object convert(Object value, Class<?> target) {
        if (value == null) {
            return null;
        }
        // Numbers are narrowed or widened to the declared type: a stored Integer 5 becomes 5L for
        // a Long getter, and 2.9 becomes 2 for an int one.
        if (target == Long.class || target == long.class) {
            return ((Number) value).longValue();
        }
        if (target == Integer.class || target == int.class) {
            return ((Number) value).intValue();
        }
        if (target == Double.class || target == double.class) {
            return ((Number) value).doubleValue();
        }
        if (target == Float.class || target == float.class) {
            return ((Number) value).floatValue();
        }
        // Dates are read back from the stored text through the DATE field type, then turned into
        // Date or Instant where those are declared.
        if (target == OffsetDateTime.class) {
            return ContentFieldType.DATE.attemptToParse(value).getParsedValue();
        }
        if (target == Date.class) {
            return Date.from(((OffsetDateTime) ContentFieldType.DATE.attemptToParse(value).getParsedValue()).toInstant());
        }
        if (target == Instant.class) {
            return ((OffsetDateTime) ContentFieldType.DATE.attemptToParse(value).getParsedValue()).toInstant();
        }
        // Strings, booleans and any other type are returned as stored.
        return value;
    }

    @Override
    public Map<String, Object> getContentData(ISearchableContent content, String... excludedFields) {
        // Looks the type up by the content's own type name first. Otherwise it uses the first
        // registered type whose interface the content implements, in registration order.
        ContentType type = findType(content.getContentType());
        if (type == null) {
            type = types.values().stream()
                    .filter(t -> t.getDefinition().isInstance(content))
                    .findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("Content is not of a registered type: " + content.getClass()));
        }
        Map<String, Object> data = new HashMap<>();
        data.put(TYPE_KEY, type.getName());
        // Every recorded getter is invoked, null results included, and each value is converted to
        // the stored form, so dates come out as text. Only the type key is added; no version entry
        // is written.
        for (Map.Entry<String, Method> getter : getters.get(type.getName()).entrySet()) {
            try {
                data.put(getter.getKey(), toStoredValue(convertForData(getter.getValue().invoke(content))));
            } catch (IllegalAccessException | InvocationTargetException e) {
                // A getter that cannot be invoked, or that throws, is reported with its field
                // name.
                throw new IllegalStateException("Failed to read field " + getter.getKey(), e);
            }
        }
        // Exclusions apply after the map is built and can remove the type entry too.
        for (String excluded : excludedFields) {
            data.remove(excluded);
        }
        return data;
    }

    private static Object convertForData(Object value) {
        // Date and Instant become OffsetDateTime through the DATE type, so toStoredValue then
        // writes them as text, like dates from mapToContent.
        if (value instanceof Date || value instanceof Instant) {
            return ContentFieldType.DATE.attemptToParse(value).getParsedValue();
        }
        return value;
    }
}
