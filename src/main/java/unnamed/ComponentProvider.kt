/*
 * Lets code reach the application-wide view model through the Application object. It also wraps
 * values such as deep links so that each is consumed only once.
 */
package unnamed

interface ComponentProvider {
    fun getViewModel(): InitViewModel
}

// A value that is handed out once by getContentIfNotHandled
class ValueEvent<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
