/*
 * Shows the scenes of one diagram project as a four-column grid, and lets the user add, edit,
 * delete, filter and open them. initView injects the view model, loads the project JSON into it,
 * wires the adapter and listeners, then calls loadData. loadData rebuilds sceneData from the
 * project's "scenes" array, with an add entry kept at position 0. The add, edit and delete popups
 * change that array in the view model, save the project JSON through DiagramUtils, and update the
 * adapter; add and delete also store the new scene count through BoxMultiHelper. Opening a scene
 * stores its JSON object, uuid and array index in the view model before the scene activity starts.
 */
package com.lorreto.ble.mesh.ui.diagrams

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson2.JSONArray
import com.alibaba.fastjson2.JSONObject
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityDiagramsSceneListBinding
import com.lorreto.ble.mesh.ui.diagrams.adapter.DiagramSceneListAdapter
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsScene
import com.lorreto.ble.mesh.ui.diagrams.data.JsonKey
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.diagrams.view.DiagramPopupStyle1
import com.lorreto.ble.mesh.ui.diagrams.view.NewGridItemDecoration
import com.lorreto.ble.mesh.ui.diagrams.view.NewOrEditDiagramScenePopup
import com.lorreto.ble.mesh.ui.diagrams.view.NewOrEditDiagramScenePopup.OptType
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.VMScope
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.injectViewModel
import com.lorreto.ble.mesh.util.OnlyToast

/**
 * The screen uses the binding's rvScene grid, etSearch filter box and ivBack button.
 */
