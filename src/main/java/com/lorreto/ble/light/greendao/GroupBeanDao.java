/*
 * Maps GroupBean objects to rows of the GROUP_BEAN SQLite table and back, by overriding greenDAO's
 * AbstractDao hooks. On writes, bindValues turns each object-typed field into text with its own
 * converter and binds it at position ordinal plus one. On reads, readEntity reads column offset
 * plus ordinal and runs the reverse conversion. The Properties ordinals, the column order in
 * createTable, the bind positions and the cursor offsets must stay aligned, so moving or adding a
 * column means changing all of them together. Ids come from SQLite's autoincrement and are written
 * back into the entity after each insert.
 */
package com.lorreto.ble.light.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.ble.light.greendao.bean.GroupBean;
import com.lorreto.ble.mesh.model.AudioEffectJson;
import com.lorreto.ble.mesh.model.Brightness;
import com.lorreto.ble.mesh.model.CctModel;
import com.lorreto.ble.mesh.model.CctSliceJson;
import com.lorreto.ble.mesh.model.ColorChipJson;
import com.lorreto.ble.mesh.model.DimmingModeJson;
import com.lorreto.ble.mesh.model.FXBombJson;
import com.lorreto.ble.mesh.model.FXBrokenBulbJson;
import com.lorreto.ble.mesh.modelfixture.FXCandleJson;
import com.lorreto.ble.mesh.modelfixture.FXCloudyJson;
import com.lorreto.ble.mesh.model.FXFireJson;
import com.lorreto.ble.mesh.modelfixture.FXFireworksJson;
import com.lorreto.ble.mesh.modelfixture.FXFlashJson;
import com.lorreto.ble.mesh.model.FXLightingJson;
import com.lorreto.ble.mesh.model.FXMusicJson;
import com.lorreto.ble.mesh.modelfixture.FXPartyJson;
import com.lorreto.ble.mesh.modelfixture.FXPatrolWagonJson;
import com.lorreto.ble.mesh.model.FXPixelCandleJson;
import com.lorreto.ble.mesh.model.FXPixelFireJson;
import com.lorreto.ble.mesh.model.FXRgbChaseJson;
import com.lorreto.ble.mesh.modelfixture.FXRgbCycleJson;
import com.lorreto.ble.mesh.model.FXRgbFadeInJson;
import com.lorreto.ble.mesh.model.FXRgbFlowJson;
import com.lorreto.ble.mesh.model.FXSosJson;
import com.lorreto.ble.mesh.model.FXTelevisionJson;
import com.lorreto.ble.mesh.model.FXWeldJson;
import com.lorreto.ble.mesh.modelfixture.HSIModel;
import com.lorreto.ble.mesh.model.OldLightModel;
import com.lorreto.ble.mesh.modelfixture.RgbModel;
import com.lorreto.ble.mesh.model.TempModel;
import com.lorreto.ble.mesh.model.XyModel;
import com.lorreto.ble.mesh.model.covert.AudioEffectJsonConvert;
import com.lorreto.ble.mesh.model.covert.BrightnessConvert;
import com.lorreto.ble.mesh.model.covert.CctModelConvert;
import com.lorreto.ble.mesh.model.covert.CctSliceJsonConvert;
import com.lorreto.ble.mesh.model.covert.ColorChipJsonConvert;
import com.lorreto.ble.mesh.model.covert.DimmingModeJsonConvert;
import com.lorreto.ble.mesh.model.covert.FXBombJsonConvert;
import com.lorreto.ble.mesh.model.covert.FXBrokenBulbJsonConvert;
import com.lorreto.ble.mesh.model.covert.FXCandleJsonConvert;
import com.lorreto.ble.mesh.model.covert.FXCloudyJsonConvert;
import com.lorreto.ble.mesh.model.covert.FXFireJsonConvert;
import com.lorreto.ble.mesh.model.covert.FXFireworksJsonConvert;
import com.lorreto.ble.mesh.model.covert.FXFlashJsonConvert;
import com.lorreto.ble.mesh.model.covert.FXLightingJsonConvert;
import com.lorreto.ble.mesh.model.covert.FXMusicJsonConvert;
import com.lorreto.ble.mesh.model.covert.FXPartyJsonConvert;
import com.lorreto.ble.mesh.model.covert.FXPatrolWagonJsonConvert;
import com.lorreto.ble.mesh.model.covert.FXPixelCandleJsonConvert;
import com.lorreto.ble.mesh.model.covert.FXPixelFireJsonConvert;
import com.lorreto.ble.mesh.model.covert.FXRgbChaseJsonConvert;
import com.lorreto.ble.mesh.model.covert.FXRgbCycleJsonConvert;
import com.lorreto.ble.mesh.model.covert.FXRgbFadeInJsonConvert;
import com.lorreto.ble.mesh.model.covert.FXRgbFlowJsonConvert;
import com.lorreto.ble.mesh.model.covert.FXSosJsonConvert;
import com.lorreto.ble.mesh.model.covert.FXTelevisionJsonConvert;
import com.lorreto.ble.mesh.model.covert.FXWeldJsonConvert;
import com.lorreto.ble.mesh.model.covert.HSIModelConvert;
import com.lorreto.ble.mesh.model.covert.OldLightModelConvert;
import com.lorreto.ble.mesh.model.covert.RgbModelConvert;
import com.lorreto.ble.mesh.model.covert.TempModelConvert;
import com.lorreto.ble.mesh.model.covert.XyModelConvert;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "GROUP_BEAN".
*/
public class GroupBeanDao extends AbstractDao<GroupBean, Long> {

    /**
     * Table name that the base class and query builders use. It must match the quoted name that
     * createTable and dropTable write out as a literal instead of reading this constant.
     */
    public static final String TABLENAME = "GROUP_BEAN";

