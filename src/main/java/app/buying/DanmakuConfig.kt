package app.buying

/**
 * The danmaku (bullet comment) settings that IDanmakuService hands out; its callers read no field
 * of it yet.
 */
class DanmakuConfig
