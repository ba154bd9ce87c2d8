/*
 * Renders the rows of a settings list in a RecyclerView and picks one of four row layouts for each
 * item from the item's dataType. The init block registers a create/bind listener for each
 * ItemType, plus an onItemViewType mapping, both keyed by the enum ordinal. Each position
 * therefore flows from dataType to a view type, then to a holder inflated with its binding, then
 * to one onBind method. Normal rows branch again on dataType and share helpers that set the
 * optional child views together. Theme colors are resolved on every bind, and MineApp.isTablet
 * switches off card corners, card margins and the pressed background.
 */
package com.lorreto.ble.mesh.ui.user.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.user.AppUpdateData
import com.lorreto.ble.mesh.bean.user.DrawerOptionData
import com.lorreto.ble.mesh.bean.user.UserCommonSettingItemBean
import com.lorreto.ble.mesh.bean.user.UserCommonSettingItemBean.DataType
import com.lorreto.ble.mesh.databinding.ItemCommonSettingDrawerOptionBinding
import com.lorreto.ble.mesh.databinding.ItemCommonSettingNormalBinding
import com.lorreto.ble.mesh.databinding.ItemCommonSettingPadAvatarBinding
import com.lorreto.ble.mesh.databinding.ItemCommonSettingSectionBinding
import com.lorreto.ble.mesh.ktx.GlideImageType
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.onGlideWithIconRes
import com.lorreto.ble.mesh.ktx.onGlideWithImageUrl
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.skin.ThemeAttributeResolveHelper
import com.lorreto.ble.mesh.ui.user.bean.ShowLanguageBean
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLFrameLayout

/**
 * Every item must carry data of the type its dataType branch casts to. A mismatch throws
 * ClassCastException during binding, except in DrawerOption rows, which use a safe cast.
 */
