/*
 * Hosts the app's screens in one container. It starts on the translator, swaps in the history or
 * language list on request, and supplies the factory that builds the shared MainViewModel with its
 * database, network services and clipboard. It also watches the application-wide deep-link events
 * and opens the WebView activity for each one not yet consumed.
 */
package itranslate.wordnew.com.presentation

import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.room.Room
import itranslate.wordnew.com.R
import itranslate.wordnew.com.data.local.HistoryDatabase
import itranslate.wordnew.com.data.repository.TranslationRepositoryImpl
import itranslate.wordnew.com.presentation.fragments.HistoryFragment
import itranslate.wordnew.com.presentation.fragments.LanguagesFragment
import itranslate.wordnew.com.presentation.fragments.TranslatorFragment
import itranslate.wordnew.com.presentation.webview.WebView
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ComponentProvider
import unnamed.HistoryRepository
import unnamed.LanguageService
import unnamed.LanguagesRepositoryImpl
import unnamed.TranslationService

class MainActivity : AppCompatActivity() {

    // Builds the services, repositories and database only when MainViewModel is first created.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            initializer {
                // Both services share one Retrofit instance, whose base URL comes from string
                // resources and whose JSON bodies Gson converts.
                val retrofit = Retrofit.Builder().baseUrl(getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create()).build()
                // The database name picks the file, so saved history persists between launches and
                // a later build reopens the same data.
                val db = Room.databaseBuilder(applicationContext, HistoryDatabase::class.java, "history_database").build()
                MainViewModel(
                    HistoryRepository(db.historyDao()),
                    LanguagesRepositoryImpl(retrofit.create(LanguageService::class.java)),
                    TranslationRepositoryImpl(retrofit.create(TranslationService::class.java)),
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // translator itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, TranslatorFragment()).commit()
        }
        // The event is left unconsumed: the WebView's own observer loads it.
        (application as ComponentProvider).getViewModel().deepLinkLiveData.observe(this) {
            if (!it.hasBeenHandled) startActivity(Intent(this, WebView::class.java))
        }
    }

    /**
     * viewId is the id of the tapped control. The history button opens the history, and any other
     * id is passed on as the side whose language is picked. The transaction is added to the back
     * stack, so Back returns to the translator.
     */
    fun selectFragment(viewId: Int) {
        val fragment = if (viewId == R.id.button_history) HistoryFragment()
        else LanguagesFragment().apply { arguments = bundleOf(LanguagesFragment.SIDE to viewId) }
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment)
            .addToBackStack(null).commit()
    }
}
