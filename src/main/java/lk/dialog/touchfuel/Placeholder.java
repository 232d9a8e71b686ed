/*
 * Declares an empty package-private class with no fields or methods.
 */
package lk.dialog.touchfuel;

class Placeholder {
}
