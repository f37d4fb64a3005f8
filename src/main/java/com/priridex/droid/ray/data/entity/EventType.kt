/*
 * Converts the two event categories to and from the fixed names "block_calendar" and
 * "set_reminder", and checks a raw name against one category.
 */
package com.priridex.droid.ray.data.entity

data class EventType(
    var title: String,
    val eventCategory: EventCategory,
    var TAG: String
) {
    companion object{
        @JvmStatic
        fun categoryToName(category: EventCategory): String {
            return when(category){
                EventCategory.BLOCK -> "block_calendar"
                EventCategory.REMINDER -> "set_reminder"
            }
        }
        @JvmStatic
        fun nameToCategory(name: String?): EventCategory?{
            return when(name){
                "block_calendar" -> EventCategory.BLOCK
                "set_reminder" -> EventCategory.REMINDER
                else -> null
            }
        }
        /**
         * Accepts null and simply returns false for it.
         */
        @JvmStatic
        fun isBlockCalendar(type: String?): Boolean{
            return type == "block_calendar"
        }
        @JvmStatic
        fun isSetReminder(type: String): Boolean{
            return type == "set_reminder"
        }
    }
    enum class EventCategory{
        BLOCK, REMINDER
    }
}
