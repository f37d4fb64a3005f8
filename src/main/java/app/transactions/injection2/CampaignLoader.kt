package app.transactions.injection2

interface CampaignLoader {

    /**
     * Calls that omit duration pass 0.
     */
    fun loadCampaigns(duration: Int = 0)
    fun refresh()
}