class UserCommonSettingAdapter :
    BaseMultiItemAdapter<UserCommonSettingItemBean>() {

    /**
     * Each addItemType pairs a view-type int with a listener. The ints are ItemType ordinals, and
     * onItemViewType below returns the same ordinals, so both sides stay consistent even if the
     * enum is reordered.
     */
    init {
        addItemType(ItemType.Normal.ordinal, object : OnMultiItemAdapterListener<UserCommonSettingItemBean, NormalVH> {
            override fun onBind(holder: NormalVH, position: Int, item: UserCommonSettingItemBean?) {
                // A null item binds nothing, and the holder keeps whatever it showed before.
                item ?: return
                onBindNormalItem(holder, position, item)
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): NormalVH {
                // The view is inflated with attachToRoot false, so the RecyclerView, not the
                // parent, adds it to the hierarchy.
                val binding = ItemCommonSettingNormalBinding.inflate(LayoutInflater.from(context), parent, false)
                return NormalVH(binding)
            }

        })

        addItemType(ItemType.Section.ordinal, object : OnMultiItemAdapterListener<UserCommonSettingItemBean, SectionVH> {
            override fun onBind(holder: SectionVH, position: Int, item: UserCommonSettingItemBean?) {
                item ?: return
                onBindSectionItem(holder, position, item)
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): SectionVH {
                val binding = ItemCommonSettingSectionBinding.inflate(LayoutInflater.from(context), parent, false)
                return SectionVH(binding)
            }
        })

        addItemType(ItemType.DrawerOption.ordinal, object : OnMultiItemAdapterListener<UserCommonSettingItemBean, DrawerOptionVH> {
            override fun onBind(holder: DrawerOptionVH, position: Int, item: UserCommonSettingItemBean?) {
                item ?: return
                onBindDrawerOptionItem(holder, position, item)
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): DrawerOptionVH {
                val binding = ItemCommonSettingDrawerOptionBinding.inflate(LayoutInflater.from(context), parent, false)
                return DrawerOptionVH(binding)
            }
        })

        addItemType(ItemType.PadAvatar.ordinal, object : OnMultiItemAdapterListener<UserCommonSettingItemBean, PadAvatarVH> {
            override fun onBind(holder: PadAvatarVH, position: Int, item: UserCommonSettingItemBean?) {
                item ?: return
                onBindPadAvatarItem(holder, position, item)
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): PadAvatarVH {
                val binding = ItemCommonSettingPadAvatarBinding.inflate(LayoutInflater.from(context), parent, false)
                return PadAvatarVH(binding)
            }
        })

        // Section, PadAvatar and DrawerOption have their own layouts. Every other dataType,
        // including Avatar, NickName and the auth entries, falls back to Normal and is told apart
        // later inside onBindNormalItem.
        onItemViewType { position, list ->
            when (list[position].dataType) {
                DataType.Section -> ItemType.Section.ordinal
                DataType.PadAvatar -> ItemType.PadAvatar.ordinal
                DataType.DrawerOption -> ItemType.DrawerOption.ordinal
                else -> ItemType.Normal.ordinal
            }
        }
    }

    private fun onBindDrawerOptionItem(holder: DrawerOptionVH, position: Int, item: UserCommonSettingItemBean) {
        // Because the cast is safe, an item whose data is not DrawerOptionData returns here
        // without touching the holder.
        val data = item.data as? DrawerOptionData
        data ?: return
        holder.binding.tvTitle.text = data.title
        holder.binding.ivArrow.visible()
        (holder.binding.clContent.layoutParams as FrameLayout.LayoutParams).apply {
            // clContent's params are cast to FrameLayout.LayoutParams, so the layout must keep
            // clContent inside a FrameLayout. The margins are taken straight from the data as
            // pixel values.
            topMargin = data.marginTop
            bottomMargin = data.marginBottom
        }.let {
            // Assigning the params back, rather than only mutating them, requests a new layout
            // pass so the new margins take effect.
            holder.binding.clContent.layoutParams = it
        }
        // leftIconRes must be a valid drawable id, and it is resolved with the adapter's context.
        holder.binding.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, data.leftIconRes))
        holder.binding.ivIcon.visible()
        (holder.itemView as? ViewGroup)?.let { root ->
            root.findViewWithTag<View>("drawerOptionDivider")?.let { root.removeView(it) }
        }
        // The tag lookup just above removes any divider added by an earlier bind of this reused
        // holder, so rebinding never stacks lines. NONE then simply leaves the row with no
        // divider.
        when (data.dividerPosition) {
            DrawerOptionData.DividerPosition.NONE -> {
            }
            else -> {
                // This is a hard cast, so the item root must be a BLFrameLayout. The divider is
                // added directly to it, which lets the tag-based removal above find and detach it.
                val layout = holder.itemView as BLFrameLayout
                // The height is dp2px(0.5f), an int pixel count. For example, at density 2.0 the
                // line is 1 pixel tall.
                val line = View(layout.context).apply {
                    tag = "drawerOptionDivider"
                    this.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(0.5f)).apply {
                        // Only TOP pins the line to the top edge. Any other non-NONE value pins it
                        // to the bottom.
                        gravity = when (data.dividerPosition) {
                            DrawerOptionData.DividerPosition.TOP -> {
                                Gravity.TOP
                            }
                            else -> Gravity.BOTTOM
                        }
                    }
                    // The color is resolved from the dynamicStrokeColor theme attribute against
                    // the divider's own context at bind time.
                    setBackgroundColor(
                        ThemeAttributeResolveHelper.resolveAttribute(
                            this.context,
                            R.attr.dynamicStrokeColor
                        )
                    )
                }.also {
                    // Added as the last child, the line draws over clContent at the chosen edge.
                    layout.addView(it)
                }
            }
        }
    }

    private fun onBindSectionItem(holder: SectionVH, position: Int, item: UserCommonSettingItemBean) {
        // Section data must be a String, or this cast throws.
        holder.binding.tv.text = item.data as String
        // Only the horizontal padding comes from the item. The current top and bottom padding are
        // read back and kept.
        holder.binding.tv.setPadding(item.paddingHorizontal, holder.binding.tv.paddingTop, item.paddingHorizontal, holder.binding.tv.paddingBottom)
        // The text color is re-resolved on each bind, so a theme change shows once rows are
        // rebound.
        holder.binding.tv.setTextColor(
            ThemeAttributeResolveHelper.resolveAttribute(
                this.context,
                R.attr.dynamicTextColor
            )
        )
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Section spacing is set on the root's params, which RecyclerView supplies as
            // MarginLayoutParams.
            topMargin = item.marginTop
        }.let {
            holder.itemView.layoutParams = it
        }
    }

    private fun onBindNormalItem(holder: NormalVH, position: Int, item: UserCommonSettingItemBean) {
        // On tablets, rows are flat: both the corner radius and the card margin are zero.
        val radius = if (MineApp.isTablet) 0f else context.resources.getDimension(R.dimen.size10)
        val marginTop = if (MineApp.isTablet) 0 else context.resources.getDimension(R.dimen.size10).toInt()
        // The builder is null on tablets, so every later drawableBuilder call is skipped and the
        // root keeps its inflated background.
        val drawableBuilder = if (MineApp.isTablet) {
            null
        } else {
            // Phone rows get a press-state drawable, using dynamicCardPressColor while pressed and
            // dynamicCardColor otherwise.
            DrawableCreator.Builder().setPressedSolidColor(
                ThemeAttributeResolveHelper.resolveAttribute(context, R.attr.dynamicCardPressColor),
                ThemeAttributeResolveHelper.resolveAttribute(context, R.attr.dynamicCardColor)
            )
        }
        // itemPosition places the row within its group. With marginTop = m, HEAD gets m above and
        // m/2 below, MIDDLE gets m/2 on both sides, and TAIL gets m/2 above and m below. Adjacent
        // rows therefore add up to m between them: for example, m = 30 gives 30/15, 15/15, 15/30
        // and gaps of 30. Integer halving drops the remainder, so m = 25 gives 12.
        when (item.itemPosition) {
            UserCommonSettingItemBean.ItemPosition.HEAD.value -> {
                (holder.binding.clContent.layoutParams as FrameLayout.LayoutParams).apply {
                    topMargin = marginTop
                    bottomMargin = marginTop / 2
                }.let {
                    holder.binding.clContent.layoutParams = it
                }
                // HEAD rounds only the last two corner slots, and TAIL below rounds only the first
                // two. The first and last rows of a group are therefore rounded on opposite sides,
                // while MIDDLE keeps square corners.
                drawableBuilder?.setCornersRadius(0f, 0f, radius, radius)
            }
            UserCommonSettingItemBean.ItemPosition.MIDDLE.value -> {
                (holder.binding.clContent.layoutParams as FrameLayout.LayoutParams).apply {
                    topMargin = marginTop / 2
                    bottomMargin = marginTop / 2
                }.let {
                    holder.binding.clContent.layoutParams = it
                }
            }
            UserCommonSettingItemBean.ItemPosition.TAIL.value -> {
                (holder.binding.clContent.layoutParams as FrameLayout.LayoutParams).apply {
                    topMargin = marginTop / 2
                    bottomMargin = marginTop
                }.let {
                    holder.binding.clContent.layoutParams = it
                }
                drawableBuilder?.setCornersRadius(radius, radius, 0f, 0f)
            }
            (UserCommonSettingItemBean.ItemPosition.HEAD.value or UserCommonSettingItemBean.ItemPosition.TAIL.value) -> {
                (holder.binding.clContent.layoutParams as FrameLayout.LayoutParams).apply {
                    // A lone row carries HEAD and TAIL combined with bitwise or and is matched as
                    // that single value. It gets the full margin on both sides and all four
                    // corners rounded.
                    topMargin = marginTop
                    bottomMargin = marginTop
                }.let {
                    holder.binding.clContent.layoutParams = it
                }
                drawableBuilder?.setCornersRadius(radius, radius, radius, radius)
            }
        }
        // The drawable is built only on phones, and it replaces the root background on every bind.
        drawableBuilder?.build()?.let {
            holder.itemView.background = it
        }

        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // item.marginTop goes on the root, outside clContent's card margins, and adds extra
            // space before the row.
            topMargin = item.marginTop
        }.let {
            holder.itemView.layoutParams = it
        }
        // Each branch sets only the views it names. The helpers below set ivIcon, ivNew,
        // tvContent, ivArrow and tvRightBtn together.
        when (item.dataType) {
            DataType.Avatar -> {
                holder.binding.ivIcon.gone()
                holder.binding.tvTitle.text = context.getString(R.string.user_avatar)
                holder.binding.tvContent.text = ""
                // data must be the avatar URL string, which is loaded through Glide with the User
                // image type.
                holder.binding.ivAvatar.onGlideWithImageUrl(
                    item.data as String,
                    GlideImageType.User
                )
                holder.binding.ivArrow.gone()
                holder.binding.ivAvatar.visible()
            }
            DataType.NickName -> {
                holder.binding.ivIcon.gone()
                holder.binding.tvTitle.text = context.getString(R.string.user_nickname)
                holder.binding.tvContent.text = item.data as String
                holder.binding.ivArrow.visible()
                // Only NickName and Gender tint the arrow, and both use dynamicIconTintColor.
                holder.binding.ivArrow.setColorFilter(
                    ThemeAttributeResolveHelper.resolveAttribute(
                        context,
                        R.attr.dynamicIconTintColor
                    )
                )
                holder.binding.ivAvatar.gone()
            }
            DataType.Gender -> {
                holder.binding.ivIcon.gone()
                holder.binding.tvTitle.text = context.getString(R.string.flash_word6)
                // data is an Int code: 0 shows flash_word7, 1 shows flash_word8, and any other
                // value shows viewfinder_text23.
                holder.binding.tvContent.text = when (item.data as Int) {
                    0 -> context.getString(R.string.flash_word7)
                    1 -> context.getString(R.string.flash_word8)
                    else -> context.getString(R.string.viewfinder_text23)
                }
                holder.binding.ivArrow.visible()
                holder.binding.ivArrow.setColorFilter(
                    ThemeAttributeResolveHelper.resolveAttribute(
                        context,
                        R.attr.dynamicIconTintColor
                    )
                )
                holder.binding.ivAvatar.gone()
            }
            DataType.AccountSecurity -> {
                showTitleArrow(holder, context.getString(R.string.user_operater))
                holder.binding.ivAvatar.gone()
            }
            DataType.AuthSetting -> {
                showTitleArrow(holder, context.getString(R.string.flash_auth_setting))
                holder.binding.ivAvatar.gone()
            }
            DataType.Language -> {
                showTitleArrow(holder, context.getString(R.string.flash_select_language))
                holder.binding.ivAvatar.gone()
            }
            DataType.AppUpdate -> {
                // data must be AppUpdateData, and its title fills the content text.
                val appUpdateData = item.data as AppUpdateData
                showTitleContentArrow(
                    holder,
                    context.getString(R.string.flash_update),
                    appUpdateData.title
                )
                // showTitleContentArrow has just hidden ivNew, so it is shown only when
                // hasNewAppVersion is true.
                if (appUpdateData.hasNewAppVersion) {
                    holder.binding.ivNew.visible()
                }
            }
            DataType.About -> {
                showTitleArrow(holder, context.getString(R.string.user_about))
                holder.binding.ivAvatar.gone()
            }

            DataType.SetPassword -> {
                showTitleArrow(holder, context.getString(R.string.user_change_password))
            }
            DataType.ChangePhone -> {
                showTitleContentArrow(
                    holder,
                    context.getString(R.string.user_change_phone),
                    item.data as String
                )
            }
            DataType.BindPhone -> {
                showTitleArrow(holder, context.getString(R.string.login_bind_phone))
            }

            DataType.ChangeEmail -> {
                showTitleContentArrow(
                    holder,
                    context.getString(R.string.user_change_email),
                    item.data as String
                )
            }
            DataType.BindEmail -> {
                showTitleArrow(holder, context.getString(R.string.login_bind_email))
            }

            DataType.BindWechat -> {
                // Account-link rows pass a title and a left icon, and data holds the Boolean bound
                // state read by initBindView.
                initBindView(
                    holder,
                    item,
                    context.getString(R.string.scene_word72),
                    ContextCompat.getDrawable(context, R.drawable.ic_share_wechat)
                )
            }
            DataType.BindQQ -> {
                // This title is a literal string rather than a resource.
                initBindView(
                    holder,
                    item,
                    "QQ",
                    ContextCompat.getDrawable(context, R.drawable.ic_share_qq)
                )
            }
            DataType.AccountLogOff -> {
                holder.binding.ivIcon.gone()
                holder.binding.tvTitle.text = context.getString(R.string.user_logout)
                holder.binding.ivArrow.visible()
            }

            // 设置->授权设置
            DataType.AuthBluetooth -> {
                // Each authorization row sets its own title and shares setAuthSettingItem, which
                // reads a Boolean status.
                holder.binding.tvTitle.text = context.getString(R.string.flash_word2)
                setAuthSettingItem(holder, item)
            }
            DataType.AuthAlbum -> {
                holder.binding.tvTitle.text = context.getString(R.string.flash_word3)
                setAuthSettingItem(holder, item)
            }
            DataType.AuthCamera -> {
                holder.binding.tvTitle.text = context.getString(R.string.flash_word4)
                setAuthSettingItem(holder, item)
            }
            DataType.AuthNFC -> {
                holder.binding.tvTitle.text = context.getString(R.string.auth_set_word2)
                setAuthSettingItem(holder, item)
            }

            DataType.AuthFloatWindow -> {
                holder.binding.tvTitle.text = context.getString(R.string.auth_set_word5)
                setAuthSettingItem(holder, item)
            }
            DataType.AuthRecordAudio -> {
                holder.binding.tvTitle.text = context.getString(R.string.auth_set_word1)
                setAuthSettingItem(holder, item)
            }

            DataType.ShowLanguage -> {
                holder.binding.ivIcon.gone()
                // Inside apply, a bare context would resolve to the ImageView's context, so the
                // adapter's context is named explicitly.
                holder.binding.ivRightIcon.apply {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            this@UserCommonSettingAdapter.context,
                            R.drawable.ic_check_on
                        )
                    )
                }
                // data must be a ShowLanguageBean. Its isSelected flag alone decides whether the
                // check icon shows, so each selected bean gives one checked row.
                val bean = item.data as ShowLanguageBean
                holder.binding.tvTitle.text = bean.name
                if (bean.isSelected) {
                    holder.binding.ivRightIcon.visible()
                } else {
                    holder.binding.ivRightIcon.gone()
                }
                holder.binding.ivArrow.gone()
            }
            DataType.ShareApp -> {
                holder.binding.ivIcon.gone()
                holder.binding.tvTitle.text = context.getString(R.string.threeSectionWord12)
                holder.binding.ivArrow.visible()
            }
            DataType.UserAgreement -> {
                holder.binding.ivIcon.gone()
                holder.binding.tvTitle.text = context.getString(R.string.title_user_agreement)
                holder.binding.ivArrow.visible()
            }
            DataType.UserPrivacy -> {
                holder.binding.ivIcon.gone()
                holder.binding.tvTitle.text = context.getString(R.string.title_user_privacy)
                holder.binding.ivArrow.visible()
            }
            DataType.UserServerOption -> {
                // This cast is unchecked: at runtime only the Pair type is verified, and its two
                // components become the title and the content text.
                val data = item.data as Pair<String, String>
                holder.binding.tvTitle.text = data.first
                holder.binding.tvContent.text = data.second
                holder.binding.ivArrow.gone()
            }
            else -> {
            }
        }
    }

    private fun onBindPadAvatarItem(holder: PadAvatarVH, position: Int, item: UserCommonSettingItemBean) {
        // Login state and profile are read from UserInfoUtil at bind time, not from the item, so
        // this row changes only when the adapter rebinds it.
        if (UserInfoUtil.getIsLogin()) {
            holder.binding.tvEditInfo.visible()
            holder.binding.ivAvatar.onGlideWithImageUrl(
                UserInfoUtil.getUserAvatarUrl(),
                GlideImageType.User
            )
            holder.binding.tvUserName.text = UserInfoUtil.getNickName()
        } else {
            holder.binding.tvEditInfo.gone()
            holder.binding.ivAvatar.onGlideWithIconRes(R.mipmap.icon_user)
            // When logged out, the row shows a fixed icon and the word_light_fixture_219 text,
            // with the edit label hidden.
            holder.binding.tvUserName.text = context.getString(R.string.word_light_fixture_219)
        }
    }

    /**
     * Hides every optional view except the arrow, so the row shows only the title and the arrow.
     */
    private fun showTitleArrow(
        holder: NormalVH,
        title: String
    ) {
        holder.binding.ivIcon.gone()
        holder.binding.tvTitle.text = title
        holder.binding.ivNew.gone()
        holder.binding.tvContent.gone()
        holder.binding.ivArrow.visible()
        holder.binding.tvRightBtn.gone()
    }

    /**
     * Performs the same setup as showTitleArrow, but also shows tvContent with the given text.
     */
    private fun showTitleContentArrow(
        holder: NormalVH,
        title: String,
        content: String
    ) {
        holder.binding.ivIcon.gone()
        holder.binding.tvTitle.text = title
        holder.binding.ivNew.gone()
        holder.binding.tvContent.text = content
        holder.binding.tvContent.visible()
        holder.binding.ivArrow.visible()
        holder.binding.tvRightBtn.gone()
    }

    /**
     * Builds a third-party account row. data is a Boolean bound flag, tvRightBtn acts as the bind
     * or unbind button, and the arrow is hidden.
     */
    private fun initBindView(
        holder: NormalVH,
        item: UserCommonSettingItemBean,
        title: String,
        icon: Drawable?
    ) {
        holder.binding.ivIcon.visible()
        holder.binding.ivIcon.setImageDrawable(icon)
        holder.binding.tvTitle.text = title
        holder.binding.ivNew.gone()
        holder.binding.tvContent.gone()
        holder.binding.tvRightBtn.visible()
        holder.binding.ivArrow.gone()
        val isBind = item.data as Boolean
        // The button background is rebuilt on each bind, with corner radius size_p4 on tablets and
        // size4 otherwise. The 1dp stroke is converted to pixels.
        DrawableCreator.Builder().setCornersRadius(
            if (MineApp.isTablet) context.resources.getDimension(R.dimen.size_p4) else context.resources.getDimension(
                R.dimen.size4
            )
        )
            .setStrokeWidth(ConvertUtils.dp2px(1f))
            .apply {
                // A bound account shows unbind_account, with both text and stroke in
                // dynamicTextColor. An unbound one shows bind_account in dynamicSelectColor, with
                // a dynamicStrokeColor stroke.
                if (isBind) {
                    holder.binding.tvRightBtn.text = context.getString(R.string.unbind_account)
                    holder.binding.tvRightBtn.setTextColor(
                        ThemeAttributeResolveHelper.resolveAttribute(context, R.attr.dynamicTextColor)
                    )
                    setStrokeColor(
                        ThemeAttributeResolveHelper.resolveAttribute(
                            context,
                            R.attr.dynamicTextColor
                        )
                    )
                } else {
                    holder.binding.tvRightBtn.text = context.getString(R.string.bind_account)
                    holder.binding.tvRightBtn.setTextColor(
                        ThemeAttributeResolveHelper.resolveAttribute(context, R.attr.dynamicSelectColor)
                    )
                    setStrokeColor(
                        ThemeAttributeResolveHelper.resolveAttribute(
                            context,
                            R.attr.dynamicStrokeColor
                        )
                    )
                }
            }
            .build().let {
                holder.binding.tvRightBtn.background = it
            }
    }

    /**
     * data must be a Boolean. True shows auth_set_word3 in dynamicTextUnableColor, and false shows
     * auth_set_word4 in dynamicSelectColor.
     */
    private fun setAuthSettingItem(
        holder: NormalVH,
        item: UserCommonSettingItemBean
    ) {
        holder.binding.ivIcon.gone()
        holder.binding.ivNew.gone()
        // The let block sets the text color as a side effect and returns the string that becomes
        // the content text.
        holder.binding.tvContent.text = (item.data as Boolean).let {
            if (it) {
                holder.binding.tvContent.setTextColor(
                    ThemeAttributeResolveHelper.resolveAttribute(
                        context,
                        R.attr.dynamicTextUnableColor
                    )
                )
                context.getString(R.string.auth_set_word3)
            } else {
                holder.binding.tvContent.setTextColor(
                    ThemeAttributeResolveHelper.resolveAttribute(
                        context,
                        R.attr.dynamicSelectColor
                    )
                )
                context.getString(R.string.auth_set_word4)
            }
        }
        holder.binding.ivArrow.visible()
    }

    /**
     * The ordinals of these constants are the view-type ints shared by addItemType and
     * onItemViewType.
     */
    enum class ItemType {
        Normal, Section, DrawerOption, PadAvatar
    }

    /**
     * Each holder keeps its view binding, so the bind methods reach child views without lookups.
     */
    class NormalVH(val binding: ItemCommonSettingNormalBinding) : RecyclerView.ViewHolder(binding.root)

    class SectionVH(val binding: ItemCommonSettingSectionBinding) : RecyclerView.ViewHolder(binding.root)

    class DrawerOptionVH(val binding: ItemCommonSettingDrawerOptionBinding) : RecyclerView.ViewHolder(binding.root)

    class PadAvatarVH(val binding: ItemCommonSettingPadAvatarBinding) : RecyclerView.ViewHolder(binding.root)
}
