/*
 * Static code-point tests: a start set of three fixed ranges or values, and a part set that also
 * admits Character.isDigit digits.
 */
package com.obretra.bradetix;

final class IdentifierChars {
    private IdentifierChars() {
    }

    public static boolean isDigit(int i) {
        return Character.isDigit(i);
    }

    public static boolean isIdentifierStart(int i) {
        return 97 <= i && i <= 122 || 65 <= i && i <= 90 || i == 95;
    }

    public static boolean isIdentifierPart(int i) {
        return isIdentifierStart(i) || isDigit(i);
    }
}
