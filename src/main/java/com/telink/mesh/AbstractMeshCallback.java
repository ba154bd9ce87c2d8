/*
 * Abstract base type that implements MeshEventListener and adds no members of its own.
 */
package com.telink.mesh;

public abstract class AbstractMeshCallback implements MeshEventListener {
}
