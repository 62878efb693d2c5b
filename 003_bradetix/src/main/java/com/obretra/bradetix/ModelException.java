/*
 * Checked I/O exception that keeps the document node where a model problem was found and adds that
 * node's text to the message.
 */
package com.obretra.bradetix;

import java.io.IOException;

public class ModelException extends IOException {
    private final DocumentNode context;

    /**
     * This form leaves the message null. The node can be reached only through getContext.
     */
    public ModelException(DocumentNode documentNode) {
        this.context = documentNode;
    }

    public ModelException(String str, DocumentNode documentNode) {
        super(appendContext(str, documentNode));
        this.context = documentNode;
    }

    public ModelException(Throwable th, DocumentNode documentNode) {
        super(th);
        this.context = documentNode;
    }

    public ModelException(String str, Throwable th, DocumentNode documentNode) {
        super(appendContext(str, documentNode), th);
        this.context = documentNode;
    }

    public DocumentNode getContext() {
        return this.context;
    }

    /**
     * With a node, "bad value" becomes "bad value", a newline, "  at " and then node.toString(). A
     * null node leaves the message as it was.
     */
    private static String appendContext(String str, DocumentNode documentNode) {
        if (documentNode == null) {
            return str;
        }
        return str + "\n  at " + documentNode.toString();
    }
}
