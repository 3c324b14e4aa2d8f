/*
 * Wraps a list of Language entries in a single object.
 */
package itranslate.wordnew.com.data.dto

data class LanguagesDto(
    val languages: List<Language>
)
