/*
 * A LinkedList of AnimationStep values that adds no behavior of its own.
 */
package com.obretra.bradetix;

import java.util.LinkedList;

public class ElementList extends LinkedList<AnimationStep> {
}
