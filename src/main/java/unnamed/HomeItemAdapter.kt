/*
 * Binds one kind of home, reading, video, search or reward list row per adapter instance, chosen
 * by the constructor's viewType. onCreateViewHolder inflates the single layout for that kind.
 * onBindViewHolder casts the incoming data to the matching bean and fills text, colors,
 * visibility, click listeners and nested lists through view bindings. For kinds 4, 5 and 6 the
 * cover is not loaded during bind: onViewAttachedToWindow starts a Glide load when the row
 * appears, and onViewDetachedFromWindow clears it when the row leaves, so those image requests
 * follow what is on screen. Other kinds load their images, if any, inside bind.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.BookChapter
import com.velrotor.kt.core.datamanger.bean.Category
import com.velrotor.kt.core.datamanger.bean.CoinRecord
import com.velrotor.kt.core.datamanger.bean.VoAuthorInfo
import com.velrotor.kt.core.datamanger.bean.VoCategory
import com.velrotor.kt.core.datamanger.bean.VoLanguageCode
import com.velrotor.kt.core.datamanger.bean.VoSubCategory
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.decoration.SingleRowFlexLayoutManager
import com.velrotor.kt.core.resource.layouts.WrapRecyclerView
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.widget.ReadHomeRankingListLayout
import com.obnotra.velrotor.videoplayer.widget.VideoHomeHeaderView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * viewType is fixed for the life of the adapter and selects the branch in every override below, so
 * one instance never mixes row kinds; rows of different kinds come from different instances.
 */
