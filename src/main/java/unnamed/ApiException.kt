/*
 * Throwable carrying an optional code and message, exposing only the message.
 */
package unnamed

class ApiException(private val code: Int?, private val errorMessage: String?) : Throwable() {



    fun getErrorMessage():String?{
        return errorMessage
    }
}
