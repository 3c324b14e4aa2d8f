/*
 * Holds mutable state for whether to show a button and an optional duration.
 */
package itranslate.wordnew.com.domain.model

data class ButtonInfo(var showButton: Boolean, var duration: Int?)
