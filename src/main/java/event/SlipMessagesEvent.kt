package event

import app.event.BaseEvent
import app.event.SlipEvent

/**
 * Conversation messages that just arrived.
 */
class SlipMessagesEvent(val messages: List<SlipEvent>) : BaseEvent()
