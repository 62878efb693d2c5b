/*
 * Resolves a typed query to a result of the query's type parameter.
 */
package com.obretra.bradetix;

import javax.annotation.Nonnull;

public interface ResultResolver {
    <R> R resolve(@Nonnull ResultQuery<R> resultQuery);
}