    /**
     * Properties of entity GroupBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the column named _id. readKey, both readEntity
         * methods and bind position 1 all rely on it staying first. The true argument marks it as
         * the key, and the Long type lets it stay null until SQLite assigns a value.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The effect columns from here on are declared as String because the table stores them as
         * TEXT. The entity holds typed objects, and the matching converter field turns one into
         * the other. A query condition on these properties therefore compares against the stored
         * converter text, not against an object.
         */
        public final static Property RgbFadeInJson = new Property(1, String.class, "rgbFadeInJson", false, "RGB_FADE_IN_JSON");
        public final static Property RgbFlowJson = new Property(2, String.class, "rgbFlowJson", false, "RGB_FLOW_JSON");
        public final static Property LightingJson = new Property(3, String.class, "lightingJson", false, "LIGHTING_JSON");
        public final static Property SosJson = new Property(4, String.class, "sosJson", false, "SOS_JSON");
        public final static Property CandleJson = new Property(5, String.class, "candleJson", false, "CANDLE_JSON");
        public final static Property FireJson = new Property(6, String.class, "fireJson", false, "FIRE_JSON");
        public final static Property BrokenBulbJson = new Property(7, String.class, "brokenBulbJson", false, "BROKEN_BULB_JSON");
        public final static Property PatrolWagonJson = new Property(8, String.class, "patrolWagonJson", false, "PATROL_WAGON_JSON");
        public final static Property FlashJson = new Property(9, String.class, "flashJson", false, "FLASH_JSON");
        public final static Property TelevisionJson = new Property(10, String.class, "televisionJson", false, "TELEVISION_JSON");
        public final static Property BombJson = new Property(11, String.class, "bombJson", false, "BOMB_JSON");
        public final static Property RgbChaseJson = new Property(12, String.class, "rgbChaseJson", false, "RGB_CHASE_JSON");
        public final static Property PartyJson = new Property(13, String.class, "partyJson", false, "PARTY_JSON");
        public final static Property RgbCycleJson = new Property(14, String.class, "rgbCycleJson", false, "RGB_CYCLE_JSON");
        public final static Property FireworksJson = new Property(15, String.class, "fireworksJson", false, "FIREWORKS_JSON");
        public final static Property CloudyJson = new Property(16, String.class, "cloudyJson", false, "CLOUDY_JSON");
        public final static Property WeldJson = new Property(17, String.class, "weldJson", false, "WELD_JSON");
        public final static Property PixelCandleJson = new Property(18, String.class, "pixelCandleJson", false, "PIXEL_CANDLE_JSON");
        public final static Property PixelFireJson = new Property(19, String.class, "pixelFireJson", false, "PIXEL_FIRE_JSON");
        public final static Property AudioEffectJson = new Property(20, String.class, "audioEffectJson", false, "AUDIO_EFFECT_JSON");
        public final static Property FxMusicJson = new Property(21, String.class, "fxMusicJson", false, "FX_MUSIC_JSON");
        /**
         * Unlike its neighbours, musicJson has no converter: the entity keeps it as a raw String,
         * and it is bound and read back unchanged. ProgramJson at ordinal 32 is handled the same
         * way.
         */
        public final static Property MusicJson = new Property(22, String.class, "musicJson", false, "MUSIC_JSON");
        public final static Property CctJson = new Property(23, String.class, "cctJson", false, "CCT_JSON");
        public final static Property RgbJson = new Property(24, String.class, "rgbJson", false, "RGB_JSON");
        public final static Property HsiJson = new Property(25, String.class, "hsiJson", false, "HSI_JSON");
        public final static Property TempJson = new Property(26, String.class, "tempJson", false, "TEMP_JSON");
        public final static Property XyJson = new Property(27, String.class, "xyJson", false, "XY_JSON");
        public final static Property OldLightJson = new Property(28, String.class, "oldLightJson", false, "OLD_LIGHT_JSON");
        public final static Property ColorChipJson = new Property(29, String.class, "colorChipJson", false, "COLOR_CHIP_JSON");
        public final static Property DimmingModeJson = new Property(30, String.class, "dimmingModeJson", false, "DIMMING_MODE_JSON");
        public final static Property CctSliceJson = new Property(31, String.class, "cctSliceJson", false, "CCT_SLICE_JSON");
        public final static Property ProgramJson = new Property(32, String.class, "programJson", false, "PROGRAM_JSON");
        /**
         * Brightness is stored as TEXT through brightnessConverter, so query conditions on it
         * match against the converter's text output and not against a number.
         */
        public final static Property Brightness = new Property(33, String.class, "brightness", false, "BRIGHTNESS");
        /**
         * The three Boolean flags IsSwitch, IsShow and IsGroup are nullable and stored as INTEGER
         * 1 or 0. A null flag leaves the column NULL instead of 0, so reads can tell an unset flag
         * from false.
         */
        public final static Property IsSwitch = new Property(34, Boolean.class, "isSwitch", false, "IS_SWITCH");
        /**
         * Address, ProjectId, ModeIndex and NewEffectSymbol use primitive int. That is why
         * createTable marks their columns NOT NULL and bindValues binds them without a null check.
         */
        public final static Property Address = new Property(35, int.class, "address", false, "ADDRESS");
        public final static Property IsShow = new Property(36, Boolean.class, "isShow", false, "IS_SHOW");
        /**
         * GroupName is plain nullable text with no converter.
         */
        public final static Property GroupName = new Property(37, String.class, "groupName", false, "GROUP_NAME");
        public final static Property IsGroup = new Property(38, Boolean.class, "isGroup", false, "IS_GROUP");
        public final static Property ProjectId = new Property(39, int.class, "projectId", false, "PROJECT_ID");
        public final static Property ModeIndex = new Property(40, int.class, "modeIndex", false, "MODE_INDEX");
        /**
         * NewEffectSymbol has the highest ordinal, 41, so one GroupBean occupies 42 consecutive
         * columns of a cursor row.
         */
        public final static Property NewEffectSymbol = new Property(41, int.class, "newEffectSymbol", false, "NEW_EFFECT_SYMBOL");
    }

    /**
     * One converter instance per object-typed column, created with the DAO and reused for every
     * row. Each pairs convertToDatabaseValue for writes with convertToEntityProperty for reads,
     * and each field name matches the entity property it serves.
     */
    private final FXRgbFadeInJsonConvert rgbFadeInJsonConverter = new FXRgbFadeInJsonConvert();
    private final FXRgbFlowJsonConvert rgbFlowJsonConverter = new FXRgbFlowJsonConvert();
    private final FXLightingJsonConvert lightingJsonConverter = new FXLightingJsonConvert();
    private final FXSosJsonConvert sosJsonConverter = new FXSosJsonConvert();
    private final FXCandleJsonConvert candleJsonConverter = new FXCandleJsonConvert();
    private final FXFireJsonConvert fireJsonConverter = new FXFireJsonConvert();
    private final FXBrokenBulbJsonConvert brokenBulbJsonConverter = new FXBrokenBulbJsonConvert();
    private final FXPatrolWagonJsonConvert patrolWagonJsonConverter = new FXPatrolWagonJsonConvert();
    private final FXFlashJsonConvert flashJsonConverter = new FXFlashJsonConvert();
    private final FXTelevisionJsonConvert televisionJsonConverter = new FXTelevisionJsonConvert();
    private final FXBombJsonConvert bombJsonConverter = new FXBombJsonConvert();
    private final FXRgbChaseJsonConvert rgbChaseJsonConverter = new FXRgbChaseJsonConvert();
    private final FXPartyJsonConvert partyJsonConverter = new FXPartyJsonConvert();
    private final FXRgbCycleJsonConvert rgbCycleJsonConverter = new FXRgbCycleJsonConvert();
    private final FXFireworksJsonConvert fireworksJsonConverter = new FXFireworksJsonConvert();
    private final FXCloudyJsonConvert cloudyJsonConverter = new FXCloudyJsonConvert();
    private final FXWeldJsonConvert weldJsonConverter = new FXWeldJsonConvert();
    private final FXPixelCandleJsonConvert pixelCandleJsonConverter = new FXPixelCandleJsonConvert();
    private final FXPixelFireJsonConvert pixelFireJsonConverter = new FXPixelFireJsonConvert();
    /**
     * AudioEffectJson and FXMusicJson come between the effect converters and the colour-model
     * converters; their columns are ordinals 20 and 21.
     */
    private final AudioEffectJsonConvert audioEffectJsonConverter = new AudioEffectJsonConvert();
    private final FXMusicJsonConvert fxMusicJsonConverter = new FXMusicJsonConvert();
    /**
     * The colour-model converters that follow cover ordinals 23 to 31, skipping the plain-string
     * musicJson at 22. Their field names end in Json even though their types are model classes.
     */
    private final CctModelConvert cctJsonConverter = new CctModelConvert();
    private final RgbModelConvert rgbJsonConverter = new RgbModelConvert();
    private final HSIModelConvert hsiJsonConverter = new HSIModelConvert();
    private final TempModelConvert tempJsonConverter = new TempModelConvert();
    private final XyModelConvert xyJsonConverter = new XyModelConvert();
    private final OldLightModelConvert oldLightJsonConverter = new OldLightModelConvert();
    private final ColorChipJsonConvert colorChipJsonConverter = new ColorChipJsonConvert();
    private final DimmingModeJsonConvert dimmingModeJsonConverter = new DimmingModeJsonConvert();
    private final CctSliceJsonConvert cctSliceJsonConverter = new CctSliceJsonConvert();
    /**
     * Last converter, used for ordinal 33. programJson at 32, groupName and the numeric and flag
     * columns have no converter.
     */
    private final BrightnessConvert brightnessConverter = new BrightnessConvert();

    /**
     * Builds the DAO from its table configuration alone, with no DaoSession.
     */
    public GroupBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession, which is handed to the base class together with
     * the table configuration.
     */
    public GroupBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists.
        // Passing true makes a repeated call do nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here mirrors the Properties ordinals noted at each line end. INTEGER
        // PRIMARY KEY AUTOINCREMENT makes _id the row id, so an insert that leaves it unbound lets
        // SQLite pick the next value without reusing one from a deleted row. Only the four
        // primitive int columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RGB_FADE_IN_JSON\" TEXT," + // 1: rgbFadeInJson
                "\"RGB_FLOW_JSON\" TEXT," + // 2: rgbFlowJson
                "\"LIGHTING_JSON\" TEXT," + // 3: lightingJson
                "\"SOS_JSON\" TEXT," + // 4: sosJson
                "\"CANDLE_JSON\" TEXT," + // 5: candleJson
                "\"FIRE_JSON\" TEXT," + // 6: fireJson
                "\"BROKEN_BULB_JSON\" TEXT," + // 7: brokenBulbJson
                "\"PATROL_WAGON_JSON\" TEXT," + // 8: patrolWagonJson
                "\"FLASH_JSON\" TEXT," + // 9: flashJson
                "\"TELEVISION_JSON\" TEXT," + // 10: televisionJson
                "\"BOMB_JSON\" TEXT," + // 11: bombJson
                "\"RGB_CHASE_JSON\" TEXT," + // 12: rgbChaseJson
                "\"PARTY_JSON\" TEXT," + // 13: partyJson
                "\"RGB_CYCLE_JSON\" TEXT," + // 14: rgbCycleJson
                "\"FIREWORKS_JSON\" TEXT," + // 15: fireworksJson
                "\"CLOUDY_JSON\" TEXT," + // 16: cloudyJson
                "\"WELD_JSON\" TEXT," + // 17: weldJson
                "\"PIXEL_CANDLE_JSON\" TEXT," + // 18: pixelCandleJson
                "\"PIXEL_FIRE_JSON\" TEXT," + // 19: pixelFireJson
                "\"AUDIO_EFFECT_JSON\" TEXT," + // 20: audioEffectJson
                "\"FX_MUSIC_JSON\" TEXT," + // 21: fxMusicJson
                "\"MUSIC_JSON\" TEXT," + // 22: musicJson
                "\"CCT_JSON\" TEXT," + // 23: cctJson
                "\"RGB_JSON\" TEXT," + // 24: rgbJson
                "\"HSI_JSON\" TEXT," + // 25: hsiJson
                "\"TEMP_JSON\" TEXT," + // 26: tempJson
                "\"XY_JSON\" TEXT," + // 27: xyJson
                "\"OLD_LIGHT_JSON\" TEXT," + // 28: oldLightJson
                "\"COLOR_CHIP_JSON\" TEXT," + // 29: colorChipJson
                "\"DIMMING_MODE_JSON\" TEXT," + // 30: dimmingModeJson
                "\"CCT_SLICE_JSON\" TEXT," + // 31: cctSliceJson
                "\"PROGRAM_JSON\" TEXT," + // 32: programJson
                "\"BRIGHTNESS\" TEXT," + // 33: brightness
                "\"IS_SWITCH\" INTEGER," + // 34: isSwitch
                "\"ADDRESS\" INTEGER NOT NULL ," + // 35: address
                "\"IS_SHOW\" INTEGER," + // 36: isShow
                "\"GROUP_NAME\" TEXT," + // 37: groupName
                "\"IS_GROUP\" INTEGER," + // 38: isGroup
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 39: projectId
                "\"MODE_INDEX\" INTEGER NOT NULL ," + // 40: modeIndex
                "\"NEW_EFFECT_SYMBOL\" INTEGER NOT NULL );"); // 41: newEffectSymbol
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw; with true the call is
        // skipped silently. Either way, every stored group row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from one entity. Bind positions are 1-based, so
     * each property's position is its ordinal plus one: id goes to 1, and newEffectSymbol (ordinal
     * 41) goes to 42.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupBean entity) {
        // Statements are reused across rows, and the null fields below are skipped instead of
        // bound. Clearing first resets every slot to NULL, so a value from the previous entity
        // cannot appear in a column this entity leaves empty.
        stmt.clearBindings();
 
        // A null id stays unbound, so the insert sends NULL for _id. SQLite then assigns the key,
        // and updateKeyAfterInsert stores it back in the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each object-typed field follows the same pattern. A null field is skipped, so its column
        // stays NULL; otherwise the field is serialized through its converter and the text is
        // bound at ordinal plus one. For example, rgbFadeInJson has ordinal 1 and lands at
        // position 2.
        FXRgbFadeInJson rgbFadeInJson = entity.getRgbFadeInJson();
        if (rgbFadeInJson != null) {
            stmt.bindString(2, rgbFadeInJsonConverter.convertToDatabaseValue(rgbFadeInJson));
        }
 
        FXRgbFlowJson rgbFlowJson = entity.getRgbFlowJson();
        if (rgbFlowJson != null) {
            stmt.bindString(3, rgbFlowJsonConverter.convertToDatabaseValue(rgbFlowJson));
        }
 
        FXLightingJson lightingJson = entity.getLightingJson();
        if (lightingJson != null) {
            stmt.bindString(4, lightingJsonConverter.convertToDatabaseValue(lightingJson));
        }
 
        FXSosJson sosJson = entity.getSosJson();
        if (sosJson != null) {
            stmt.bindString(5, sosJsonConverter.convertToDatabaseValue(sosJson));
        }
 
        FXCandleJson candleJson = entity.getCandleJson();
        if (candleJson != null) {
            stmt.bindString(6, candleJsonConverter.convertToDatabaseValue(candleJson));
        }
 
        FXFireJson fireJson = entity.getFireJson();
        if (fireJson != null) {
            stmt.bindString(7, fireJsonConverter.convertToDatabaseValue(fireJson));
        }
 
        FXBrokenBulbJson brokenBulbJson = entity.getBrokenBulbJson();
        if (brokenBulbJson != null) {
            stmt.bindString(8, brokenBulbJsonConverter.convertToDatabaseValue(brokenBulbJson));
        }
 
        FXPatrolWagonJson patrolWagonJson = entity.getPatrolWagonJson();
        if (patrolWagonJson != null) {
            stmt.bindString(9, patrolWagonJsonConverter.convertToDatabaseValue(patrolWagonJson));
        }
 
        FXFlashJson flashJson = entity.getFlashJson();
        if (flashJson != null) {
            stmt.bindString(10, flashJsonConverter.convertToDatabaseValue(flashJson));
        }
 
        FXTelevisionJson televisionJson = entity.getTelevisionJson();
        if (televisionJson != null) {
            stmt.bindString(11, televisionJsonConverter.convertToDatabaseValue(televisionJson));
        }
 
        FXBombJson bombJson = entity.getBombJson();
        if (bombJson != null) {
            stmt.bindString(12, bombJsonConverter.convertToDatabaseValue(bombJson));
        }
 
        FXRgbChaseJson rgbChaseJson = entity.getRgbChaseJson();
        if (rgbChaseJson != null) {
            stmt.bindString(13, rgbChaseJsonConverter.convertToDatabaseValue(rgbChaseJson));
        }
 
        FXPartyJson partyJson = entity.getPartyJson();
        if (partyJson != null) {
            stmt.bindString(14, partyJsonConverter.convertToDatabaseValue(partyJson));
        }
 
        FXRgbCycleJson rgbCycleJson = entity.getRgbCycleJson();
        if (rgbCycleJson != null) {
            stmt.bindString(15, rgbCycleJsonConverter.convertToDatabaseValue(rgbCycleJson));
        }
 
        FXFireworksJson fireworksJson = entity.getFireworksJson();
        if (fireworksJson != null) {
            stmt.bindString(16, fireworksJsonConverter.convertToDatabaseValue(fireworksJson));
        }
 
        FXCloudyJson cloudyJson = entity.getCloudyJson();
        if (cloudyJson != null) {
            stmt.bindString(17, cloudyJsonConverter.convertToDatabaseValue(cloudyJson));
        }
 
        FXWeldJson weldJson = entity.getWeldJson();
        if (weldJson != null) {
            stmt.bindString(18, weldJsonConverter.convertToDatabaseValue(weldJson));
        }
 
        FXPixelCandleJson pixelCandleJson = entity.getPixelCandleJson();
        if (pixelCandleJson != null) {
            stmt.bindString(19, pixelCandleJsonConverter.convertToDatabaseValue(pixelCandleJson));
        }
 
        FXPixelFireJson pixelFireJson = entity.getPixelFireJson();
        if (pixelFireJson != null) {
            stmt.bindString(20, pixelFireJsonConverter.convertToDatabaseValue(pixelFireJson));
        }
 
        // AudioEffectJson has no FX prefix, but it is handled like the effect fields: through its
        // own converter, at position 21.
        AudioEffectJson audioEffectJson = entity.getAudioEffectJson();
        if (audioEffectJson != null) {
            stmt.bindString(21, audioEffectJsonConverter.convertToDatabaseValue(audioEffectJson));
        }
 
        FXMusicJson fxMusicJson = entity.getFxMusicJson();
        if (fxMusicJson != null) {
            stmt.bindString(22, fxMusicJsonConverter.convertToDatabaseValue(fxMusicJson));
        }
 
        // musicJson is already a String and is bound as it is, with no converter in between.
        String musicJson = entity.getMusicJson();
        if (musicJson != null) {
            stmt.bindString(23, musicJson);
        }
 
        // cctJson holds a CctModel, not text. Its converter produces the string stored in CCT_JSON
        // at position 24.
        CctModel cctJson = entity.getCctJson();
        if (cctJson != null) {
            stmt.bindString(24, cctJsonConverter.convertToDatabaseValue(cctJson));
        }
 
        RgbModel rgbJson = entity.getRgbJson();
        if (rgbJson != null) {
            stmt.bindString(25, rgbJsonConverter.convertToDatabaseValue(rgbJson));
        }
 
        // hsiJson has ordinal 25 and binds at 26. The rule of ordinal plus one holds for every
        // column through to the end of the method.
        HSIModel hsiJson = entity.getHsiJson();
        if (hsiJson != null) {
            stmt.bindString(26, hsiJsonConverter.convertToDatabaseValue(hsiJson));
        }
 
        TempModel tempJson = entity.getTempJson();
        if (tempJson != null) {
            stmt.bindString(27, tempJsonConverter.convertToDatabaseValue(tempJson));
        }
 
        XyModel xyJson = entity.getXyJson();
        if (xyJson != null) {
            stmt.bindString(28, xyJsonConverter.convertToDatabaseValue(xyJson));
        }
 
        OldLightModel oldLightJson = entity.getOldLightJson();
        if (oldLightJson != null) {
            stmt.bindString(29, oldLightJsonConverter.convertToDatabaseValue(oldLightJson));
        }
 
        ColorChipJson colorChipJson = entity.getColorChipJson();
        if (colorChipJson != null) {
            stmt.bindString(30, colorChipJsonConverter.convertToDatabaseValue(colorChipJson));
        }
 
        DimmingModeJson dimmingModeJson = entity.getDimmingModeJson();
        if (dimmingModeJson != null) {
            stmt.bindString(31, dimmingModeJsonConverter.convertToDatabaseValue(dimmingModeJson));
        }
 
        // cctSliceJson, ordinal 31, is the last converter-backed model field before the plain
        // programJson.
        CctSliceJson cctSliceJson = entity.getCctSliceJson();
        if (cctSliceJson != null) {
            stmt.bindString(32, cctSliceJsonConverter.convertToDatabaseValue(cctSliceJson));
        }
 
        // Like musicJson, programJson is bound as raw text. It goes to position 33, just before
        // brightness.
        String programJson = entity.getProgramJson();
        if (programJson != null) {
            stmt.bindString(33, programJson);
        }
 
        // Brightness is an object converted to text and bound at position 34, not stored as a
        // number.
        Brightness brightness = entity.getBrightness();
        if (brightness != null) {
            stmt.bindString(34, brightnessConverter.convertToDatabaseValue(brightness));
        }
 
        // Booleans become 1L or 0L. A null flag leaves position 35 unbound, and so NULL, which
        // readEntity turns back into null instead of false.
        Boolean isSwitch = entity.getIsSwitch();
        if (isSwitch != null) {
            stmt.bindLong(35, isSwitch ? 1L: 0L);
        }
        // address is a primitive int, so this path always binds it and always meets the NOT NULL
        // constraint on ADDRESS.
        stmt.bindLong(36, entity.getAddress());
 
        Boolean isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindLong(37, isShow ? 1L: 0L);
        }
 
        // groupName is plain text at position 38; a null groupName leaves the column NULL.
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(38, groupName);
        }
 
        Boolean isGroup = entity.getIsGroup();
        if (isGroup != null) {
            stmt.bindLong(39, isGroup ? 1L: 0L);
        }
        // The last three ints are bound unconditionally at 40, 41 and 42, which ends the statement
        // at ordinal 41 plus one. A new column needs matching changes in createTable, Properties,
        // both bindValues overloads and both readEntity methods.
        stmt.bindLong(40, entity.getProjectId());
        stmt.bindLong(41, entity.getModeIndex());
        stmt.bindLong(42, entity.getNewEffectSymbol());
    }

    /**
     * Overload taking Android's SQLiteStatement. It binds exactly the same values at the same
     * positions as the DatabaseStatement version above. The two must be kept in step, so that a
     * row reads back the same whichever path wrote it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupBean entity) {
        // Cleared for the same reason as in the other overload: skipped nulls must not inherit
        // values from a previous row.
        stmt.clearBindings();
 
        // Here too, a null id means SQLite chooses the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Converter-backed fields are serialized exactly as in the other overload, so a change to
        // any bind position must be made in both.
        FXRgbFadeInJson rgbFadeInJson = entity.getRgbFadeInJson();
        if (rgbFadeInJson != null) {
            stmt.bindString(2, rgbFadeInJsonConverter.convertToDatabaseValue(rgbFadeInJson));
        }
 
        FXRgbFlowJson rgbFlowJson = entity.getRgbFlowJson();
        if (rgbFlowJson != null) {
            stmt.bindString(3, rgbFlowJsonConverter.convertToDatabaseValue(rgbFlowJson));
        }
 
        FXLightingJson lightingJson = entity.getLightingJson();
        if (lightingJson != null) {
            stmt.bindString(4, lightingJsonConverter.convertToDatabaseValue(lightingJson));
        }
 
        FXSosJson sosJson = entity.getSosJson();
        if (sosJson != null) {
            stmt.bindString(5, sosJsonConverter.convertToDatabaseValue(sosJson));
        }
 
        FXCandleJson candleJson = entity.getCandleJson();
        if (candleJson != null) {
            stmt.bindString(6, candleJsonConverter.convertToDatabaseValue(candleJson));
        }
 
        FXFireJson fireJson = entity.getFireJson();
        if (fireJson != null) {
            stmt.bindString(7, fireJsonConverter.convertToDatabaseValue(fireJson));
        }
 
        FXBrokenBulbJson brokenBulbJson = entity.getBrokenBulbJson();
        if (brokenBulbJson != null) {
            stmt.bindString(8, brokenBulbJsonConverter.convertToDatabaseValue(brokenBulbJson));
        }
 
        FXPatrolWagonJson patrolWagonJson = entity.getPatrolWagonJson();
        if (patrolWagonJson != null) {
            stmt.bindString(9, patrolWagonJsonConverter.convertToDatabaseValue(patrolWagonJson));
        }
 
        FXFlashJson flashJson = entity.getFlashJson();
        if (flashJson != null) {
            stmt.bindString(10, flashJsonConverter.convertToDatabaseValue(flashJson));
        }
 
        FXTelevisionJson televisionJson = entity.getTelevisionJson();
        if (televisionJson != null) {
            stmt.bindString(11, televisionJsonConverter.convertToDatabaseValue(televisionJson));
        }
 
        FXBombJson bombJson = entity.getBombJson();
        if (bombJson != null) {
            stmt.bindString(12, bombJsonConverter.convertToDatabaseValue(bombJson));
        }
 
        FXRgbChaseJson rgbChaseJson = entity.getRgbChaseJson();
        if (rgbChaseJson != null) {
            stmt.bindString(13, rgbChaseJsonConverter.convertToDatabaseValue(rgbChaseJson));
        }
 
        FXPartyJson partyJson = entity.getPartyJson();
        if (partyJson != null) {
            stmt.bindString(14, partyJsonConverter.convertToDatabaseValue(partyJson));
        }
 
        FXRgbCycleJson rgbCycleJson = entity.getRgbCycleJson();
        if (rgbCycleJson != null) {
            stmt.bindString(15, rgbCycleJsonConverter.convertToDatabaseValue(rgbCycleJson));
        }
 
        FXFireworksJson fireworksJson = entity.getFireworksJson();
        if (fireworksJson != null) {
            stmt.bindString(16, fireworksJsonConverter.convertToDatabaseValue(fireworksJson));
        }
 
        FXCloudyJson cloudyJson = entity.getCloudyJson();
        if (cloudyJson != null) {
            stmt.bindString(17, cloudyJsonConverter.convertToDatabaseValue(cloudyJson));
        }
 
        FXWeldJson weldJson = entity.getWeldJson();
        if (weldJson != null) {
            stmt.bindString(18, weldJsonConverter.convertToDatabaseValue(weldJson));
        }
 
        FXPixelCandleJson pixelCandleJson = entity.getPixelCandleJson();
        if (pixelCandleJson != null) {
            stmt.bindString(19, pixelCandleJsonConverter.convertToDatabaseValue(pixelCandleJson));
        }
 
        FXPixelFireJson pixelFireJson = entity.getPixelFireJson();
        if (pixelFireJson != null) {
            stmt.bindString(20, pixelFireJsonConverter.convertToDatabaseValue(pixelFireJson));
        }
 
        AudioEffectJson audioEffectJson = entity.getAudioEffectJson();
        if (audioEffectJson != null) {
            stmt.bindString(21, audioEffectJsonConverter.convertToDatabaseValue(audioEffectJson));
        }
 
        FXMusicJson fxMusicJson = entity.getFxMusicJson();
        if (fxMusicJson != null) {
            stmt.bindString(22, fxMusicJsonConverter.convertToDatabaseValue(fxMusicJson));
        }
 
        String musicJson = entity.getMusicJson();
        if (musicJson != null) {
            stmt.bindString(23, musicJson);
        }
 
        // The model fields again bind at ordinal plus one, filling CCT_JSON through CCT_SLICE_JSON
        // at positions 24 to 32.
        CctModel cctJson = entity.getCctJson();
        if (cctJson != null) {
            stmt.bindString(24, cctJsonConverter.convertToDatabaseValue(cctJson));
        }
 
        RgbModel rgbJson = entity.getRgbJson();
        if (rgbJson != null) {
            stmt.bindString(25, rgbJsonConverter.convertToDatabaseValue(rgbJson));
        }
 
        HSIModel hsiJson = entity.getHsiJson();
        if (hsiJson != null) {
            stmt.bindString(26, hsiJsonConverter.convertToDatabaseValue(hsiJson));
        }
 
        TempModel tempJson = entity.getTempJson();
        if (tempJson != null) {
            stmt.bindString(27, tempJsonConverter.convertToDatabaseValue(tempJson));
        }
 
        XyModel xyJson = entity.getXyJson();
        if (xyJson != null) {
            stmt.bindString(28, xyJsonConverter.convertToDatabaseValue(xyJson));
        }
 
        OldLightModel oldLightJson = entity.getOldLightJson();
        if (oldLightJson != null) {
            stmt.bindString(29, oldLightJsonConverter.convertToDatabaseValue(oldLightJson));
        }
 
        ColorChipJson colorChipJson = entity.getColorChipJson();
        if (colorChipJson != null) {
            stmt.bindString(30, colorChipJsonConverter.convertToDatabaseValue(colorChipJson));
        }
 
        DimmingModeJson dimmingModeJson = entity.getDimmingModeJson();
        if (dimmingModeJson != null) {
            stmt.bindString(31, dimmingModeJsonConverter.convertToDatabaseValue(dimmingModeJson));
        }
 
        CctSliceJson cctSliceJson = entity.getCctSliceJson();
        if (cctSliceJson != null) {
            stmt.bindString(32, cctSliceJsonConverter.convertToDatabaseValue(cctSliceJson));
        }
 
        // Raw text at 33, as in the other overload.
        String programJson = entity.getProgramJson();
        if (programJson != null) {
            stmt.bindString(33, programJson);
        }
 
        Brightness brightness = entity.getBrightness();
        if (brightness != null) {
            stmt.bindString(34, brightnessConverter.convertToDatabaseValue(brightness));
        }
 
        // Flags use the same 1L or 0L encoding, and a null flag leaves the slot NULL.
        Boolean isSwitch = entity.getIsSwitch();
        if (isSwitch != null) {
            stmt.bindLong(35, isSwitch ? 1L: 0L);
        }
        // Primitive address is always bound, at 36.
        stmt.bindLong(36, entity.getAddress());
 
        Boolean isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindLong(37, isShow ? 1L: 0L);
        }
 
        // groupName is bound as raw text at 38 only when it is set.
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(38, groupName);
        }
 
        Boolean isGroup = entity.getIsGroup();
        if (isGroup != null) {
            stmt.bindLong(39, isGroup ? 1L: 0L);
        }
        // The final three int columns are bound unconditionally at 40 to 42.
        stmt.bindLong(40, entity.getProjectId());
        stmt.bindLong(41, entity.getModeIndex());
        stmt.bindLong(42, entity.getNewEffectSymbol());
    }

    /**
     * Reads the primary key from the first column of this entity's block. offset is where that
     * block starts in the cursor row, so it is 0 for a plain query on this table. A NULL _id
     * yields null, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GroupBean readEntity(Cursor cursor, int offset) {
        // Builds a new GroupBean from the cursor row. It reads column offset plus each ordinal and
        // passes the values to the constructor in ordinal order, so the constructor's parameter
        // order must match Properties. NULL columns become null, and non-null text goes through
        // the converter paired with the one that wrote it. For example, with offset 0, HSI_JSON is
        // read at index 25 and handed to hsiJsonConverter.
        GroupBean entity = new GroupBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : rgbFadeInJsonConverter.convertToEntityProperty(cursor.getString(offset + 1)), // rgbFadeInJson
            cursor.isNull(offset + 2) ? null : rgbFlowJsonConverter.convertToEntityProperty(cursor.getString(offset + 2)), // rgbFlowJson
            cursor.isNull(offset + 3) ? null : lightingJsonConverter.convertToEntityProperty(cursor.getString(offset + 3)), // lightingJson
            cursor.isNull(offset + 4) ? null : sosJsonConverter.convertToEntityProperty(cursor.getString(offset + 4)), // sosJson
            cursor.isNull(offset + 5) ? null : candleJsonConverter.convertToEntityProperty(cursor.getString(offset + 5)), // candleJson
            cursor.isNull(offset + 6) ? null : fireJsonConverter.convertToEntityProperty(cursor.getString(offset + 6)), // fireJson
            cursor.isNull(offset + 7) ? null : brokenBulbJsonConverter.convertToEntityProperty(cursor.getString(offset + 7)), // brokenBulbJson
            cursor.isNull(offset + 8) ? null : patrolWagonJsonConverter.convertToEntityProperty(cursor.getString(offset + 8)), // patrolWagonJson
            cursor.isNull(offset + 9) ? null : flashJsonConverter.convertToEntityProperty(cursor.getString(offset + 9)), // flashJson
            cursor.isNull(offset + 10) ? null : televisionJsonConverter.convertToEntityProperty(cursor.getString(offset + 10)), // televisionJson
            cursor.isNull(offset + 11) ? null : bombJsonConverter.convertToEntityProperty(cursor.getString(offset + 11)), // bombJson
            cursor.isNull(offset + 12) ? null : rgbChaseJsonConverter.convertToEntityProperty(cursor.getString(offset + 12)), // rgbChaseJson
            cursor.isNull(offset + 13) ? null : partyJsonConverter.convertToEntityProperty(cursor.getString(offset + 13)), // partyJson
            cursor.isNull(offset + 14) ? null : rgbCycleJsonConverter.convertToEntityProperty(cursor.getString(offset + 14)), // rgbCycleJson
            cursor.isNull(offset + 15) ? null : fireworksJsonConverter.convertToEntityProperty(cursor.getString(offset + 15)), // fireworksJson
            cursor.isNull(offset + 16) ? null : cloudyJsonConverter.convertToEntityProperty(cursor.getString(offset + 16)), // cloudyJson
            cursor.isNull(offset + 17) ? null : weldJsonConverter.convertToEntityProperty(cursor.getString(offset + 17)), // weldJson
            cursor.isNull(offset + 18) ? null : pixelCandleJsonConverter.convertToEntityProperty(cursor.getString(offset + 18)), // pixelCandleJson
            cursor.isNull(offset + 19) ? null : pixelFireJsonConverter.convertToEntityProperty(cursor.getString(offset + 19)), // pixelFireJson
            cursor.isNull(offset + 20) ? null : audioEffectJsonConverter.convertToEntityProperty(cursor.getString(offset + 20)), // audioEffectJson
            cursor.isNull(offset + 21) ? null : fxMusicJsonConverter.convertToEntityProperty(cursor.getString(offset + 21)), // fxMusicJson
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // musicJson
            cursor.isNull(offset + 23) ? null : cctJsonConverter.convertToEntityProperty(cursor.getString(offset + 23)), // cctJson
            cursor.isNull(offset + 24) ? null : rgbJsonConverter.convertToEntityProperty(cursor.getString(offset + 24)), // rgbJson
            cursor.isNull(offset + 25) ? null : hsiJsonConverter.convertToEntityProperty(cursor.getString(offset + 25)), // hsiJson
            cursor.isNull(offset + 26) ? null : tempJsonConverter.convertToEntityProperty(cursor.getString(offset + 26)), // tempJson
            cursor.isNull(offset + 27) ? null : xyJsonConverter.convertToEntityProperty(cursor.getString(offset + 27)), // xyJson
            cursor.isNull(offset + 28) ? null : oldLightJsonConverter.convertToEntityProperty(cursor.getString(offset + 28)), // oldLightJson
            cursor.isNull(offset + 29) ? null : colorChipJsonConverter.convertToEntityProperty(cursor.getString(offset + 29)), // colorChipJson
            cursor.isNull(offset + 30) ? null : dimmingModeJsonConverter.convertToEntityProperty(cursor.getString(offset + 30)), // dimmingModeJson
            cursor.isNull(offset + 31) ? null : cctSliceJsonConverter.convertToEntityProperty(cursor.getString(offset + 31)), // cctSliceJson
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // programJson
            cursor.isNull(offset + 33) ? null : brightnessConverter.convertToEntityProperty(cursor.getString(offset + 33)), // brightness
            cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0, // isSwitch
            cursor.getInt(offset + 35), // address
            cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36) != 0, // isShow
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // groupName
            cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0, // isGroup
            cursor.getInt(offset + 39), // projectId
            cursor.getInt(offset + 40), // modeIndex
            cursor.getInt(offset + 41) // newEffectSymbol
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupBean entity, int offset) {
        // Overwrites every field of an existing entity from the row instead of creating a new one,
        // using the same offsets and converters as the constructor path. Every setter is called,
        // and a NULL column sets null, so none of the entity's earlier field values survive.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRgbFadeInJson(cursor.isNull(offset + 1) ? null : rgbFadeInJsonConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setRgbFlowJson(cursor.isNull(offset + 2) ? null : rgbFlowJsonConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setLightingJson(cursor.isNull(offset + 3) ? null : lightingJsonConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setSosJson(cursor.isNull(offset + 4) ? null : sosJsonConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setCandleJson(cursor.isNull(offset + 5) ? null : candleJsonConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setFireJson(cursor.isNull(offset + 6) ? null : fireJsonConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setBrokenBulbJson(cursor.isNull(offset + 7) ? null : brokenBulbJsonConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setPatrolWagonJson(cursor.isNull(offset + 8) ? null : patrolWagonJsonConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setFlashJson(cursor.isNull(offset + 9) ? null : flashJsonConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setTelevisionJson(cursor.isNull(offset + 10) ? null : televisionJsonConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setBombJson(cursor.isNull(offset + 11) ? null : bombJsonConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setRgbChaseJson(cursor.isNull(offset + 12) ? null : rgbChaseJsonConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setPartyJson(cursor.isNull(offset + 13) ? null : partyJsonConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setRgbCycleJson(cursor.isNull(offset + 14) ? null : rgbCycleJsonConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setFireworksJson(cursor.isNull(offset + 15) ? null : fireworksJsonConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setCloudyJson(cursor.isNull(offset + 16) ? null : cloudyJsonConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setWeldJson(cursor.isNull(offset + 17) ? null : weldJsonConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setPixelCandleJson(cursor.isNull(offset + 18) ? null : pixelCandleJsonConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setPixelFireJson(cursor.isNull(offset + 19) ? null : pixelFireJsonConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setAudioEffectJson(cursor.isNull(offset + 20) ? null : audioEffectJsonConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setFxMusicJson(cursor.isNull(offset + 21) ? null : fxMusicJsonConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        // musicJson, like programJson further down, is copied straight from the cursor with no
        // conversion.
        entity.setMusicJson(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCctJson(cursor.isNull(offset + 23) ? null : cctJsonConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setRgbJson(cursor.isNull(offset + 24) ? null : rgbJsonConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        entity.setHsiJson(cursor.isNull(offset + 25) ? null : hsiJsonConverter.convertToEntityProperty(cursor.getString(offset + 25)));
        entity.setTempJson(cursor.isNull(offset + 26) ? null : tempJsonConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setXyJson(cursor.isNull(offset + 27) ? null : xyJsonConverter.convertToEntityProperty(cursor.getString(offset + 27)));
        entity.setOldLightJson(cursor.isNull(offset + 28) ? null : oldLightJsonConverter.convertToEntityProperty(cursor.getString(offset + 28)));
        entity.setColorChipJson(cursor.isNull(offset + 29) ? null : colorChipJsonConverter.convertToEntityProperty(cursor.getString(offset + 29)));
        entity.setDimmingModeJson(cursor.isNull(offset + 30) ? null : dimmingModeJsonConverter.convertToEntityProperty(cursor.getString(offset + 30)));
        entity.setCctSliceJson(cursor.isNull(offset + 31) ? null : cctSliceJsonConverter.convertToEntityProperty(cursor.getString(offset + 31)));
        entity.setProgramJson(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setBrightness(cursor.isNull(offset + 33) ? null : brightnessConverter.convertToEntityProperty(cursor.getString(offset + 33)));
        // Flags were stored as 1 or 0, so any non-zero value reads as true. A NULL column gives
        // null, not false.
        entity.setIsSwitch(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        // address, like the other primitive ints, is read without an isNull check; its NOT NULL
        // column means a stored value is always present.
        entity.setAddress(cursor.getInt(offset + 35));
        entity.setIsShow(cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36) != 0);
        entity.setGroupName(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setIsGroup(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        entity.setProjectId(cursor.getInt(offset + 39));
        entity.setModeIndex(cursor.getInt(offset + 40));
        // newEffectSymbol, ordinal 41, is the last column. A caller's offset must therefore leave
        // 42 columns from its starting point in the cursor row.
        entity.setNewEffectSymbol(cursor.getInt(offset + 41));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GroupBean entity, long rowId) {
        // Called after an insert with the row id SQLite returned. Storing it in the entity lets a
        // later update or delete find the right row. For example, an entity inserted with a null
        // id that received rowId 7 returns 7 from getId afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GroupBean entity) {
        // Returns null for a null entity instead of throwing. Otherwise it returns the entity's
        // id, which stays null until the first insert unless the caller set it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupBean entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert. Unlike getKey,
        // this dereferences entity directly, so it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update statements for GroupBean rows, keyed on
        // _id.
        return true;
    }
    
}
