package app.router.config

/**
 * Maps the ads that panels show. RouterConfig.provider holds the one in use; the default asks for
 * nothing.
 */
interface AdMapper
