package com.vallalor.voltron.viewconverter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;
import org.thymeleaf.context.Context;
import org.thymeleaf.spring5.SpringTemplateEngine;

/**
 * This converter reads the appropriate view file for a representation out of the project resources and applies it. It
 * will typically be a JSON file with HTML, JavaScript and CSS templates. In particular, it will be an object with 3
 * keys: "html", "js" and "css". This object is interpreted, and the relevant templates turned into content. The
 * templates named by these keys are processed and returned together in one JSON object.
 * <p>
 * For example, if the object being rendered is of type {@code com.baz.Foo}, this file will be used:
 * <p>
 * resources/views/Foo.json
 */
public class MicroViewConverter extends AbstractHttpMessageConverter<Object> {
    /**
     * A vendor JSON media type, so clients get the parts separately rather than as one HTML page.
     */
    private static final MediaType MEDIA_TYPE = new MediaType("application", "vnd+tableau.microview+json");

    private SpringTemplateEngine templateEngine;
    private ClassLoader classLoader = getClass().getClassLoader();

    public MicroViewConverter(SpringTemplateEngine templateEngine) {
        super(MEDIA_TYPE);
        this.templateEngine = templateEngine;
    }

    /**
     * Only the simple name is used, so same-named classes in different packages share one view
     * file.
     */
    private String buildTemplateFilePath(Class<?> clazz) {
        return "views/" + clazz.getSimpleName() + ".json";
    }

    @Override
    protected boolean supports(final Class<?> clazz) {
        // A type is supported only when its view file exists. This is checked on every call.
        return classLoader.getResourceAsStream(buildTemplateFilePath(clazz)) != null;
    }

    @Override
    protected Object readInternal(final Class<?> clazz,
                                  final HttpInputMessage inputMessage) throws IOException,
            HttpMessageNotReadableException {
        // This converter only writes responses and rejects every request body.
        throw new HttpMessageNotReadableException("Cannot read microview type request bodies.");
    }

    @Override
    protected void writeInternal(final Object representation,
                                 final HttpOutputMessage outputMessage)
            throws IOException, HttpMessageNotWritableException {
        try {
            // The content type has to be set before getBody(), because the headers are committed
            // once the body is opened.
            outputMessage.getHeaders().setContentType(MEDIA_TYPE);
            try (OutputStream outputStream = outputMessage.getBody()) {

                final Context context = new Context();
                context.setVariable("representation", representation);

                final InputStream inputStream = classLoader.getResourceAsStream(buildTemplateFilePath(representation.getClass()));
                final JSONObject jsonTemplate = new JSONObject(toString(inputStream));

                // Resolve HTML template
                final String htmlTemplateName = jsonTemplate.getString("html");
                final String html = this.templateEngine.process(htmlTemplateName, context);

                // Resolve JS templates
                final List<String> jsTemplateList = new ArrayList<>();
                final JSONArray jsArray = jsonTemplate.optJSONArray("js");
                // A missing or non-array "js" value yields null, and the loop then treats it as an
                // empty list.
                for (int i = 0; jsArray != null && i < jsArray.length(); i++) {
                    final String jsTemplateName = jsArray.getString(i);
                    final String output = this.templateEngine.process(jsTemplateName, context);
                    jsTemplateList.add(output);
                }

                // Resolve CSS templates
                final List<String> cssTemplateList = new ArrayList<>();
                final JSONArray cssArray = jsonTemplate.optJSONArray("css");
                for (int i = 0; cssArray != null && i < cssArray.length(); i++) {
                    final String cssTemplateName = cssArray.getString(i);
                    final String output = this.templateEngine.process(cssTemplateName, context);
                    cssTemplateList.add(output);
                }

                // The output has the shape {"html": ..., "scripts": [...], "styles": [...]}. The
                // lists keep template order and are empty when no templates are listed.
                JSONObject microView = new JSONObject();
                microView.put("html", html);
                microView.put("scripts", jsTemplateList.toArray());
                microView.put("styles", cssTemplateList.toArray());

                // Now we have all the templates filled in, write to output stream
                outputStream.write(microView.toString().getBytes());
            }
        } catch (Exception e) {
            // Failures are printed to stderr and stdout and then rethrown.
            e.printStackTrace();
            System.out.println(e);
            throw new HttpMessageNotWritableException("Could not write microview: " + e.getMessage(), e);
        }
    }

    private static String toString(InputStream is) {
        try (Scanner scanner = new Scanner(is, "UTF-8")) {
            // "\A" matches only at the start of input, so next() returns the whole stream as one
            // token. An empty file makes next() throw NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        }
    }
}
