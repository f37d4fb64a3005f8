package app.cards

/**
 * Controller for handling different cards
 */
interface CardsController {

  val totalCardCount: Int
  /**
   * Visibility and enabled state are set through separate calls.
   */
  fun setCardsVisible(visible : Boolean)
  fun setCardsEnabled(enabled: Boolean)
}
