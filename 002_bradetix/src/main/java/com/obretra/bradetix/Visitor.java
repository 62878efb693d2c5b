/*
 * Callback with one abstract method that takes a DataSource, so a lambda can implement it.
 */
package com.obretra.bradetix;

public interface Visitor {
    void visit(DataSource data);
}
