/*
 * Pairs a node's FDSNodeInfo with a top flag and a timestamp as one Serializable record. The fixed
 * serialVersionUID keeps earlier serialized copies readable while the fields stay compatible.
 */
package com.lorreto.ble.mesh.bean;

import com.lorreto.sdk.model.FDSNodeInfo;

import java.io.Serializable;

public class GDSNodeInfo implements Serializable {
        private static final long serialVersionUID = -4983660493485202005L;

        public FDSNodeInfo getFdsNodeInfo() {
            return fdsNodeInfo;
        }

        public void setFdsNodeInfo(FDSNodeInfo fdsNodeInfo) {
            this.fdsNodeInfo = fdsNodeInfo;
        }

        public boolean isTop() {
            return isTop;
        }

        public void setTop(boolean top) {
            isTop = top;
        }

        private FDSNodeInfo fdsNodeInfo;
        private boolean isTop;

        /**
         * Unlike the two private fields, timeStamp has package access, so classes in this package
         * can read or set it without the accessors.
         */
        long timeStamp;

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

    }
