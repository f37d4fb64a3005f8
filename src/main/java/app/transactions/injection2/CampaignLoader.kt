package app.transactions.injection2

interface CampaignLoader {

    /**
     * Calls that omit selectedIndex pass 0.
     */
    fun loadCampaigns(selectedIndex: Int = 0)
    fun refresh()
}
