/*
 * Accumulates paged items in a cache, recording the last page token and whether more pages remain;
 * reset returns all state to an empty first load.
 */
package app.ui.base

open class PagedBuffer<T>(private val pageSize: Int = 10) : BaseVO() {

    private val _cache = mutableListOf<T>()
    private var noMore = false
    private var pageToken: String = ""
    private var isFirstLoad = true // 是否首次加载
    private var pageIndex: Int = 0
    private var obj: Any? = null

    /**
     * 添加一页数据；pageToken 为空或已达到 maxPageSize 时不再有更多数据
     */
    @Synchronized
    fun appendPage(pageToken: String?, items: List<T>, maxPageSize: Int = -1, nextIndex: Int = -1) {
        this.pageToken = pageToken ?: ""
        // Evaluated before adding, so it is true only when this page goes into an empty cache.
        isFirstLoad = _cache.isEmpty()
        // A non-negative nextIndex inserts the page at that position, which must not exceed the
        // cache size.
        if (nextIndex < 0) _cache.addAll(items) else _cache.addAll(nextIndex, items)
        // Example: with maxPageSize 30, a cache reaching 30 items sets noMore even when a token is
        // present.
        noMore = pageToken.isNullOrEmpty() || (maxPageSize > 0 && _cache.size >= maxPageSize)
    }

    /** 基于 cache 的快照 */
    fun snapshot(): List<T> = _cache.toList()

    fun getNoMore(): Boolean = noMore

    fun getPageSize(): Int = pageSize

    fun getPageToken(): String = pageToken

    fun isNoMore(): Boolean = noMore

    fun isCacheEmpty(): Boolean = _cache.isEmpty()

    fun isFirstLoad(): Boolean = isFirstLoad

    fun reset() {
        pageIndex = 0
        pageToken = ""
        _cache.clear()
        noMore = false
        isFirstLoad = true
    }
}
