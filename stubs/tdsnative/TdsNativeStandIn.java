// Stand-in for the native data source model service ("tdsnativeservice"), the server's own engine
// that reads and edits TDS documents and cannot be had here. It serves
// tableau.datasourcemodel.internal.v1.InternalDataSourceModelService over the TDS XML itself: the
// model is the document's name and caption, its columns (name, caption, role, type, data type,
// hidden, formula, description runs) and its drill paths (name, description runs); a field edit
// sets the caption and hidden flag the update mask names, a drill path edit its description, each
// written to a new file whose path it answers. Calls must carry the deployment's request secret and
// get its response secret back (grpc.request.secret and grpc.response.secret of the settings file).
//
// Run (after a build, from the project root):
//   java -cp <buildDir>/classes:<dependency classpath> stubs/tdsnative/TdsNativeStandIn.java \
//     src/main/resources/tdsservice.properties 9431
import com.vallalor.datasourcemodel.internal.v1.InternalDataSourceModelServiceGrpc;
import com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest;
import com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse;
import com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest;
import com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse;
import com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest;
import com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse;
import com.vallalor.datasourcemodel.v1.DataSourceModel;
import com.vallalor.datasourcemodel.v1.base.DataType;
import com.vallalor.datasourcemodel.v1.base.FieldRole;
import com.vallalor.datasourcemodel.v1.base.FieldType;
import com.vallalor.datasourcemodel.v1.base.FormattedText;
import com.vallalor.datasourcemodel.v1.base.QualifiedName;
import com.vallalor.datasourcemodel.v1.base.TextRun;
import com.vallalor.datasourcemodel.v1.fields.ColumnFieldProperties;
import com.vallalor.datasourcemodel.v1.fields.DataSourceField;
import com.vallalor.datasourcemodel.v1.fields.DrillPath;
import io.grpc.ForwardingServerCall;
import io.grpc.Metadata;
import io.grpc.ServerBuilder;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Parses the TDS file afresh with the JDK DOM parser on every call and keeps no state between
 * calls, reading only column elements directly under the root and drill-path elements inside
 * drill-paths. Edits go to a new temporary file, not the input, and any parse or write failure
 * comes back as INVALID_ARGUMENT.
 */
