package com.base.mesh.api.model;

import java.io.Serializable;

/** The static OOB value that provisions the device with this UUID. */
public class OOBPair implements Serializable {
    private static final long serialVersionUID = 1L;

    public byte[] deviceUUID;
    public byte[] oob;
}
