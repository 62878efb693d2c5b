/*
 * Checked IOException that carries the text position of an expression error. Constructors that
 * take a message append a line "  at " plus the position's toString(). The context-only and
 * cause-only forms leave the message to IOException's defaults.
 */
package com.obretra.bradetix;

import java.io.IOException;

public class ExpressionException extends IOException {
    /**
     * This field can be null, since no constructor rejects a null context.
     */
    private final TextPosition context;

    // 基础构造器（带上下文）
    public ExpressionException(TextPosition context) {
        this.context = context;
    }

    // 带错误信息的构造器
    public ExpressionException(String message, TextPosition context) {
        super(appendContext(message, context));
        this.context = context;
    }

    // 带异常原因的构造器
    public ExpressionException(Throwable cause, TextPosition context) {
        super(cause);
        this.context = context;
    }

    // 完整构造器
    public ExpressionException(String message, Throwable cause, TextPosition context) {
        super(appendContext(message, context), cause);
        this.context = context;
    }

    // 获取错误位置上下文
    public TextPosition getContext() {
        return context;
    }

    // 生成带位置信息的错误消息
    private static String appendContext(String message, TextPosition context) {
        // A null context leaves the message unchanged instead of appending "at null".
        return context == null ? message :
            message + "\n  at " + context.toString();
    }
}