public class TdsNativeStandIn {
    static final Metadata.Key<String> REQUEST_SECRET = Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER);
    static final Metadata.Key<String> RESPONSE_SECRET = Metadata.Key.of("grpc-response-secret", Metadata.ASCII_STRING_MARSHALLER);

    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        try (FileInputStream in = new FileInputStream(args[0])) {
            settings.load(in);
        }
        int port = Integer.parseInt(args[1]);
        ServerBuilder.forPort(port)
                .addService(ServerInterceptors.intercept(new Model(),
                        secrets(settings.getProperty("grpc.request.secret"), settings.getProperty("grpc.response.secret"))))
                .build()
                .start();
        System.out.println("tds native stand-in on port " + port);
        Thread.currentThread().join();
    }

    /** Refuses calls without the deployment's request secret and answers with its response secret. */
    static ServerInterceptor secrets(String requestSecret, String responseSecret) {
        return new ServerInterceptor() {
            @Override
            public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata headers, ServerCallHandler<Q, R> next) {
                if (!requestSecret.equals(headers.get(REQUEST_SECRET))) {
                    call.close(Status.UNAUTHENTICATED.withDescription("request secret not accepted"), new Metadata());
                    return new ServerCall.Listener<Q>() { };
                }
                return next.startCall(new ForwardingServerCall.SimpleForwardingServerCall<Q, R>(call) {
                    @Override
                    public void sendHeaders(Metadata responseHeaders) {
                        responseHeaders.put(RESPONSE_SECRET, responseSecret);
                        super.sendHeaders(responseHeaders);
                    }
                }, headers);
            }
        };
    }

    static class Model extends InternalDataSourceModelServiceGrpc.InternalDataSourceModelServiceImplBase {
        @Override
        public void internalGetDataSourceModel(InternalGetDataSourceModelRequest request,
                                               StreamObserver<InternalGetDataSourceModelResponse> response) {
            try {
                Element root = read(request.getTdsFilePath()).getDocumentElement();
                DataSourceModel.Builder model = DataSourceModel.newBuilder()
                        .setName(root.hasAttribute("formatted-name") ? root.getAttribute("formatted-name") : root.getAttribute("name"))
                        .setCaption(root.getAttribute("caption"));
                for (Element column : children(root, "column")) {
                    model.addFields(field(column));
                }
                for (Element paths : children(root, "drill-paths")) {
                    for (Element path : children(paths, "drill-path")) {
                        DrillPath.Builder drillPath = DrillPath.newBuilder();
                        description(path).ifPresent(drillPath::setUserDescription);
                        model.putDrillPaths(path.getAttribute("name"), drillPath.build());
                    }
                }
                response.onNext(InternalGetDataSourceModelResponse.newBuilder().setDataSourceModel(model).build());
                response.onCompleted();
            } catch (Exception e) {
                response.onError(Status.INVALID_ARGUMENT.withDescription("not a TDS document: " + e.getMessage()).asException());
            }
        }

        @Override
        public void internalUpdateField(InternalUpdateFieldRequest request, StreamObserver<InternalUpdateFieldResponse> response) {
            try {
                Document document = read(request.getTdsFilePath());
                String name = request.hasFieldName() ? String.join(".", request.getFieldName().getComponentsList())
                        : request.getFullyQualifiedFieldName();
                Element column = children(document.getDocumentElement(), "column").stream()
                        .filter(c -> c.getAttribute("name").equals(name)).findFirst().orElse(null);
                if (column == null) {
                    response.onError(Status.NOT_FOUND.withDescription("no field " + name).asException());
                    return;
                }
                for (String path : request.getUpdateMask().getPathsList()) {
                    if (path.equals("user_caption")) {
                        column.setAttribute("caption", request.getFieldEditModel().getUserCaption());
                    } else if (path.equals("is_hidden")) {
                        column.setAttribute("hidden", String.valueOf(request.getFieldEditModel().getIsHidden()));
                    }
                }
                response.onNext(InternalUpdateFieldResponse.newBuilder().setTdsFilePath(write(document))
                        .setFieldName(QualifiedName.newBuilder().addComponents(name)).build());
                response.onCompleted();
            } catch (Exception e) {
                response.onError(Status.INVALID_ARGUMENT.withDescription("not a TDS document: " + e.getMessage()).asException());
            }
        }

        @Override
        public void internalUpdateDrillPath(InternalUpdateDrillPathRequest request,
                                            StreamObserver<InternalUpdateDrillPathResponse> response) {
            try {
                Document document = read(request.getTdsFilePath());
                Element path = null;
                for (Element paths : children(document.getDocumentElement(), "drill-paths")) {
                    for (Element candidate : children(paths, "drill-path")) {
                        if (candidate.getAttribute("name").equals(request.getDrillPathName())) {
                            path = candidate;
                        }
                    }
                }
                if (path == null) {
                    response.onError(Status.NOT_FOUND.withDescription("no drill path " + request.getDrillPathName()).asException());
                    return;
                }
                if (request.getUpdateMask().getPathsList().contains("user_description")) {
                    for (Element old : children(path, "desc")) {
                        path.removeChild(old);
                    }
                    Element text = document.createElement("formatted-text");
                    for (TextRun run : request.getDrillPathEditModel().getUserDescription().getTextRunListList()) {
                        Element runElement = document.createElement("run");
                        runElement.setTextContent(run.getText());
                        text.appendChild(runElement);
                    }
                    Element desc = document.createElement("desc");
                    desc.appendChild(text);
                    path.insertBefore(desc, path.getFirstChild());
                }
                response.onNext(InternalUpdateDrillPathResponse.newBuilder().setTdsFilePath(write(document)).build());
                response.onCompleted();
            } catch (Exception e) {
                response.onError(Status.INVALID_ARGUMENT.withDescription("not a TDS document: " + e.getMessage()).asException());
            }
        }
    }

    static DataSourceField field(Element column) {
        String name = column.getAttribute("name");
        DataSourceField.Builder field = DataSourceField.newBuilder()
                .setName(QualifiedName.newBuilder().addComponents(name))
                .setCaption(column.hasAttribute("caption") ? column.getAttribute("caption") : name.replaceAll("^\\[|\\]$", ""))
                .setUserCaption(column.getAttribute("caption"))
                .setIsHidden(Boolean.parseBoolean(column.getAttribute("hidden")))
                .setFieldRole(enumOf(FieldRole.class, column.getAttribute("role"), FieldRole.FIELD_ROLE_UNKNOWN))
                .setFieldType(enumOf(FieldType.class, column.getAttribute("type"), FieldType.FIELD_TYPE_UNKNOWN));
        ColumnFieldProperties.Builder properties = ColumnFieldProperties.newBuilder()
                .setDataType(enumOf(DataType.class, column.getAttribute("datatype"), DataType.STRING));
        for (Element calculation : children(column, "calculation")) {
            properties.setFormula(calculation.getAttribute("formula"));
        }
        description(column).ifPresent(field::setUserDescription);
        return field.setColumn(properties).build();
    }

    /** The runs of the element's desc/formatted-text, if it has one. */
    static java.util.Optional<FormattedText> description(Element element) {
        for (Element desc : children(element, "desc")) {
            FormattedText.Builder text = FormattedText.newBuilder();
            for (Element formatted : children(desc, "formatted-text")) {
                for (Element run : children(formatted, "run")) {
                    text.addTextRunList(TextRun.newBuilder().setText(run.getTextContent()));
                }
            }
            return java.util.Optional.of(text.build());
        }
        return java.util.Optional.empty();
    }

    static <E extends Enum<E>> E enumOf(Class<E> type, String value, E otherwise) {
        try {
            return Enum.valueOf(type, value.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return otherwise;
        }
    }

    static List<Element> children(Element parent, String tag) {
        List<Element> found = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && ((Element) node).getTagName().equals(tag)) {
                found.add((Element) node);
            }
        }
        return found;
    }

    static Document read(String path) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path));
    }

    static String write(Document document) throws Exception {
        File edited = File.createTempFile("tds-edit-", ".tds");
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(edited));
        return edited.getAbsolutePath();
    }
}
