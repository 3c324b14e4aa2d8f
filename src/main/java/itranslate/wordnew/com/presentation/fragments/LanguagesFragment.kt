/*
 * Lets the user pick a language for one side of the translation from the list the view model
 * loaded. The side is fixed once, when the view is created. The list is rebuilt on every emission
 * of the languages state.
 */
package itranslate.wordnew.com.presentation.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import itranslate.wordnew.com.R
import itranslate.wordnew.com.presentation.MainViewModel
import kotlinx.coroutines.launch

/**
 * Lists the service's languages; a tap sets the side given by the SIDE argument (the id of the
 * tapped language label) and goes back.
 */
class LanguagesFragment : Fragment(R.layout.fragment_languages) {
    private val viewModel by activityViewModels<MainViewModel>()

    companion object {
        const val SIDE = "side"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<LinearLayout>(R.id.language_list)!!
        // Any id other than the source label selects the target side. An absent SIDE key reads as
        // 0 and so also picks the target, while absent arguments make requireArguments throw.
        val side = if (requireArguments().getInt(SIDE) == R.id.language_translate_from) viewModel.fromLanguage
        else viewModel.toLanguage
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.languagesState.collect { languages ->
                list.removeAllViews()
                for (language in languages) {
                    list.addView(TextView(context).apply {
                        text = language.name
                        setPadding(0, 24, 0, 24)
                        setOnClickListener {
                            // The language is set before popping, so the value is already in place
                            // when the previous screen returns.
                            side.value = language
                            parentFragmentManager.popBackStack()
                        }
                    })
                }
            }
        }
    }
}
