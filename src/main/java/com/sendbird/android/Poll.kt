/*
 * Poll holds an id, a title and optional Details, and converts to and from an f_2 keyed with
 * snake_case names. Poll.fromJson reads the id, title and detail keys from one flat object;
 * Details.fromJson returns null when none of its known keys are present, which gives a poll with
 * null details. Status maps key strings case-insensitively and falls back to REMOVED. equals and
 * hashCode compare by value across all fields, so equal polls hash alike.
 */
package com.sendbird.android

import app.crypto.c0
import g.o.a.l1.a.a.a.c
import g.o.a.l1.a.a.a.d
import g.o.a.l1.a.a.a.f_2
import app.crypto.r0
import app.crypto.s0

public class Poll internal constructor(

  public val id: Long,

  public val title: String,

  public val details: Details?
) {

  /**
   * id and title are always written. The detail keys are written only when details is non-null,
   * and voted_option_ids only when votedOptionIds is also non-null. Key names match those read by
   * Poll.fromJson and Details.fromJson.
   */
  public fun toJson(): d {
    val json = f_2()
    json.u("id", id)
    json.v("title", title)
    details?.let { details ->
      json.s("data", details.data?.a())
      json.u("voter_count", details.voterCount)
      val options = c()
      // Each option is converted with e() and appended in list order, so array order follows the
      // options list.
      details.options.forEach { options.s(it.e()) }
      json.s("options", options)
      json.v("created_by", details.createdBy)
      json.t("is_anonymous", details.anonymous)
      json.t("allow_user_suggestion", details.allowUserSuggestion)
      json.t("allow_multiple_votes", details.allowMultipleVotes)
      json.u("created_at", details.createdAt)
      json.u("updated_at", details.updatedAt)
      json.u("close_at", details.closeAt)
      // Status is written as its key, for example CLOSED as "closed", which Status.from maps back.
      json.v("status", details.status.key)

      details.votedOptionIds
          ?.let {  votedOptionIds ->
            val votedOptionIdsArray = c()
            votedOptionIds.forEach { votedOptionIdsArray.t(it) }
            json.s("voted_option_ids", votedOptionIdsArray)
          }
    }
    return json
  }

  /**
   * details is compared with ==, which calls Details.equals, so separately built but equal details
   * still count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return other is Poll &&
        id == other.id &&
        title == other.title &&
        details == other.details
  }

  /**
   * Uses the same fields as equals, each step multiplying by 31; null details adds 0.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + (details?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "Poll(id=$id, title=$title, details=$details)"

  public class Details internal constructor(

    public val data: r0?,

    public val voterCount: Long,

    public val options: kotlin.collections.List<s0>,

    public val createdBy: String?,

    public val anonymous: Boolean,

    public val allowUserSuggestion: Boolean,

    public val allowMultipleVotes: Boolean,

    public val createdAt: Long,

    public val updatedAt: Long,

    public val closeAt: Long,

    public val status: Poll.Status,

    public val votedOptionIds: kotlin.collections.List<Long>?
  ) {

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      return other is Details &&
          data == other.data &&
          voterCount == other.voterCount &&
          options == other.options &&
          createdBy == other.createdBy &&
          anonymous == other.anonymous &&
          allowUserSuggestion == other.allowUserSuggestion &&
          allowMultipleVotes == other.allowMultipleVotes &&
          createdAt == other.createdAt &&
          updatedAt == other.updatedAt &&
          closeAt == other.closeAt &&
          status == other.status &&
          votedOptionIds == other.votedOptionIds
    }

    override fun hashCode(): Int {
      // hashCode on a nullable value returns 0 for null, so a missing data value adds nothing
      // here.
      var result = data.hashCode()
      result = 31 * result + voterCount.hashCode()
      result = 31 * result + options.hashCode()
      result = 31 * result + (createdBy?.hashCode() ?: 0)
      // Each boolean adds 1 when true and 0 when false before the next multiply.
      result = 31 * result + (if (anonymous) 1 else 0)
      result = 31 * result + (if (allowUserSuggestion) 1 else 0)
      result = 31 * result + (if (allowMultipleVotes) 1 else 0)
      result = 31 * result + createdAt.hashCode()
      result = 31 * result + updatedAt.hashCode()
      result = 31 * result + closeAt.hashCode()
      result = 31 * result + status.hashCode()
      result = 31 * result + (votedOptionIds?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Details(" +
            "data=$data, " +
            "voterCount=$voterCount, " +
            "options=$options, " +
            "createdBy=$createdBy, " +
            "anonymous=$anonymous, " +
            "allowUserSuggestion=$allowUserSuggestion, " +
            "allowMultipleVotes=$allowMultipleVotes, " +
            "createdAt=$createdAt, " +
            "updatedAt=$updatedAt, " +
            "closeAt=$closeAt, " +
            "status=$status, " +
            "votedOptionIds=$votedOptionIds)"

    public companion object {
      /**
       * id and title are absent from this set, so an object carrying only id and title yields null
       * details.
       */
      private val knownKeys = setOf(
          "data",
          "voter_count",
          "options",
          "created_by",
          "is_anonymous",
          "allow_user_suggestion",
          "allow_multiple_votes",
          "created_at",
          "updated_at",
          "close_at",
          "status",
          "voted_option_ids")

      /**
       * Example: keys {"id","title","status"} intersect this set to {"status"}, which is
       * non-empty, so Details is built. voterCount falls back to -1 when c0.l returns null,
       * options become empty when c0.h returns null, and only entries whose q() is true and that
       * map to non-null values are kept.
       */
      public fun fromJson(obj: f_2): Details? {
        val keys = obj.D()
        val presentKnownKeys = keys intersect knownKeys
        if (presentKnownKeys.isEmpty()) {
          return null
        }
        return Details(
            r0.b.a(obj.y("data")),
            c0.l(obj, "voter_count") ?: -1L,
            c0.h(obj, "options")
                ?.filter { it.q() }
                ?.mapNotNull { s0.k.a(it.h()) } ?: emptyList(),
            c0.m(obj, "created_by", "POLL_DETAILS_DEFAULT_CREATED_BY"),
            c0.c(obj, "is_anonymous", false),
            c0.c(obj, "allow_user_suggestion", false),
            c0.c(obj, "allow_multiple_votes", false),
            c0.j(obj, "created_at", -1L),
            c0.j(obj, "updated_at", -1L),
            c0.j(obj, "close_at", Long.MIN_VALUE),
            Status.from(c0.n(obj, "status")),
            c0.k(obj, "voted_option_ids"))
      }
    }
  }

  public enum class Status(
      internal val key: String
  ) {

    OPEN("open"),

    CLOSED("closed"),

    REMOVED("removed");

    public companion object {
      @JvmStatic
      internal fun from(key: String?): Status {
        return values()
            .firstOrNull { it.key.equals(key, ignoreCase = true) }
            ?: REMOVED
      }

      /**
       * Uses the same case-insensitive match as from, but reports whether any key matched. This
       * lets a caller tell a real "removed" from the fallback.
       */
      public fun containsKey(key: String?): Boolean {
        return values().firstOrNull { it.key.equals(key, ignoreCase = true) } != null
      }
    }
  }

  public companion object {
    @JvmStatic
    public fun fromJson(obj: f_2): Poll {
      return Poll(
          c0.j(obj, "id", -1L),
          c0.m(obj, "title", "DEFAULT_POLL_TITLE"),
          Details.fromJson(obj))
    }
  }
}
