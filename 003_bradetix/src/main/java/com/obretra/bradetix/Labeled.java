package com.obretra.bradetix;

public interface Labeled {

    @ClientVisible
    String name();
}
