/*
 * The login screen's stages; DidLoginTask switches the activity to PIN_AUTHENTICATE once the DID
 * is accepted.
 */
package lk.dialog.touchfuel;

enum LoginStep {
    PIN_REQUEST,
    PIN_AUTHENTICATE
}
