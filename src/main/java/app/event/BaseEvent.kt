package app.event

/**
 * Base of the events sent through EventBus.
 */
abstract class BaseEvent
