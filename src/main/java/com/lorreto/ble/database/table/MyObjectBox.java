/*
 * Describes the persisted schema of 18 entity types for an ObjectBox store and hands back a store
 * builder that already knows both that schema and each entity's Java binding. builder() first asks
 * getModel() for the schema bytes, then registers one EntityInfo per entity. getModel() records
 * the highest entity and index ids, then calls one private buildEntity method per entity, each on
 * the same shared ModelBuilder, and finally serializes it. Each buildEntity method opens an
 * entity, sets its id and last property id, declares every property with its own id pair, and
 * closes the entity before the next one starts.
 */
package com.lorreto.ble.database.table;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Static-only holder: it keeps no state between calls, so each builder() call produces a fresh
 * BoxStoreBuilder with a freshly built model.
 */
public class MyObjectBox {

    /**
     * Returns an unbuilt BoxStoreBuilder; the caller still configures it and calls build() to open
     * a store. The 18 entity() registrations below match, one for one and in the same alphabetical
     * order, the 18 buildEntity calls in getModel(), so the schema bytes and the runtime bindings
     * describe the same set of entities.
     */
    public static BoxStoreBuilder builder() {
        // getModel() runs before any entity is registered, because BoxStoreBuilder takes the model
        // bytes in its constructor.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Each __INSTANCE is the EntityInfo singleton of its underscore-suffixed companion class;
        // adding an entity means adding it both here and in getModel(), or the bindings and the
        // schema go out of step.
        builder.entity(com.lorreto.ble.database.table.AccountHistoryBean_.__INSTANCE);
        builder.entity(com.lorreto.ble.database.table.ColorChipBean_.__INSTANCE);
        builder.entity(com.lorreto.ble.database.table.DeviceAddRecord_.__INSTANCE);
        builder.entity(com.lorreto.ble.database.table.DiagramRecentUsageRecords_.__INSTANCE);
        builder.entity(com.lorreto.ble.database.table.FixtureLightJson_.__INSTANCE);
        builder.entity(com.lorreto.ble.database.table.FixtureNode_.__INSTANCE);
        builder.entity(com.lorreto.ble.database.table.FresnelBean_.__INSTANCE);
        builder.entity(com.lorreto.ble.database.table.GroupBean_.__INSTANCE);
        builder.entity(com.lorreto.ble.database.table.LightDeviceBean_.__INSTANCE);
        builder.entity(com.lorreto.ble.database.table.LightStandBean_.__INSTANCE);
        builder.entity(com.lorreto.ble.database.table.NodeBean_.__INSTANCE);
        builder.entity(com.lorreto.ble.database.table.NodeScenePreset_.__INSTANCE);
        builder.entity(com.lorreto.ble.database.table.NodeScenePresetCanvas_.__INSTANCE);
        builder.entity(com.lorreto.ble.database.table.PitchAxisBean_.__INSTANCE);
        builder.entity(com.lorreto.ble.database.table.ProjectBean_.__INSTANCE);
        builder.entity(com.lorreto.ble.database.table.ProjectScenePreset_.__INSTANCE);
        builder.entity(com.lorreto.ble.database.table.SoftLightBean_.__INSTANCE);
        builder.entity(com.lorreto.ble.database.table.WaitAnimationBean_.__INSTANCE);
        // All 18 registrations are done by this point, so the caller receives a builder whose
        // model and entity list are complete.
        return builder;
    }

