/*
 * Maps one database row into a FixtureNode, choosing its display name and parent from several
 * columns. The parent id depends on shared state: GROUP_ID is kept only when the row's project
 * matches BoxMultiHelper.demoProjectId at call time and IS_IN_GROUP is 1, and it is cleared again
 * for rows flagged IS_GROUP.
 */
package com.lorreto.ble.database

import android.database.Cursor
import com.lorreto.ble.database.table.FixtureNode

class FixtureNodeCursor : FromCursor<FixtureNode> {

    override fun fromCursor(cursor: Cursor): FixtureNode {
        val projectId = (getValueByCheck(
            cursor,
            ValueType.TypeLong,
            "PROJECT_ID"
        ) as Number).toLong()


        //demo模式下的分组数据
        val isDemoPro = BoxMultiHelper.demoProjectId == projectId
        val isDemoGroup =
            (getValueByCheck(cursor, ValueType.TypeInt, "IS_GROUP") as Number).toInt() == 1
        val isDemoInGroup =
            (getValueByCheck(cursor, ValueType.TypeInt, "IS_IN_GROUP") as Number).toInt() == 1
        var groupId = (getValueByCheck(cursor, ValueType.TypeLong, "GROUP_ID") as Number).toLong()
        // Example: a demo-project row with IS_IN_GROUP 1 and GROUP_ID 7 gives 7, while the same
        // row in any other project, or with IS_IN_GROUP 0, gives 0.
        groupId = when {
            isDemoPro && isDemoInGroup -> groupId
            else -> 0
        }


        val nodeId = (getValueByCheck(cursor, ValueType.TypeLong, "_id") as Number).toLong()
        // A blank PRODUCT_NAME, including one made only of spaces, falls back to GROUP_NAME, which
        // is then used as is even if it is also blank.
        val nodeName = getValueByCheck<String>(cursor, ValueType.TypeString, "PRODUCT_NAME").let {
            if (it.isBlank())
                getValueByCheck(cursor, ValueType.TypeString, "GROUP_NAME") as String
            else it
        }
        val address = (getValueByCheck(cursor, ValueType.TypeInt, "ADDRESS") as Number).toInt()
        val symbol = getValueByCheck(cursor, ValueType.TypeString, "SYMBOL") as String
        val macAddress = getValueByCheck(cursor, ValueType.TypeString, "MAC_ADDRESS") as String
        val isGroup = isDemoGroup
        val isTop =
            (getValueByCheck(cursor, ValueType.TypeInt, "IS_TOP") as Number).toInt() == 1
        val timeStamp =
            (getValueByCheck(cursor, ValueType.TypeLong, "TIME_STAMP") as Number).toLong()
        val priority = (getValueByCheck(cursor, ValueType.TypeInt, "PRIORITY") as Number).toInt()
        val type = (getValueByCheck(cursor, ValueType.TypeInt, "SOURCE_TYPE") as Number).toInt()
        val isShow =
            (getValueByCheck(cursor, ValueType.TypeInt, "IS_SHOW") as Number).toInt() == 1

        // A row with IS_GROUP 1 always gets parentId 0; IS_SHOW feeds isExpand and SYMBOL feeds
        // deviceType.
        return FixtureNode(
            id = nodeId,
            projectId = projectId,
            parentId = if (isDemoGroup) 0L else groupId,
            productName = nodeName,
            0,
            address = address,
            macAddress = macAddress,
            deviceType = symbol,
            isGroup = isGroup,
            priority = priority,
            sourceType = type,
            timeStamp = timeStamp,
            isTop = isTop,
            isExpand = isShow
        )
    }
}
