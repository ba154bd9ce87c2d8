/*
 * Robolectric tests open the video guide and its follow-on screens: favourites, details, more
 * videos, a category's page on its own, and the turned lighting guide. A follow-on screen is built
 * from the intent that the previous screen started. videoRow and laidOut measure the RecyclerView
 * by hand and poll until a row with the title appears. Some tests idle for about a second more, so
 * that any later answers have arrived before rows are counted.
 */
package com.lorreto.ble.mesh.ui.media

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.base.BaseMediaFragment
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.net.awaitMain
import com.lorreto.ble.mesh.net.signUp
import com.lorreto.ble.mesh.ui.media.helper.JZMediaExo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The video guides as the drawer opens them, with the server stand-in's video catalogue. */
@RunWith(RobolectricTestRunner::class)
class VideoGuideTest {
    /**
     * The application is read on each use, not stored once.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aFavouriteFromTheGuideIsInTheCollection() {
        // A signed-up user is needed so the favourite can be stored and read back.
        runBlocking { signUp("videos@lights.example") }
        val guide = Robolectric.buildActivity(VideoGuideActivity::class.java).setup().get()
        val row = videoRow(guide, "Add a fixture")
        row.findViewById<View>(R.id.ly_collect).performClick()
        // This polls the favourites list directly until it has at least one record.
        awaitMain { runBlocking { RetrofitManager.service.getMyFavorites2(1, 10) }.data.records.firstOrNull() }

        guide.findViewById<View>(R.id.iv_right_function).performClick()
        // The collection screen is built from the intent that the right-hand button started.
        val collection = Robolectric.buildActivity(VideoCollectActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        videoRow(collection, "Add a fixture")
    }

    @Test
    fun aVideosDetailsOpenFromTheGuideAndPlayTheUrlTheServerLists() {
        // The URL is fetched directly for video 1, so it can be compared with what the player got.
        val listed = runBlocking { RetrofitManager.service.getVideoInfoById2(1) }.data.videoUrl
        val guide = Robolectric.buildActivity(VideoGuideActivity::class.java).setup().get()
        videoRow(guide, "Add a fixture").findViewById<View>(R.id.cl_detail).performClick()
        val details = Robolectric.buildActivity(VideoDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Add a fixture", details.findViewById<TextView>(R.id.tv_video_title).text.toString())
        // the screen starts the player on its media engine with the video's address
        val player = details.findViewById<Jzvd>(R.id.my_jzvd_std)
        // The player must be preparing, on the JZMediaExo engine, with the listed URL.
        assertEquals(Jzvd.STATE_PREPARING, player.state)
        assertTrue(player.mediaInterface is JZMediaExo)
        assertEquals(listed, player.jzDataSource.currentUrl.toString())
    }

    @Test
    fun theGuideListsTheFirstPageOnceWhenItOpens() {
        val guide = Robolectric.buildActivity(VideoGuideActivity::class.java).setup().get()
        videoRow(guide, "Add a fixture")
        // the answers to any later requests of the opening have come in too
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val list = laidOut(guide.findViewById(R.id.rv_video_list))
        // The video must appear in exactly one row. A page listed twice would give 2.
        assertEquals(1, (0 until list.childCount).count { texts(list.getChildAt(it)).contains("Add a fixture") })
    }

    @Test
    fun moreVideosShowTheServersCategories() {
        val guide = Robolectric.buildActivity(VideoGuideActivity::class.java).setup().get()
        val list = guide.findViewById<RecyclerView>(R.id.rv_video_list)
        // The poll waits until the laid-out list has its "more" row, then clicks it.
        awaitMain { laidOut(list).findViewById<View>(R.id.ly_more) }.performClick()
        val more = Robolectric.buildActivity(MoreVideosActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // a tab and a page for each of the server's two categories
        assertEquals(2, more.findViewById<ViewGroup>(R.id.tab_class_mode).childCount)
        assertEquals(2, more.findViewById<ViewPager2>(R.id.view_page).adapter!!.itemCount)

        // the first category's page lists each of its videos once
        videoRow(more, "Add a fixture")
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val videos = laidOut(more.findViewById(R.id.rv_video_list))
        assertEquals(1, (0 until videos.childCount).count { texts(videos.getChildAt(it)).contains("Add a fixture") })
    }

    @Test
    fun aCategorysPageAddedToAScreensContainerListsItsVideos() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The page is built for category 1 and added straight into an empty activity's content
        // view.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, BaseMediaFragment(1)).commitNow()
        videoRow(host, "Add a fixture")
    }

    @Test
    fun theLightingGuideTurnedShowsTheSameCategorysVideos() {
        // There are two categories. An index of 1 selects the second one, whose videos include
        // "Three-point light".
        val categories = """[{"id": 1, "typeName": "Getting started"}, {"id": 2, "typeName": "Lighting setups"}]"""
        val intent = Intent(app, LightingGuideActivity::class.java).putExtra("data", categories).putExtra("index", 1)
        val guide = Robolectric.buildActivity(LightingGuideActivity::class.java, intent).setup()
        videoRow(guide.get(), "Three-point light")
        // After recreate, the rebuilt screen must list the same category's videos.
        guide.recreate()
        videoRow(guide.get(), "Three-point light")
    }

    /** The row of the video titled title, once the list has come from the server. */
    private fun videoRow(activity: Activity, title: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.rv_video_list)
        // Rows are matched on a whole text equal to the title, not on a part of it.
        return awaitMain { laidOut(list).let { (0 until it.childCount).map { i -> it.getChildAt(i) } }.firstOrNull { texts(it).contains(title) } }
    }

    /** The list laid out as the screen would, with the rows it has by now. */
    private fun laidOut(list: RecyclerView): RecyclerView {
        // The height is capped at 20000 px, so every row the adapter holds by now can be laid out
        // as a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aVideosDetailsListItsAccessoriesAndOtherDevices() {
        // The details screen gets video 3's data as an extra, not through a request of its own.
        val video = runBlocking { RetrofitManager.service.getVideoInfoById2(3) }.data
        val intent = Intent(app, VideoDetailsActivity::class.java).putExtra("data", video)
        val details = Robolectric.buildActivity(VideoDetailsActivity::class.java, intent).setup().get()
        // Accessories and other devices are each shown as name*count.
        assertEquals("MF-1 Fresnel*1", details.findViewById<TextView>(R.id.tv_appendix).text.toString())
        assertEquals("C-stand*1", details.findViewById<TextView>(R.id.tv_video_other).text.toString())
    }

    @Test
    fun aLoadMoreThatCannotReachTheServerCanBeTriedAgain() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = BaseMediaFragment(1)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        videoRow(host, "Add a fixture")
        // as if the server held 15 videos of the category: one more page of them to load
        BaseMediaFragment::class.java.getDeclaredField("serviceTotal").apply { isAccessible = true }.setInt(page, 15)
        val more = (host.findViewById<RecyclerView>(R.id.rv_video_list).adapter as VideoAdapter).loadMoreModule
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // With no active network the load more attempt fails. The saved network info is put back
        // for the retry.
        network.setActiveNetworkInfo(null)
        more.loadMoreToLoading()
        awaitMain { more.loadMoreStatus.takeIf { it == LoadMoreStatus.Fail } }
        // the retry, back online, loads the rest
        network.setActiveNetworkInfo(online)
        more.loadMoreToLoading()
        // The poll waits until the status has left Loading, and the retry must then end as
        // Complete.
        assertEquals(LoadMoreStatus.Complete, awaitMain { more.loadMoreStatus.takeIf { it != LoadMoreStatus.Loading } })
    }
}
