/*
 * Binds the translator screen's layout to typed view fields. inflate always inflates the tree
 * unattached, attaches it only if asked, and hands it to bind. bind looks up every required child
 * by id and builds the binding only when all ten are found. If any child is missing, it throws and
 * names the id that failed, so a partial binding is never returned.
 */
package itranslate.wordnew.com.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import itranslate.wordnew.com.R

/**
 * View binding of res/layout/fragment_translator.xml, written the way the generated one reads.
 */
class FragmentTranslatorBinding private constructor(
    val root: LinearLayout,
    val buttonCopy: Button,
    val buttonCopyFrom: Button,
    val buttonDelete: Button,
    val buttonHistory: Button,
    val buttonSwipeLanguages: Button,
    val buttonTranslate: Button,
    val languageTranslateFrom: TextView,
    val languageTranslateTo: TextView,
    val translateTextFrom: EditText,
    val translateTextTo: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTranslatorBinding {
            // Inflating with false and attaching below keeps one path for both callers. If
            // attachToParent is true and parent is null, the !! throws NullPointerException.
            val root = inflater.inflate(R.layout.fragment_translator, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentTranslatorBinding {
            // Id of the required view looked up next; reported if it is missing
            var id = R.id.button_copy
            // The labelled run lets any failed lookup jump to the error path below, and id still
            // holds the id that failed. For example, a missing button_delete is reported after
            // button_copy and button_copy_from were found.
            run missingId@{
                val buttonCopy = rootView.findViewById<Button>(id) ?: return@missingId
                id = R.id.button_copy_from
                val buttonCopyFrom = rootView.findViewById<Button>(id) ?: return@missingId
                id = R.id.button_delete
                val buttonDelete = rootView.findViewById<Button>(id) ?: return@missingId
                id = R.id.button_history
                val buttonHistory = rootView.findViewById<Button>(id) ?: return@missingId
                id = R.id.button_swipe_languages
                val buttonSwipeLanguages = rootView.findViewById<Button>(id) ?: return@missingId
                id = R.id.button_translate
                val buttonTranslate = rootView.findViewById<Button>(id) ?: return@missingId
                id = R.id.language_translate_from
                val languageTranslateFrom = rootView.findViewById<TextView>(id) ?: return@missingId
                id = R.id.language_translate_to
                val languageTranslateTo = rootView.findViewById<TextView>(id) ?: return@missingId
                id = R.id.translate_text_from
                val translateTextFrom = rootView.findViewById<EditText>(id) ?: return@missingId
                id = R.id.translate_text_to
                val translateTextTo = rootView.findViewById<TextView>(id) ?: return@missingId
                // This line is reached only when all ten lookups succeeded. A root that is not a
                // LinearLayout fails here with ClassCastException.
                return FragmentTranslatorBinding(
                    rootView as LinearLayout, buttonCopy, buttonCopyFrom, buttonDelete, buttonHistory,
                    buttonSwipeLanguages, buttonTranslate, languageTranslateFrom, languageTranslateTo,
                    translateTextFrom, translateTextTo
                )
            }
            // This is reached only after a return@missingId. getResourceName gives the
            // package:type/name form of the failed id for the message.
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
