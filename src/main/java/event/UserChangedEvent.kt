package event

import app.event.BaseEvent

/**
 * The signed-in account changed (login, logout or a new profile).
 */
class UserChangedEvent : BaseEvent()
