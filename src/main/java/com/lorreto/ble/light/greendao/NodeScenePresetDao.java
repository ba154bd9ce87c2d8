/*
 * Maps NodeScenePreset objects to rows of the NODE_SCENE_PRESET SQLite table through greenDAO's
 * AbstractDao, with a Long primary key. createTable and dropTable manage the schema. The two
 * bindValues methods copy an entity's getters into statement parameters for writes. readKey and
 * both readEntity methods decode a cursor row back into objects, and updateKeyAfterInsert stores
 * the generated row id on the entity. All these methods rely on one column order, shared by the
 * Properties ordinals, the CREATE TABLE text, the bind indexes (ordinal + 1) and the cursor
 * positions (offset + ordinal), so adding or moving a column means changing every one of them
 * together.
 */
package com.lorreto.ble.light.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorreto.ble.light.greendao.bean.NodeScenePreset;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NODE_SCENE_PRESET".
 */
public class NodeScenePresetDao extends AbstractDao<NodeScenePreset, Long> {

    /**
     * The same table name is also written out as a literal inside createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "NODE_SCENE_PRESET";

    /**
     * Properties of entity NodeScenePreset.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property has the primary-key flag set, and its column is named "_id" rather
         * than "ID". Ordinal 0 means the key is read at cursor offset + 0 and bound at parameter
         * 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Boxed Long, so a scene preset row may have no project scene; a null here is stored as
         * SQL NULL because bindValues skips it.
         */
        public final static Property ProjectSceneId = new Property(1, Long.class, "projectSceneId", false, "PROJECT_SCENE_ID");
        /**
         * Ordinals 2 through 34 are all String columns stored as TEXT; this DAO only stores and
         * returns the text and never parses or checks it as JSON.
         */
        public final static Property RgbFadeInJson = new Property(2, String.class, "rgbFadeInJson", false, "RGB_FADE_IN_JSON");
        public final static Property RgbFlowJson = new Property(3, String.class, "rgbFlowJson", false, "RGB_FLOW_JSON");
        public final static Property LightingJson = new Property(4, String.class, "lightingJson", false, "LIGHTING_JSON");
        public final static Property SosJson = new Property(5, String.class, "sosJson", false, "SOS_JSON");
        public final static Property CandleJson = new Property(6, String.class, "candleJson", false, "CANDLE_JSON");
        public final static Property FireJson = new Property(7, String.class, "fireJson", false, "FIRE_JSON");
        public final static Property BrokenBulbJson = new Property(8, String.class, "brokenBulbJson", false, "BROKEN_BULB_JSON");
        public final static Property PatrolWagonJson = new Property(9, String.class, "patrolWagonJson", false, "PATROL_WAGON_JSON");
        public final static Property FlashJson = new Property(10, String.class, "flashJson", false, "FLASH_JSON");
        public final static Property TelevisionJson = new Property(11, String.class, "televisionJson", false, "TELEVISION_JSON");
        public final static Property BombJson = new Property(12, String.class, "bombJson", false, "BOMB_JSON");
        public final static Property RgbChaseJson = new Property(13, String.class, "rgbChaseJson", false, "RGB_CHASE_JSON");
        public final static Property PartyJson = new Property(14, String.class, "partyJson", false, "PARTY_JSON");
        public final static Property RgbCycleJson = new Property(15, String.class, "rgbCycleJson", false, "RGB_CYCLE_JSON");
        public final static Property FireworksJson = new Property(16, String.class, "fireworksJson", false, "FIREWORKS_JSON");
        public final static Property CloudyJson = new Property(17, String.class, "cloudyJson", false, "CLOUDY_JSON");
        public final static Property WeldJson = new Property(18, String.class, "weldJson", false, "WELD_JSON");
        public final static Property MusicJson = new Property(19, String.class, "musicJson", false, "MUSIC_JSON");
        public final static Property CctJson = new Property(20, String.class, "cctJson", false, "CCT_JSON");
        public final static Property RgbJson = new Property(21, String.class, "rgbJson", false, "RGB_JSON");
        public final static Property HsiJson = new Property(22, String.class, "hsiJson", false, "HSI_JSON");
        public final static Property TempJson = new Property(23, String.class, "tempJson", false, "TEMP_JSON");
        public final static Property XyJson = new Property(24, String.class, "xyJson", false, "XY_JSON");
        public final static Property OldLightJson = new Property(25, String.class, "oldLightJson", false, "OLD_LIGHT_JSON");
        public final static Property ProgramJson = new Property(26, String.class, "programJson", false, "PROGRAM_JSON");
        public final static Property PixelCandleJson = new Property(27, String.class, "pixelCandleJson", false, "PIXEL_CANDLE_JSON");
        public final static Property PixelFireJson = new Property(28, String.class, "pixelFireJson", false, "PIXEL_FIRE_JSON");
        public final static Property FxMusicJson = new Property(29, String.class, "fxMusicJson", false, "FX_MUSIC_JSON");
        public final static Property AudioEffectJson = new Property(30, String.class, "audioEffectJson", false, "AUDIO_EFFECT_JSON");
        public final static Property ColorChipJson = new Property(31, String.class, "colorChipJson", false, "COLOR_CHIP_JSON");
        public final static Property DimmingModeJson = new Property(32, String.class, "dimmingModeJson", false, "DIMMING_MODE_JSON");
        public final static Property CctSliceJson = new Property(33, String.class, "cctSliceJson", false, "CCT_SLICE_JSON");
        public final static Property IntensityJson = new Property(34, String.class, "intensityJson", false, "INTENSITY_JSON");
        /**
         * Declared with the primitive int type, so the column is NOT NULL and bindValues always
         * binds it, with no null check.
         */
        public final static Property ModeIndex = new Property(35, int.class, "modeIndex", false, "MODE_INDEX");
        /**
         * Also a primitive int, and bound on every write just like ModeIndex.
         */
        public final static Property NewEffectSymbol = new Property(36, int.class, "newEffectSymbol", false, "NEW_EFFECT_SYMBOL");
        /**
         * Boxed Boolean stored in an INTEGER column as 1, 0 or NULL, so true, false and unset all
         * survive a write and a read.
         */
        public final static Property IsSwitch = new Property(37, Boolean.class, "isSwitch", false, "IS_SWITCH");
        /**
         * Primitive int and NOT NULL; bindValues writes it at parameter 39 on every call.
         */
        public final static Property Address = new Property(38, int.class, "address", false, "ADDRESS");
        /**
         * Nullable text column; a null MAC string leaves the parameter unbound, and so NULL.
         */
        public final static Property MacAddress = new Property(39, String.class, "macAddress", false, "MAC_ADDRESS");
        /**
         * Primitive int, NOT NULL, always bound at parameter 41.
         */
        public final static Property SourceType = new Property(40, int.class, "sourceType", false, "SOURCE_TYPE");
        /**
         * Like IsSwitch, this and the IsShow and IsGroup booleans below are stored as nullable 0/1
         * integers.
         */
        public final static Property IsTop = new Property(41, Boolean.class, "isTop", false, "IS_TOP");
        public final static Property IsShow = new Property(42, Boolean.class, "isShow", false, "IS_SHOW");
        /**
         * Nullable text; with IsGroup and GroupModeType it forms the last three columns, ordinals
         * 43 to 45.
         */
        public final static Property GroupName = new Property(43, String.class, "groupName", false, "GROUP_NAME");
        public final static Property IsGroup = new Property(44, Boolean.class, "isGroup", false, "IS_GROUP");
        /**
         * Last column, at ordinal 45; bindValues writes it at parameter 46, the highest index
         * used.
         */
        public final static Property GroupModeType = new Property(45, String.class, "groupModeType", false, "GROUP_MODE_TYPE");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session attached.
     */
    public NodeScenePresetDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with its owning DaoSession passed to the base class along with the config.
     */
    public NodeScenePresetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so running
        // it again on an existing table does nothing; with false, SQLite raises an error if the
        // table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY, which makes it an alias of SQLite's rowid, so
        // binding NULL for it on insert makes SQLite choose the next id. Only the four
        // primitive-backed columns carry NOT NULL, and the Boolean fields use INTEGER columns.
        db.execSQL("CREATE TABLE " + constraint + "\"NODE_SCENE_PRESET\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROJECT_SCENE_ID\" INTEGER," + // 1: projectSceneId
                "\"RGB_FADE_IN_JSON\" TEXT," + // 2: rgbFadeInJson
                "\"RGB_FLOW_JSON\" TEXT," + // 3: rgbFlowJson
                "\"LIGHTING_JSON\" TEXT," + // 4: lightingJson
                "\"SOS_JSON\" TEXT," + // 5: sosJson
                "\"CANDLE_JSON\" TEXT," + // 6: candleJson
                "\"FIRE_JSON\" TEXT," + // 7: fireJson
                "\"BROKEN_BULB_JSON\" TEXT," + // 8: brokenBulbJson
                "\"PATROL_WAGON_JSON\" TEXT," + // 9: patrolWagonJson
                "\"FLASH_JSON\" TEXT," + // 10: flashJson
                "\"TELEVISION_JSON\" TEXT," + // 11: televisionJson
                "\"BOMB_JSON\" TEXT," + // 12: bombJson
                "\"RGB_CHASE_JSON\" TEXT," + // 13: rgbChaseJson
                "\"PARTY_JSON\" TEXT," + // 14: partyJson
                "\"RGB_CYCLE_JSON\" TEXT," + // 15: rgbCycleJson
                "\"FIREWORKS_JSON\" TEXT," + // 16: fireworksJson
                "\"CLOUDY_JSON\" TEXT," + // 17: cloudyJson
                "\"WELD_JSON\" TEXT," + // 18: weldJson
                "\"MUSIC_JSON\" TEXT," + // 19: musicJson
                "\"CCT_JSON\" TEXT," + // 20: cctJson
                "\"RGB_JSON\" TEXT," + // 21: rgbJson
                "\"HSI_JSON\" TEXT," + // 22: hsiJson
                "\"TEMP_JSON\" TEXT," + // 23: tempJson
                "\"XY_JSON\" TEXT," + // 24: xyJson
                "\"OLD_LIGHT_JSON\" TEXT," + // 25: oldLightJson
                "\"PROGRAM_JSON\" TEXT," + // 26: programJson
                "\"PIXEL_CANDLE_JSON\" TEXT," + // 27: pixelCandleJson
                "\"PIXEL_FIRE_JSON\" TEXT," + // 28: pixelFireJson
                "\"FX_MUSIC_JSON\" TEXT," + // 29: fxMusicJson
                "\"AUDIO_EFFECT_JSON\" TEXT," + // 30: audioEffectJson
                "\"COLOR_CHIP_JSON\" TEXT," + // 31: colorChipJson
                "\"DIMMING_MODE_JSON\" TEXT," + // 32: dimmingModeJson
                "\"CCT_SLICE_JSON\" TEXT," + // 33: cctSliceJson
                "\"INTENSITY_JSON\" TEXT," + // 34: intensityJson
                "\"MODE_INDEX\" INTEGER NOT NULL ," + // 35: modeIndex
                "\"NEW_EFFECT_SYMBOL\" INTEGER NOT NULL ," + // 36: newEffectSymbol
                "\"IS_SWITCH\" INTEGER," + // 37: isSwitch
                "\"ADDRESS\" INTEGER NOT NULL ," + // 38: address
                "\"MAC_ADDRESS\" TEXT," + // 39: macAddress
                "\"SOURCE_TYPE\" INTEGER NOT NULL ," + // 40: sourceType
                "\"IS_TOP\" INTEGER," + // 41: isTop
                "\"IS_SHOW\" INTEGER," + // 42: isShow
                "\"GROUP_NAME\" TEXT," + // 43: groupName
                "\"IS_GROUP\" INTEGER," + // 44: isGroup
                "\"GROUP_MODE_TYPE\" TEXT);"); // 45: groupModeType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true
        // it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NODE_SCENE_PRESET\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement for an insert or update. Bind indexes are 1-based and
     * equal to the Property ordinal + 1; for example ModeIndex, ordinal 35, goes to parameter 36.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NodeScenePreset entity) {
        // The statement may be reused for many entities. Nullable fields are skipped rather than
        // bound, so clearing first resets every parameter to NULL; without it, a null field would
        // keep the previous entity's value.
        stmt.clearBindings();
 
        // When the id is null, parameter 1 stays NULL and SQLite assigns a new key on insert; a
        // non-null id writes that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each nullable field follows this pattern: read it once and bind it only when it is
        // non-null, so null becomes SQL NULL through the cleared bindings.
        Long projectSceneId = entity.getProjectSceneId();
        if (projectSceneId != null) {
            stmt.bindLong(2, projectSceneId);
        }
 
        // The 33 text fields from here down to intensityJson take parameters 3 to 35, in the same
        // order as the CREATE TABLE text.
        String rgbFadeInJson = entity.getRgbFadeInJson();
        if (rgbFadeInJson != null) {
            stmt.bindString(3, rgbFadeInJson);
        }
 
        String rgbFlowJson = entity.getRgbFlowJson();
        if (rgbFlowJson != null) {
            stmt.bindString(4, rgbFlowJson);
        }
 
        String lightingJson = entity.getLightingJson();
        if (lightingJson != null) {
            stmt.bindString(5, lightingJson);
        }
 
        String sosJson = entity.getSosJson();
        if (sosJson != null) {
            stmt.bindString(6, sosJson);
        }
 
        String candleJson = entity.getCandleJson();
        if (candleJson != null) {
            stmt.bindString(7, candleJson);
        }
 
        String fireJson = entity.getFireJson();
        if (fireJson != null) {
            stmt.bindString(8, fireJson);
        }
 
        String brokenBulbJson = entity.getBrokenBulbJson();
        if (brokenBulbJson != null) {
            stmt.bindString(9, brokenBulbJson);
        }
 
        String patrolWagonJson = entity.getPatrolWagonJson();
        if (patrolWagonJson != null) {
            stmt.bindString(10, patrolWagonJson);
        }
 
        String flashJson = entity.getFlashJson();
        if (flashJson != null) {
            stmt.bindString(11, flashJson);
        }
 
        String televisionJson = entity.getTelevisionJson();
        if (televisionJson != null) {
            stmt.bindString(12, televisionJson);
        }
 
        String bombJson = entity.getBombJson();
        if (bombJson != null) {
            stmt.bindString(13, bombJson);
        }
 
        String rgbChaseJson = entity.getRgbChaseJson();
        if (rgbChaseJson != null) {
            stmt.bindString(14, rgbChaseJson);
        }
 
        String partyJson = entity.getPartyJson();
        if (partyJson != null) {
            stmt.bindString(15, partyJson);
        }
 
        String rgbCycleJson = entity.getRgbCycleJson();
        if (rgbCycleJson != null) {
            stmt.bindString(16, rgbCycleJson);
        }
 
        String fireworksJson = entity.getFireworksJson();
        if (fireworksJson != null) {
            stmt.bindString(17, fireworksJson);
        }
 
        String cloudyJson = entity.getCloudyJson();
        if (cloudyJson != null) {
            stmt.bindString(18, cloudyJson);
        }
 
        String weldJson = entity.getWeldJson();
        if (weldJson != null) {
            stmt.bindString(19, weldJson);
        }
 
        String musicJson = entity.getMusicJson();
        if (musicJson != null) {
            stmt.bindString(20, musicJson);
        }
 
        String cctJson = entity.getCctJson();
        if (cctJson != null) {
            stmt.bindString(21, cctJson);
        }
 
        String rgbJson = entity.getRgbJson();
        if (rgbJson != null) {
            stmt.bindString(22, rgbJson);
        }
 
        String hsiJson = entity.getHsiJson();
        if (hsiJson != null) {
            stmt.bindString(23, hsiJson);
        }
 
        String tempJson = entity.getTempJson();
        if (tempJson != null) {
            stmt.bindString(24, tempJson);
        }
 
        String xyJson = entity.getXyJson();
        if (xyJson != null) {
            stmt.bindString(25, xyJson);
        }
 
        String oldLightJson = entity.getOldLightJson();
        if (oldLightJson != null) {
            stmt.bindString(26, oldLightJson);
        }
 
        String programJson = entity.getProgramJson();
        if (programJson != null) {
            stmt.bindString(27, programJson);
        }
 
        String pixelCandleJson = entity.getPixelCandleJson();
        if (pixelCandleJson != null) {
            stmt.bindString(28, pixelCandleJson);
        }
 
        String pixelFireJson = entity.getPixelFireJson();
        if (pixelFireJson != null) {
            stmt.bindString(29, pixelFireJson);
        }
 
        String fxMusicJson = entity.getFxMusicJson();
        if (fxMusicJson != null) {
            stmt.bindString(30, fxMusicJson);
        }
 
        String audioEffectJson = entity.getAudioEffectJson();
        if (audioEffectJson != null) {
            stmt.bindString(31, audioEffectJson);
        }
 
        String colorChipJson = entity.getColorChipJson();
        if (colorChipJson != null) {
            stmt.bindString(32, colorChipJson);
        }
 
        String dimmingModeJson = entity.getDimmingModeJson();
        if (dimmingModeJson != null) {
            stmt.bindString(33, dimmingModeJson);
        }
 
        String cctSliceJson = entity.getCctSliceJson();
        if (cctSliceJson != null) {
            stmt.bindString(34, cctSliceJson);
        }
 
        String intensityJson = entity.getIntensityJson();
        if (intensityJson != null) {
            stmt.bindString(35, intensityJson);
        }
        // Primitive int getters cannot be null, so these values are bound with no check and
        // widened to long; for example modeIndex 2 is bound as 2L at parameter 36.
        stmt.bindLong(36, entity.getModeIndex());
        stmt.bindLong(37, entity.getNewEffectSymbol());
 
        // A Boolean is stored as 1L for true and 0L for false, and is left NULL when the getter
        // returns null; readEntity turns this back into a three-state Boolean.
        Boolean isSwitch = entity.getIsSwitch();
        if (isSwitch != null) {
            stmt.bindLong(38, isSwitch ? 1L: 0L);
        }
        // Address is NOT NULL in the schema, so it is always bound, at parameter 39.
        stmt.bindLong(39, entity.getAddress());
 
        // This parameter is placed between the two primitive binds at 39 and 41, so the index
        // order follows the column order, not the field types.
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(40, macAddress);
        }
        // sourceType goes to parameter 41, matching its ordinal of 40.
        stmt.bindLong(41, entity.getSourceType());
 
        Boolean isTop = entity.getIsTop();
        if (isTop != null) {
            stmt.bindLong(42, isTop ? 1L: 0L);
        }
 
        Boolean isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindLong(43, isShow ? 1L: 0L);
        }
 
        // The group fields take the last three parameters, 44 to 46.
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(44, groupName);
        }
 
        Boolean isGroup = entity.getIsGroup();
        if (isGroup != null) {
            stmt.bindLong(45, isGroup ? 1L: 0L);
        }
 
        // Parameter 46 is the last one; the CREATE TABLE text has 46 columns, and each one gets a
        // parameter.
        String groupModeType = entity.getGroupModeType();
        if (groupModeType != null) {
            stmt.bindString(46, groupModeType);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, but for Android's SQLiteStatement. Both
     * copies must stay identical in indexes and null handling, or writes would differ depending on
     * which statement type greenDAO uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NodeScenePreset entity) {
        // Resets every parameter to NULL for the same reason as in the other overload: skipped
        // null fields must not keep values left over from an earlier entity.
        stmt.clearBindings();
 
        // A null id leaves _id unbound, so an insert gets a key chosen by SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long projectSceneId = entity.getProjectSceneId();
        if (projectSceneId != null) {
            stmt.bindLong(2, projectSceneId);
        }
 
        String rgbFadeInJson = entity.getRgbFadeInJson();
        if (rgbFadeInJson != null) {
            stmt.bindString(3, rgbFadeInJson);
        }
 
        String rgbFlowJson = entity.getRgbFlowJson();
        if (rgbFlowJson != null) {
            stmt.bindString(4, rgbFlowJson);
        }
 
        String lightingJson = entity.getLightingJson();
        if (lightingJson != null) {
            stmt.bindString(5, lightingJson);
        }
 
        String sosJson = entity.getSosJson();
        if (sosJson != null) {
            stmt.bindString(6, sosJson);
        }
 
        String candleJson = entity.getCandleJson();
        if (candleJson != null) {
            stmt.bindString(7, candleJson);
        }
 
        String fireJson = entity.getFireJson();
        if (fireJson != null) {
            stmt.bindString(8, fireJson);
        }
 
        String brokenBulbJson = entity.getBrokenBulbJson();
        if (brokenBulbJson != null) {
            stmt.bindString(9, brokenBulbJson);
        }
 
        String patrolWagonJson = entity.getPatrolWagonJson();
        if (patrolWagonJson != null) {
            stmt.bindString(10, patrolWagonJson);
        }
 
        String flashJson = entity.getFlashJson();
        if (flashJson != null) {
            stmt.bindString(11, flashJson);
        }
 
        String televisionJson = entity.getTelevisionJson();
        if (televisionJson != null) {
            stmt.bindString(12, televisionJson);
        }
 
        String bombJson = entity.getBombJson();
        if (bombJson != null) {
            stmt.bindString(13, bombJson);
        }
 
        String rgbChaseJson = entity.getRgbChaseJson();
        if (rgbChaseJson != null) {
            stmt.bindString(14, rgbChaseJson);
        }
 
        String partyJson = entity.getPartyJson();
        if (partyJson != null) {
            stmt.bindString(15, partyJson);
        }
 
        String rgbCycleJson = entity.getRgbCycleJson();
        if (rgbCycleJson != null) {
            stmt.bindString(16, rgbCycleJson);
        }
 
        String fireworksJson = entity.getFireworksJson();
        if (fireworksJson != null) {
            stmt.bindString(17, fireworksJson);
        }
 
        String cloudyJson = entity.getCloudyJson();
        if (cloudyJson != null) {
            stmt.bindString(18, cloudyJson);
        }
 
        String weldJson = entity.getWeldJson();
        if (weldJson != null) {
            stmt.bindString(19, weldJson);
        }
 
        String musicJson = entity.getMusicJson();
        if (musicJson != null) {
            stmt.bindString(20, musicJson);
        }
 
        String cctJson = entity.getCctJson();
        if (cctJson != null) {
            stmt.bindString(21, cctJson);
        }
 
        String rgbJson = entity.getRgbJson();
        if (rgbJson != null) {
            stmt.bindString(22, rgbJson);
        }
 
        String hsiJson = entity.getHsiJson();
        if (hsiJson != null) {
            stmt.bindString(23, hsiJson);
        }
 
        String tempJson = entity.getTempJson();
        if (tempJson != null) {
            stmt.bindString(24, tempJson);
        }
 
        String xyJson = entity.getXyJson();
        if (xyJson != null) {
            stmt.bindString(25, xyJson);
        }
 
        String oldLightJson = entity.getOldLightJson();
        if (oldLightJson != null) {
            stmt.bindString(26, oldLightJson);
        }
 
        String programJson = entity.getProgramJson();
        if (programJson != null) {
            stmt.bindString(27, programJson);
        }
 
        String pixelCandleJson = entity.getPixelCandleJson();
        if (pixelCandleJson != null) {
            stmt.bindString(28, pixelCandleJson);
        }
 
        String pixelFireJson = entity.getPixelFireJson();
        if (pixelFireJson != null) {
            stmt.bindString(29, pixelFireJson);
        }
 
        String fxMusicJson = entity.getFxMusicJson();
        if (fxMusicJson != null) {
            stmt.bindString(30, fxMusicJson);
        }
 
        String audioEffectJson = entity.getAudioEffectJson();
        if (audioEffectJson != null) {
            stmt.bindString(31, audioEffectJson);
        }
 
        String colorChipJson = entity.getColorChipJson();
        if (colorChipJson != null) {
            stmt.bindString(32, colorChipJson);
        }
 
        String dimmingModeJson = entity.getDimmingModeJson();
        if (dimmingModeJson != null) {
            stmt.bindString(33, dimmingModeJson);
        }
 
        String cctSliceJson = entity.getCctSliceJson();
        if (cctSliceJson != null) {
            stmt.bindString(34, cctSliceJson);
        }
 
        String intensityJson = entity.getIntensityJson();
        if (intensityJson != null) {
            stmt.bindString(35, intensityJson);
        }
        // Primitive fields are always bound here too, at 36, 37, 39 and 41, as in the other
        // overload.
        stmt.bindLong(36, entity.getModeIndex());
        stmt.bindLong(37, entity.getNewEffectSymbol());
 
        // true becomes 1L, false becomes 0L, and null stays unbound.
        Boolean isSwitch = entity.getIsSwitch();
        if (isSwitch != null) {
            stmt.bindLong(38, isSwitch ? 1L: 0L);
        }
        stmt.bindLong(39, entity.getAddress());
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(40, macAddress);
        }
        stmt.bindLong(41, entity.getSourceType());
 
        Boolean isTop = entity.getIsTop();
        if (isTop != null) {
            stmt.bindLong(42, isTop ? 1L: 0L);
        }
 
        Boolean isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindLong(43, isShow ? 1L: 0L);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(44, groupName);
        }
 
        Boolean isGroup = entity.getIsGroup();
        if (isGroup != null) {
            stmt.bindLong(45, isGroup ? 1L: 0L);
        }
 
        // Last parameter, 46, as in the DatabaseStatement overload.
        String groupModeType = entity.getGroupModeType();
        if (groupModeType != null) {
            stmt.bindString(46, groupModeType);
        }
    }

    /**
     * Reads only the primary key, from the column at offset, which is the position where this
     * entity's columns start in the cursor (it can be above 0 when the row also holds other
     * columns). A NULL cell gives null, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row, reading column offset + n for ordinal n.
     */
    @Override
    public NodeScenePreset readEntity(Cursor cursor, int offset) {
        // Arguments are positional, so their order must match the parameter order of
        // NodeScenePreset's 46-argument constructor. NOT NULL int columns are read directly with
        // getInt, and each boolean column is decoded with getShort(...) != 0, so stored 1 gives
        // true, 0 gives false and NULL gives null.
        NodeScenePreset entity = new NodeScenePreset(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // projectSceneId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rgbFadeInJson
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // rgbFlowJson
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lightingJson
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sosJson
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // candleJson
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fireJson
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // brokenBulbJson
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // patrolWagonJson
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // flashJson
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // televisionJson
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // bombJson
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // rgbChaseJson
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // partyJson
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // rgbCycleJson
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // fireworksJson
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // cloudyJson
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // weldJson
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // musicJson
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // cctJson
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // rgbJson
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // hsiJson
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // tempJson
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // xyJson
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // oldLightJson
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // programJson
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // pixelCandleJson
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // pixelFireJson
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // fxMusicJson
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // audioEffectJson
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // colorChipJson
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // dimmingModeJson
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // cctSliceJson
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // intensityJson
            cursor.getInt(offset + 35), // modeIndex
            cursor.getInt(offset + 36), // newEffectSymbol
            cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0, // isSwitch
            cursor.getInt(offset + 38), // address
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // macAddress
            cursor.getInt(offset + 40), // sourceType
            cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0, // isTop
            cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0, // isShow
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // groupName
            cursor.isNull(offset + 44) ? null : cursor.getShort(offset + 44) != 0, // isGroup
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45) // groupModeType
        );
        // Always returns a new instance; refreshing an object that already exists goes through the
        // three-argument readEntity instead.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, including setting fields to null
     * where the cell is NULL. This keeps the same object identity, for example when the base class
     * refreshes an entity it already has.
     */
    @Override
    public void readEntity(Cursor cursor, NodeScenePreset entity, int offset) {
        // The key is reloaded too, so after a refresh the entity's id always matches the row that
        // was read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectSceneId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRgbFadeInJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRgbFlowJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLightingJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSosJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCandleJson(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFireJson(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBrokenBulbJson(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPatrolWagonJson(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFlashJson(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTelevisionJson(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBombJson(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRgbChaseJson(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPartyJson(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRgbCycleJson(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFireworksJson(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCloudyJson(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWeldJson(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMusicJson(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCctJson(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRgbJson(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setHsiJson(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTempJson(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setXyJson(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOldLightJson(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setProgramJson(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setPixelCandleJson(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPixelFireJson(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setFxMusicJson(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setAudioEffectJson(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setColorChipJson(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setDimmingModeJson(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setCctSliceJson(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setIntensityJson(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // These four columns are NOT NULL in the schema, so they are read with getInt and no
        // isNull check, at offsets 35, 36, 38 and 40.
        entity.setModeIndex(cursor.getInt(offset + 35));
        entity.setNewEffectSymbol(cursor.getInt(offset + 36));
        // Decoded the same way as in the constructor path: a non-zero short is true, zero is false
        // and NULL is null.
        entity.setIsSwitch(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0);
        entity.setAddress(cursor.getInt(offset + 38));
        entity.setMacAddress(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setSourceType(cursor.getInt(offset + 40));
        entity.setIsTop(cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0);
        entity.setIsShow(cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0);
        entity.setGroupName(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setIsGroup(cursor.isNull(offset + 44) ? null : cursor.getShort(offset + 44) != 0);
        // Last column, offset + 45, matching the GroupModeType ordinal.
        entity.setGroupModeType(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
     }
    
    /**
     * Called after an insert with the row id that SQLite returns. Because _id aliases the rowid,
     * this value is the new primary key; it is written into the entity so later updates and
     * deletes can find the row, and it is also returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(NodeScenePreset entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing; otherwise it returns the stored id,
     * which is also null for an entity that has not been inserted.
     */
    @Override
    public Long getKey(NodeScenePreset entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Precondition: entity must be non-null, since getId is called on it directly. The result is
     * false for a new object whose id is still null, and true once an id has been set or written
     * back after an insert.
     */
    @Override
    public boolean hasKey(NodeScenePreset entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that NodeScenePreset has setters, so greenDAO may write
     * values back into instances, such as the generated key in updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
