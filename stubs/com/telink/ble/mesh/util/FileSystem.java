// Stand-in for the Telink SIG-mesh SDK (not served): stores objects (Java serialization) and text files in the app's
// files folder.
package com.telink.ble.mesh.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class FileSystem {
    private FileSystem() {
    }

    public static boolean writeAsObject(Context context, String fileName, Object obj) {
        File file = new File(context.getFilesDir(), fileName);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject((Serializable) obj);
            return true;
        } catch (IOException | ClassCastException e) {
            MeshLogger.log("writeAsObject " + fileName + " failed: " + e, MeshLogger.LEVEL_ERROR);
            return false;
        }
    }

    /** null when the file is missing or can't be read back */
    public static Object readAsObject(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            MeshLogger.log("readAsObject " + fileName + " failed: " + e, MeshLogger.LEVEL_ERROR);
            return null;
        }
    }
}