    /**
     * Builds the whole schema on one ModelBuilder and serializes it to bytes; every buildEntity
     * helper mutates this shared builder, so they must all run before build() is called.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Records entity id 18 as the highest entity id; its uid equals the one that
        // buildEntityAccountHistoryBean assigns, since that entity holds id 18. Across this file
        // the entity ids run 1 to 18, each used exactly once.
        modelBuilder.lastEntityId(18, 1911770442917993688L);
        // Six properties carry an index, with index ids 1 to 6 each used once (LightStandBean 1,
        // FresnelBean 2, PitchAxisBean 3, SoftLightBean 4, LightDeviceBean 5, AccountHistoryBean
        // 6). This call repeats the id and uid of index 6 from the account property.
        modelBuilder.lastIndexId(6, 2924325412790311585L);
        // No entity in this file declares a relation, so the last relation id and uid are both
        // zero.
        modelBuilder.lastRelationId(0, 0L);
        // Helpers run in alphabetical order of entity name, not in entity-id order; the id passed
        // inside each helper, not this call order, identifies the entity.
        buildEntityAccountHistoryBean(modelBuilder);
        buildEntityColorChipBean(modelBuilder);
        buildEntityDeviceAddRecord(modelBuilder);
        buildEntityDiagramRecentUsageRecords(modelBuilder);
        buildEntityFixtureLightJson(modelBuilder);
        buildEntityFixtureNode(modelBuilder);
        buildEntityFresnelBean(modelBuilder);
        buildEntityGroupBean(modelBuilder);
        buildEntityLightDeviceBean(modelBuilder);
        buildEntityLightStandBean(modelBuilder);
        buildEntityNodeBean(modelBuilder);
        buildEntityNodeScenePreset(modelBuilder);
        buildEntityNodeScenePresetCanvas(modelBuilder);
        buildEntityPitchAxisBean(modelBuilder);
        buildEntityProjectBean(modelBuilder);
        buildEntityProjectScenePreset(modelBuilder);
        buildEntitySoftLightBean(modelBuilder);
        buildEntityWaitAnimationBean(modelBuilder);
        // Serializes the accumulated entities and id bookkeeping into the byte array that
        // BoxStoreBuilder's constructor expects.
        return modelBuilder.build();
    }

    /**
     * Declares AccountHistoryBean, which holds the highest entity id (18) and the highest index id
     * (6) in the model.
     */
    private static void buildEntityAccountHistoryBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AccountHistoryBean");
        // The entity id pair repeats the values passed to lastEntityId in getModel();
        // lastPropertyId(4, …) repeats the id and uid of timeStamp, the highest-numbered of its
        // four properties.
        entityBuilder.id(18, 1911770442917993688L).lastPropertyId(4, 7616528581652684856L);
        // Every entity in this file declares its id property the same way: name "id", local id 1,
        // code 6 and flags 129; only the uid differs per entity.
        entityBuilder.property("id", 6).id(1, 3522997377874183273L)
                .flags(129);
        // account carries an index (index id 6) and the same 0x8820 flag value used by every other
        // indexed property in this file; each indexed property here is a String-style code-9
        // column.
        entityBuilder.property("account", 9).id(2, 7823773036434735281L).flags(0x8820)
                .indexId(6, 2924325412790311585L);
        entityBuilder.property("accountType", 5).id(3, 3719888981359441603L);
        entityBuilder.property("timeStamp", 6).id(4, 7616528581652684856L);
        // entityDone() closes this entity on the shared ModelBuilder so that the next entity()
        // call in getModel() starts a separate definition.
        entityBuilder.entityDone();
    }

    /**
     * Declares ColorChipBean, entity id 1, whose property ids are not contiguous.
     */
    private static void buildEntityColorChipBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ColorChipBean");
        // The last property id is 15 (hexString), even though only 12 properties are declared: ids
        // 3, 4 and 6 are absent, so this number tracks the highest id in use, not the property
        // count.
        entityBuilder.id(1, 3022447619710929703L).lastPropertyId(15, 6658463034259651597L);
        entityBuilder.property("id", 6).id(1, 8005936545840676557L)
                .flags(129);
        // colorNum and the other plain columns pass no flags() call, unlike the columns below that
        // add flags(2).
        entityBuilder.property("colorNum", 9).id(2, 5741575721831682004L);
        // hexString is listed third but has id 15; the position in this list does not have to
        // follow the ids, since each property is identified by its own id and uid pair.
        entityBuilder.property("hexString", 9).id(15, 6658463034259651597L);
        entityBuilder.property("colorName", 9).id(5, 7565111000312088930L);
        entityBuilder.property("colorChipVersion", 5).id(7, 5727804175215029145L);
        entityBuilder.property("brandSeries", 9).id(8, 6416489324729287484L);
        entityBuilder.property("referenceType", 9).id(9, 516716153426094624L);
        entityBuilder.property("r", 5).id(10, 6971048866583256839L);
        entityBuilder.property("g", 5).id(11, 5398312236302542160L);
        entityBuilder.property("b", 5).id(12, 1828296455536399728L);
        // isSelect uses code 1, the same code that every is-prefixed or boolean-looking column in
        // this file uses (isSwitch, isGroup, isTop and so on).
        entityBuilder.property("isSelect", 1).id(13, 8705994542583224867L);
        entityBuilder.property("sortNum", 5).id(14, 9014751240337677884L);
        entityBuilder.entityDone();
    }

    /**
     * Declares DeviceAddRecord, entity id 2, with five properties whose ids run 1 to 5 without
     * gaps.
     */
    private static void buildEntityDeviceAddRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceAddRecord");
        // lastPropertyId(5, …) repeats the id and uid of deviceNameList, the last and
        // highest-numbered property.
        entityBuilder.id(2, 1734386670518688163L).lastPropertyId(5, 6770820025403084254L);
        entityBuilder.property("id", 6).id(1, 7113385576613831553L)
                .flags(129);
        entityBuilder.property("date", 9).id(2, 1923682402468744627L);
        entityBuilder.property("deviceCount", 5).id(3, 8524273167858862025L);
        entityBuilder.property("groupCount", 5).id(4, 6598905618908219188L);
        // Only deviceNameList carries flags(2) here; date, also code 9, carries none, so the flag
        // is set per property and not implied by the code.
        entityBuilder.property("deviceNameList", 9).id(5, 6770820025403084254L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Declares DiagramRecentUsageRecords, entity id 3, with four contiguous property ids.
     */
    private static void buildEntityDiagramRecentUsageRecords(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DiagramRecentUsageRecords");
        // The last property id pair matches elementType below, the highest of ids 1 to 4.
        entityBuilder.id(3, 7227029594204707041L).lastPropertyId(4, 7985653892637082216L);
        entityBuilder.property("id", 6).id(1, 4161889393928907471L)
                .flags(129);
        entityBuilder.property("sceneUUID", 9).id(2, 5983991949177203223L);
        entityBuilder.property("elementCode", 9).id(3, 7631054041876002296L);
        // elementType uses code 5 yet also carries flags(2), so that flag is not limited to code-9
        // columns.
        entityBuilder.property("elementType", 5).id(4, 7985653892637082216L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Declares FixtureLightJson, entity id 15, the widest entity here: 43 properties with ids 1 to
     * 43 all in use.
     */
    private static void buildEntityFixtureLightJson(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FixtureLightJson");
        // lastPropertyId(43, …) matches commandModeType, which is declared sixth but holds the
        // highest id.
        entityBuilder.id(15, 4538627003067590186L).lastPropertyId(43, 5765829203958567385L);
        entityBuilder.property("id", 6).id(1, 5254638662308365335L)
                .flags(129);
        // fixtureNodeId and projectId are plain code-6 columns, not relations; lastRelationId is
        // zero, so any link to FixtureNode or ProjectBean rows is kept by value in application
        // code.
        entityBuilder.property("fixtureNodeId", 6).id(2, 1985713335888691788L);
        entityBuilder.property("projectId", 6).id(3, 7591489180229699415L);
        entityBuilder.property("newEffectSymbol", 5).id(4, 1100939483318989308L);
        entityBuilder.property("modeType", 5).id(5, 2347858653038805186L);
        // commandModeType (43) and timeStamp, hexColor, fanMode (40 to 42) sit between ids 6 and 7
        // in this list; position again has no bearing on identity.
        entityBuilder.property("commandModeType", 5).id(43, 5765829203958567385L);
        entityBuilder.property("isSwitch", 1).id(6, 6665252028411433338L);
        // timeStamp uses code 6, as every timeStamp column in this file does.
        entityBuilder.property("timeStamp", 6).id(40, 5981151352478555967L);
        entityBuilder.property("hexColor", 9).id(41, 2587378554386939187L);
        entityBuilder.property("fanMode", 5).id(42, 3598190503386396619L);
        // From here to electronicControlJson, every property is a code-9 column with flags(2), and
        // their ids run 7 to 39 in order.
        entityBuilder.property("intensityJson", 9).id(7, 2981726752742579923L).flags(2);
        entityBuilder.property("rgbFadeInJson", 9).id(8, 1084515447292585717L).flags(2);
        entityBuilder.property("rgbFlowJson", 9).id(9, 7051666397833697771L).flags(2);
        entityBuilder.property("lightingJson", 9).id(10, 3990078353425000901L).flags(2);
        entityBuilder.property("sosJson", 9).id(11, 3539442878212095182L).flags(2);
        entityBuilder.property("candleJson", 9).id(12, 6721757553001291206L).flags(2);
        entityBuilder.property("fireJson", 9).id(13, 6543274299331518034L).flags(2);
        entityBuilder.property("brokenBulbJson", 9).id(14, 1027179374997751715L).flags(2);
        entityBuilder.property("patrolWagonJson", 9).id(15, 1889807523717652434L).flags(2);
        entityBuilder.property("flashJson", 9).id(16, 2179292520593364335L).flags(2);
        entityBuilder.property("televisionJson", 9).id(17, 1106384598390745028L).flags(2);
        entityBuilder.property("bombJson", 9).id(18, 7212797647184919638L).flags(2);
        entityBuilder.property("rgbChaseJson", 9).id(19, 3513264466600213401L).flags(2);
        entityBuilder.property("partyJson", 9).id(20, 3347203367233691517L).flags(2);
        entityBuilder.property("rgbCycleJson", 9).id(21, 6201982691867537186L).flags(2);
        entityBuilder.property("fireworksJson", 9).id(22, 1028803187998169336L).flags(2);
        entityBuilder.property("cloudyJson", 9).id(23, 7020248811490327838L).flags(2);
        entityBuilder.property("weldJson", 9).id(24, 8710917703083220955L).flags(2);
        entityBuilder.property("colorChipJson", 9).id(25, 4541790361007538978L).flags(2);
        entityBuilder.property("dimmingModeJson", 9).id(26, 882961390572413386L).flags(2);
        entityBuilder.property("cctSliceJson", 9).id(27, 6757377165011266449L).flags(2);
        entityBuilder.property("pixelCandleJson", 9).id(28, 271024632455213048L).flags(2);
        entityBuilder.property("pixelFireJson", 9).id(29, 6896365596772423137L).flags(2);
        entityBuilder.property("audioEffectJson", 9).id(30, 5238547630137799342L).flags(2);
        entityBuilder.property("fxMusicJson", 9).id(31, 7002872138000661917L).flags(2);
        entityBuilder.property("cctJson", 9).id(32, 3097162119434041340L).flags(2);
        entityBuilder.property("rgbJson", 9).id(33, 1460106802762140694L).flags(2);
        entityBuilder.property("hsiJson", 9).id(34, 5069811637627579148L).flags(2);
        entityBuilder.property("tempJson", 9).id(35, 5232444740038281782L).flags(2);
        entityBuilder.property("xyJson", 9).id(36, 3157319522470399650L).flags(2);
        entityBuilder.property("oldLightJson", 9).id(37, 3394594882725567702L).flags(2);
        entityBuilder.property("cctSelfieJson", 9).id(38, 547662907177794190L).flags(2);
        entityBuilder.property("electronicControlJson", 9).id(39, 7505093377540853502L).flags(2);
        // Closes FixtureLightJson; its 43 properties all belong to this entity's own id space, so
        // the same names in GroupBean, NodeBean and NodeScenePreset carry different ids and uids.
        entityBuilder.entityDone();
    }

    /**
     * Declares FixtureNode, entity id 16, with 15 properties; id 12 is not used.
     */
    private static void buildEntityFixtureNode(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FixtureNode");
        // The last property id is 16, taken by deviceType, while ids 13 to 15 follow it in the
        // list.
        entityBuilder.id(16, 3173558812258594478L).lastPropertyId(16, 3638339309182159985L);
        entityBuilder.property("id", 6).id(1, 7125347225086878003L)
                .flags(129);
        entityBuilder.property("projectId", 6).id(2, 5200366100648164876L);
        entityBuilder.property("parentId", 6).id(3, 1016756919505837049L);
        entityBuilder.property("productName", 9).id(4, 8464389100587995415L);
        entityBuilder.property("parentAddress", 5).id(5, 6198807952235501315L);
        entityBuilder.property("address", 5).id(6, 4641573238571514239L);
        entityBuilder.property("macAddress", 9).id(7, 5685405106592491692L);
        entityBuilder.property("category", 5).id(8, 1752627436799490455L);
        entityBuilder.property("isGroup", 1).id(9, 232950603900921579L);
        entityBuilder.property("priority", 5).id(10, 7810451875797397963L);
        entityBuilder.property("sourceType", 5).id(11, 7467017210646666448L);
        // deviceType holds id 16 although it is listed before timeStamp (13), isTop (14) and
        // isExpand (15).
        entityBuilder.property("deviceType", 9).id(16, 3638339309182159985L);
        entityBuilder.property("timeStamp", 6).id(13, 3303901513552729552L);
        entityBuilder.property("isTop", 1).id(14, 420647910292753512L);
        entityBuilder.property("isExpand", 1).id(15, 5499556330912772818L);
        entityBuilder.entityDone();
    }

    /**
     * Declares FresnelBean, entity id 14; property ids skip 7, and radioId carries index id 2.
     */
    private static void buildEntityFresnelBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FresnelBean");
        // lastPropertyId(16, …) matches batteryType, listed seventh.
        entityBuilder.id(14, 2036957141909569244L).lastPropertyId(16, 943993406015674222L);
        entityBuilder.property("id", 6).id(1, 1900576638651899261L)
                .flags(129);
        // radioId is indexed with index id 2 and the shared 0x8820 flag value; LightDeviceBean,
        // LightStandBean, PitchAxisBean and SoftLightBean declare radioId the same way, each with
        // its own index id and uid.
        entityBuilder.property("radioId", 9).id(2, 3209888090952874819L).flags(0x8820)
                .indexId(2, 3994596372345430609L);
        entityBuilder.property("zoomOfAngle", 9).id(3, 3294922258461536437L).flags(2);
        entityBuilder.property("category", 5).id(4, 8234273765798533113L);
        entityBuilder.property("firmwareInfo", 9).id(5, 8398966150556295740L).flags(2);
        entityBuilder.property("markReset", 9).id(6, 3185523885026420153L).flags(2);
        // batteryType takes id 16 in the slot where id 7 would fall in sequence; 7 is not declared
        // in this entity.
        entityBuilder.property("batteryType", 5).id(16, 943993406015674222L);
        entityBuilder.property("productImage", 9).id(8, 5409661132136283979L);
        entityBuilder.property("productName", 9).id(9, 6224611569313408119L);
        entityBuilder.property("relevanceList", 9).id(10, 1453612615034491571L).flags(2);
        entityBuilder.property("remarks", 9).id(11, 6107662623286572623L).flags(2);
        entityBuilder.property("status", 5).id(12, 6103200734120427254L);
        entityBuilder.property("updated", 9).id(13, 8211517208214921681L);
        entityBuilder.property("created", 9).id(14, 6742011977068177064L);
        entityBuilder.property("electricSupport", 1).id(15, 7789213436453817045L);
        entityBuilder.entityDone();
    }

    /**
     * Declares GroupBean, entity id 6, with 42 properties whose ids reach 46; ids 29, 37, 44 and
     * 45 are not used.
     */
    private static void buildEntityGroupBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GroupBean");
        // The last property pair matches electronicControlJson (46), which appears near the end of
        // the list.
        entityBuilder.id(6, 7101778990606581819L).lastPropertyId(46, 7372810558738732798L);
        entityBuilder.property("id", 6).id(1, 2522044825628854242L)
                .flags(129);
        // projectId has id 3 but is listed before isGroup (id 2), and ids 39 to 43 are listed
        // before address (4).
        entityBuilder.property("projectId", 6).id(3, 3534734583801302577L);
        entityBuilder.property("isGroup", 1).id(2, 7353852887668427553L);
        entityBuilder.property("isSwitch", 1).id(39, 7368817015981001687L);
        entityBuilder.property("modeIndex", 5).id(40, 9190939492835818891L);
        entityBuilder.property("isShow", 1).id(41, 3800416939693740310L);
        entityBuilder.property("groupName", 9).id(42, 7003138370369413762L);
        entityBuilder.property("newEffectSymbol", 5).id(43, 8309287420456358394L);
        entityBuilder.property("address", 5).id(4, 8903705912659701022L);
        // The effect columns from here on mirror the same names in FixtureLightJson, NodeBean and
        // NodeScenePreset, all code 9 with flags(2), but with ids numbered from 5 in this entity.
        entityBuilder.property("rgbFadeInJson", 9).id(5, 7346926104609006469L).flags(2);
        entityBuilder.property("rgbFlowJson", 9).id(6, 4361321681853912730L).flags(2);
        entityBuilder.property("lightingJson", 9).id(7, 1178065785051430688L).flags(2);
        entityBuilder.property("sosJson", 9).id(8, 5566864798278656313L).flags(2);
        entityBuilder.property("candleJson", 9).id(9, 8366073726314444837L).flags(2);
        entityBuilder.property("fireJson", 9).id(10, 5815087850331336941L).flags(2);
        entityBuilder.property("brokenBulbJson", 9).id(11, 3408728725768711452L).flags(2);
        entityBuilder.property("patrolWagonJson", 9).id(12, 441067294102135593L).flags(2);
        entityBuilder.property("flashJson", 9).id(13, 2012415227128452541L).flags(2);
        entityBuilder.property("televisionJson", 9).id(14, 2595678585829080028L).flags(2);
        entityBuilder.property("bombJson", 9).id(15, 7005619255362915454L).flags(2);
        entityBuilder.property("rgbChaseJson", 9).id(16, 5113693024341331621L).flags(2);
        entityBuilder.property("partyJson", 9).id(17, 6632842470600202020L).flags(2);
        entityBuilder.property("rgbCycleJson", 9).id(18, 947686586549780560L).flags(2);
        entityBuilder.property("fireworksJson", 9).id(19, 8861400368526133125L).flags(2);
        entityBuilder.property("cloudyJson", 9).id(20, 6893960904817201233L).flags(2);
        entityBuilder.property("weldJson", 9).id(21, 968121943666314105L).flags(2);
        entityBuilder.property("colorChipJson", 9).id(22, 4600581965475093268L).flags(2);
        entityBuilder.property("dimmingModeJson", 9).id(23, 330246842726519266L).flags(2);
        entityBuilder.property("cctSliceJson", 9).id(24, 3368263290109152121L).flags(2);
        entityBuilder.property("pixelCandleJson", 9).id(25, 3827552094442975102L).flags(2);
        entityBuilder.property("pixelFireJson", 9).id(26, 1306745904072035904L).flags(2);
        entityBuilder.property("audioEffectJson", 9).id(27, 6827780270307576525L).flags(2);
        entityBuilder.property("fxMusicJson", 9).id(28, 6598960328375847855L).flags(2);
        entityBuilder.property("cctJson", 9).id(30, 2088469829755380741L).flags(2);
        entityBuilder.property("rgbJson", 9).id(31, 868954759526320985L).flags(2);
        entityBuilder.property("hsiJson", 9).id(32, 804006404670786693L).flags(2);
        entityBuilder.property("tempJson", 9).id(33, 5380883481185239239L).flags(2);
        entityBuilder.property("xyJson", 9).id(34, 8040556579438495440L).flags(2);
        entityBuilder.property("oldLightJson", 9).id(35, 7868307769652455108L).flags(2);
        entityBuilder.property("cctSelfieJson", 9).id(36, 8735409530595141264L).flags(2);
        // electronicControlJson holds the highest id (46) here, while intensityJson below has 38.
        entityBuilder.property("electronicControlJson", 9).id(46, 7372810558738732798L).flags(2);
        entityBuilder.property("intensityJson", 9).id(38, 2214588785600086201L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Declares LightDeviceBean, entity id 5, with 29 properties and many unused ids below the last
     * one (42).
     */
    private static void buildEntityLightDeviceBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LightDeviceBean");
        // lastPropertyId(42, …) matches attachmentSupport, the final property listed.
        entityBuilder.id(5, 2036715744621966387L).lastPropertyId(42, 1309229237698927853L);
        entityBuilder.property("id", 6).id(1, 2277143245864941095L)
                .flags(129);
        entityBuilder.property("category", 5).id(2, 3208022027454597628L);
        entityBuilder.property("productName", 9).id(3, 1874878785708007463L);
        // radioId is this entity's indexed column, index id 5.
        entityBuilder.property("radioId", 9).id(4, 4968557888370679115L).flags(0x8820)
                .indexId(5, 6791680965671275417L);
        entityBuilder.property("lightType", 9).id(5, 5440382293452578487L);
        entityBuilder.property("colorTemp", 9).id(6, 3567948637144121069L).flags(2);
        entityBuilder.property("colorChipVersion", 5).id(7, 8957625376931044190L);
        // isNoColorChip holds id 28 between colorChipVersion (7) and luminance (9); ids 8, 11 to
        // 13, 18, 23, 25 to 27, 34, 36, 40 and 41 have no property here.
        entityBuilder.property("isNoColorChip", 1).id(28, 2487328434248540852L);
        entityBuilder.property("luminance", 5).id(9, 6364331139215200699L);
        entityBuilder.property("greenMagenta", 9).id(10, 7383357649162147085L).flags(2);
        entityBuilder.property("rgb", 9).id(14, 525942246317818086L);
        entityBuilder.property("modeType", 9).id(15, 2049963011333559579L).flags(2);
        entityBuilder.property("effectType", 9).id(16, 8670806651482730649L).flags(2);
        entityBuilder.property("effectVersion", 5).id(17, 7096687276150045372L);
        entityBuilder.property("isNoEffect", 1).id(29, 7036285872318228606L);
        entityBuilder.property("remarks", 9).id(19, 3007644078209736421L);
        entityBuilder.property("productImage", 9).id(20, 3239610141515024119L);
        entityBuilder.property("hasBtFirmware", 1).id(21, 1401053227645456305L);
        entityBuilder.property("hasMcuFirmware", 1).id(22, 666413123825620770L);
        entityBuilder.property("rgbDisplay", 9).id(24, 5402208883327921443L);
        entityBuilder.property("isNoRgb", 1).id(30, 910269104471182507L);
        entityBuilder.property("frequency", 9).id(31, 4992784746970863997L).flags(2);
        entityBuilder.property("controlMode", 9).id(32, 365731631426666619L).flags(2);
        entityBuilder.property("smoothness", 9).id(33, 752194620279061927L).flags(2);
        entityBuilder.property("electricControl", 9).id(35, 200032150769733927L).flags(2);
        entityBuilder.property("fanSpeedModes", 9).id(37, 205051223433701182L).flags(2);
        entityBuilder.property("dimmingCurveMode", 5).id(38, 1078058912280973404L);
        entityBuilder.property("batteryType", 5).id(39, 1855303098873241937L);
        // attachmentSupport closes the list with the highest id, matching the lastPropertyId pair
        // above.
        entityBuilder.property("attachmentSupport", 1).id(42, 1309229237698927853L);
        entityBuilder.entityDone();
    }

    /**
     * Declares LightStandBean, entity id 13; its property layout follows FresnelBean's closely but
     * with its own ids and uids, and radioId uses index id 1.
     */
    private static void buildEntityLightStandBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LightStandBean");
        // The last property id 16 is batteryType, and id 7 is not used here either.
        entityBuilder.id(13, 4178323789761534810L).lastPropertyId(16, 6768460606286201217L);
        entityBuilder.property("id", 6).id(1, 2917215671392334830L)
                .flags(129);
        // Index id 1, the lowest index id in the model, belongs to this radioId.
        entityBuilder.property("radioId", 9).id(2, 8194915620700602711L).flags(0x8820)
                .indexId(1, 2272039107648547726L);
        entityBuilder.property("axialAngle", 9).id(3, 7123765699561426310L).flags(2);
        entityBuilder.property("category", 5).id(4, 5561252907243652049L);
        entityBuilder.property("firmwareInfo", 9).id(5, 9144396474403160303L).flags(2);
        entityBuilder.property("markReset", 9).id(6, 3263092261596252786L).flags(2);
        // batteryType (16) and electricSupport (15) are listed before updated (13) and created
        // (14).
        entityBuilder.property("batteryType", 5).id(16, 6768460606286201217L);
        entityBuilder.property("productImage", 9).id(8, 3975423907485911701L);
        entityBuilder.property("productName", 9).id(9, 356977873453131912L);
        entityBuilder.property("relevanceList", 9).id(10, 6096753567777774678L).flags(2);
        entityBuilder.property("remarks", 9).id(11, 9026896938479640373L).flags(2);
        entityBuilder.property("status", 5).id(12, 3827751717139270925L);
        entityBuilder.property("electricSupport", 1).id(15, 647865950877142966L);
        entityBuilder.property("updated", 9).id(13, 1328834726827697739L);
        entityBuilder.property("created", 9).id(14, 6609282956891691512L);
        entityBuilder.entityDone();
    }

    /**
     * Declares NodeBean, entity id 7, with 50 properties whose ids reach 54; ids 37, 45, 52 and 53
     * are not used.
     */
    private static void buildEntityNodeBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NodeBean");
        // The last property pair matches electronicControlJson (54) below.
        entityBuilder.id(7, 2380585574967609023L).lastPropertyId(54, 2019572212529035616L);
        entityBuilder.property("id", 6).id(1, 8755231554496543927L)
                .flags(129);
        entityBuilder.property("projectId", 6).id(11, 4383285524408320905L);
        entityBuilder.property("productName", 9).id(2, 4401593947706816513L);
        entityBuilder.property("symbol", 9).id(3, 4604204939518174343L);
        entityBuilder.property("macAddress", 9).id(4, 948818726711171487L);
        // groupId is a code-6 column with flags(2), unlike projectId just above which has no
        // flags; it is stored as a plain value, not a relation.
        entityBuilder.property("groupId", 6).id(5, 8063350067949109372L).flags(2);
        entityBuilder.property("isInGroup", 1).id(6, 7707375344644274461L);
        entityBuilder.property("isTop", 1).id(7, 7765219808192838455L);
        entityBuilder.property("timeStamp", 6).id(8, 5182238606312243207L);
        entityBuilder.property("priority", 5).id(9, 4031892593533943732L);
        entityBuilder.property("sourceType", 5).id(10, 6461387182134970471L);
        entityBuilder.property("isSwitch", 1).id(47, 4863024621434100226L);
        entityBuilder.property("modeIndex", 5).id(48, 4798880509700331896L);
        entityBuilder.property("isShow", 1).id(49, 8336849094241343867L);
        entityBuilder.property("groupName", 9).id(50, 3510757917609046261L);
        entityBuilder.property("newEffectSymbol", 5).id(51, 2151860232343367082L);
        entityBuilder.property("address", 5).id(12, 3425413581162834568L);
        // The effect columns from here mirror those in GroupBean but start at id 13, which shows
        // that ids are local to each entity.
        entityBuilder.property("rgbFadeInJson", 9).id(13, 864929231265719798L).flags(2);
        entityBuilder.property("rgbFlowJson", 9).id(14, 9112721678916219412L).flags(2);
        entityBuilder.property("lightingJson", 9).id(15, 6617249045286125887L).flags(2);
        entityBuilder.property("sosJson", 9).id(16, 6091222163867860806L).flags(2);
        entityBuilder.property("candleJson", 9).id(17, 2598407725464387400L).flags(2);
        entityBuilder.property("fireJson", 9).id(18, 4991810545918917490L).flags(2);
        entityBuilder.property("brokenBulbJson", 9).id(19, 4594252945572269415L).flags(2);
        entityBuilder.property("patrolWagonJson", 9).id(20, 6650606575546002325L).flags(2);
        entityBuilder.property("flashJson", 9).id(21, 1439722201543035556L).flags(2);
        entityBuilder.property("televisionJson", 9).id(22, 8196436536691856534L).flags(2);
        entityBuilder.property("bombJson", 9).id(23, 5042646351212880870L).flags(2);
        entityBuilder.property("rgbChaseJson", 9).id(24, 4823361913577636104L).flags(2);
        entityBuilder.property("partyJson", 9).id(25, 5990193558705554774L).flags(2);
        entityBuilder.property("rgbCycleJson", 9).id(26, 2484370306444495300L).flags(2);
        entityBuilder.property("fireworksJson", 9).id(27, 1597221097359335515L).flags(2);
        entityBuilder.property("cloudyJson", 9).id(28, 6853974323542525986L).flags(2);
        entityBuilder.property("weldJson", 9).id(29, 5577785979210398120L).flags(2);
        entityBuilder.property("colorChipJson", 9).id(30, 4728371400335028864L).flags(2);
        entityBuilder.property("dimmingModeJson", 9).id(31, 9216259188551266691L).flags(2);
        entityBuilder.property("cctSliceJson", 9).id(32, 1601341473459402750L).flags(2);
        entityBuilder.property("pixelCandleJson", 9).id(33, 5701462877228453619L).flags(2);
        entityBuilder.property("pixelFireJson", 9).id(34, 7155322761809799749L).flags(2);
        entityBuilder.property("audioEffectJson", 9).id(35, 3901134043219054209L).flags(2);
        entityBuilder.property("fxMusicJson", 9).id(36, 2314928332615429520L).flags(2);
        entityBuilder.property("cctJson", 9).id(38, 1540197377817969539L).flags(2);
        entityBuilder.property("rgbJson", 9).id(39, 569627840342922366L).flags(2);
        entityBuilder.property("hsiJson", 9).id(40, 4135174824539929649L).flags(2);
        entityBuilder.property("tempJson", 9).id(41, 6480236593238485865L).flags(2);
        entityBuilder.property("xyJson", 9).id(42, 77202358348622985L).flags(2);
        entityBuilder.property("oldLightJson", 9).id(43, 4142151304554071159L).flags(2);
        entityBuilder.property("cctSelfieJson", 9).id(44, 8776290755354385528L).flags(2);
        // electronicControlJson (54) is the highest id and is listed before intensityJson (46).
        entityBuilder.property("electronicControlJson", 9).id(54, 2019572212529035616L).flags(2);
        entityBuilder.property("intensityJson", 9).id(46, 2527196480872416561L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Declares NodeScenePreset, entity id 8, with 51 properties whose ids reach 56; ids 7, 8, 34,
     * 42, 49 and 50 are not used.
     */
    private static void buildEntityNodeScenePreset(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NodeScenePreset");
        // lastPropertyId(56, …) matches commandModeType.
        entityBuilder.id(8, 8699824406484654075L).lastPropertyId(56, 6861072859954096413L);
        entityBuilder.property("id", 6).id(1, 1755530619655044399L)
                .flags(129);
        // Both projectSceneId (code 6) and projectSceneUuid (code 9) are stored; neither is
        // declared as a relation, so the link to ProjectScenePreset is kept by value.
        entityBuilder.property("projectSceneId", 6).id(2, 8412380143727307137L);
        entityBuilder.property("projectSceneUuid", 9).id(54, 4508762490799709703L);
        entityBuilder.property("macAddress", 9).id(3, 1128590400580200859L);
        entityBuilder.property("sourceType", 5).id(4, 6332634921742917011L);
        entityBuilder.property("isGroup", 1).id(5, 4540127372949349874L);
        entityBuilder.property("isTop", 1).id(6, 8843543495759976530L);
        entityBuilder.property("isSwitch", 1).id(44, 1519415578939793151L);
        entityBuilder.property("modeIndex", 5).id(45, 4704599361877964202L);
        entityBuilder.property("modeType", 5).id(51, 5803606171475116083L);
        // commandModeType holds the highest id (56) but sits near the top of the list, next to
        // modeType (51).
        entityBuilder.property("commandModeType", 5).id(56, 6861072859954096413L);
        entityBuilder.property("isShow", 1).id(46, 7450437563533755689L);
        entityBuilder.property("groupName", 9).id(47, 6428028289892197861L);
        entityBuilder.property("productName", 9).id(52, 6457693697762659034L);
        entityBuilder.property("newEffectSymbol", 5).id(48, 6448510484029183260L);
        entityBuilder.property("address", 5).id(9, 742672415011448720L);
        entityBuilder.property("timeStamp", 6).id(55, 5510398368202009195L);
        entityBuilder.property("rgbFadeInJson", 9).id(10, 5514197483978255741L).flags(2);
        entityBuilder.property("rgbFlowJson", 9).id(11, 2226324196733286262L).flags(2);
        entityBuilder.property("lightingJson", 9).id(12, 6616979389024378834L).flags(2);
        entityBuilder.property("sosJson", 9).id(13, 2009471688101045383L).flags(2);
        entityBuilder.property("candleJson", 9).id(14, 212176748185974779L).flags(2);
        entityBuilder.property("fireJson", 9).id(15, 6287917066782843370L).flags(2);
        entityBuilder.property("brokenBulbJson", 9).id(16, 6331863927117619751L).flags(2);
        entityBuilder.property("patrolWagonJson", 9).id(17, 252461926400001277L).flags(2);
        entityBuilder.property("flashJson", 9).id(18, 7389660482112622714L).flags(2);
        entityBuilder.property("televisionJson", 9).id(19, 2405227231553066328L).flags(2);
        entityBuilder.property("bombJson", 9).id(20, 447732339022903481L).flags(2);
        entityBuilder.property("rgbChaseJson", 9).id(21, 5748033050256706777L).flags(2);
        entityBuilder.property("partyJson", 9).id(22, 7042528446722699874L).flags(2);
        entityBuilder.property("rgbCycleJson", 9).id(23, 7342711790667491656L).flags(2);
        entityBuilder.property("fireworksJson", 9).id(24, 2138182875179813693L).flags(2);
        entityBuilder.property("cloudyJson", 9).id(25, 8940816244023576000L).flags(2);
        entityBuilder.property("weldJson", 9).id(26, 4517611959307247632L).flags(2);
        entityBuilder.property("colorChipJson", 9).id(27, 242046791688033342L).flags(2);
        entityBuilder.property("dimmingModeJson", 9).id(28, 4163590535499671075L).flags(2);
        entityBuilder.property("cctSliceJson", 9).id(29, 3455910083203492879L).flags(2);
        entityBuilder.property("pixelCandleJson", 9).id(30, 2872779572856234998L).flags(2);
        entityBuilder.property("pixelFireJson", 9).id(31, 2460279777279995465L).flags(2);
        entityBuilder.property("audioEffectJson", 9).id(32, 6963399870998122399L).flags(2);
        entityBuilder.property("fxMusicJson", 9).id(33, 1757322199203151284L).flags(2);
        entityBuilder.property("cctJson", 9).id(35, 5637947211875025237L).flags(2);
        entityBuilder.property("rgbJson", 9).id(36, 4954361035982823484L).flags(2);
        entityBuilder.property("hsiJson", 9).id(37, 1961496052241250236L).flags(2);
        entityBuilder.property("tempJson", 9).id(38, 8637024069988512612L).flags(2);
        entityBuilder.property("xyJson", 9).id(39, 6780461598198325563L).flags(2);
        entityBuilder.property("oldLightJson", 9).id(40, 9219322353093862259L).flags(2);
        entityBuilder.property("cctSelfieJson", 9).id(41, 1655385434534838220L).flags(2);
        entityBuilder.property("intensityJson", 9).id(43, 3035734592878631209L).flags(2);
        entityBuilder.property("electronicControlJson", 9).id(53, 6820406353182001138L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Declares NodeScenePresetCanvas, entity id 9, with six properties and contiguous ids 1 to 6.
     */
    private static void buildEntityNodeScenePresetCanvas(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NodeScenePresetCanvas");
        // The last property pair matches timeStamp (6), the final property.
        entityBuilder.id(9, 3291934370030441399L).lastPropertyId(6, 3049415749923451135L);
        entityBuilder.property("id", 6).id(1, 2660869887543726019L)
                .flags(129);
        entityBuilder.property("projectSceneId", 6).id(2, 4180047795619508583L);
        entityBuilder.property("projectSceneUuid", 9).id(5, 809311712446556425L);
        // canvasJsonUuid (3) and canvasJson (4) carry no flags, unlike the JSON columns of the
        // larger entities.
        entityBuilder.property("canvasJsonUuid", 9).id(3, 5661655292370328891L);
        entityBuilder.property("canvasJson", 9).id(4, 4247714215027892909L);
        entityBuilder.property("timeStamp", 6).id(6, 3049415749923451135L);
        entityBuilder.entityDone();
    }

    /**
     * Declares PitchAxisBean, entity id 10, with 19 properties; id 10 is not used and the highest
     * is 20.
     */
    private static void buildEntityPitchAxisBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PitchAxisBean");
        // lastPropertyId(20, …) matches batteryType, listed tenth.
        entityBuilder.id(10, 5996207500707218373L).lastPropertyId(20, 5752278026502489799L);
        entityBuilder.property("id", 6).id(1, 1639463070620961250L)
                .flags(129);
        entityBuilder.property("created", 9).id(2, 3036346690394554942L);
        entityBuilder.property("updated", 9).id(3, 4108709098101802419L);
        entityBuilder.property("status", 5).id(4, 8592178967757527927L);
        entityBuilder.property("category", 5).id(5, 3688232704532417359L);
        entityBuilder.property("productName", 9).id(6, 6051623920801967908L);
        // radioId is indexed with index id 3.
        entityBuilder.property("radioId", 9).id(7, 3628902366527000290L).flags(0x8820)
                .indexId(3, 4878699922944515512L);
        entityBuilder.property("markReset", 9).id(8, 5040564394334490605L).flags(2);
        entityBuilder.property("hoist", 1).id(9, 182485647564401416L);
        // batteryType (20) appears between hoist (9) and firmwareInfo (11).
        entityBuilder.property("batteryType", 5).id(20, 5752278026502489799L);
        entityBuilder.property("firmwareInfo", 9).id(11, 1563918385551223212L).flags(2);
        entityBuilder.property("productImage", 9).id(12, 8630767025062115758L);
        entityBuilder.property("remarks", 9).id(13, 3791226872293551838L).flags(2);
        entityBuilder.property("verticalAngle", 9).id(14, 9200723509878364426L).flags(2);
        entityBuilder.property("horizontalAngle", 9).id(15, 1195270926901303502L).flags(2);
        entityBuilder.property("verticalSmoothness", 9).id(16, 7184756249538843980L).flags(2);
        entityBuilder.property("horizontalSmoothness", 9).id(17, 854440317987071322L).flags(2);
        entityBuilder.property("themeStyle", 9).id(18, 4439140167941788558L).flags(2);
        entityBuilder.property("electricSupport", 1).id(19, 1244907804258529573L);
        entityBuilder.entityDone();
    }

    /**
     * Declares ProjectBean, entity id 4, with 18 properties whose ids run 1 to 18 in declaration
     * order.
     */
    private static void buildEntityProjectBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ProjectBean");
        // The last property pair repeats intensityJson's id 18 and uid.
        entityBuilder.id(4, 2336666193877147621L).lastPropertyId(18, 8800977257572941003L);
        entityBuilder.property("id", 6).id(1, 5554747447690140482L)
                .flags(129);
        // ProjectBean has no indexed or flagged column apart from its id.
        entityBuilder.property("deviceNum", 5).id(2, 8046525653746397815L);
        entityBuilder.property("subTitle", 9).id(3, 8650295653922388809L);
        entityBuilder.property("creatTime", 9).id(4, 1182185396340150602L);
        entityBuilder.property("isSwitch", 1).id(5, 1387939162760998085L);
        entityBuilder.property("groupNum", 5).id(6, 4465750420144097834L);
        entityBuilder.property("diagramNum", 5).id(7, 693585909262056171L);
        entityBuilder.property("scenePresetNum", 5).id(8, 2574559154785324237L);
        entityBuilder.property("meshJson", 9).id(9, 1241021517406609559L);
        entityBuilder.property("title", 9).id(10, 1815219001717923739L);
        entityBuilder.property("dataSource", 5).id(11, 1721411004012836631L);
        entityBuilder.property("selectedSceneIndex", 5).id(12, 331055392998471158L);
        entityBuilder.property("diagramProjectUUID", 9).id(13, 8016010029712644190L);
        entityBuilder.property("hasUseMultiSelect", 1).id(14, 9080825202166505289L);
        entityBuilder.property("updateTimeMs", 6).id(15, 4598068007461890663L);
        entityBuilder.property("studioType", 5).id(16, 3510232352008778721L);
        entityBuilder.property("latestAddress", 5).id(17, 5434399227328366912L);
        // intensityJson here passes no flags(2), unlike the same-named column in the fixture and
        // node entities.
        entityBuilder.property("intensityJson", 9).id(18, 8800977257572941003L);
        entityBuilder.entityDone();
    }

    /**
     * Declares ProjectScenePreset, entity id 11, with 14 properties; ids 5, 11, 14 and 15 are not
     * used.
     */
    private static void buildEntityProjectScenePreset(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ProjectScenePreset");
        // The last property pair matches name (18), declared sixth.
        entityBuilder.id(11, 30389366135602159L).lastPropertyId(18, 3845308590072870771L);
        entityBuilder.property("id", 6).id(1, 6813313919943502605L)
                .flags(129);
        // uuid (6) precedes projectId (2); NodeScenePreset and NodeScenePresetCanvas keep a
        // projectSceneUuid string alongside a projectSceneId number that can point back here.
        entityBuilder.property("uuid", 9).id(6, 7606015404942187500L);
        entityBuilder.property("projectId", 6).id(2, 6463346702613076978L);
        entityBuilder.property("sceneName", 9).id(3, 4486221154996946112L);
        entityBuilder.property("sceneColor", 5).id(4, 6894309638702125903L);
        // name (18), hexString (16) and presetJson (17) take the high ids; none of this entity's
        // columns carry flags.
        entityBuilder.property("name", 9).id(18, 3845308590072870771L);
        entityBuilder.property("hexString", 9).id(16, 8951445538194051486L);
        entityBuilder.property("imageURL", 9).id(8, 8148338067235979998L);
        entityBuilder.property("fixturesNumber", 5).id(9, 5448857377730096839L);
        entityBuilder.property("serialNumber", 5).id(10, 380287267389402902L);
        entityBuilder.property("timeStamp", 6).id(7, 706002682018281620L);
        entityBuilder.property("presetJson", 9).id(17, 4309472556167339852L);
        entityBuilder.property("canvasJson", 9).id(12, 6111292106497026927L);
        entityBuilder.property("studioType", 5).id(13, 7020075412388762569L);
        entityBuilder.entityDone();
    }

    /**
     * Declares SoftLightBean, entity id 12, with 19 properties; ids 7 and 17 are not used, and
     * radioId uses index id 4.
     */
    private static void buildEntitySoftLightBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SoftLightBean");
        // lastPropertyId(21, …) matches softLightType, the last property listed.
        entityBuilder.id(12, 2337032580149209777L).lastPropertyId(21, 3925221491180831780L);
        entityBuilder.property("id", 6).id(1, 6659327562592971672L)
                .flags(129);
        entityBuilder.property("category", 5).id(2, 8945983796271165665L);
        entityBuilder.property("productName", 9).id(3, 5695714603153729566L);
        // Index id 4 belongs to this radioId.
        entityBuilder.property("radioId", 9).id(4, 3632529649619712440L).flags(0x8820)
                .indexId(4, 8978107470771876196L);
        entityBuilder.property("haze", 9).id(5, 2923846007979571740L).flags(2);
        entityBuilder.property("frequency", 9).id(6, 5320141276923531542L).flags(2);
        // batteryType holds id 20 in the slot where 7 would come in sequence, and lightReductionEv
        // (18) sits before optionalModels (15).
        entityBuilder.property("batteryType", 5).id(20, 6753720306361349432L);
        entityBuilder.property("masterSlave", 1).id(8, 6310056120026212941L);
        entityBuilder.property("firmwareInfo", 9).id(9, 859467070943374778L).flags(2);
        entityBuilder.property("productImage", 9).id(10, 642514711096776930L);
        entityBuilder.property("remarks", 9).id(11, 3217361855079588139L).flags(2);
        entityBuilder.property("created", 9).id(12, 3072425334179947074L);
        entityBuilder.property("updated", 9).id(13, 6542256543349652934L);
        entityBuilder.property("status", 5).id(14, 3769139489130516643L);
        entityBuilder.property("lightReductionEv", 9).id(18, 3767492543540989185L).flags(2);
        entityBuilder.property("optionalModels", 9).id(15, 5277605579818684243L).flags(2);
        entityBuilder.property("themeStyle", 9).id(16, 1982220219273012808L).flags(2);
        entityBuilder.property("electricSupport", 1).id(19, 2478028486505006547L);
        // softLightType (21) closes the list with the highest id.
        entityBuilder.property("softLightType", 5).id(21, 3925221491180831780L);
        entityBuilder.entityDone();
    }

    /**
     * Declares WaitAnimationBean, entity id 17, with five contiguous property ids.
     */
    private static void buildEntityWaitAnimationBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("WaitAnimationBean");
        // The last property pair matches randomShow (5).
        entityBuilder.id(17, 5144648598279099936L).lastPropertyId(5, 2075796047945686268L);
        entityBuilder.property("id", 6).id(1, 298671708153986589L)
                .flags(129);
        entityBuilder.property("description", 9).id(2, 7394538364757573352L).flags(2);
        entityBuilder.property("modeId", 5).id(3, 6087995937238082194L);
        entityBuilder.property("modeImage", 9).id(4, 5047948092354027407L);
        entityBuilder.property("randomShow", 1).id(5, 2075796047945686268L);
        // Closes the final entity; getModel() calls build() right after this helper returns.
        entityBuilder.entityDone();
    }
}
