/*
 * Declares an empty class that has no fields or methods.
 */
package com.lorreto.ble.mesh.dialog;

public class PasswordInputDialog {
}