@Deprecated("弃用，暂留")
class DiagramsSceneListActivity :
    BaseDiagramActivity<ActivityDiagramsSceneListBinding>() {

    /**
     * Assigned in initView before loadData runs; any earlier access throws because it is lateinit.
     */
    lateinit var mDiagramSceneListAdapter: DiagramSceneListAdapter
    /**
     * Backs the adapter. Slot 0 is always the add entry and the other slots mirror the scenes that
     * pass the filter. Because of that, list positions differ from JSON array indices, so the
     * click handlers match scenes by uuid.
     */
    private val sceneData: MutableList<DiagramsScene> = arrayListOf()

    @VMScope(scopeName = "DIAGRAM_VIEW_MODEL")
    lateinit var viewModel: DiagramsViewModel

    override fun getViewBinding(inflater: LayoutInflater): ActivityDiagramsSceneListBinding {
        return ActivityDiagramsSceneListBinding.inflate(inflater)
    }

    override fun initView() {
        injectViewModel(this)
        // A missing extra gives null, and null.toString() becomes the text "null".
        viewModel.diagramProjectUUID = intent.getStringExtra("projectUUID").toString()
        // Falls back to 0 when the extra is missing.
        viewModel.projectId = intent.getLongExtra("projectId",0)
        // Any exception while reading the project JSON closes the screen. The return is needed
        // because finish() does not stop the rest of initView.
        kotlin.runCatching {
            viewModel.currentProjectJsonObject = DiagramUtils.getDiagramProjectJson(viewModel.diagramProjectUUID)
        }.run {
            //转失败情况
            if(this.isFailure){
                finish()
                return
            }
        }
        vBind.rvScene.layoutManager = GridLayoutManager(this, 4)
        vBind.rvScene.addItemDecoration(NewGridItemDecoration(resources.getDimension(R.dimen.sizes20).toInt(),resources.getDimension(R.dimen.sizes20).toInt()))
        mDiagramSceneListAdapter = DiagramSceneListAdapter(sceneData)
        // Example: with a filter that leaves one match, that scene sits at position 1 but may be
        // at JSON index 3. The uuid loop finds index 3, and that index is what the scene screen
        // receives.
        mDiagramSceneListAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == 0) {
                //新增
                showNewScenePopup()
            } else {
                //点击部分进入图纸界面
                val clickScene = adapter.data[position]
                if (clickScene is DiagramsScene) {
                    val sceneArr = viewModel.currentProjectJsonObject.getJSONArray("scenes")
                    sceneArr?.apply {
                        // Stops at the first uuid match, so a scene whose uuid appears twice
                        // always resolves to the earlier index.
                        this.forEachIndexed { index, any ->
                            val jo = this.getJSONObject(index)
                            if (jo.getString("uuid") == clickScene.uuid) {
                                viewModel.currentSceneJsonObject = jo
                                viewModel.currentSceneUUID = clickScene.uuid
                                viewModel.currentSceneIndexInProjectJson = index
                                //跳转
                                if(MineApp.isDemo){
                                    startActivity(Intent(this@DiagramsSceneListActivity, DiagramDemoSceneActivity::class.java))
                                }else{
                                    startActivity(Intent(this@DiagramsSceneListActivity, DiagramSceneActivity::class.java))
                                }

                                return@setOnItemClickListener
                            }
                        }
                    }
                }
            }
        }
        // Only taps on the iv_more view reach the child click listener below.
        mDiagramSceneListAdapter.addChildClickViewIds(R.id.iv_more)
        // Looks up the JSON index by uuid in the same way, then passes both the list position and
        // the JSON index to the edit popup.
        mDiagramSceneListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val editScene = adapter.data[position]
            if (editScene is DiagramsScene) {
                val sceneArr = viewModel.currentProjectJsonObject.getJSONArray("scenes")
                sceneArr?.apply {
                    forEachIndexed { index, any ->
                        val jo = getJSONObject(index)
                        if (jo.getString("uuid") == editScene.uuid) {
                            showEditScenePopup(position, index, jo)
                            return@setOnItemChildClickListener
                        }
                    }
                }
            }
        }
        vBind.rvScene.adapter = mDiagramSceneListAdapter
        loadData()
        vBind.ivBack.setOnClickListener {
            finish()
        }
        vBind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit reloads the list. Clearing the box passes "", which every name contains,
            // so all scenes show again.
            override fun afterTextChanged(s: Editable?) {//动态更新
                DiagramUtils.log("输入：${s}")
                loadData(s.toString())
            }
        })
    }

    /**
     * With a null filter every scene is listed. Otherwise a case-sensitive substring match is
     * used, so "Sc" keeps "Scene 2" and drops "scene 2".
     */
    private fun loadData(filterName: String? = null) {
        val sceneArr = viewModel.currentProjectJsonObject.getJSONArray("scenes")
        sceneData.clear()
        // An id of -1 marks the add entry; real scenes below are built with 0.
        sceneData.add(DiagramsScene(-1)) //首位为新增入口
        sceneArr.forEachIndexed { index, any ->
            val jo = sceneArr.getJSONObject(index)
            val uuid = jo.getString("uuid")
            // fastjson2's getIntValue and getLongValue return 0 when the key is absent.
            val scene_type = jo.getIntValue("scene_type")
            val scene_time = jo.getIntValue("time")
            val scene_name = jo.getString("name")
            val scene_color = jo.getIntValue("cover_color")
            val create_time = jo.getLongValue("create_time")
            if (filterName != null) { //使用模糊匹配
                if (!scene_name.contains(filterName)) return@forEachIndexed
            }
            sceneData.add(
                DiagramsScene(
                    0,
                    scene_type,
                    uuid,
                    scene_color,
                    scene_name,
                    scene_time,
                    create_time
                )
            )
        }
        // Replaces the adapter's contents with the rebuilt list and refreshes the grid.
        mDiagramSceneListAdapter.setList(sceneData)
    }

    /**
     * The suggested number is one past the highest "Scene N" name; "Scene 3" and "Scene 7" give 8.
     * If the name is taken, the popup stays open and the duplicate check shows a toast.
     */
    private fun showNewScenePopup() {
        val popup = NewOrEditDiagramScenePopup(
            this@DiagramsSceneListActivity,
            OptType.Add,
            getLatestNameIndex() + 1,
            doWhenCalc = { popup, name, location, time, set, colorIndex, remark ->

                if (!exitRepeatSceneName(name)) {

                    popup.dismiss()

                    //添加到js数组中
                    val new_scene = JSONObject()
                    // Each scene gets a fresh uuid, which the click handlers later match on.
                    val sceneUUId = DiagramUtils.getUUId()
                    val nowTime = System.currentTimeMillis()
                    new_scene.put("uuid", sceneUUId)
                    // Stores the enum ordinal, not its name.
                    new_scene.put("scene_type", JsonKey.SceneType.USER.ordinal) //用户增加的
                    new_scene.put("name", name)
                    new_scene.put("location", location)
                    new_scene.put("time", time)
                    new_scene.put("set", set)
                    new_scene.put("cover_color", colorIndex)
                    new_scene.put("remark", remark)
                    new_scene.put("create_time", nowTime)
                    new_scene.put("update_time", nowTime)
                    // A new scene starts with an empty elements array.
                    new_scene.put("elements", JSONArray())
                    //添加新的元素
                    val sceneArr = viewModel.currentProjectJsonObject.getJSONArray("scenes")
                    // Appended to the end of the JSON array, in step with the adapter item
                    // appended below.
                    sceneArr.add(new_scene)
                    //替换原图纸中的元素
                    viewModel.currentProjectJsonObject.put("scenes", sceneArr)
                    mDiagramSceneListAdapter.addData(
                        DiagramsScene(
                            0,
                            0,
                            sceneUUId,
                            colorIndex,
                            name,
                            time,
                            nowTime
                        )
                    )
                    // Refreshes the last position, which holds the item just added.
                    mDiagramSceneListAdapter.notifyItemChanged(mDiagramSceneListAdapter.data.size - 1)
                    //保存新的json
                    DiagramUtils.saveDiagramProjectJson(
                        viewModel.diagramProjectUUID,
                        viewModel.currentProjectJsonObject
                    )
                    //更新数据库
                    BoxMultiHelper.saveDiagramNumThisProject(viewModel.projectId,sceneArr.size)
                }
            })
        // Shown centred and bound to this activity's lifecycle.
        popup.setPopupGravity(Gravity.CENTER)
        popup.bindLifecycleOwner(this@DiagramsSceneListActivity)
        popup.showPopupWindow()
    }

    /**
     * posInSceneList indexes the adapter, and indexInSceneJson indexes the "scenes" array. Passing
     * indexInSceneJson to the duplicate check means saving a scene under its own unchanged name is
     * allowed.
     */
    private fun showEditScenePopup(
        posInSceneList: Int,
        indexInSceneJson: Int,
        originJsonObject: JSONObject
    ) {
        val popup = NewOrEditDiagramScenePopup(
            this@DiagramsSceneListActivity,
            OptType.Edit,
            0,
            originJsonObject,
            doWhenCalc = { popup, name, location, time, set, colorIndex, remark ->

                if (!exitRepeatSceneName(name, indexInSceneJson)) {

                    popup.dismiss()
                    val nowTime = System.currentTimeMillis()
                    originJsonObject.put("name", name)
                    originJsonObject.put("location", location)
                    originJsonObject.put("time", time)
                    originJsonObject.put("set", set)
                    originJsonObject.put("cover_color", colorIndex)
                    originJsonObject.put("remark", remark)
                    originJsonObject.put("update_time", nowTime)
                    val sceneArr = viewModel.currentProjectJsonObject.getJSONArray("scenes")
                    // Writes the changed object back at its JSON index.
                    sceneArr[indexInSceneJson] = originJsonObject
                    //替换原图纸中的元素
                    viewModel.currentProjectJsonObject.put("scenes", sceneArr)
                    // Only name, cover colour and time are copied into the list item. Location,
                    // set and remark live only in the JSON.
                    mDiagramSceneListAdapter.data[posInSceneList].apply {
                        this as DiagramsScene
                        this.name = name
                        this.coverColorType = colorIndex
                        this.time = time
                    }
                    mDiagramSceneListAdapter.notifyItemChanged(posInSceneList)
                    //保存新的json
                    DiagramUtils.saveDiagramProjectJson(
                        viewModel.diagramProjectUUID,
                        viewModel.currentProjectJsonObject
                    )
                }
            }, deleteEle = {
                val style = DiagramPopupStyle1(this@DiagramsSceneListActivity)
                style.setPopupGravity(Gravity.CENTER)
                style.bindLifecycleOwner(this@DiagramsSceneListActivity)
                val tip = this.getString(R.string.act_diagram_scene_list_word3)
                style.initData(tip, null, null, {
                    // Runs only when the user confirms the delete dialog.
                    val sceneArr = viewModel.currentProjectJsonObject.getJSONArray("scenes")
                    //删除在数据库里的
                    kotlin.runCatching {
                        // The uuid has to be read before removeAt below. A failure while clearing
                        // usage records is swallowed so that the delete still goes ahead.
                        BoxMultiHelper.deleteDiagramRecentUsageRecordsByUUID(sceneArr.getJSONObject(indexInSceneJson).getString("uuid"))
                    }
                    // Removed by JSON index, while the adapter removes by list position, because
                    // the two can differ under a filter.
                    sceneArr.removeAt(indexInSceneJson)
                    //替换原图纸中的元素
                    viewModel.currentProjectJsonObject.put("scenes", sceneArr)
                    //保存新的json
                    DiagramUtils.saveDiagramProjectJson(
                        viewModel.diagramProjectUUID,
                        viewModel.currentProjectJsonObject
                    )
                    //更新项目下的图纸数量
                    BoxMultiHelper.saveDiagramNumThisProject(viewModel.projectId,sceneArr.size)
                    //改ui
                    mDiagramSceneListAdapter.removeAt(posInSceneList)
                })
                style.showPopupWindow()
            })
        popup.setPopupGravity(Gravity.CENTER)
        popup.bindLifecycleOwner(this@DiagramsSceneListActivity)
        popup.showPopupWindow()
    }


    /**
     * Only names of the form "Scene <int>" count. For "Scene 2", "Scene x" and "Scene10", "Scene
     * x" fails toInt inside runCatching and is ignored, and "Scene10" lacks the space, so the
     * result is 2. With no matches the result is 0, giving a suggestion of 1.
     */
    private fun getLatestNameIndex(): Int {
        // Scene  这里必须要有一个空格
        var curMaxIndex = 0
        val itemArr = viewModel.currentProjectJsonObject.getJSONArray("scenes")
        itemArr.forEachIndexed { index, any ->
            val jo = itemArr.getJSONObject(index)
            val eleName = jo.getString("name")
            kotlin.runCatching {
                if (!eleName.startsWith("Scene ")) return@runCatching
                // Drops the six characters of "Scene " and keeps the number part.
                val endStr = eleName.substring(6)
                val num = endStr.toInt()
                if (num > curMaxIndex) curMaxIndex = num
            }
        }
        return curMaxIndex
    }

    //exitRepeatSceneName
    //检查命名是否重复 : 重复return true , 不重复return false
    //针对修改时避免误判(如：自己判定自己名称重复)
    private fun exitRepeatSceneName(newName: String, curIndex: Int = -1): Boolean {
        // Adding passes curIndex -1, so every index is compared; editing skips the scene's own
        // index. Names must match exactly and case matters. Because forEachIndexed and runCatching
        // are inline, the return true leaves this function at the first duplicate, after the
        // toast.
        val sceneArr = viewModel.currentProjectJsonObject.getJSONArray("scenes")
        sceneArr.forEachIndexed { index, any ->
            val jo = sceneArr.getJSONObject(index)
            kotlin.runCatching {
                if (newName == jo.getString("name") && curIndex != index) {
                    val sameTip = this.getString(R.string.act_diagram_scene_list_word2)
                    OnlyToast.showToast(sameTip)
                    return true
                }
            }
        }
        // Also returned when the "scenes" array is empty.
        return false
    }
}
