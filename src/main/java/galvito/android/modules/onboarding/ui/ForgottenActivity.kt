/*
 * Hosts the forgotten-password flow. startMe launches it, and onCreate sets up the toolbar with an
 * up arrow and places ResetPasswordFragment as the first screen. Its activity-scoped
 * ForgottenViewModel is the same instance the fragments obtain through activityViewModels.
 */
package galvito.android.modules.onboarding.ui

import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.modules.onboarding.viewmodels.ForgottenViewModel

@AndroidEntryPoint(AppCompatActivity::class)
class ForgottenActivity : Hilt_ForgottenActivity() {

    companion object {
        /**
         * It uses a plain Intent with no extras, so any Context can start the flow.
         */
        fun startMe(context: Context) {
            val i = Intent(context, ForgottenActivity::class.java)
            context.startActivity(i)
        }
    }

    /**
     * The view model is created lazily on first access and kept across configuration changes for
     * the activity's lifetime.
     */
    private val viewModel: ForgottenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_forgotten)

        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Only the first creation adds the fragment; after recreation the fragment manager
        // restores the existing one, and adding again would stack a duplicate under the
        // "resetPassword" tag.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.frameLayout_forgotten,
                    ResetPasswordFragment.newInstance(),
                    "resetPassword"
                )
                .commit()
        }
    }
}
