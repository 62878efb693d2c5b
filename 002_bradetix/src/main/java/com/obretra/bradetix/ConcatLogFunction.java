/*
 * Expression function that joins all evaluated arguments into one string and writes it as a debug
 * log line on the argument list's entity, returning null in every case.
 */
package com.obretra.bradetix;

/**
 * 字符串拼接日志函数
 * <p>
 * 将多个参数拼接为字符串并记录日志
 * 参数为 null 时转为 "null" 字符串，不影响拼接顺序
 */
public class ConcatLogFunction extends AbstractEntityCondition<Object> {

    @Override
    protected Object execute(ArgumentList<EntityRef<Object>> argumentList, Evaluator.ExpressionArgs expressionArgs) {
        // Logging happens only when the entity's isPaused() is true; otherwise the arguments are
        // not evaluated and null comes back at once.
        if (!argumentList.getEntity().isPaused()) {
            return null;
        }

        StringBuilder length = new StringBuilder();
        for (int i = 0; i < expressionArgs.size(); i++) {
            Object object = expressionArgs.getObject(argumentList, i);
            // A null argument appends the text "null", so arguments "x", null, "y" log as
            // "xnully".
            length.append(object == null ? "null" : object);
        }

        argumentList.getEntity().logDebug(length.toString(), new Object[0]);
        return null;
    }

    @Override
    public boolean checkArgCount(int argumentCount) {
        // Zero arguments are rejected, since there would be nothing to log.
        return argumentCount > 0;
    }
}
