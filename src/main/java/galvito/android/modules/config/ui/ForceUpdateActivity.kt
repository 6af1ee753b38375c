/*
 * Shows a full-screen block that sends the user to the app's store listing. startMe launches it,
 * the button opens the listing, and back leaves the app instead of returning to earlier screens.
 */
package galvito.android.modules.config.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.galvito.core.ui.base.BaseActivity
import com.galvito.core.ui.base.viewBinding
import galvito.android.R
import galvito.android.databinding.ActivityForceUpdateBinding

class ForceUpdateActivity : BaseActivity() {

    companion object {
       private const val storeUrl = "https://play.google.com/store/apps/details?id=galvito.android"
        fun startMe(context: Context) {
            val intent = Intent(context, ForceUpdateActivity::class.java)
            // CLEAR_TASK with NEW_TASK removes every activity in the existing task, so this screen
            // is the only one left, and the launch works from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    val binding: ActivityForceUpdateBinding by viewBinding(ActivityForceUpdateBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_update)
        binding.btnUpdate.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)))
        }
    }

    override fun onBackPressed() {
        finishAffinity()
    }
}
