package event

import app.event.ResultEvent

/**
 * A login or auth state change: 0 signed in, -1 signed out. The state is the event's data, so
 * observers that read ResultEvent.data see it too.
 */
class StateEvent : ResultEvent() {
    var state: Int
        get() = status()
        set(value) {
            setResult(value)
        }
}
