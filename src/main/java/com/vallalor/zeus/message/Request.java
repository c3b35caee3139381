/*
 * Base for request messages. fieldsAndValuesAsMap flattens a request's instance fields into a
 * name-to-value map by reflection. Fields are gathered from the runtime class up through every
 * superclass, static fields are dropped, and null values are left out, which matches the class's
 * NON_NULL JSON inclusion. Keys come from JsonProperty where it is present. OffsetDateTime values
 * pass through the serializer function chosen by the field's JsonSerialize annotation. toString,
 * equals and hashCode also work by reflection over the fields.
 */
package com.vallalor.zeus.message;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.vallalor.zeus.old.common.validation.Validatable;
import com.vallalor.zeus.serialization.OffsetDateTimeToEpochSeconds;
import com.vallalor.zeus.serialization.OffsetDateTimeToISO8601DateTime;
import com.vallalor.zeus.serialization.OffsetDateTimeToSQLTimestamp;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Base class for Zeus requests. Responses follow the general format of:
 * <pre>
 *   { "result": <true/false>,
 *     "errors": [<optional array of error objects>],
 *     "requestId": <optional string of 1 to 63 hex digits or periods>,
 *     "record": <single object or array of objects>
 *   };
 * </pre>
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public abstract class Request implements Serializable, Validatable{
    private static final long serialVersionUID = 1L;
    private static final Logger LOG = LogManager.getLogger(Request.class);

    protected Request(){}

    /**
     * Flattens the non-static, non-null fields as-is, but does respect JsonProperty annotations. OffsetDateTime values
     * are converted with the serializer named in their JsonSerialize annotation, when it is one of the known ones.
     */
    public Map<String, Object> fieldsAndValuesAsMap(){
        final List<Field> fields = new ArrayList<>();
        // The walk goes from the concrete subclass up to Object, so inherited fields such as a
        // paginated request's pagination are included.
        Class<?> c = getClass();
        while(Objects.nonNull(c)){
            fields.addAll(Arrays.asList(c.getDeclaredFields()));
            // A field name declared in both a subclass and a superclass yields two fields. Because
            // superclass fields are processed later, the superclass value replaces the subclass
            // one in the map when both are non-null.
            c = c.getSuperclass();
        }

        final Map<String, Object> result = new HashMap<>();
        fields.stream()
            .filter(f -> !Modifier.isStatic(f.getModifiers()))
            .forEach(f -> {
                    // This lets the get calls below read private and protected fields of
                    // subclasses.
                    f.setAccessible(true);
                    try {
                        // Null fields are skipped entirely, so they never appear as keys, even
                        // when they carry an annotation.
                        if(Objects.nonNull(f.get(this))){

                            final JsonProperty jp = f.getAnnotation(JsonProperty.class);
                            // A field annotated with JsonProperty("requestId") appears under
                            // requestId instead of its Java name.
                            final String fieldName = Objects.nonNull(jp) ? jp.value() : f.getName();

                            Object fieldValue = f.get(this);

                            // Only fields whose declared type is exactly OffsetDateTime are
                            // converted. Other types keep their raw value, and so do
                            // OffsetDateTime fields with no JsonSerialize annotation or with any
                            // other serializer.
                            if(f.getType().equals(OffsetDateTime.class)){
                                final JsonSerialize jsa = f.getAnnotation(JsonSerialize.class);
                                // A missing annotation yields null here, and null matches none of
                                // the three serializer classes below.
                                final Class<? extends JsonSerializer> jsc = Objects.nonNull(jsa) ? jsa.using() : null;
                                
                                if(OffsetDateTimeToISO8601DateTime.class.equals(jsc)){
                                    fieldValue = OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply((OffsetDateTime)f.get(this));
                                }
                                else if(OffsetDateTimeToSQLTimestamp.class.equals(jsc)){
                                    fieldValue = OffsetDateTimeToSQLTimestamp.SERIALIZE_FUNC.apply((OffsetDateTime)f.get(this));
                                }
                                else if(OffsetDateTimeToEpochSeconds.class.equals(jsc)){
                                    fieldValue = OffsetDateTimeToEpochSeconds.SERIALIZE_FUNC.apply((OffsetDateTime)f.get(this));
                                }
                            }
                            
                            // The map is a HashMap, so its key order does not follow field
                            // declaration order.
                            result.put(fieldName, fieldValue);
                        }
                    } catch (IllegalArgumentException | IllegalAccessException e) {
                        // On failure the field is logged and left out of the map, while the
                        // remaining fields are still added.
                        LOG.error("An extremely unlikely exception marshalling the Zeus request object", e);
                    }
                });

        return result;
    }


    @Override
    public String toString(){
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }

    @Override
    public boolean equals(Object obj){
        return EqualsBuilder.reflectionEquals(this, obj);
    }
    
    @Override
    public int hashCode(){
        return HashCodeBuilder.reflectionHashCode(this);
    }

}
