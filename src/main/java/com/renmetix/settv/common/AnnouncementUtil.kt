package com.renmetix.settv.common

import android.content.Context
import com.renmetix.settv.api.model.AnnouncementModels

/**
 * The member's announcement state: how many announcements are still unread (the ids read are kept
 * in the "announcement" preferences), and whether the profile lacks fields the member must fill
 * in. The side menu shows a red dot when either needs the member's attention.
 */
class AnnouncementUtil {

    companion object {
        private const val PREFERENCES = "announcement"
        private const val READ_IDS = "read_ids"

        private var unreadAnnouncementAmount = 0

        @JvmStatic
        var needToModifyProfile = false
            private set

        @JvmStatic
        var needRedDot = false
            private set

        private var requirements: List<String> = ArrayList()

        @JvmStatic
        fun getUnreadAnnouncementAmount(): Int = unreadAnnouncementAmount

        /** The profile fields the member still has to fill in, from the last check. */
        @JvmStatic
        fun getMissedString(context: Context): String = getMissedString(context, ArrayList(requirements))

        @JvmStatic
        fun getMissedString(context: Context, requirements: ArrayList<String>): String =
            if (requirements.isEmpty()) "" else "\n" + requirements.joinToString("、")

        /** Counts the announcements as read (the announcement screen showed them). */
        @JvmStatic
        fun markRead(context: Context, result: List<AnnouncementModels.Announcement>) {
            val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            val read = HashSet(preferences.getStringSet(READ_IDS, emptySet()) ?: emptySet())
            result.forEach { read.add(it.id.toString()) }
            preferences.edit().putStringSet(READ_IDS, read).apply()
            unreadAnnouncementAmount = 0
            needRedDot = needToModifyProfile
        }

        /** Forgets the state of the member who logged out. */
        @JvmStatic
        fun logoutReset(context: Context) {
            unreadAnnouncementAmount = 0
            needToModifyProfile = false
            needRedDot = false
            requirements = ArrayList()
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().clear().apply()
        }
    }

    /**
     * Counts the announcements in result whose ids are not among those read, and keeps whether the
     * profile is complete and what it lacks.
     */
    fun checkAnnouncementRead(
        isCompleted: Boolean,
        profileUrl: String?,
        result: List<AnnouncementModels.Announcement>?,
        context: Context,
        requirements: List<String>?
    ) {
        val read = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            .getStringSet(READ_IDS, emptySet()) ?: emptySet()
        unreadAnnouncementAmount = result?.count { !read.contains(it.id.toString()) } ?: 0
        needToModifyProfile = !isCompleted
        Companion.requirements = requirements ?: ArrayList()
        needRedDot = unreadAnnouncementAmount > 0 || needToModifyProfile
    }
}
