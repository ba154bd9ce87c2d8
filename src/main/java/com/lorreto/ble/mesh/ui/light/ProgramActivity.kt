/*
 * Runs a chase over every node that belongs to no group, lighting one light at a time in a loop.
 * On open, every listed light is switched off. The start button then builds a Timer that, each
 * period, moves the shared index i to the next node, switches it on and schedules its switch-off
 * spaceTime later. The seek bar sets spaceTime and, while running, restarts the Timer so the new
 * speed applies. A SendQueueUtils instance is also set up with a block that turns the current node
 * off and the next on. Stopping or closing cancels the Timer.
 */
package com.lorreto.ble.mesh.ui.light

import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager

import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityProgramBinding
import com.lorreto.ble.mesh.ui.adapter.GroupFindLightAdapter
import com.lorreto.ble.mesh.ui.base.BaseActivity
import com.lorreto.ble.mesh.util.SendQueueUtils
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo

import java.util.Timer
import java.util.TimerTask

class ProgramActivity : BaseActivity<ActivityProgramBinding>(), View.OnClickListener {
    var nodeList: MutableList<FDSNodeInfo>? = null
    var address: Int = 0

    var status = false
    var isFinding = false
    var isSwitch = false
    var adapter: GroupFindLightAdapter? = null
    private val myHandler = Handler()
    /**
     * How long each light stays on, in ms; the Timer period is this plus 100 ms.
     */
    private var spaceTime: Long = 800
    /**
     * Index into nodeList of the node lit last, shared by the Timer task and the SendQueueUtils
     * block.
     */
    var i = 0
    lateinit var sendQueueUtils: SendQueueUtils<Int>
    override fun initEventAndData() {
        VBind.tvFindLight.setOnClickListener(this)
    }

    override fun initView() {
        VBind.inTitle.tvHeadTitle.text = getString(R.string.light_word70)
        nodeList = FDSMeshApi.getInstance().getFDSNodeWhitOutGroup()
        VBind.rvLightGroup.layoutManager = LinearLayoutManager(this)
        adapter = GroupFindLightAdapter(
            nodeList, this
        )
        VBind.rvLightGroup.adapter = adapter
        VBind.sbSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress 2 gives 1600 ms on-time and a 1700 ms period; progress 0 gives 0 ms, so
                // each light is switched off as soon as it is switched on.
                spaceTime = 800L * progress
                if (isFinding) {
                    // A cancelled Timer cannot accept new tasks, so handlerProgram builds a new
                    // one.
                    timer.cancel()
                    handlerProgram()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        // Starts from a state where every light is off, so only the light the chase switches on is
        // lit.
        for (i in nodeList!!) {
            LorretoCommandApi.getInstance().changeLightSwitch(i.meshAddress, false)
        }
        sendQueueUtils = SendQueueUtils()
        // 关闭当前灯并打开下一盏灯
        sendQueueUtils.setSamplingTime(320).setSendIntervalTime(320)
            .start {
                // The block needs at least two nodes; with one node it would turn off and on the
                // same light.
                if (nodeList!!.size >= 2) {
                    LorretoCommandApi.getInstance().changeLightSwitch(nodeList!![i].meshAddress,false)
                    // The modulo wraps the last node back to the first: with 3 nodes, i = 2 lights
                    // node 0.
                    LorretoCommandApi.getInstance().changeLightSwitch(nodeList?.get((i+1) % nodeList!!.size)!!.meshAddress,true)
                    i = (i + 1) % nodeList!!.size
                }
            }
        VBind.inTitle.ivActivityBack.setOnClickListener {
            pressBack()
        }
    }


    fun pressBack() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        myHandler.removeCallbacksAndMessages(null)
        timer.cancel()
    }

    override fun finish() {
        super.finish()
        if (runnable != null)
            myHandler.removeCallbacks(runnable!!)
        // Cancelling the Timer stops later steps, but a step that is already running can still
        // send its commands.
        timer.cancel()
        // address holds the last node the Timer lit (0 if it never ran), and isSwitch stays false
        // unless reassigned.
        LorretoCommandApi.getInstance().changeLightSwitch(address, isSwitch)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_find_light -> {
                isFinding = !isFinding
                if (isFinding) {
                    VBind.tvFindLight.isSelected = true
                    VBind.tvFindLight.text = getString(R.string.light_word77)
                    handlerProgram()
                } else {
                    VBind.tvFindLight.isSelected = false
                    VBind.tvFindLight.text = "启动"
                    myHandler.removeCallbacksAndMessages(null)
                    timer.cancel()
                    // Drops anything still queued so no chase step runs after stopping.
                    sendQueueUtils.clearQueueData()
                }
            }
        }
    }

    private var runnable: Runnable? = null
    private var timer = Timer()
    private var task: TimerTask? = null

    private fun handlerProgram() {
        // An empty list would make the modulo below divide by zero, so nothing is scheduled.
        if (nodeList!!.size >= 1) {
            timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // The first run comes at once (delay 0) and already moves past i, so with i =
                    // 0 the chase starts at node 1.
                    i = (i + 1) % nodeList!!.size
                    LorretoCommandApi.getInstance()
                        .changeLightSwitch(nodeList!![i].meshAddress, true)
                    Log.i("program", "address:${nodeList!![i].meshAddress}")
                    Log.i("program", "macAddress:${nodeList?.get(i)!!.macAddress}")
                    address = nodeList!![i].meshAddress
                    // The switch-off goes on the same Timer; if it was cancelled meanwhile,
                    // schedule throws IllegalStateException.
                    try { timer.schedule(object : TimerTask() {
                        override fun run() {
                            LorretoCommandApi.getInstance()
                                .changeLightSwitch(nodeList?.get(i)!!.meshAddress, false)
                        }

                    }, spaceTime) } catch (e: IllegalStateException) {
                        // Turns the light off at once, so a cancelled Timer does not leave it lit.
                        LorretoCommandApi.getInstance()
                            .changeLightSwitch(nodeList!![i].meshAddress, false)
                    }
                }
            }, 0, 100 + spaceTime)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_program
    }


}
