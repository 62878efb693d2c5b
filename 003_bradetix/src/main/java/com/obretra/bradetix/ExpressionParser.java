/*
 * Turns expression strings into MathValue objects through a tokenizer built over one shared
 * ParserScope that holds the variable map. parse sends the string to the tokenizer, wraps the
 * result in a CompiledExpression, then calls finishParse on the scope. parseOrDefault logs any
 * exception and returns ConstantValue.DEFAULT instead. reset passes on to the scope.
 */
package com.obretra.bradetix;

import java.util.Map;

/**
 * 表达式解析器，用于解析给定的表达式字符串
 */
public class ExpressionParser {
    private final ExpressionTokenizer tokenizer;
    private final ParserScope parser;

    /**
     * 构造函数，初始化表达式解析器
     *
     * @param variables 存储变量的映射
     */
    public ExpressionParser(Map<String, PropertyHolder> variables) {
        parser = new ParserScope(variables);
        // The tokenizer is created over the same scope object, so finishParse and reset act on the
        // scope it uses.
        tokenizer = ExpressionTokenizer.create(parser);
    }

    /**
     * 解析表达式，若解析失败则返回默认值
     *
     * @param value 需要解析的字符串
     * @return 解析结果或默认值
     */
    public MathValue parseOrDefault(String value) {
        try {
            return parse(value);
        } catch (Exception e) {
            BradeTix.LOGGER.error(
                    "Failed to parse value \"{}\": {}",
                    value,
                    e.getMessage()
            );

            return ConstantValue.DEFAULT;
        }
    }

    /**
     * 解析表达式字符串并返回解析结果。
     *
     * @param value 需要解析的表达式字符串。
     * @return 解析结果。
     */
    public MathValue parse(String value) throws ExpressionParseException {
        CompiledExpression result = new CompiledExpression(tokenizer.parse(value));
        // Runs only after tokenizing succeeds; if tokenizer.parse throws, finishParse is skipped.
        parser.finishParse();
        return result;
    }

    /**
     * 获取一个包装常量值的对象
     *
     * @param value 常量值
     * @return 包含常量值的对象
     */
    public MathValue ofConstant(double value) {
        return new ConstantValue(value);
    }

    /**
     * 重置解析器的状态
     */
    public void reset() {
        this.parser.reset();
    }
}
