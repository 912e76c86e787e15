package unnamed;

/**
 * The OkHttp event listener factory ApiRequest2 asks for: UrlEventListener's, which times each call per URL
 * (TimerRegistry).
 */
public class NetworkEventListenerFactory extends UrlEventListener {
}
