package bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.event.CommentEvent
import app.event.EventParams
import app.event.ResultEvent
import app.event.RightAgeRangeEvent
import event.ChargeSuccessEvent
import event.SlipMessagesEvent
import event.UserChangedEvent
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's event bus: named channels (EventChannel) created on first use. A channel is found by
 * its key alone, so every get with one key returns the same channel. Each event type also has a
 * default channel keyed by its class name, which post(event) and observe<T> use; the login state
 * (ResultEvent) and auth changes (EventParams) travel on those default channels.
 */
object EventBus {
    private val channels = ConcurrentHashMap<String, EventChannel<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, type: Class<T>): EventChannel<T> {
        return channels.getOrPut(key) { EventChannel<T>(key) } as EventChannel<T>
    }

    fun <T> channel(key: String, type: Class<T>): EventChannel<T> = get(key, type)

    inline fun <reified T : Any> getPublisher(key: String): EventChannel<T> = get(key, T::class.java)

    /**
     * The default channel of type.
     */
    fun <T> of(type: Class<T>): EventChannel<T> = get(type.name, type)

    // ************* By event type *******************
    fun getInstance(): EventBus = this

    fun getDefault(): EventBus = this

    fun instance(): EventBus = this

    @get:JvmName("instanceRef")
    val instance: EventBus
        get() = this

    /**
     * Posts event on the default channel of its class.
     */
    @Suppress("UNCHECKED_CAST")
    fun post(event: Any) {
        (of(event.javaClass) as EventChannel<Any>).post(event)
    }

    inline fun <reified T : Any> observe(owner: LifecycleOwner, noinline observer: (T) -> Unit) {
        of(T::class.java).observe(owner, Observer(observer))
    }

    inline fun <reified T : Any> observe(noinline observer: (T) -> Unit) {
        of(T::class.java).observeForever(Observer(observer))
    }

    /**
     * Auth changes: a payment or a VIP or content grant went through (version 0) or the pay page
     * was left (version -1); mode names the content type.
     */
    fun subscribe(owner: LifecycleOwner, observer: Observer<EventParams>) {
        authChanged().observe(owner, observer)
    }

    fun subscribe(observer: Observer<EventParams>) {
        authChanged().observeForever(observer)
    }

    fun unsubscribe(observer: Observer<EventParams>) {
        authChanged().removeObserver(observer)
    }

    // ************* Login and account *******************
    /**
     * Login state: data 0 after a login, -1 after a logout.
     */
    fun loginStateEvent(): EventChannel<ResultEvent> = of(ResultEvent::class.java)

    fun login(): EventChannel<ResultEvent> = loginStateEvent()

    fun get(): EventChannel<ResultEvent> = loginStateEvent()

    /**
     * What the login page reports: code and data of one login attempt (data 1 signed in, -2 left
     * without signing in).
     */
    fun loginResult(): EventChannel<ResultEvent> = get("login_result", ResultEvent::class.java)

    fun loginResultEvent(): EventChannel<ResultEvent> = loginResult()

    fun statusChanged(): EventChannel<ResultEvent> = loginResult()

    /**
     * Auth state: data 0 once a login's auth is reset, -1 after a logout.
     */
    fun authStateEvent(): EventChannel<ResultEvent> = get("auth_state", ResultEvent::class.java)

    /**
     * The user's info was fetched again (code 0).
     */
    fun userInfoEvent(): EventChannel<ResultEvent> = get("user_info", ResultEvent::class.java)

    fun resultEvent(): EventChannel<ResultEvent> = userInfoEvent()

    /**
     * The signed-in account changed.
     */
    fun accountEvent(): EventChannel<UserChangedEvent> = of(UserChangedEvent::class.java)

    fun userChanged(): EventChannel<UserChangedEvent> = accountEvent()

    fun userEvent(): EventChannel<UserChangedEvent> = accountEvent()

    /**
     * The reading stage (age range) changed.
     */
    fun valueChanged(): EventChannel<RightAgeRangeEvent> = of(RightAgeRangeEvent::class.java)

    // ************* Auth and payment *******************
    fun authChanged(): EventChannel<EventParams> = of(EventParams::class.java)

    fun payResultPublisher(): EventChannel<EventParams> = authChanged()

    fun payResultObservable(): EventChannel<EventParams> = authChanged()

    fun channel(): EventChannel<EventParams> = authChanged()

    fun vipAuth(): EventChannel<EventParams> = get("vip_auth", EventParams::class.java)

    fun contentAuth(): EventChannel<EventParams> = get("content_auth", EventParams::class.java)

    fun contentEvent(): EventChannel<EventParams> = contentAuth()

    fun chargeSuccess(): EventChannel<ChargeSuccessEvent> = of(ChargeSuccessEvent::class.java)

    // ************* Content *******************
    /**
     * The chapter of the playing story that a web page asked to play: label story id, tag chapter
     * id.
     */
    fun chapterEvent(): EventChannel<EventParams> = get("chapter", EventParams::class.java)

    fun commentAdded(): EventChannel<CommentEvent> = get("comment_added", CommentEvent::class.java)

    /**
     * Where a comment list hears of a newly added comment (it reloads then).
     */
    fun loginEvent(): EventChannel<CommentEvent> = commentAdded()

    fun commentChanged(): EventChannel<CommentEvent> = get("comment_changed", CommentEvent::class.java)

    fun commentUpdateEvent(): EventChannel<CommentEvent> = commentChanged()

    fun slipMessages(): EventChannel<SlipMessagesEvent> = of(SlipMessagesEvent::class.java)
}
