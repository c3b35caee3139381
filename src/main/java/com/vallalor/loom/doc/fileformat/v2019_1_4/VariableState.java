package com.vallalor.loom.doc.fileformat.v2019_1_4;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * The current value (or range of values) chosen for a connection variable.
 */
public class VariableState {
    @JsonProperty("operand")
    String operand;

    @JsonProperty("isRange")
    boolean isRange;

    @JsonProperty("firstValue")
    String firstValue;

    @JsonProperty("isFirstValueNull")
    boolean isFirstValueNull;

    @JsonProperty("secondValue")
    String secondValue;

    @JsonProperty("isSecondValueNull")
    boolean isSecondValueNull;

    @JsonProperty("prompt")
    String prompt;

    public String getOperand() {
        return operand;
    }

    public boolean getIsRange() {
        return isRange;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public boolean getIsFirstValueNull() {
        return isFirstValueNull;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public boolean getIsSecondValueNull() {
        return isSecondValueNull;
    }

    public String getPrompt() {
        return prompt;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VariableState)) {
            return false;
        }
        VariableState other = (VariableState) obj;
        return Objects.equals(operand, other.operand)
            && Objects.equals(isRange, other.isRange)
            && Objects.equals(firstValue, other.firstValue)
            && Objects.equals(isFirstValueNull, other.isFirstValueNull)
            && Objects.equals(secondValue, other.secondValue)
            && Objects.equals(isSecondValueNull, other.isSecondValueNull)
            && Objects.equals(prompt, other.prompt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(operand, isRange, firstValue, isFirstValueNull, secondValue, isSecondValueNull, prompt);
    }
}
