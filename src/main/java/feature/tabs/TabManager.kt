/*
 * Picks which bottom tabs to show from the saved tab span, the feature switch and whether the
 * favorite service is registered, then builds and caches one NavItem per key and wraps them in a
 * NavList with a chosen start index. The constructor computes the keys once; refreshTabs reloads
 * the span, recomputes the keys and fills the cache. Cached items are never removed, so a key
 * keeps its first NavItem.
 */
package feature.tabs

import app.buying.Router
import app.feature.FeatureGate
import app.nav.NavItem
import app.nav.NavList
import app.channel.Pair2
import com.seldatra.ilisten.service.ITimeFavoriteService
import session.UserSession

/**
 * Tab 列表管理器：
 * 根据 tab 配置与开关，动态生成底部 Tab 列表。
 */
class TabManager {

    /** 当前 Tab 顺序 */
    var tabKeys: List<String> = listOf("story", "knowledge", "comic", "time")
        /**
         * Only init and refreshTabs assign this, always from buildTabKeys, so it never holds an
         * empty key.
         */
        private set

    /** 缓存避免重复 NavItem 构建 */
    private val tabCache = HashMap<String, NavItem>()

    /** Tab 布局参数，first 决定 Tab 方案 */
    var tabSpan: Pair2<Int, Int> = UserSession.loadTabSpan()

    /**
     * Runs after tabSpan is initialised above, since buildTabKeys reads it; the default list is
     * replaced right away.
     */
    init {
        tabKeys = buildTabKeys()
    }

    /**
     * 是否显示 time Tab
     */
    fun isTimeTabEnabled(): Boolean {
        return FeatureGate.isEnabled("show_time_tab")
    }

    /**
     * 获取指定 tab key 的导航项
     */
    fun getTab(tabKey: String): NavItem {
        // Builds a NavItem only the first time a key is asked for and reuses that same object
        // afterwards.
        return tabCache[tabKey] ?: createTab(tabKey).also { tabCache[tabKey] = it }
    }

    /**
     * 构建底部 Tab 列表
     * 若传入的 tabType 存在则返回其下标，否则返回下标 0
     */
    fun buildTabPage(tabType: String? = null): NavList {
        // Example: with keys story, knowledge and comic and tabType comic, defaultIndex is 2.
        val tabList = tabKeys.map { getTab(it) }
        return NavList(
            span = tabSpan,
            list = tabList,
            defaultIndex = tabType?.let { type -> tabList.indexOfFirst { it.key == type }.takeIf { it >= 0 } } ?: 0
        )
    }

    /**
     * 按指定下标构建 NavList，下标越界时使用 0
     */
    fun buildTabPageAt(defaultIndex: Int): NavList {
        val tabList = tabKeys.map { getTab(it) }
        return NavList(
            span = tabSpan,
            list = tabList,
            defaultIndex = if (defaultIndex in tabList.indices) defaultIndex else 0
        )
    }

    /**
     * 依据开关与 tabSpan 确定 Tab 顺序与数量
     */
    fun buildTabKeys(): List<String> {
        // Without the favorite service both comic and time are dropped, because showTime also
        // needs hasFavorite.
        val hasFavorite = hasFavoriteService()
        val showTime = hasFavorite && isTimeTabEnabled()
        val keys = when {
            // A span first value of 7 or more gives story, knowledge, comic and then time or
            // search; 4 to 6 puts feature4 third; below 4 puts feature0 second.
            tabSpan.first >= 7 -> arrayOf(
                "story",
                "knowledge",
                if (hasFavorite) "comic" else "",
                if (showTime) "time" else "search"
            )

            tabSpan.first >= 4 -> arrayOf(
                "story",
                "knowledge",
                "feature4",
                if (hasFavorite) "comic" else ""
            )

            else -> arrayOf(
                "story",
                "feature0",
                "knowledge",
                if (hasFavorite) "comic" else ""
            )
        }
        // Empty placeholders from switched-off tabs are removed, so the list ends up with three or
        // four keys.
        return keys.filter { it.isNotEmpty() }
    }

    /**
     * 是否注册了 time tab 的业务实现。
     */
    fun hasFavoriteService(): Boolean {
        return Router.getServiceInstance(ITimeFavoriteService::class.java) != null
    }

    /**
     * 刷新 Tab 列表
     */
    fun refreshTabs() {
        // The span must be reloaded first, since buildTabKeys branches on it.
        tabSpan = UserSession.loadTabSpan()
        tabKeys = buildTabKeys()

        // 预先构建各 Tab 的缓存
        tabKeys.forEachIndexed { _, key -> getTab(key) }
    }

    /**
     * 根据 tabKey 构建 NavItem
     */
    fun createTab(tabKey: String): NavItem {
        // story and knowledge items get their key as title and feature0 and feature4 get feature,
        // while comic, time and unknown keys keep the title NavItem gives them; only time sets
        // isDefault.
        return when (tabKey) {
            "story" -> NavItem(
                key = tabKey,
                titleResId = 2131231515,
                normalLottieRawId = 2131230865,
                selectedLottieRawId = 2131230861,
                hasDent = true,
            ).apply {
                this.title = tabKey
            }

            "knowledge" -> NavItem(
                key = tabKey,
                titleResId = 2131231242,
                normalLottieRawId = 2131230864,
                selectedLottieRawId = 2131230859,
                hasDent = true
            ).apply {
                this.title = tabKey
            }

            "comic" -> NavItem(
                key = tabKey,
                titleResId = 2131230968,
                normalLottieRawId = 2131230863,
                selectedLottieRawId = 2131230856,
                hasDent = true
            )

            "time" -> NavItem(
                key = tabKey,
                titleResId = 2131231612,
                normalLottieRawId = 2131230866,
                selectedLottieRawId = 2131230862,
                hasDent = true,
                isDefault = true
            )

            "feature0" -> {
                NavItem(
                    key = tabKey,
                    titleResId = 2131231107,
                    normalLottieRawId = 2131230865,
                    selectedLottieRawId = 2131230857,
                    hasDent = true
                ).apply {
                    this.title = "feature"
                }
            }

            "feature4" -> {
                NavItem(
                    key = tabKey,
                    titleResId = 2131231108,
                    normalLottieRawId = 2131230865,
                    selectedLottieRawId = 2131230858,
                    hasDent = true
                ).apply {
                    this.title = "feature"
                }
            }

            else -> {
                // Every unlisted key, search included, gets this item, the only one without a
                // dent.
                NavItem(
                    key = tabKey,
                    titleResId = 2131231488,
                    normalLottieRawId = 2131230865,
                    selectedLottieRawId = 2131230860,
                    hasDent = false
                )
            }
        }
    }

}
