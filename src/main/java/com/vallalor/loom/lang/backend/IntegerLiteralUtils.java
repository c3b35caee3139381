/*
 * Wraps a numeric string as a compiled integer literal, typed with the literal INT type and the
 * INTEGER encoding, for expressions the compiler adds.
 */
package com.vallalor.loom.lang.backend;

import com.vallalor.loom.aqlFormat.DataTypeEncodingsEnum;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledLiteralExpression;
import com.vallalor.loom.lang.expressions.types.LiteralTypeProvider;

/** Integer literals for the expressions the compiler adds itself. */
public final class IntegerLiteralUtils {

  private IntegerLiteralUtils() {
  }

  public static CompiledExpression createIntegerLiteral(String value) {
    // The text is handed on exactly as given; this method does not parse or check it.
    return new CompiledLiteralExpression(LiteralTypeProvider.INT, DataTypeEncodingsEnum.INTEGER,
        value);
  }
}
