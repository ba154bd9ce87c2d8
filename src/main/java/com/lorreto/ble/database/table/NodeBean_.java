/*
 * Describes the NodeBean entity to ObjectBox: box name, entity id 7, cursor factory, id getter and
 * fifty Property descriptors, one per persisted field. Plain fields map to numeric, boolean or
 * string columns. Most of the later fields hold lighting model or effect objects, each stored as a
 * String column through a paired converter class. The store reads the metadata through the
 * EntityInfo getters, while query code uses the Property constants directly. Static initialisation
 * runs top to bottom, so __INSTANCE precedes every Property and the properties precede
 * __ALL_PROPERTIES.
 */
package com.lorreto.ble.database.table;

import com.lorreto.ble.mesh.modelfixture.AudioEffectJson;
import com.lorreto.ble.mesh.modelfixture.Brightness;
import com.lorreto.ble.mesh.modelfixture.CctModel;
import com.lorreto.ble.mesh.modelfixture.CctSelfieModel;
import com.lorreto.ble.mesh.modelfixture.CctSliceJson;
import com.lorreto.ble.mesh.modelfixture.ColorChipJson;
import com.lorreto.ble.mesh.modelfixture.DimmingModeJson;
import com.lorreto.ble.mesh.modelfixture.ElectronicControlJson;
import com.lorreto.ble.mesh.modelfixture.FXBombJson;
import com.lorreto.ble.mesh.modelfixture.FXBrokenBulbJson;
import com.lorreto.ble.mesh.modelfixture.FXCandleJson;
import com.lorreto.ble.mesh.modelfixture.FXCloudyJson;
import com.lorreto.ble.mesh.modelfixture.FXFireJson;
import com.lorreto.ble.mesh.modelfixture.FXFireworksJson;
import com.lorreto.ble.mesh.modelfixture.FXFlashJson;
import com.lorreto.ble.mesh.modelfixture.FXLightingJson;
import com.lorreto.ble.mesh.modelfixture.FXMusicJson;
import com.lorreto.ble.mesh.modelfixture.FXPartyJson;
import com.lorreto.ble.mesh.modelfixture.FXPatrolWagonJson;
import com.lorreto.ble.mesh.modelfixture.FXPixelCandleJson;
import com.lorreto.ble.mesh.modelfixture.FXPixelFireJson;
import com.lorreto.ble.mesh.modelfixture.FXRgbChaseJson;
import com.lorreto.ble.mesh.modelfixture.FXRgbCycleJson;
import com.lorreto.ble.mesh.modelfixture.FXRgbFadeInJson;
import com.lorreto.ble.mesh.modelfixture.FXRgbFlowJson;
import com.lorreto.ble.mesh.modelfixture.FXSosJson;
import com.lorreto.ble.mesh.modelfixture.FXTelevisionJson;
import com.lorreto.ble.mesh.modelfixture.FXWeldJson;
import com.lorreto.ble.mesh.modelfixture.HSIModel;
import com.lorreto.ble.mesh.modelfixture.OldLightModel;
import com.lorreto.ble.mesh.modelfixture.RgbModel;
import com.lorreto.ble.mesh.modelfixture.TempModel;
import com.lorreto.ble.mesh.modelfixture.XyModel;
import com.lorreto.ble.mesh.modelfixture.covert.AudioEffectJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.BrightnessConvert;
import com.lorreto.ble.mesh.modelfixture.covert.CctModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.CctSelfieModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.CctSliceJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.ColorChipJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.DimmingModeJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.ElectronicControlConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXBombJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXBrokenBulbJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXCandleJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXCloudyJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXFireJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXFireworksJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXFlashJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXLightingJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXMusicJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXPartyJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXPatrolWagonJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXPixelCandleJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXPixelFireJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXRgbChaseJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXRgbCycleJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXRgbFadeInJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXRgbFlowJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXSosJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXTelevisionJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXWeldJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.HSIModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.OldLightModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.RgbModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.TempModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.XyModelConvert;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "NodeBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class NodeBean_ implements EntityInfo<NodeBean> {

    public static final String __DB_NAME = "NodeBean";

    /**
     * Entity id in the store model; getEntityId returns the literal 7 instead of this field, so
     * both must change together.
     */
    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "NodeBean";

    public static final Class<NodeBean> __ENTITY_CLASS = NodeBean.class;

    /**
     * Factory for the cursor that moves NodeBean objects in and out of storage, handed to the
     * store by getCursorFactory.
     */
    public static final CursorFactory<NodeBean> __CURSOR_FACTORY = new NodeBeanCursor.Factory();

    /**
     * Package-private; outside code reaches it only through getIdGetter.
     */
    static final NodeBeanIdGetter __ID_GETTER = new NodeBeanIdGetter();

    /**
     * Every Property below passes this instance to its constructor, so it must stay above them;
     * declared later, they would hold null.
     */
    public static final NodeBean_ __INSTANCE = new NodeBean_();

    /**
     * Only Property with the id flag set to true; the arguments are ordinal 0, model id 1, type
     * long, field name, id flag and database name.
     */
    public static final Property<NodeBean> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 but model id 11. The model id is what the store matches on, so it must keep
     * matching the entity's model even when declaration order changes.
     */
    public static final Property<NodeBean> projectId =
            new Property<>(__INSTANCE, 1, 11, long.class, "projectId");

    public static final Property<NodeBean> productName =
            new Property<>(__INSTANCE, 2, 2, String.class, "productName");

    public static final Property<NodeBean> symbol =
            new Property<>(__INSTANCE, 3, 3, String.class, "symbol");

    public static final Property<NodeBean> macAddress =
            new Property<>(__INSTANCE, 4, 4, String.class, "macAddress");

    /**
     * Declared with boxed Long rather than long, unlike projectId, so this column can hold null.
     */
    public static final Property<NodeBean> groupId =
            new Property<>(__INSTANCE, 5, 5, Long.class, "groupId");

    public static final Property<NodeBean> isInGroup =
            new Property<>(__INSTANCE, 6, 6, boolean.class, "isInGroup");

    public static final Property<NodeBean> isTop =
            new Property<>(__INSTANCE, 7, 7, boolean.class, "isTop");

    /**
     * A long value, so queries on it compare whole numbers.
     */
    public static final Property<NodeBean> timeStamp =
            new Property<>(__INSTANCE, 8, 8, long.class, "timeStamp");

    public static final Property<NodeBean> priority =
            new Property<>(__INSTANCE, 9, 9, int.class, "priority");

    public static final Property<NodeBean> sourceType =
            new Property<>(__INSTANCE, 10, 10, int.class, "sourceType");

    /**
     * Model ids jump from 10 to 47 here. isSwitch, modeIndex, isShow, groupName and
     * newEffectSymbol take ids 47 to 51 while keeping ordinals 11 to 15.
     */
    public static final Property<NodeBean> isSwitch =
            new Property<>(__INSTANCE, 11, 47, boolean.class, "isSwitch");

    public static final Property<NodeBean> modeIndex =
            new Property<>(__INSTANCE, 12, 48, int.class, "modeIndex");

    public static final Property<NodeBean> isShow =
            new Property<>(__INSTANCE, 13, 49, boolean.class, "isShow");

    public static final Property<NodeBean> groupName =
            new Property<>(__INSTANCE, 14, 50, String.class, "groupName");

    public static final Property<NodeBean> newEffectSymbol =
            new Property<>(__INSTANCE, 15, 51, int.class, "newEffectSymbol");

    /**
     * Example of the split between the two numbers: address is ordinal 16, the seventeenth array
     * entry, but model id 12. The ids from here on run 12, 13, 14 while the ordinals run 16, 17,
     * 18.
     */
    public static final Property<NodeBean> address =
            new Property<>(__INSTANCE, 16, 12, int.class, "address");

    /**
     * From here each effect or model field is a String column plus a converter.
     * FXRgbFadeInJsonConvert turns an FXRgbFadeInJson object into the stored string and back, so a
     * query on this property sees the string, not the object.
     */
    public static final Property<NodeBean> rgbFadeInJson =
            new Property<>(__INSTANCE, 17, 13, String.class, "rgbFadeInJson", false,
                    "rgbFadeInJson", FXRgbFadeInJsonConvert.class, FXRgbFadeInJson.class);

    public static final Property<NodeBean> rgbFlowJson =
            new Property<>(__INSTANCE, 18, 14, String.class, "rgbFlowJson", false,
                    "rgbFlowJson", FXRgbFlowJsonConvert.class, FXRgbFlowJson.class);

    public static final Property<NodeBean> lightingJson =
            new Property<>(__INSTANCE, 19, 15, String.class, "lightingJson", false,
                    "lightingJson", FXLightingJsonConvert.class, FXLightingJson.class);

    public static final Property<NodeBean> sosJson =
            new Property<>(__INSTANCE, 20, 16, String.class, "sosJson", false,
                    "sosJson", FXSosJsonConvert.class, FXSosJson.class);

    public static final Property<NodeBean> candleJson =
            new Property<>(__INSTANCE, 21, 17, String.class, "candleJson", false,
                    "candleJson", FXCandleJsonConvert.class, FXCandleJson.class);

    public static final Property<NodeBean> fireJson =
            new Property<>(__INSTANCE, 22, 18, String.class, "fireJson", false,
                    "fireJson", FXFireJsonConvert.class, FXFireJson.class);

    public static final Property<NodeBean> brokenBulbJson =
            new Property<>(__INSTANCE, 23, 19, String.class, "brokenBulbJson", false,
                    "brokenBulbJson", FXBrokenBulbJsonConvert.class, FXBrokenBulbJson.class);

    public static final Property<NodeBean> patrolWagonJson =
            new Property<>(__INSTANCE, 24, 20, String.class, "patrolWagonJson", false,
                    "patrolWagonJson", FXPatrolWagonJsonConvert.class, FXPatrolWagonJson.class);

    public static final Property<NodeBean> flashJson =
            new Property<>(__INSTANCE, 25, 21, String.class, "flashJson", false,
                    "flashJson", FXFlashJsonConvert.class, FXFlashJson.class);

    public static final Property<NodeBean> televisionJson =
            new Property<>(__INSTANCE, 26, 22, String.class, "televisionJson", false,
                    "televisionJson", FXTelevisionJsonConvert.class, FXTelevisionJson.class);

    /**
     * Effect properties keep a fixed offset of four between ordinal and model id (bombJson 27 to
     * 23) through fxMusicJson at ordinal 40, id 36.
     */
    public static final Property<NodeBean> bombJson =
            new Property<>(__INSTANCE, 27, 23, String.class, "bombJson", false,
                    "bombJson", FXBombJsonConvert.class, FXBombJson.class);

    public static final Property<NodeBean> rgbChaseJson =
            new Property<>(__INSTANCE, 28, 24, String.class, "rgbChaseJson", false,
                    "rgbChaseJson", FXRgbChaseJsonConvert.class, FXRgbChaseJson.class);

    public static final Property<NodeBean> partyJson =
            new Property<>(__INSTANCE, 29, 25, String.class, "partyJson", false,
                    "partyJson", FXPartyJsonConvert.class, FXPartyJson.class);

    public static final Property<NodeBean> rgbCycleJson =
            new Property<>(__INSTANCE, 30, 26, String.class, "rgbCycleJson", false,
                    "rgbCycleJson", FXRgbCycleJsonConvert.class, FXRgbCycleJson.class);

    public static final Property<NodeBean> fireworksJson =
            new Property<>(__INSTANCE, 31, 27, String.class, "fireworksJson", false,
                    "fireworksJson", FXFireworksJsonConvert.class, FXFireworksJson.class);

    public static final Property<NodeBean> cloudyJson =
            new Property<>(__INSTANCE, 32, 28, String.class, "cloudyJson", false,
                    "cloudyJson", FXCloudyJsonConvert.class, FXCloudyJson.class);

    public static final Property<NodeBean> weldJson =
            new Property<>(__INSTANCE, 33, 29, String.class, "weldJson", false,
                    "weldJson", FXWeldJsonConvert.class, FXWeldJson.class);

    public static final Property<NodeBean> colorChipJson =
            new Property<>(__INSTANCE, 34, 30, String.class, "colorChipJson", false,
                    "colorChipJson", ColorChipJsonConvert.class, ColorChipJson.class);

    public static final Property<NodeBean> dimmingModeJson =
            new Property<>(__INSTANCE, 35, 31, String.class, "dimmingModeJson", false,
                    "dimmingModeJson", DimmingModeJsonConvert.class, DimmingModeJson.class);

    public static final Property<NodeBean> cctSliceJson =
            new Property<>(__INSTANCE, 36, 32, String.class, "cctSliceJson", false,
                    "cctSliceJson", CctSliceJsonConvert.class, CctSliceJson.class);

    public static final Property<NodeBean> pixelCandleJson =
            new Property<>(__INSTANCE, 37, 33, String.class, "pixelCandleJson", false,
                    "pixelCandleJson", FXPixelCandleJsonConvert.class, FXPixelCandleJson.class);

    public static final Property<NodeBean> pixelFireJson =
            new Property<>(__INSTANCE, 38, 34, String.class, "pixelFireJson", false,
                    "pixelFireJson", FXPixelFireJsonConvert.class, FXPixelFireJson.class);

    public static final Property<NodeBean> audioEffectJson =
            new Property<>(__INSTANCE, 39, 35, String.class, "audioEffectJson", false,
                    "audioEffectJson", AudioEffectJsonConvert.class, AudioEffectJson.class);

    public static final Property<NodeBean> fxMusicJson =
            new Property<>(__INSTANCE, 40, 36, String.class, "fxMusicJson", false,
                    "fxMusicJson", FXMusicJsonConvert.class, FXMusicJson.class);

    /**
     * Model id 38 follows fxMusicJson's 36, so no property here uses id 37; ids 38 to 44 then run
     * in step with ordinals 41 to 47.
     */
    public static final Property<NodeBean> cctJson =
            new Property<>(__INSTANCE, 41, 38, String.class, "cctJson", false,
                    "cctJson", CctModelConvert.class, CctModel.class);

    public static final Property<NodeBean> rgbJson =
            new Property<>(__INSTANCE, 42, 39, String.class, "rgbJson", false,
                    "rgbJson", RgbModelConvert.class, RgbModel.class);

    public static final Property<NodeBean> hsiJson =
            new Property<>(__INSTANCE, 43, 40, String.class, "hsiJson", false,
                    "hsiJson", HSIModelConvert.class, HSIModel.class);

    public static final Property<NodeBean> tempJson =
            new Property<>(__INSTANCE, 44, 41, String.class, "tempJson", false,
                    "tempJson", TempModelConvert.class, TempModel.class);

    public static final Property<NodeBean> xyJson =
            new Property<>(__INSTANCE, 45, 42, String.class, "xyJson", false,
                    "xyJson", XyModelConvert.class, XyModel.class);

    public static final Property<NodeBean> oldLightJson =
            new Property<>(__INSTANCE, 46, 43, String.class, "oldLightJson", false,
                    "oldLightJson", OldLightModelConvert.class, OldLightModel.class);

    public static final Property<NodeBean> cctSelfieJson =
            new Property<>(__INSTANCE, 47, 44, String.class, "cctSelfieJson", false,
                    "cctSelfieJson", CctSelfieModelConvert.class, CctSelfieModel.class);

    /**
     * Model id 54, above every other id in this class; ids 45, 52 and 53 appear on no property
     * here.
     */
    public static final Property<NodeBean> electronicControlJson =
            new Property<>(__INSTANCE, 48, 54, String.class, "electronicControlJson", false,
                    "electronicControlJson", ElectronicControlConvert.class, ElectronicControlJson.class);

    /**
     * Last descriptor: ordinal 49 with model id 46. Its target type Brightness and converter
     * BrightnessConvert do not follow the Json naming of its neighbours.
     */
    public static final Property<NodeBean> intensityJson =
            new Property<>(__INSTANCE, 49, 46, String.class, "intensityJson", false,
                    "intensityJson", BrightnessConvert.class, Brightness.class);

    /**
     * Fifty entries whose positions must equal each property's ordinal, 0 to 49; adding a field
     * means appending it here with the next ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<NodeBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            projectId,
            productName,
            symbol,
            macAddress,
            groupId,
            isInGroup,
            isTop,
            timeStamp,
            priority,
            sourceType,
            isSwitch,
            modeIndex,
            isShow,
            groupName,
            newEffectSymbol,
            address,
            rgbFadeInJson,
            rgbFlowJson,
            lightingJson,
            sosJson,
            candleJson,
            fireJson,
            brokenBulbJson,
            patrolWagonJson,
            flashJson,
            televisionJson,
            bombJson,
            rgbChaseJson,
            partyJson,
            rgbCycleJson,
            fireworksJson,
            cloudyJson,
            weldJson,
            colorChipJson,
            dimmingModeJson,
            cctSliceJson,
            pixelCandleJson,
            pixelFireJson,
            audioEffectJson,
            fxMusicJson,
            cctJson,
            rgbJson,
            hsiJson,
            tempJson,
            xyJson,
            oldLightJson,
            cctSelfieJson,
            electronicControlJson,
            intensityJson
    };

    /**
     * The same object as id, exposed under the name the EntityInfo contract uses.
     */
    public static final Property<NodeBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<NodeBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<NodeBean>[] getAllProperties() {
        // Returns the shared array itself, so a caller that writes into it changes what every
        // later caller sees.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<NodeBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<NodeBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<NodeBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Literal duplicate of __ENTITY_ID (7).
        return 7;
    }

    /**
     * Id lookup used by the store; it calls getId on the given object, so a null argument throws
     * NullPointerException.
     */
    static final class NodeBeanIdGetter implements IdGetter<NodeBean> {
        @Override
        public long getId(NodeBean object) {
            return object.getId();
        }
    }
}