class HomeItemAdapter(val viewType: Int) : RecyclerAdapter2() {
    /**
     * Starts the cover load only once the row is on screen. Header views are skipped, and every
     * other holder's layoutPosition is mapped back to an item index before loading.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (viewType) {
            4 -> {
                super.onViewAttachedToWindow(holder)
                // With the as? cast, a holder that is not a ViewCacheHolder, or whose view is a
                // ReadHomeRankingListLayout, returns before any binding or cover load.
                val cacheHolder = holder as? ViewCacheHolder?
                if (cacheHolder == null || cacheHolder.itemView is ReadHomeRankingListLayout) {
                    return
                }
                // bind only looks up child views in an existing item view and inflates nothing, so
                // it can run on every attach.
                val binding = ItemRecommendBookBinding.bind(holder.itemView)
                val index = holder.layoutPosition
                // layoutPosition counts the WrapRecyclerView's header rows, so they are subtracted
                // to reach the data index: with 2 headers, layoutPosition 5 reads items[3]. The
                // cast requires the attached RecyclerView to be a WrapRecyclerView.
                val curIndex = index - (recyclerView as WrapRecyclerView).headerViewsCount
                // getOrNull yields null for an index below zero or past the end, so rows outside
                // the data range get no load.
                val curItem = items.getOrNull(curIndex) as Book?
                curItem?.let { book ->
                    Glide.with(context).load(book.coverUrl)
                        .placeholder(DrawableIds.core_icon_default)
                        .error(DrawableIds.core_icon_default)
                        .diskCacheStrategy(r91.d)
                        .transition(CacheConfig.createDefault())
                        .override(binding.ivCover.width, binding.ivCover.height)
                        .into(binding.ivCover)
                }
            }

            // Same flow as kind 4 for video rows: it skips the VideoHomeHeaderView and loads into
            // ivVideoCover.
            5 -> {
                super.onViewAttachedToWindow(holder)
                val cacheHolder = holder as? ViewCacheHolder?
                if (cacheHolder == null || cacheHolder.itemView is VideoHomeHeaderView) {
                    return
                }
                val binding = ItemVideoBinding.bind(holder.itemView)
                val index = holder.layoutPosition
                val curIndex = index - (recyclerView as WrapRecyclerView).headerViewsCount
                val curItem = items.getOrNull(curIndex) as VoVideInfo?
                curItem?.let { book ->
                    Glide.with(context).load(book.coverUrl)
                        .placeholder(DrawableIds.core_icon_default)
                        .error(DrawableIds.core_icon_default)
                        .diskCacheStrategy(r91.d)
                        .transition(CacheConfig.createDefault())
                        .override(binding.ivVideoCover.width, binding.ivVideoCover.height)
                        .into(binding.ivVideoCover)
                }
            }

            // Kind 6 accepts any ViewCacheHolder and uses layoutPosition directly as the item
            // index, with no header offset, so items line up with positions only when no rows come
            // before them.
            6 -> {
                super.onViewAttachedToWindow(holder)
                if (holder !is ViewCacheHolder) {
                    return
                }
                val binding = ItemVideoEpisodeBinding.bind(holder.itemView)
                val index = holder.layoutPosition
                val curItem = items.getOrNull(index) as VoVideInfo?
                curItem?.let { book ->
                    Glide.with(context).load(book.coverUrl)
                        .placeholder(DrawableIds.core_icon_default)
                        .error(DrawableIds.core_icon_default)
                        .diskCacheStrategy(r91.d)
                        .transition(CacheConfig.createDefault())
                        .override(binding.ivCover.width, binding.ivCover.height)
                        .into(binding.ivCover)
                }
            }

            else -> {
                // Other kinds need only the base behavior because they load their images, if any,
                // during bind.
                super.onViewAttachedToWindow(holder)
            }
        }

    }

    /**
     * Mirrors the attach logic. For kinds 4, 5 and 6 it uses the same header checks, then cancels
     * the cover request and releases the image from that ImageView when the row leaves the window.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (viewType) {
            4 -> {
                super.onViewDetachedFromWindow(holder)
                val cacheHolder = holder as? ViewCacheHolder?
                if (cacheHolder == null || cacheHolder.itemView is ReadHomeRankingListLayout) {
                    return
                }
                val binding = ItemRecommendBookBinding.bind(holder.itemView)
                // clear must target the same ImageView that attach loaded into. If the cover view
                // of a kind changes, both methods have to change together.
                Glide.with(holder.itemView.context).clear(binding.ivCover)
            }

            5 -> {
                super.onViewDetachedFromWindow(holder)
                val cacheHolder = holder as? ViewCacheHolder?
                if (cacheHolder == null || cacheHolder.itemView is VideoHomeHeaderView) {
                    return
                }
                val binding = ItemVideoBinding.bind(holder.itemView)
                Glide.with(holder.itemView.context).clear(binding.ivVideoCover)
            }

            6 -> {
                super.onViewDetachedFromWindow(holder)
                if (holder !is ViewCacheHolder) {
                    return
                }
                val binding = ItemVideoEpisodeBinding.bind(holder.itemView)
                Glide.with(holder.itemView.context).clear(binding.ivCover)
            }

            else -> {
                super.onViewDetachedFromWindow(holder)
            }
        }
    }

    /**
     * Every holder of this adapter gets the same layout. Kinds 0 to 13 each have their own layout,
     * and any other value falls back to the tag item layout, which pairs with the else branch of
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Dispatches on the adapter's own item kind, not on the view type parameter
        return when (this.viewType) {
            0 -> ViewCacheHolder(parent, R.layout.read_cover_category_itemview)
            1 -> ViewCacheHolder(parent, R.layout.read_chapter_list_item)
            2 -> ViewCacheHolder(parent, LayoutIds.video_role_view)
            3 -> ViewCacheHolder(parent, R.layout.read_full_list_item)
            4 -> ViewCacheHolder(parent, R.layout.read_home_recommend_item)
            5 -> ViewCacheHolder(parent, LayoutIds.video_home_bot_itemview)
            6 -> ViewCacheHolder(parent, LayoutIds2.home_like_item_view)
            7 -> ViewCacheHolder(parent, ProfileLayouts.profile_reward_item_view)
            8 -> ViewCacheHolder(
                parent,
                LayoutIds2.home_search_history_itemview
            )

            9 -> ViewCacheHolder(
                parent,
                LayoutIds2.home_search_tag_layout_itemview
            )

            10 -> ViewCacheHolder(
                parent,
                LayoutIds2.home_search_recommendation_itemview
            )

            11 -> ViewCacheHolder(
                parent,
                LayoutIds2.home_search_trends_itemview
            )

            12 -> ViewCacheHolder(parent, LayoutIds.video_details_similar_itemview)
            13 -> ViewCacheHolder(parent, LayoutIds.video_sub_language_item_view)
            else -> ViewCacheHolder(parent, LayoutIds.video_details_tag_item_view)
        }
    }

    /**
     * data arrives untyped, and each branch casts it to the bean for this adapter's kind with a
     * nullable cast. In most branches a null item leaves the row untouched, while an item of
     * another type throws. Visible values are set on every bind because holders are recycled and
     * would otherwise keep the previous row's text, colors or visibility.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        when (viewType) {
            0 -> {
                val cacheHolder = holder as ViewCacheHolder
                val item = data as Category?
                item?.let {
                    val binding = ItemCategoryBinding.bind(cacheHolder.itemView)
                    cacheHolder.setViewText(
                        ViewIds2.tvCategoryName,
                        item.name
                    )
                    // Style 4 selects the night background and every other value of
                    // ReadBookConfig.styleSelect gets the light one. Both branches set a resource,
                    // so a recycled row follows the current style.
                    if (ReadBookConfig.styleSelect == 4) {
                        binding.categoryBg.setBackgroundResource(R.drawable.read_night_cover_category_bg)
                    } else {
                        binding.categoryBg.setBackgroundResource(R.drawable.read_light_cover_category_bg)
                    }
                }
            }

            1 -> {
                val cacheHolder = holder as ViewCacheHolder
                val item = data as BookChapter?
                val binding = ItemChapterBinding.bind(cacheHolder.itemView)
                item?.let { chapter ->
                    binding.tvChapterTitle.text = chapter.title
                    // The word-count text joins the formatted count, a separator and the localized
                    // words label.
                    binding.tvChapterWords.text = StringFormatter.join(
                        formatCount(chapter.words), "/ ", context.getString(
                            StringResourceIds.core_words
                        )
                    )
                    // Only the chapter whose number equals BookManager's current chapter shows
                    // progress and the highlight title color. All others hide the progress view
                    // and use the reader's text color.
                    val curChapterNum = BookManager.curChapterNo
                    if (curChapterNum == chapter.chapterNo) {
                        binding.tvChapterReadProgress.setVisible()
                        BookManager.currentChapter?.let { textChapter ->
                            if (textChapter.pageSize > 0) {
                                val curPageIndex = BookManager.currentPageIndex()
                                // The percentage of pages passed is an integer rounded down: page
                                // index 3 of 8 pages gives 3 * 100 / 8 = 37, shown as "37% " plus
                                // the read label.
                                val curChapterPageIndex = curPageIndex * 100 / textChapter.pageSize
                                val process = "${curChapterPageIndex}% " +
                                        context.getString(StringResourceIds.core_low_ca_read)
                                binding.tvChapterReadProgress.text = process
                            }
                        }
                        binding.tvChapterTitle.setTextColor(
                            ContextUtils2.getColor(
                                context,
                                ColorIds.core_color_FF4463
                            )
                        )
                    } else {
                        binding.tvChapterReadProgress.setGone()
                        binding.tvChapterTitle.setTextColor(ReadBookConfig.textColor)
                    }
                }
            }

            2 -> {
                val cacheHolder = holder as ViewCacheHolder
                val item = data as VoAuthorInfo?
                item?.let {
                    val binding = ItemAuthorBinding.bind(cacheHolder.itemView)
                    binding.tvAuthorName.text = item.name
                    // Avatar loads use the profile icon as placeholder and error image, without
                    // the cache, transition or size options used for covers.
                    Glide.with(context).load(item.headerUrl)
                        .placeholder(DrawableIds.core_profile_icon)
                        .error(DrawableIds.core_profile_icon)
                        .into(binding.ivAuthorAvatar)
                }
            }

            3 -> {
                val cacheHolder = holder as ViewCacheHolder
                val item = data as Book?
                item?.let { book ->
                    val binding = ItemRankBookBinding.bind(cacheHolder.itemView)
                    // Positions 0, 1 and 2 get the highlight rank color and later ones the muted
                    // color. The displayed rank is position + 1, so position 0 shows 1.
                    if (position < 3) {
                        binding.tvRank.setTextColor(
                            ContextUtils2.getColor(
                                context,
                                ColorIds.core_color_EB9F00
                            )
                        )
                    } else {
                        binding.tvRank.setTextColor(
                            ContextUtils2.getColor(
                                context,
                                ColorIds.core_color_66FFFFFF
                            )
                        )
                    }
                    binding.tvRank.text = (position + 1).toString()
                    binding.tvTitle.text = book.title
                    // With categories, the line is the first category name, a middle dot, the view
                    // count and the views label; without them, only the count and label. A null
                    // viewCount shows as 0.
                    val categories = book.categories
                    if (!categories.isNullOrEmpty()) {
                        binding.tvViews.text = categories[0].name + "·" + formatCount(
                            (book.viewCount ?: 0).toInt()
                        ) + " " + context.getString(StringResourceIds.core_read_views)
                    } else {
                        binding.tvViews.text = formatCount(
                            (book.viewCount ?: 0).toInt()
                        ) + " " + context.getString(StringResourceIds.core_read_views)
                    }
                    // Only the first row gets the larger top padding. The else branch restores the
                    // smaller value because a recycled holder may have been the first row before.
                    // Left, right and bottom padding are kept.
                    if (position == 0) {
                        cacheHolder.itemView.setPadding(
                            cacheHolder.itemView.paddingLeft, context.resources.getDimensionPixelSize(
                                DimenIds.dp_20
                            ), cacheHolder.itemView.paddingRight, cacheHolder.itemView.paddingBottom
                        )
                    } else {
                        cacheHolder.itemView.setPadding(
                            cacheHolder.itemView.paddingLeft, context.resources.getDimensionPixelSize(
                                DimenIds.dp_7
                            ), cacheHolder.itemView.paddingRight, cacheHolder.itemView.paddingBottom
                        )
                    }
                    // For this kind the cover loads during bind, sized to the ImageView's current
                    // width and height.
                    Glide.with(context).load(book.coverUrl)
                        .placeholder(DrawableIds.core_icon_default)
                        .error(DrawableIds.core_icon_default)
                        .diskCacheStrategy(r91.d)
                        .transition(CacheConfig.createDefault())
                        .override(binding.ivCover.width, binding.ivCover.height)
                        .into(binding.ivCover)
                }
            }

            // Kind 4 binds only text and the click handler; its cover is loaded in
            // onViewAttachedToWindow.
            4 -> {
                val cacheHolder = holder as ViewCacheHolder
                val item = data as Book?
                item?.let { book ->
                    val binding = ItemRecommendBookBinding.bind(cacheHolder.itemView)
                    binding.tvTitle.text = book.title
                    // Leading and trailing whitespace is trimmed from the introduction, and a null
                    // introduction stays null.
                    binding.tvIntro.text = book.introduction?.trim()
                    // The handler is built from the kind number 4, the Book and this adapter. A
                    // new listener replaces the old one on every bind.
                    cacheHolder.itemView.setOnClickListener(
                        ClickHandler2(
                            4,
                            book,
                            this
                        )
                    )
                }
            }

            // Kind 5 sets title, category and tag here and leaves the cover to the attach
            // callback.
            5 -> {
                val cacheHolder = holder as ViewCacheHolder
                val item = data as VoVideInfo?
                item?.let { video ->
                    val binding = ItemVideoBinding.bind(cacheHolder.itemView)
                    binding.tvVideoTitle.text = video.title.trim()
                    val categories = video.categories
                    // Hides the category label when there are no categories and otherwise shows
                    // the first category's name. Both branches set visibility, so recycled rows
                    // don't keep the wrong state.
                    if (categories.isNullOrEmpty()) {
                        ViewUtils.hide(binding.tvVideoCategoryName)
                    } else {
                        ViewUtils.show(binding.tvVideoCategoryName)
                        binding.tvVideoCategoryName.text = categories[0].name
                    }
                    // Unlike kind 4, this handler receives the row position rather than the item.
                    cacheHolder.itemView.setOnClickListener(
                        ClickHandler(
                            position,
                            1,
                            this
                        )
                    )
                    ViewUtils.bindTag(binding.tvTagName, video.tagName, video.mediaType)
                }
            }

            6 -> {
                val cacheHolder = holder as ViewCacheHolder
                val item = data as VoVideInfo?
                item?.let { video ->
                    val ep = ContextUtils2.getString(context, StringResourceIds.core_video_ep)
                    val binding = ItemVideoEpisodeBinding.bind(cacheHolder.itemView)
                    binding.tvTitle.text = video.title
                    ViewUtils.bindTag(binding.tvTagName, video.tagName, video.mediaType)
                    // The episode label is the localized prefix, a dot and the number, so
                    // episodeNum 12 gives "<prefix>.12".
                    binding.tvEp.text = "${ep}.${video.episodeNum}"
                    // svId decides which badge is shown: 0 shows the episode number, a positive
                    // value shows the short tag instead, and a negative value hides both.
                    val show = if (video.svId == 0) true else false
                    binding.tvEp.visibility = if (show) View.VISIBLE else View.GONE
                    // A null like count is formatted as 0.
                    binding.tvLikeCount.text = formatCount(video.episodeLike ?: 0)
                    binding.tvShortTag.visibility = if (video.svId > 0) View.VISIBLE else View.GONE
                }
            }

            7 -> {
                val cacheHolder = holder as ViewCacheHolder
                val item = data as CoinRecord?
                item?.let { record ->
                    cacheHolder.setViewText(
                        RewardViewIds.tv_reward_title,
                        record.title
                    )
                    // createTime values below 1000000000000 are treated as seconds and multiplied
                    // by 1000, and larger ones are used as milliseconds, so 1700000000 becomes
                    // 1700000000000. The result is formatted as year-month-day hours:minutes in
                    // the device's default locale.
                    cacheHolder.setViewText(
                        RewardViewIds.tv_reward_date,
                        SimpleDateFormat(
                            "yyyy-MM-dd HH:mm",
                            Locale.getDefault()
                        ).format(Date(if (record.createTime < 1000000000000L) record.createTime * 1000 else record.createTime))
                    )
                    // operationType 2 puts a minus sign before the amount; any other value gets a
                    // plus.
                    val coinPrefix = if (record.operationType == 2) "-" else "+"
                    cacheHolder.setViewText(
                        RewardViewIds.tv_reward_coin,
                        coinPrefix + record.coinAmount
                    )
                    // exchangeType 1 to 6 each pick their own icon, and unknown values fall back
                    // to the type 1 icon.
                    val iconRes = when (record.exchangeType) {
                        1 -> ProfileDrawableIds.profile_icon_type_tiktok
                        2 -> ProfileDrawableIds.profile_icon_type_player
                        3 -> ProfileDrawableIds.profile_icon_type_novel
                        4 -> ProfileDrawableIds.profile_icon_type_coin
                        5 -> ProfileDrawableIds.profile_icon_type_notification
                        6 -> ProfileDrawableIds.profile_icon_type_ad
                        else -> ProfileDrawableIds.profile_icon_type_tiktok
                    }
                    (cacheHolder.findView(RewardViewIds.iv_reward) as ImageView).setImageResource(
                        iconRes
                    )
                }
            }

            8 -> {
                val cacheHolder = holder as ViewCacheHolder
                // The data is a plain String passed to the text view as is, null included.
                val item = data as String?
                cacheHolder.setViewText(
                    ViewIds.tagText,
                    item
                )
            }

            9 -> {
                val cacheHolder = holder as ViewCacheHolder
                // Unlike most branches, the name is set even when the item is null, which leaves
                // the text empty. Otherwise it shows the trimmed subcategory name.
                val item = data as VoSubCategory?
                val binding = ItemSubCategoryBinding.bind(cacheHolder.itemView)
                binding.tvSubCategoryName.text = item?.name?.trim()
            }

            // Search recommendation rows show a tag, title, description and cover, a rank badge
            // for the top three, and two nested horizontal lists for categories and people.
            10 -> {
                val cacheHolder = holder as ViewCacheHolder
                val item = data as VoVideInfo?
                val binding = ItemSearchRecommendBinding.bind(cacheHolder.itemView)
                item?.let { video ->
                    ViewUtils.bindTag(binding.tvTagName, video.tagName, video.mediaType)
                    binding.tvTitle.text = video.title
                    binding.tvDesc.text = video.desc
                    Glide.with(context).load(video.coverUrl)
                        .placeholder(DrawableIds.core_icon_default)
                        .error(DrawableIds.core_icon_default)
                        .diskCacheStrategy(r91.d)
                        .transition(CacheConfig.createDefault())
                        .override(binding.ivCover.width, binding.ivCover.height)
                        .into(binding.ivCover)
                    val tvNumber = binding.tvNumber
                    // Positions 0 to 2 show the badge, each with its own background. From position
                    // 3 on the badge is hidden, which is why the background switch below has no
                    // case for those positions.
                    if (position > 2) {
                        ViewUtils.hide(tvNumber)
                    } else {
                        ViewUtils.show(tvNumber)
                    }
                    tvNumber.text = (position + 1).toString()
                    when (position) {
                        0 -> tvNumber.setBackgroundResource(HomeDrawableRes.home_search_shape_item_1tag)
                        1 -> tvNumber.setBackgroundResource(HomeDrawableRes.home_search_shape_item_2tag)
                        2 -> tvNumber.setBackgroundResource(HomeDrawableRes.home_search_shape_item_3tag)
                    }
                    val categoryView = binding.rvTags
                    val categories = video.categories
                    // With no categories, the nested list's adapter is dropped and the list is
                    // hidden.
                    if (categories.isNullOrEmpty()) {
                        categoryView.adapter = null
                        ViewUtils.hide(categoryView)
                    } else {
                        ViewUtils.show(categoryView)
                        // 设置分类
                        if (categoryView.adapter == null) {
                            val categoryAdapter = CategoryTagAdapter()
                            categoryView.layoutManager =
                                SingleRowFlexLayoutManager(categoryView.context)
                            categoryView.adapter = categoryAdapter
                            // Clearing the adapter leaves decorations on the RecyclerView. The
                            // count check stops a second spacing decoration from being added when
                            // the adapter is recreated.
                            if (categoryView.itemDecorationCount == 0) categoryView.addItemDecoration(
                                ViewTextCollector.createDefaultPadding(
                                    2, 14
                                )
                            )
                            categoryAdapter.setItems(video.categories)
                        } else {
                            (categoryView.adapter as CategoryTagAdapter).setItems(video.categories)
                        }
                    }
                    // isRoleEmpty stays true for null or empty authors and becomes false only when
                    // there is at least one.
                    var isRoleEmpty = true
                    val roles = video.authors
                    if (roles.isNullOrEmpty()) {
                    } else {
                        isRoleEmpty = false
                    }
                    val roleView = binding.rvRole

                    // Same reuse pattern as the category list, with a wider spacing decoration.
                    if (isRoleEmpty) {
                        roleView.adapter = null
                        ViewUtils.hide(roleView)
                    } else {
                        ViewUtils.show(roleView)
                        //设置演员
                        if (roleView.adapter == null) {
                            val roleAdapter = AuthorAdapter()
                            roleView.layoutManager = SingleRowFlexLayoutManager(roleView.context)
                            roleView.adapter = roleAdapter
                            if (roleView.itemDecorationCount == 0) roleView.addItemDecoration(
                                ViewTextCollector.createDefaultPadding(
                                    8, 14
                                )
                            )
                            roleAdapter.setItems(video.authors)
                        } else {
                            (roleView.adapter as AuthorAdapter).setItems(video.authors)
                        }
                    }
                }
            }

            // Trend rows bind only the tag, title and cover.
            11 -> {
                val cacheHolder = holder as ViewCacheHolder
                val item = data as VoVideInfo?
                val binding = ItemSearchTrendBinding.bind(cacheHolder.itemView)
                item?.let { video ->
                    ViewUtils.bindTag(binding.tvTagName, video.tagName, video.mediaType)
                    binding.tvTitle.text = video.title
                    Glide.with(context).load(video.coverUrl)
                        .placeholder(DrawableIds.core_icon_default)
                        .error(DrawableIds.core_icon_default)
                        .diskCacheStrategy(r91.d)
                        .transition(CacheConfig.createDefault())
                        .override(binding.ivCover.width, binding.ivCover.height)
                        .into(binding.ivCover)
                }
            }

            // Similar-video rows also show the collected state through the selected flag of
            // ivCollect.
            12 -> {
                val cacheHolder = holder as ViewCacheHolder
                val item = data as VoVideInfo?
                val binding = ItemSimilarVideoBinding.bind(cacheHolder.itemView)
                item?.let { video ->
                    ViewUtils.bindTag(binding.tvTagName, video.tagName, video.mediaType)
                    Glide.with(context).load(video.coverUrl)
                        .placeholder(DrawableIds.core_icon_default)
                        .error(DrawableIds.core_icon_default)
                        .diskCacheStrategy(r91.d)
                        .transition(CacheConfig.createDefault())
                        .override(binding.ivCover.width, binding.ivCover.height)
                        .into(binding.ivCover)
                    binding.tvTitle.text = video.title
                    binding.ivCollect.isSelected = video.isCollected
                    val categories = video.categories
                    // The text is cleared instead of hiding the view, so a recycled row never
                    // keeps an earlier category.
                    if (categories.isNullOrEmpty()) {
                        binding.tvCategory.text = ""
                    } else {
                        binding.tvCategory.text = categories[0].name
                    }
                }
            }

            13 -> {
                val cacheHolder = holder as ViewCacheHolder
                val item = data as VoLanguageCode?
                val binding = ItemLanguageBinding.bind(cacheHolder.itemView)
                item?.let {
                    binding.tvLanguage.text = it.language
                    // The checkbox is checked only for the item whose languageCode equals the
                    // current subtitle setting. The state is recomputed on each bind, so rebinding
                    // after the setting changes moves the check.
                    val cur = PlayerSettings.subtitleLanguage == it.languageCode
                    binding.cbLanguage.isChecked = cur
                }
            }

            else -> {
                // Any kind not listed above binds a VoCategory name, pairing with the tag item
                // layout chosen in onCreateViewHolder.
                val cacheHolder = holder as ViewCacheHolder
                val item = data as VoCategory?
                item?.let {
                    cacheHolder.setViewText(
                        ViewIds3.tvCategoryName, item.name
                    )
                }
            }
        }
    }
}
