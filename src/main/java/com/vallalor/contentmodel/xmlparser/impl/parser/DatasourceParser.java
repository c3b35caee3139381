/*
 * Parses a datasource XML stream into a DatasourceModel, and every call to parse runs inside the
 * instrumentation aspect's around advice. parse packs its receiver, stream, flag and join point
 * into a DatasourceParser$AjcClosure1. When the advice proceeds, that closure calls
 * parse_aroundBody0, which unmarshals the XML and converts it to the model. The static join point
 * is built when the class is initialised, and the Instrumented annotation is cached after its
 * first reflective lookup.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.xmlparser.IDatasourceParser;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceXmlElement;
import com.elverel.instrumentation.InstrumentationAspect;
import com.elverel.instrumentation.Instrumented;

import java.io.InputStream;
import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DatasourceParser implements IDatasourceParser {
    private static final String INSTRUMENTATION_PREFIX = "microservice.contentModelXmlParser.DatasourceParser.";

    /**
     * Both collaborators are created once in the constructor and reused by every parse call on
     * this instance.
     */
    private JaxbOverStaxParser<DatasourceXmlElement> jaxbOverStaxParser;
    private DatasourceModelConverter convertToDatasourceModel;
    /**
     * Describes the execution of parse; assigned by ajc$preClinit in the static initialiser,
     * before any instance exists.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static Annotation ajc$anno$0;

    static {
        ajc$preClinit();
    }

    public DatasourceParser() {
        jaxbOverStaxParser = new JaxbOverStaxParser<>(DatasourceXmlElement.class);
        convertToDatasourceModel = new DatasourceModelConverter();
    }

    // Runs parse_aroundBody0 through the instrumentation aspect's around advice.
    @Override
    @Instrumented(INSTRUMENTATION_PREFIX + "parse")
    public DatasourceModel parse(InputStream stream, boolean isFromArchive) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, stream,
                    Conversions.booleanObject(isFromArchive));
            InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
            // The slot order must match the casts in DatasourceParser$AjcClosure1.run, which
            // unpacks the slots by index.
            Object[] closureState = new Object[4];
            closureState[0] = this;
            closureState[1] = stream;
            closureState[2] = Conversions.booleanObject(isFromArchive);
            closureState[3] = joinPoint;
            ProceedingJoinPoint proceedingJoinPoint = new DatasourceParser$AjcClosure1(closureState)
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The reflective lookup runs only while the cache field is still null; later calls
            // reuse the stored annotation.
            if (annotation == null) {
                annotation = DatasourceParser.class.getDeclaredMethod("parse", InputStream.class, boolean.class)
                        .getAnnotation(Instrumented.class);
                ajc$anno$0 = annotation;
            }
            return (DatasourceModel) aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
        } catch (Throwable undeclared) {
            // Anything thrown, including a checked exception from the advice, is passed to rethrow
            // and escapes unchanged rather than wrapped.
            throw rethrow(undeclared);
        }
    }

    // The stream is left open for the caller.
    static final DatasourceModel parse_aroundBody0(DatasourceParser parser, InputStream stream, boolean isFromArchive,
            JoinPoint joinPoint) {
        // The XML is unmarshalled first; the isFromArchive flag is used only by the converter.
        DatasourceXmlElement datasourceXml = parser.jaxbOverStaxParser.parseToXmlElement(stream);
        return parser.convertToDatasourceModel.fromDatasourceXmlElement(datasourceXml, isFromArchive);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DatasourceParser.java", DatasourceParser.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "parse", "com.vallalor.contentmodel.xmlparser.impl.parser.DatasourceParser",
                "java.io.InputStream:boolean", "stream:isFromArchive", "",
                "com.vallalor.contentmodel.model.DatasourceModel"), 40);
    }

    /**
     * Throws the given throwable unchanged, because the unchecked cast to T lets checked
     * exceptions through without a throws clause. It never returns; the RuntimeException return
     * type only lets callers write throw rethrow(x), so the call visibly ends the method.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
