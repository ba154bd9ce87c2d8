/*
 * Empty serializable base type that ColorchipInfo extends so its instances can be serialized.
 */
package com.lorreto.ble.mesh.model;

import java.io.Serializable;

public class BaseValue implements Serializable {
}
