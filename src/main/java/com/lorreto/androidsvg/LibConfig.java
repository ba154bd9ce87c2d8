/*
 * DEBUG is a constant false, so branches testing it compile away.
 */
package com.lorreto.androidsvg;

class LibConfig {
    static final boolean DEBUG = false;
}
