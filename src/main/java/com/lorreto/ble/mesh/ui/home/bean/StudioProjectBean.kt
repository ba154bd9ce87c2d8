/*
 * Wraps a database ProjectBean for the home screen and adds a selection flag, with getters that
 * read the project's fields straight from it. Updates change the ProjectBean, while creation and
 * removal go through BoxMultiHelper. The total switch command goes through LorretoCommandApi
 * unless the project is a demo. For Parcel transfer, the ProjectBean is written as a Serializable
 * and then the flag, and the companion CREATOR reads them back in that same order.
 */
package com.lorreto.ble.mesh.ui.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.mesh.modelfixture.Brightness
import java.io.Serializable

data class StudioProjectBean(
    val projectBean: ProjectBean, // 具体工作室时的场景信息
    var isSelect: Boolean = false
) : Parcelable {


    companion object {

        // 从首页跳转到指定工作室，key的常量名
        const val STUDIO_PROJECT_ID_TAG = "studio_project_id_tag"

        @JvmField
        val CREATOR = object : Parcelable.Creator<StudioProjectBean> {
            override fun createFromParcel(parcel: Parcel): StudioProjectBean {
                // Reads the fields in the order writeToParcel writes them: first the serialized
                // ProjectBean, then the flag, where any non-zero int means selected.
                return StudioProjectBean(parcel.readSerializable() as ProjectBean, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<StudioProjectBean?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Creates the project row through BoxMultiHelper and wraps it unselected.
         */
        fun createProjectInfoFromDataBase(newProjectName: String): StudioProjectBean {
            val projectBean = BoxMultiHelper.createProject(newProjectName)
            return StudioProjectBean(
                projectBean = projectBean,
                isSelect = false
            )
        }
    }


    /**
     * 当前的工作室id
     */
    val projectId: Long
        get() = projectBean.id


    /**
     * 工作室名字
     */
    val studioProjectName: String?
        get() = projectBean.title


    /**
     * 工作室添加的设备数量
     */
    val deviceNumber: Int
        get() = projectBean.deviceNum


    /**
     * 是否是演示工作室
     */
    val isDemoProject: Boolean
        get() = (projectBean.isDemoProject)


    /**
     * 是否是示意图演示
     */
    val isDiagramProject: Boolean
        get() = projectBean.isDiagramProject


    /**
     * 当前工作室的样式
     */
    val projectType: String
        get() = projectBean.getProjectType()

    // 远程协助工作室使用固定的id
    val isSupportRemoteHelpProject: Boolean
        get() = (99999L == projectBean.id)


    /**
     * 更新最后选择的控制地址
     * @param latestAddress 最后选中的地址
     */
    fun updateLatestSelectAddress(latestAddress: Int) {
        projectBean.updateLatestAddress(latestAddress)
    }

    fun getLatestSelectAddress(): Int {
        return projectBean.latestAddress
    }


    /**
     * 总开关状态
     */
    val isTotalSwitch: Boolean
        get() = (projectBean.isSwitch)


    /**
     * 更新总开关状态
     * @param isSwitch 总开关状态
     */
    fun updateTotalSwitch(isSwitch: Boolean) {
        projectBean.updateTotalSwitch(isSwitch)
    }


    /**
     * 总开关控制，发送到全部地址 0xFFFF
     */
    fun changeLightSwitch2MeshTotal(switchStatus: Boolean) {
        // For demo projects nothing is sent to the mesh.
        if (isDemoProject) return
        // Only the command is sent; the stored switch state stays unchanged until
        // updateTotalSwitch is called.
        LorretoCommandApi.getInstance()
            .changeLightSwitch(65535, switchStatus)
    }


    /**
     * 总亮度model
     */
    val totalIntensityJson: Brightness
        get() = projectBean.getTotalIntensityModel()


    /**
     * 更新总亮度信息
     * @param intensity 总亮度model
     */
    fun updateTotalIntensity(intensity: Brightness) {
        projectBean.updateTotalIntensity(intensity)
    }

    /**
     * 更新当前工作室信息到数据库
     */
    fun syncProjectInfo2DataBase(): Long {
        return projectBean.syncProjectInfo2Db()
    }


    /**
     * 从数据库删除当前工作室
     */
    fun removeProjectFromDataBase(): Boolean {
        // The project's scene presets are removed first and their result is ignored, so the
        // returned value reflects only the project removal.
        BoxMultiHelper.deleteScenePresetListByProjectId(projectBean.id)
        return BoxMultiHelper.removeProjectById(projectBean.id)
    }


    /**
     * 将当前工作室下的灯具等数据一起删除
     */
    fun removeFixtureDataInProjectFromDataBase(): Boolean {
        return BoxMultiHelper.removeFixtureDataInProjectById(projectBean.id)
    }


    fun getMeshJson(): String {
        // A project with no mesh JSON yields an empty string, never null.
        return projectBean.meshJson ?: ""
    }


    /**
     * 判断两个工作室是否相同
     * @return true 是同一个工作室， false 非同一个工作室
     */
    fun areSameStudioProject(otherProjectId: Long): Boolean {
        // Only the ids are compared, so a bean whose other fields differ still counts as the same
        // project when the id matches.
        return projectBean.id == otherProjectId
    }


    /**
     * @param meshJson 把生成的mesh本地文件信息同步置当前工作室
     */
    fun replaceMeshJson(meshJson: String) {
        // This sets the field on the in-memory bean only; this method writes nothing to the
        // database.
        projectBean.meshJson = meshJson
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(projectBean as Serializable)
        parcel.writeInt(if (isSelect) 1 else 0)
    }
}
