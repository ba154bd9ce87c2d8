package com.base.mesh.api.model;

import java.io.Serializable;

/** A node's status publication: the element and model that publish, to which address, how often (ms). */
public class PublishModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int elementAddress;
    private final int modelId;
    private final int address;
    private final long period;

    public PublishModel(int elementAddress, int modelId, int address, long period) {
        this.elementAddress = elementAddress;
        this.modelId = modelId;
        this.address = address;
        this.period = period;
    }

    public int getElementAddress() { return elementAddress; }
    public int getModelId() { return modelId; }
    public int getAddress() { return address; }
    public long getPeriod() { return period; }
}
