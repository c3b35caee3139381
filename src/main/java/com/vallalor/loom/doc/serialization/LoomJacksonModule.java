/*
 * Registers the serialization module's value and key serializers and deserializers with Jackson
 * when the module is added to an object mapper, and reports a fixed name and version for it.
 */
package com.vallalor.loom.doc.serialization;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.Module;

public class LoomJacksonModule extends Module {
    public static final String NAME = "LoomModule";
    public static final Version VERSION = new Version(1, 0, 0, "", null, null);

    @Override
    public String getModuleName() {
        return NAME;
    }

    @Override
    public Version version() {
        return VERSION;
    }

    @Override
    public void setupModule(Module.SetupContext context) {
        context.addDeserializers(new LoomJacksonDeserializers());
        context.addSerializers(new LoomJacksonSerializers());
        context.addKeySerializers(new LoomJacksonKeySerializers());
        context.addKeyDeserializers(new LoomJacksonKeyDeserializer());
    }
}
