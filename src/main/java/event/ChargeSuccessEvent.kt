package event

import app.event.BaseEvent

/**
 * A message said a payment went through, so paid state should be reloaded.
 */
class ChargeSuccessEvent : BaseEvent()
