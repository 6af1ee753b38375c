package galvito.android.modules.main.ui

/**
 * Shows the current site in the site text view.
 */
internal suspend fun ArrivalTabFragment.updateSiteText(site: String){
    // Writes to a view, so call it on the main thread.
    binding.textViewSite.text = site
}
