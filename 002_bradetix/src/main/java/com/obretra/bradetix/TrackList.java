/*
 * LinkedList of Keyframe entries, plus a public Source field named keyframes.
 */
package com.obretra.bradetix;

import java.util.LinkedList;

public class TrackList extends LinkedList<Keyframe> {
    private static final long serialVersionUID = 5472797438476621193L;

    public Source keyframes;
}
