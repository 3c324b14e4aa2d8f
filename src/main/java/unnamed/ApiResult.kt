/*
 * The outcome of a remote call: either data, which may be null, or an error message.
 */
package unnamed

sealed class ApiResult<out T> {
    class Success<T>(val data: T?) : ApiResult<T>()
    class Error(val error: String) : ApiResult<Nothing>()
}
