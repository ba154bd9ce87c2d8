/*
 * Maps NodeBean objects to rows of the NODE_BEAN SQLite table and back, as the greenDAO
 * AbstractDao subclass that the base class calls for inserts, updates and loads. Properties gives
 * each field an ordinal and a column name, and createTable lays the columns out in that same
 * order. The two bindValues overloads write an entity into an insert or update statement at index
 * ordinal+1. The readEntity methods and readKey read a cursor row at offset+ordinal. One converter
 * instance per structured field turns model objects into stored text and back, and the same
 * instances serve every row this DAO handles.
 */
package com.lorreto.ble.light.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.ble.light.greendao.bean.NodeBean;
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
 * DAO for table "NODE_BEAN".
 */
public class NodeBeanDao extends AbstractDao<NodeBean, Long> {

    /**
     * Name of the backing table. The SQL strings in createTable and dropTable spell "NODE_BEAN"
     * out rather than using this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "NODE_BEAN";

    /**
     * Properties of entity NodeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, the entity field name, a primary-key flag
         * and the column name. Only Id has the flag set, and its column is "_id". The ordinal must
         * equal the column's position in createTable, the cursor column read at offset+ordinal,
         * and the bind index minus one. For example, Address with ordinal 35 is the 36th column
         * created, is bound at index 36 and is read from offset+35.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This property and the other converted fields up to Brightness are declared as String,
         * the type of the stored TEXT column, not the model object the entity holds. Query
         * conditions built from them therefore compare against the converted text.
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
        public final static Property ColorChipJson = new Property(18, String.class, "colorChipJson", false, "COLOR_CHIP_JSON");
        public final static Property DimmingModeJson = new Property(19, String.class, "dimmingModeJson", false, "DIMMING_MODE_JSON");
        public final static Property CctSliceJson = new Property(20, String.class, "cctSliceJson", false, "CCT_SLICE_JSON");
        public final static Property PixelCandleJson = new Property(21, String.class, "pixelCandleJson", false, "PIXEL_CANDLE_JSON");
        public final static Property PixelFireJson = new Property(22, String.class, "pixelFireJson", false, "PIXEL_FIRE_JSON");
        public final static Property AudioEffectJson = new Property(23, String.class, "audioEffectJson", false, "AUDIO_EFFECT_JSON");
        public final static Property FxMusicJson = new Property(24, String.class, "fxMusicJson", false, "FX_MUSIC_JSON");
        public final static Property MusicJson = new Property(25, String.class, "musicJson", false, "MUSIC_JSON");
        /**
         * MusicJson is stored and read as a raw string with no converter, unlike its neighbours
         * FxMusicJson and CctJson. A value saved here comes back exactly as it was written.
         */
        public final static Property CctJson = new Property(26, String.class, "cctJson", false, "CCT_JSON");
        public final static Property RgbJson = new Property(27, String.class, "rgbJson", false, "RGB_JSON");
        public final static Property HsiJson = new Property(28, String.class, "hsiJson", false, "HSI_JSON");
        public final static Property TempJson = new Property(29, String.class, "tempJson", false, "TEMP_JSON");
        public final static Property XyJson = new Property(30, String.class, "xyJson", false, "XY_JSON");
        public final static Property OldLightJson = new Property(31, String.class, "oldLightJson", false, "OLD_LIGHT_JSON");
        /**
         * ProgramJson is the other plain-string JSON field. It also has no converter and is bound
         * with bindString as is.
         */
        public final static Property ProgramJson = new Property(32, String.class, "programJson", false, "PROGRAM_JSON");
        /**
         * Brightness is the only non-JSON-named field that goes through a converter. It is a
         * Brightness model object on the entity and TEXT in the table.
         */
        public final static Property Brightness = new Property(33, String.class, "brightness", false, "BRIGHTNESS");
        /**
         * IsSwitch, IsShow, IsGroup and IsTop are boxed Booleans, so their columns may hold NULL.
         * The other booleans and ints are primitives, and their columns are NOT NULL.
         */
        public final static Property IsSwitch = new Property(34, Boolean.class, "isSwitch", false, "IS_SWITCH");
        /**
         * Address is a primitive int. It is bound on every write and read without a null check,
         * which matches the NOT NULL constraint on its column.
         */
        public final static Property Address = new Property(35, int.class, "address", false, "ADDRESS");
        public final static Property IsShow = new Property(36, Boolean.class, "isShow", false, "IS_SHOW");
        public final static Property GroupName = new Property(37, String.class, "groupName", false, "GROUP_NAME");
        public final static Property ProductName = new Property(38, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property IsGroup = new Property(39, Boolean.class, "isGroup", false, "IS_GROUP");
        public final static Property ProjectId = new Property(40, int.class, "projectId", false, "PROJECT_ID");
        public final static Property ModeIndex = new Property(41, int.class, "modeIndex", false, "MODE_INDEX");
        public final static Property Symbol = new Property(42, String.class, "symbol", false, "SYMBOL");
        public final static Property MacAddress = new Property(43, String.class, "macAddress", false, "MAC_ADDRESS");
        /**
         * GroupId is a nullable Long stored as a plain INTEGER. Nothing in this DAO ties it to
         * another table; it is just a number.
         */
        public final static Property GroupId = new Property(44, Long.class, "groupId", false, "GROUP_ID");
        /**
         * IsInGroup is the only primitive boolean. It is stored as 1 or 0 in a NOT NULL column, so
         * it can never be absent, unlike the boxed Boolean flags.
         */
        public final static Property IsInGroup = new Property(45, boolean.class, "isInGroup", false, "IS_IN_GROUP");
        public final static Property NewEffectSymbol = new Property(46, int.class, "newEffectSymbol", false, "NEW_EFFECT_SYMBOL");
        public final static Property IsTop = new Property(47, Boolean.class, "isTop", false, "IS_TOP");
        /**
         * TimeStamp is a nullable Long. A null value leaves the column NULL rather than storing 0.
         */
        public final static Property TimeStamp = new Property(48, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property Priority = new Property(49, int.class, "priority", false, "PRIORITY");
        /**
         * SourceType is the last property, at ordinal 50. A new property would take ordinal 51 and
         * would need a matching column, bind index 52 and cursor read at offset+51.
         */
        public final static Property SourceType = new Property(50, int.class, "sourceType", false, "SOURCE_TYPE");
    }

    /**
     * Converters are created once per DAO instance and reused for every row, so each must work
     * without per-row state. The first group handles the effect and colour-setting fields, in the
     * same order as their columns.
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
    private final ColorChipJsonConvert colorChipJsonConverter = new ColorChipJsonConvert();
    private final DimmingModeJsonConvert dimmingModeJsonConverter = new DimmingModeJsonConvert();
    private final CctSliceJsonConvert cctSliceJsonConverter = new CctSliceJsonConvert();
    private final FXPixelCandleJsonConvert pixelCandleJsonConverter = new FXPixelCandleJsonConvert();
    private final FXPixelFireJsonConvert pixelFireJsonConverter = new FXPixelFireJsonConvert();
    private final AudioEffectJsonConvert audioEffectJsonConverter = new AudioEffectJsonConvert();
    private final FXMusicJsonConvert fxMusicJsonConverter = new FXMusicJsonConvert();
    /**
     * The converters from here to oldLightJsonConverter handle the colour models (CCT, RGB, HSI,
     * temperature, XY, old light) in columns 26 to 31.
     */
    private final CctModelConvert cctJsonConverter = new CctModelConvert();
    private final RgbModelConvert rgbJsonConverter = new RgbModelConvert();
    private final HSIModelConvert hsiJsonConverter = new HSIModelConvert();
    private final TempModelConvert tempJsonConverter = new TempModelConvert();
    private final XyModelConvert xyJsonConverter = new XyModelConvert();
    private final OldLightModelConvert oldLightJsonConverter = new OldLightModelConvert();
    /**
     * This is the last converter, for the BRIGHTNESS column at ordinal 33. It is the 31st
     * converter, one for each column that stores a converted object.
     */
    private final BrightnessConvert brightnessConverter = new BrightnessConvert();

    /**
     * This constructor builds the DAO from a DaoConfig alone, with no session attached.
     */
    public NodeBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor also attaches the DaoSession that owns the DAO, passing both to
     * AbstractDao.
     */
    public NodeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds an IF NOT EXISTS clause. With true, the statement starts "CREATE TABLE
        // IF NOT EXISTS "NODE_BEAN" (", and calling it on a database that already has the table
        // does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the ordinals used everywhere else. _id is an AUTOINCREMENT
        // INTEGER key, and every object or string field is TEXT. Flags and numbers are INTEGER.
        // The seven primitive fields (address, projectId, modeIndex, isInGroup, newEffectSymbol,
        // priority, sourceType) are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NODE_BEAN\" (" +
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
                "\"COLOR_CHIP_JSON\" TEXT," + // 18: colorChipJson
                "\"DIMMING_MODE_JSON\" TEXT," + // 19: dimmingModeJson
                "\"CCT_SLICE_JSON\" TEXT," + // 20: cctSliceJson
                "\"PIXEL_CANDLE_JSON\" TEXT," + // 21: pixelCandleJson
                "\"PIXEL_FIRE_JSON\" TEXT," + // 22: pixelFireJson
                "\"AUDIO_EFFECT_JSON\" TEXT," + // 23: audioEffectJson
                "\"FX_MUSIC_JSON\" TEXT," + // 24: fxMusicJson
                "\"MUSIC_JSON\" TEXT," + // 25: musicJson
                "\"CCT_JSON\" TEXT," + // 26: cctJson
                "\"RGB_JSON\" TEXT," + // 27: rgbJson
                "\"HSI_JSON\" TEXT," + // 28: hsiJson
                "\"TEMP_JSON\" TEXT," + // 29: tempJson
                "\"XY_JSON\" TEXT," + // 30: xyJson
                "\"OLD_LIGHT_JSON\" TEXT," + // 31: oldLightJson
                "\"PROGRAM_JSON\" TEXT," + // 32: programJson
                "\"BRIGHTNESS\" TEXT," + // 33: brightness
                "\"IS_SWITCH\" INTEGER," + // 34: isSwitch
                "\"ADDRESS\" INTEGER NOT NULL ," + // 35: address
                "\"IS_SHOW\" INTEGER," + // 36: isShow
                "\"GROUP_NAME\" TEXT," + // 37: groupName
                "\"PRODUCT_NAME\" TEXT," + // 38: productName
                "\"IS_GROUP\" INTEGER," + // 39: isGroup
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 40: projectId
                "\"MODE_INDEX\" INTEGER NOT NULL ," + // 41: modeIndex
                "\"SYMBOL\" TEXT," + // 42: symbol
                "\"MAC_ADDRESS\" TEXT," + // 43: macAddress
                "\"GROUP_ID\" INTEGER," + // 44: groupId
                "\"IS_IN_GROUP\" INTEGER NOT NULL ," + // 45: isInGroup
                "\"NEW_EFFECT_SYMBOL\" INTEGER NOT NULL ," + // 46: newEffectSymbol
                "\"IS_TOP\" INTEGER," + // 47: isTop
                "\"TIME_STAMP\" INTEGER," + // 48: timeStamp
                "\"PRIORITY\" INTEGER NOT NULL ," + // 49: priority
                "\"SOURCE_TYPE\" INTEGER NOT NULL );"); // 50: sourceType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this builds DROP TABLE IF EXISTS "NODE_BEAN". With false, dropping a
        // missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NODE_BEAN\"";
        // Dropping the table deletes every stored NodeBean row. Callers that rebuild the schema
        // call createTable afterwards.
        db.execSQL(sql);
    }

    /**
     * This overload fills a greenDAO DatabaseStatement with one entity's values in column order.
     * It must stay identical to the SQLiteStatement overload below, since the base class picks
     * either one depending on the statement type it holds.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NodeBean entity) {
        // Bindings are cleared first because statements are reused across entities. Without this,
        // a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // The id is bound only when present. A null id leaves index 1 unbound, so SQLite assigns
        // the next AUTOINCREMENT key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each converted field is read from the entity and, if non-null, turned into text by its
        // converter and bound at ordinal+1. A null field skips the converter entirely, so
        // converters never see null here.
        FXRgbFadeInJson rgbFadeInJson = entity.getRgbFadeInJson();
        if (rgbFadeInJson != null) {
            // SQLite bind indexes start at 1, so rgbFadeInJson (ordinal 1) goes to index 2. Every
            // later bind keeps this one-position shift.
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
 
        ColorChipJson colorChipJson = entity.getColorChipJson();
        if (colorChipJson != null) {
            stmt.bindString(19, colorChipJsonConverter.convertToDatabaseValue(colorChipJson));
        }
 
        DimmingModeJson dimmingModeJson = entity.getDimmingModeJson();
        if (dimmingModeJson != null) {
            stmt.bindString(20, dimmingModeJsonConverter.convertToDatabaseValue(dimmingModeJson));
        }
 
        CctSliceJson cctSliceJson = entity.getCctSliceJson();
        if (cctSliceJson != null) {
            stmt.bindString(21, cctSliceJsonConverter.convertToDatabaseValue(cctSliceJson));
        }
 
        FXPixelCandleJson pixelCandleJson = entity.getPixelCandleJson();
        if (pixelCandleJson != null) {
            stmt.bindString(22, pixelCandleJsonConverter.convertToDatabaseValue(pixelCandleJson));
        }
 
        FXPixelFireJson pixelFireJson = entity.getPixelFireJson();
        if (pixelFireJson != null) {
            stmt.bindString(23, pixelFireJsonConverter.convertToDatabaseValue(pixelFireJson));
        }
 
        AudioEffectJson audioEffectJson = entity.getAudioEffectJson();
        if (audioEffectJson != null) {
            stmt.bindString(24, audioEffectJsonConverter.convertToDatabaseValue(audioEffectJson));
        }
 
        FXMusicJson fxMusicJson = entity.getFxMusicJson();
        if (fxMusicJson != null) {
            stmt.bindString(25, fxMusicJsonConverter.convertToDatabaseValue(fxMusicJson));
        }
 
        // musicJson is bound directly as text with no conversion, matching the plain getString
        // read in readEntity.
        String musicJson = entity.getMusicJson();
        if (musicJson != null) {
            stmt.bindString(26, musicJson);
        }
 
        // cctJson at ordinal 26 is bound at index 27. The converter produces the stored text for
        // the CctModel object.
        CctModel cctJson = entity.getCctJson();
        if (cctJson != null) {
            stmt.bindString(27, cctJsonConverter.convertToDatabaseValue(cctJson));
        }
 
        RgbModel rgbJson = entity.getRgbJson();
        if (rgbJson != null) {
            stmt.bindString(28, rgbJsonConverter.convertToDatabaseValue(rgbJson));
        }
 
        HSIModel hsiJson = entity.getHsiJson();
        if (hsiJson != null) {
            stmt.bindString(29, hsiJsonConverter.convertToDatabaseValue(hsiJson));
        }
 
        TempModel tempJson = entity.getTempJson();
        if (tempJson != null) {
            stmt.bindString(30, tempJsonConverter.convertToDatabaseValue(tempJson));
        }
 
        XyModel xyJson = entity.getXyJson();
        if (xyJson != null) {
            stmt.bindString(31, xyJsonConverter.convertToDatabaseValue(xyJson));
        }
 
        OldLightModel oldLightJson = entity.getOldLightJson();
        if (oldLightJson != null) {
            stmt.bindString(32, oldLightJsonConverter.convertToDatabaseValue(oldLightJson));
        }
 
        // programJson, like musicJson, is an unconverted string bound as is.
        String programJson = entity.getProgramJson();
        if (programJson != null) {
            stmt.bindString(33, programJson);
        }
 
        // brightness is converted to text even though its name is not JSON-like. Its column is
        // TEXT, and readEntity runs the reverse conversion.
        Brightness brightness = entity.getBrightness();
        if (brightness != null) {
            stmt.bindString(34, brightnessConverter.convertToDatabaseValue(brightness));
        }
 
        // Boxed booleans become 1L or 0L when present. Null leaves index 35 unbound, so the column
        // stays NULL and reads back as null rather than false.
        Boolean isSwitch = entity.getIsSwitch();
        if (isSwitch != null) {
            stmt.bindLong(35, isSwitch ? 1L: 0L);
        }
        // address is a primitive and is always bound, so the NOT NULL constraint on ADDRESS is
        // always satisfied by this method.
        stmt.bindLong(36, entity.getAddress());
 
        Boolean isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindLong(37, isShow ? 1L: 0L);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(38, groupName);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(39, productName);
        }
 
        Boolean isGroup = entity.getIsGroup();
        if (isGroup != null) {
            stmt.bindLong(40, isGroup ? 1L: 0L);
        }
        // projectId and modeIndex are primitives bound every time at indexes 41 and 42, matching
        // their NOT NULL columns.
        stmt.bindLong(41, entity.getProjectId());
        stmt.bindLong(42, entity.getModeIndex());
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(43, symbol);
        }
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(44, macAddress);
        }
 
        // groupId is bound as a long only when non-null, keeping "no group id" as NULL distinct
        // from 0.
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(45, groupId);
        }
        // isInGroup is a primitive boolean, so it is always written, true as 1 and false as 0.
        stmt.bindLong(46, entity.getIsInGroup() ? 1L: 0L);
        stmt.bindLong(47, entity.getNewEffectSymbol());
 
        Boolean isTop = entity.getIsTop();
        if (isTop != null) {
            stmt.bindLong(48, isTop ? 1L: 0L);
        }
 
        // timeStamp follows the same nullable-Long pattern as groupId, at index 49.
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(49, timeStamp);
        }
        // priority and sourceType close the statement at indexes 50 and 51. There are 51 bind
        // positions in total, one for each column from _id to SOURCE_TYPE.
        stmt.bindLong(50, entity.getPriority());
        // sourceType is the last bind. A new column appended to the table needs its bind added
        // after this line, and the same bind added to both overloads.
        stmt.bindLong(51, entity.getSourceType());
    }

    /**
     * This overload takes Android's SQLiteStatement directly. Its body mirrors the
     * DatabaseStatement overload line for line, so any column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NodeBean entity) {
        // Clearing resets all 51 positions. As in the other overload, null fields stay unbound,
        // and this is what stores them as NULL.
        stmt.clearBindings();
 
        // A null id again leaves index 1 unbound, so an insert gets a fresh AUTOINCREMENT key,
        // which updateKeyAfterInsert then writes back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The converted fields follow the same order and indexes as the other overload: ordinal n
        // is bound at n+1.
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
 
        ColorChipJson colorChipJson = entity.getColorChipJson();
        if (colorChipJson != null) {
            stmt.bindString(19, colorChipJsonConverter.convertToDatabaseValue(colorChipJson));
        }
 
        DimmingModeJson dimmingModeJson = entity.getDimmingModeJson();
        if (dimmingModeJson != null) {
            stmt.bindString(20, dimmingModeJsonConverter.convertToDatabaseValue(dimmingModeJson));
        }
 
        CctSliceJson cctSliceJson = entity.getCctSliceJson();
        if (cctSliceJson != null) {
            stmt.bindString(21, cctSliceJsonConverter.convertToDatabaseValue(cctSliceJson));
        }
 
        FXPixelCandleJson pixelCandleJson = entity.getPixelCandleJson();
        if (pixelCandleJson != null) {
            stmt.bindString(22, pixelCandleJsonConverter.convertToDatabaseValue(pixelCandleJson));
        }
 
        FXPixelFireJson pixelFireJson = entity.getPixelFireJson();
        if (pixelFireJson != null) {
            stmt.bindString(23, pixelFireJsonConverter.convertToDatabaseValue(pixelFireJson));
        }
 
        AudioEffectJson audioEffectJson = entity.getAudioEffectJson();
        if (audioEffectJson != null) {
            stmt.bindString(24, audioEffectJsonConverter.convertToDatabaseValue(audioEffectJson));
        }
 
        FXMusicJson fxMusicJson = entity.getFxMusicJson();
        if (fxMusicJson != null) {
            stmt.bindString(25, fxMusicJsonConverter.convertToDatabaseValue(fxMusicJson));
        }
 
        // musicJson is bound without a converter, as in the other overload.
        String musicJson = entity.getMusicJson();
        if (musicJson != null) {
            stmt.bindString(26, musicJson);
        }
 
        CctModel cctJson = entity.getCctJson();
        if (cctJson != null) {
            stmt.bindString(27, cctJsonConverter.convertToDatabaseValue(cctJson));
        }
 
        RgbModel rgbJson = entity.getRgbJson();
        if (rgbJson != null) {
            stmt.bindString(28, rgbJsonConverter.convertToDatabaseValue(rgbJson));
        }
 
        HSIModel hsiJson = entity.getHsiJson();
        if (hsiJson != null) {
            stmt.bindString(29, hsiJsonConverter.convertToDatabaseValue(hsiJson));
        }
 
        TempModel tempJson = entity.getTempJson();
        if (tempJson != null) {
            stmt.bindString(30, tempJsonConverter.convertToDatabaseValue(tempJson));
        }
 
        XyModel xyJson = entity.getXyJson();
        if (xyJson != null) {
            stmt.bindString(31, xyJsonConverter.convertToDatabaseValue(xyJson));
        }
 
        OldLightModel oldLightJson = entity.getOldLightJson();
        if (oldLightJson != null) {
            stmt.bindString(32, oldLightJsonConverter.convertToDatabaseValue(oldLightJson));
        }
 
        String programJson = entity.getProgramJson();
        if (programJson != null) {
            stmt.bindString(33, programJson);
        }
 
        Brightness brightness = entity.getBrightness();
        if (brightness != null) {
            stmt.bindString(34, brightnessConverter.convertToDatabaseValue(brightness));
        }
 
        // Nullable flags map to 1L or 0L only when set. A null isSwitch leaves IS_SWITCH NULL.
        Boolean isSwitch = entity.getIsSwitch();
        if (isSwitch != null) {
            stmt.bindLong(35, isSwitch ? 1L: 0L);
        }
        // The primitives address, projectId, modeIndex, isInGroup, newEffectSymbol, priority and
        // sourceType are bound unconditionally, in line with their NOT NULL columns.
        stmt.bindLong(36, entity.getAddress());
 
        Boolean isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindLong(37, isShow ? 1L: 0L);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(38, groupName);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(39, productName);
        }
 
        Boolean isGroup = entity.getIsGroup();
        if (isGroup != null) {
            stmt.bindLong(40, isGroup ? 1L: 0L);
        }
        stmt.bindLong(41, entity.getProjectId());
        stmt.bindLong(42, entity.getModeIndex());
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(43, symbol);
        }
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(44, macAddress);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(45, groupId);
        }
        // isInGroup converts true to 1L and false to 0L. readEntity turns any non-zero stored
        // value back into true.
        stmt.bindLong(46, entity.getIsInGroup() ? 1L: 0L);
        stmt.bindLong(47, entity.getNewEffectSymbol());
 
        Boolean isTop = entity.getIsTop();
        if (isTop != null) {
            stmt.bindLong(48, isTop ? 1L: 0L);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(49, timeStamp);
        }
        stmt.bindLong(50, entity.getPriority());
        // Bind index 51 maps to ordinal 50, SOURCE_TYPE, the final column.
        stmt.bindLong(51, entity.getSourceType());
    }

    /**
     * Reads only the primary key from a cursor row, from column offset+0. It returns null when _id
     * is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 the key comes from the first cursor column. With a larger offset, the
        // entity's columns are taken to start further right in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new NodeBean from one cursor row through the entity's all-arguments constructor.
     * The arguments run in ordinal order, and each reads column offset+ordinal.
     */
    @Override
    public NodeBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull before reading, and a NULL gives null without
        // calling the converter. Flags read via getShort are true for any non-zero value, so 1 and
        // 2 both give true and 0 gives false. The seven NOT NULL columns are read directly with no
        // null test. With offset 10, for example, id comes from cursor column 10 and address from
        // column 45.
        NodeBean entity = new NodeBean(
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
            cursor.isNull(offset + 18) ? null : colorChipJsonConverter.convertToEntityProperty(cursor.getString(offset + 18)), // colorChipJson
            cursor.isNull(offset + 19) ? null : dimmingModeJsonConverter.convertToEntityProperty(cursor.getString(offset + 19)), // dimmingModeJson
            cursor.isNull(offset + 20) ? null : cctSliceJsonConverter.convertToEntityProperty(cursor.getString(offset + 20)), // cctSliceJson
            cursor.isNull(offset + 21) ? null : pixelCandleJsonConverter.convertToEntityProperty(cursor.getString(offset + 21)), // pixelCandleJson
            cursor.isNull(offset + 22) ? null : pixelFireJsonConverter.convertToEntityProperty(cursor.getString(offset + 22)), // pixelFireJson
            cursor.isNull(offset + 23) ? null : audioEffectJsonConverter.convertToEntityProperty(cursor.getString(offset + 23)), // audioEffectJson
            cursor.isNull(offset + 24) ? null : fxMusicJsonConverter.convertToEntityProperty(cursor.getString(offset + 24)), // fxMusicJson
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // musicJson
            cursor.isNull(offset + 26) ? null : cctJsonConverter.convertToEntityProperty(cursor.getString(offset + 26)), // cctJson
            cursor.isNull(offset + 27) ? null : rgbJsonConverter.convertToEntityProperty(cursor.getString(offset + 27)), // rgbJson
            cursor.isNull(offset + 28) ? null : hsiJsonConverter.convertToEntityProperty(cursor.getString(offset + 28)), // hsiJson
            cursor.isNull(offset + 29) ? null : tempJsonConverter.convertToEntityProperty(cursor.getString(offset + 29)), // tempJson
            cursor.isNull(offset + 30) ? null : xyJsonConverter.convertToEntityProperty(cursor.getString(offset + 30)), // xyJson
            cursor.isNull(offset + 31) ? null : oldLightJsonConverter.convertToEntityProperty(cursor.getString(offset + 31)), // oldLightJson
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // programJson
            cursor.isNull(offset + 33) ? null : brightnessConverter.convertToEntityProperty(cursor.getString(offset + 33)), // brightness
            cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0, // isSwitch
            cursor.getInt(offset + 35), // address
            cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36) != 0, // isShow
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // groupName
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // productName
            cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0, // isGroup
            cursor.getInt(offset + 40), // projectId
            cursor.getInt(offset + 41), // modeIndex
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // symbol
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // macAddress
            cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44), // groupId
            cursor.getShort(offset + 45) != 0, // isInGroup
            cursor.getInt(offset + 46), // newEffectSymbol
            cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0, // isTop
            cursor.isNull(offset + 48) ? null : cursor.getLong(offset + 48), // timeStamp
            cursor.getInt(offset + 49), // priority
            cursor.getInt(offset + 50) // sourceType
        );
        // The entity returned is newly built and shares only the converters' output objects with
        // nothing else in this DAO.
        return entity;
    }
     
    /**
     * Refills an existing NodeBean from a cursor row instead of creating one. It sets every field
     * in ordinal order, so a field whose column is NULL is overwritten with null rather than
     * keeping its old value.
     */
    @Override
    public void readEntity(Cursor cursor, NodeBean entity, int offset) {
        // The id is replaced too, so the entity takes on the key of the row being read.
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
        entity.setColorChipJson(cursor.isNull(offset + 18) ? null : colorChipJsonConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setDimmingModeJson(cursor.isNull(offset + 19) ? null : dimmingModeJsonConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setCctSliceJson(cursor.isNull(offset + 20) ? null : cctSliceJsonConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setPixelCandleJson(cursor.isNull(offset + 21) ? null : pixelCandleJsonConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setPixelFireJson(cursor.isNull(offset + 22) ? null : pixelFireJsonConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setAudioEffectJson(cursor.isNull(offset + 23) ? null : audioEffectJsonConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setFxMusicJson(cursor.isNull(offset + 24) ? null : fxMusicJsonConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        // musicJson is copied straight from the cursor string, mirroring the unconverted bind.
        entity.setMusicJson(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCctJson(cursor.isNull(offset + 26) ? null : cctJsonConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setRgbJson(cursor.isNull(offset + 27) ? null : rgbJsonConverter.convertToEntityProperty(cursor.getString(offset + 27)));
        entity.setHsiJson(cursor.isNull(offset + 28) ? null : hsiJsonConverter.convertToEntityProperty(cursor.getString(offset + 28)));
        entity.setTempJson(cursor.isNull(offset + 29) ? null : tempJsonConverter.convertToEntityProperty(cursor.getString(offset + 29)));
        entity.setXyJson(cursor.isNull(offset + 30) ? null : xyJsonConverter.convertToEntityProperty(cursor.getString(offset + 30)));
        entity.setOldLightJson(cursor.isNull(offset + 31) ? null : oldLightJsonConverter.convertToEntityProperty(cursor.getString(offset + 31)));
        entity.setProgramJson(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setBrightness(cursor.isNull(offset + 33) ? null : brightnessConverter.convertToEntityProperty(cursor.getString(offset + 33)));
        // isSwitch becomes null for a NULL column, otherwise true when the stored number is
        // non-zero.
        entity.setIsSwitch(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        // address is read with getInt and no null check, relying on the NOT NULL column that
        // bindValues always fills.
        entity.setAddress(cursor.getInt(offset + 35));
        entity.setIsShow(cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36) != 0);
        entity.setGroupName(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setProductName(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setIsGroup(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0);
        entity.setProjectId(cursor.getInt(offset + 40));
        entity.setModeIndex(cursor.getInt(offset + 41));
        entity.setSymbol(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setMacAddress(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setGroupId(cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44));
        // The primitive isInGroup has no null branch: a stored 0 gives false, and any other stored
        // value gives true.
        entity.setIsInGroup(cursor.getShort(offset + 45) != 0);
        entity.setNewEffectSymbol(cursor.getInt(offset + 46));
        entity.setIsTop(cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0);
        entity.setTimeStamp(cursor.isNull(offset + 48) ? null : cursor.getLong(offset + 48));
        entity.setPriority(cursor.getInt(offset + 49));
        // sourceType at offset+50 is the last column read. This method and the constructor-based
        // readEntity must list the same 51 columns in the same order.
        entity.setSourceType(cursor.getInt(offset + 50));
     }
    
    /**
     * Called after an insert with the row id that SQLite assigned. Since _id is an INTEGER PRIMARY
     * KEY, that row id is the key itself.
     */
    @Override
    protected final Long updateKeyAfterInsert(NodeBean entity, long rowId) {
        // Writes the new key back into the entity so later updates or deletes of the same object
        // find its row. For example, inserting into a table whose largest id is 7 gives rowId 8,
        // and the entity's id becomes 8.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's key. A null entity gives null instead of throwing.
     */
    @Override
    public Long getKey(NodeBean entity) {
        // The null check lets callers pass a missing entity and get null back. An entity not yet
        // inserted also gives null, since its id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already has a key, which tells a stored entity apart from one
     * never inserted. Unlike getKey, it calls entity.getId() without a null check, so the entity
     * must not be null.
     */
    @Override
    public boolean hasKey(NodeBean entity) {
        // Only a null id counts as missing. Any non-null id, including 0, counts as a key.
        return entity.getId() != null;
    }

    /**
     * Tells AbstractDao that NodeBean rows can be updated in place through this DAO, not only
     * inserted or deleted.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits the base class's update and refresh paths for this entity. Those
        // paths call bindValues and readEntity(cursor, entity, offset) above.
        return true;
    }
    
}
