package unnamed

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

open class BaseApplication : Application()

interface ComponentProvider {
    fun getViewModel(): InitViewModel
}

abstract class BaseViewModel : ViewModel() {
    val vmScope: CoroutineScope get() = viewModelScope
}

typealias MutableValue<T> = MutableLiveData<T>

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
