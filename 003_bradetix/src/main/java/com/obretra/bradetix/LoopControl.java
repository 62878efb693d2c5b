/*
 * Carries a break or continue signal as a ResultResolver. resolve passes the signal itself to the
 * query's apply, and the kind is fixed and non-null from construction.
 */
package com.obretra.bradetix;

import java.util.Objects;

import javax.annotation.Nonnull;

public final class LoopControl implements ResultResolver {

    private final Kind op;

    public LoopControl(@Nonnull Kind op) {
        this.op = Objects.requireNonNull(op, "op");
    }

    @Nonnull
    public Kind getOp() {
        return op;
    }

    @Override
    public <R> R resolve(@Nonnull ResultQuery<R> resolvable) {
        return resolvable.apply(this);
    }

    public enum Kind {
        BREAK,
        CONTINUE
    }
}
