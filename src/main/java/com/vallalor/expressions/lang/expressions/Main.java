/*
 * Command-line entry point that compiles its first argument as a scalar expression, using
 * functions loaded from "default-functions". It wraps the result in a JAXB LogicalExpElt and
 * prints it as XML. It then prints the expression's field dependencies and its pretty-printed
 * type. Compilation, loading and marshalling failures propagate as checked exceptions out of main.
 */
package com.vallalor.expressions.lang.expressions;

import com.google.common.collect.ImmutableListMultimap;
import com.vallalor.expressions.aqlFormat.LogicalExpElt;
import com.vallalor.expressions.aqlFormat.ObjectFactory;
import com.vallalor.expressions.lang.expressions.api.CompiledExpression;
import com.vallalor.expressions.lang.expressions.api.exceptions.ExpressionError;
import com.vallalor.expressions.lang.expressions.api.exceptions.ExpressionIOException;
import com.vallalor.expressions.lang.expressions.api.exceptions.ExpressionPropertyError;
import com.vallalor.expressions.lang.expressions.api.utils.FederatedFunctionLoader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.commons.io.output.StringBuilderWriter;

public class Main {

    public static final ObjectFactory OBJECT_FACTORY = new ObjectFactory();

    public static void main(String[] params) throws ExpressionIOException, ExpressionError, JAXBException {
        // With no arguments it prints usage and returns normally, with no exception and no exit
        // code.
        if (params.length < 1) {
            System.out.println("Needs to have an expression string");
            return;
        }
        String query = params[0];
        ImmutableListMultimap availableFunctions = FederatedFunctionLoader.loadFunctions("default-functions");
        ExpressionCompiler compiler = new ExpressionCompiler(availableFunctions);

        // Passed to the compiler, which adds problems found while compiling.
        List<ExpressionPropertyError> outErrors = new ArrayList<>();

        CompiledExpression compiledExpression = compiler.contextlessCompile(query, ExpressionType.Scalar, outErrors);

        LogicalExpElt logicalExpElt = OBJECT_FACTORY.createLogicalExpElt();
        // The compiled expression is marshalled as the logical expression inside a LogicalExpElt,
        // the class the JAXB context is built from.
        logicalExpElt.setLogicalExp(compiledExpression);

        JAXBContext context = JAXBContext.newInstance(LogicalExpElt.class);
        Marshaller marshaller = context.createMarshaller();
        // Indents the XML output for readability.
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

        StringBuilderWriter writer = new StringBuilderWriter();
        marshaller.marshal(logicalExpElt, writer);
        System.out.println(writer.toString());

        System.out.print("Depends on fields: ");
        // Each name is followed by a space, so the line ends with a trailing space. Order follows
        // the set's iteration order.
        for (String fieldDependency : compiledExpression.getFieldDependencies()) {
            System.out.print(fieldDependency);
            System.out.print(" ");
        }
        System.out.println();

        // No newline is printed after the type.
        System.out.print("Type: " + compiledExpression.getType().prettyPrint());
    }
}
