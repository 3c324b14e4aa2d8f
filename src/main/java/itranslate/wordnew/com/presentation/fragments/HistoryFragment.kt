/*
 * Shows the saved translations as rows built in code, each with its own delete button, plus a
 * button that clears the whole history. The list is rebuilt from scratch on every emission of the
 * history state, so no row is ever updated in place.
 */
package itranslate.wordnew.com.presentation.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import itranslate.wordnew.com.R
import itranslate.wordnew.com.presentation.MainViewModel
import kotlinx.coroutines.launch
import unnamed.deleteItem

class HistoryFragment : Fragment(R.layout.fragment_history) {
    private val viewModel by activityViewModels<MainViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<LinearLayout>(R.id.history_list)!!
        view.findViewById<Button>(R.id.button_clear_history)!!.setOnClickListener {
            // This is launched in the view model's scope, so the delete finishes even if the
            // screen is left right away. The rows change only when historyState next emits.
            viewModel.viewModelScope.launch { viewModel.historyRepository.deleteAll() }
        }
        // The view's lifecycle scope stops collection when the view is destroyed, so the list is
        // never touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.historyState.collect { items ->
                list.removeAllViews()
                for (item in items) {
                    val row = LinearLayout(context)
                    row.addView(TextView(context).apply {
                        text = "${item.languageFrom}: ${item.textFrom}\n${item.languageTo}: ${item.textTo}"
                        // Width 0 with weight 1 lets the text take all the room the delete button
                        // leaves.
                        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                    })
                    row.addView(Button(context).apply {
                        setText(R.string.delete)
                        setOnClickListener { viewModel.viewModelScope.launch { deleteItem(viewModel, item) } }
                    })
                    list.addView(row)
                }
            }
        }
    }
}
