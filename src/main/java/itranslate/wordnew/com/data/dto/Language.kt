/*
 * Holds one language entry: a required code and a nullable display name.
 */
package itranslate.wordnew.com.data.dto

data class Language(
    val code: String,
    val name: String?
)
