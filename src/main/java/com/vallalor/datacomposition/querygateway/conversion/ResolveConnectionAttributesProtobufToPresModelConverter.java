/*
 * Turns a list of protobuf connection attributes into a ConnectToServerParamsPresModel, reading
 * each attribute's value through the injected AttributeValueReader and keying it by attribute
 * name. Each conversion also stamps the model with a freshly generated connection id.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.vallalor.datacomposition.querygateway.minerva.AttributeValueReader;
import com.vallalor.datacomposition.querygateway.monitoring.Legacy;
import com.vallalor.datacomposition.querygateway.v1.ConnectionInfoProtobuf;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerParamsPresModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class ResolveConnectionAttributesProtobufToPresModelConverter
        implements Converter<List<ConnectionInfoProtobuf.ConnectionAttribute>, ConnectToServerParamsPresModel> {
    /**
     * Supplies the string value of each attribute, so how an attribute's value is extracted is
     * decided there rather than in this converter.
     */
    private final AttributeValueReader attributeValueReader;

    public ResolveConnectionAttributesProtobufToPresModelConverter(AttributeValueReader attributeValueReader) {
        this.attributeValueReader = attributeValueReader;
    }

    @Override
    @Legacy
    public ConnectToServerParamsPresModel convert(List<ConnectionInfoProtobuf.ConnectionAttribute> connectionAttributes) {
        // An empty input list still yields a model, with an empty attribute map and a new
        // connection id; a null list throws NullPointerException when the loop starts.
        var model = new ConnectToServerParamsPresModel();
        Map<String, String> mapConnectionAttributes = new HashMap<>();
        for (ConnectionInfoProtobuf.ConnectionAttribute attribute : connectionAttributes) {
            String attributeName = attribute.getAttributeName();
            // Values are read with ReadMode.DoNotObscureSecureValues, so the map receives whatever
            // that mode returns, not a display form of the value.
            String attributeValue = attributeValueReader.readValue(
                    attribute, AttributeValueReader.ReadMode.DoNotObscureSecureValues);
            // HashMap.put overwrites, so if two attributes share a name the later one in the list
            // wins.
            mapConnectionAttributes.put(attributeName, attributeValue);
        }
        model.connectionAttributes = mapConnectionAttributes;
        // A random UUID per call means converting the same attributes twice gives two different
        // connection ids.
        model.connectionId = UUID.randomUUID().toString();
        return model;
    }
}
