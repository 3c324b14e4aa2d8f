/*
 * Lets the user type text, ask the shared MainViewModel to translate it and see the result.
 * onCreateView creates the view binding and starts collecting translated text. onStart uses that
 * binding to wire the buttons and the language-name observers, and onDestroyView drops it, so
 * onStart needs a live view. The history and language buttons pass their own view id to
 * MainActivity.selectFragment.
 */
package itranslate.wordnew.com.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import itranslate.wordnew.com.databinding.FragmentTranslatorBinding
import itranslate.wordnew.com.presentation.MainActivity
import itranslate.wordnew.com.presentation.MainViewModel

class TranslatorFragment : Fragment() {
    private var binding: FragmentTranslatorBinding? = null

    /**
     * Scoped to the host activity, so every fragment of that activity gets the same view model
     * instance.
     */
    private val viewModel by activityViewModels<MainViewModel>()

    companion object {
        const val INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentTranslatorBinding.inflate(inflater, null, false).run {
            binding = this
            // Shows every translation result emitted by the view model while the view is started
            lifecycleScope.launchWhenStarted {
                viewLifecycleOwner.whenStarted {
                    viewModel.translatedText.collect {
                        binding!!.translateTextTo.text = it
                    }
                }
            }
            root
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases view references once the view is gone; any later binding!! access throws until
        // onCreateView runs again.
        binding = null
    }

    override fun onStart() = with(binding!!) {
        super.onStart()
        buttonHistory.setOnClickListener {
            (activity as MainActivity).selectFragment(it.id)
        }
        buttonTranslate.setOnClickListener {
            viewModel.translate(translateTextFrom.text.toString())
        }
        buttonSwipeLanguages.setOnClickListener {
            viewModel.apply {
                // The old source language is kept in temp because fromLanguage is overwritten
                // before toLanguage takes it.
                val temp = fromLanguage.value
                fromLanguage.value = toLanguage.value
                toLanguage.value = temp
            }
        }
        languageTranslateTo.setOnClickListener {
            (activity as MainActivity).selectFragment(it.id)
        }
        languageTranslateFrom.setOnClickListener {
            (activity as MainActivity).selectFragment(it.id)
        }
        buttonCopy.setOnClickListener {
            viewModel.apply {
                copyToClipboard(translateTextTo.text.toString())
            }
        }
        buttonDelete.setOnClickListener {
            translateTextFrom.text.clear()
            translateTextTo.text = ""
        }
        buttonCopyFrom.setOnClickListener {
            viewModel.apply {
                copyToClipboard(translateTextFrom.text.toString())
            }
        }
        viewModel.apply {
            fromLanguage.observe(viewLifecycleOwner) {
                binding!!.languageTranslateFrom.text = it.name
            }
            toLanguage.observe(viewLifecycleOwner) {
                binding!!.languageTranslateTo.text = it.name
            }
        }
        // Gives the with block a Unit result, so the expression body matches onStart's return
        // type.
        Unit
    }
}
