/*
 * Shows the screen that follows a password reset request. It has a toolbar tied to the
 * NavController, a button that opens an e-mail app and a button that moves on to authentication.
 * Failures from either button are reported or logged instead of crashing the app.
 */
package galvito.android.modules.onboarding.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import com.galvito.core.ui.base.viewBinding
import com.galvito.reporting.crash.reportError

import dagger.hilt.android.AndroidEntryPoint

import galvito.android.R
import galvito.android.databinding.FragmentResetPasswordSentBinding

import timber.log.Timber

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class ResetPasswordSentFragment : Hilt_ResetPasswordSentFragment() {
    private val binding: FragmentResetPasswordSentBinding by viewBinding(FragmentResetPasswordSentBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentResetPasswordSentBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    @Suppress("MagicNumber")
    private fun setupView() {
        val navController = findNavController()
        // There is no drawer. When the NavController cannot go up, the fallback returns false, so
        // a tap on the toolbar's up button does nothing further.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        // Opens the user's default e-mail app
        binding.buttonMail.setOnClickListener {
            try {
                // NEW_TASK opens the mail app in its own task. If no activity handles
                // CATEGORY_APP_EMAIL, the exception is reported.
                startActivity(Intent(Intent.ACTION_MAIN)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addCategory(Intent.CATEGORY_APP_EMAIL)
                )
            }
            catch (exception: ActivityNotFoundException) {
                reportError(exception)
            }
        }
        binding.buttonSkip.setOnClickListener {
            try {
                // navigate throws when the action is unknown from the current destination, for
                // example on a second tap after the first has already left this screen.
                findNavController().navigate(R.id.action_reset_sent_to_authentication)
            }
            catch (error: IllegalArgumentException) {
                Timber.e(error, "Navigation error")
            }
        }
    }
}
