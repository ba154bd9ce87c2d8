// Stand-in for types of the vendor build of the Telink SIG-mesh SDK (not served) that the app's own
// com/telink/mesh/MeshUpdateListener.java names as a parameter type only.
package com.telink.mesh;

public class UpdateParameters {
}
