/*
 * Defines the string keys used to read and write diagram JSON, grouped by level: project, scene,
 * canvas setting, element and component fields, plus lower-case aliases and three scene enums. The
 * keys are plain constants, so changing a value changes the stored format and keys already saved
 * under the old value will no longer match.
 */
package com.lorreto.ble.mesh.ui.diagrams.data

object JsonKey {
    const val LANG: String = "lang"

    /**
     * PROJECT_UUID and SCENE_UUID share the value "uuid", so the key alone does not tell a project
     * from a scene; only the object's place in the tree does.
     */
    const val PROJECT_UUID: String = "uuid"
    const val PROJECT_SCENES: String = "scenes"

    const val SCENE_TYPE: String = "scene_type"
    const val SCENE_LOCATION: String = "location"
    const val SCENE_TIME: String = "time"
    const val SCENE_SET: String = "set"
    const val SCENE_UUID: String = "uuid"
    const val SCENE_NAME: String = "name"
    const val SCENE_REMARK: String = "remark"
    const val SCENE_COVER_COLOR: String = "cover_color"
    const val SCENE_CREATE_TIME: String = "create_time"
    const val SCENE_UPDATE_TIME: String = "update_time"
    const val SCENE_CANVAS_SETTING: String = "canvas_setting"
    const val SCENE_ELEMENTS: String = "elements"

    const val CANVAS_SETTING_OFFSET_X: String = "offset_x"
    const val CANVAS_SETTING_OFFSET_Y: String = "offset_y"
    const val CANVAS_SETTING_SCALE: String = "scale"

    const val ELEMENT_TYPE: String = "type"
    const val ELEMENT_LABEL_TEXT_SIZE: String = "label_text_size"
    const val ELEMENT_LIGHT_COLOR: String = "light_color"
    const val ELEMENT_SCALE_W: String = "scale_w"
    const val ELEMENT_LABEL_TEXT: String = "label_text"
    const val ELEMENT_LIGHT_MAC: String = "light_mac"
    const val ELEMENT_SCALE_H: String = "scale_h"
    const val ELEMENT_FIXTURE_ALPHA: String = "fixture_alpha"
    const val ELEMENT_CODE: String = "code"
    /**
     * CODE and TYPE repeat the values of ELEMENT_CODE and ELEMENT_TYPE, so either name reads the
     * same JSON field; changing only one of a pair would split them.
     */
    const val CODE: String = "code"
    const val TYPE: String = "type"
    const val ELEMENT_LABEL_TEXT_COLOR: String = "label_text_color"
    /**
     * Any use of this key raises a compile-time deprecation warning, as does its lower-case alias
     * element_associate_number.
     */
    @Deprecated("4.0新版本已废弃")
    const val ELEMENT_ASSOCIATE_NUMBER: String = "associate_num"
    @Deprecated("4.0新版本已废弃")
    const val ELEMENT_ASSOCIATE_TIME: String = "associate_time"
    const val ELEMENT_PATHS: String = "paths"

    const val COMPONENT_CENTER: String = "img_center"
    const val COMPONENT_LABEL_CENTER: String = "label_center"
    const val COMPONENT_ANGLE: String = "img_angle"
    const val COMPONENT_FOCUS: String = "is_focus"
    const val COMPONENT_REMIND: String = "show_remind"

    const val CHILDREN: String = "children"

    // The tablet diagram screens (uipad) name the same keys in lower case.
    const val project_uuid: String = PROJECT_UUID
    const val project_scenes: String = PROJECT_SCENES
    const val scene_type: String = SCENE_TYPE
    const val scene_location: String = SCENE_LOCATION
    const val scene_time: String = SCENE_TIME
    const val scene_set: String = SCENE_SET
    const val scene_uuid: String = SCENE_UUID
    const val scene_name: String = SCENE_NAME
    const val scene_remark: String = SCENE_REMARK
    const val scene_cover_color: String = SCENE_COVER_COLOR
    const val scene_create_time: String = SCENE_CREATE_TIME
    const val scene_update_time: String = SCENE_UPDATE_TIME
    const val scene_canvas_setting: String = SCENE_CANVAS_SETTING
    const val scene_elements: String = SCENE_ELEMENTS
    const val canvas_setting_offsetX: String = CANVAS_SETTING_OFFSET_X
    const val canvas_setting_offsetY: String = CANVAS_SETTING_OFFSET_Y
    const val canvas_setting_scale: String = CANVAS_SETTING_SCALE
    const val element_type: String = ELEMENT_TYPE
    const val element_light_mac: String = ELEMENT_LIGHT_MAC
    const val element_code: String = ELEMENT_CODE
    @Deprecated("4.0新版本已废弃")
    const val element_associate_number: String = ELEMENT_ASSOCIATE_NUMBER

    // 演示场景或用户场景
    enum class SceneType {
        DEMO,
        USER,
    }

    // 白天或夜晚
    enum class SceneTime {
        DAY,
        NIGHT,
    }

    // 室内室外
    enum class SceneSet {
        INT,
        EXT,
    }

}
