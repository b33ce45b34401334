package app.model

import app.buying.BuyingCodeMapper
import com.seldatra.ilisten.mine.repo.api.result.MessageMemberInfoResult

/**
 * Codes of a content's kind and access, and the account a login message carries.
 */
object ContentKindUtils {

    /**
     * The access code of a buy type, as BuyingCodeMapper.toTypeCode gives it.
     */
    @JvmStatic
    fun toAuthType(buyType: Int?): Int = BuyingCodeMapper.toTypeCode(buyType)

    /**
     * The kind letter ("S" story, "K" knowledge, "" unknown) of a content kind and buy type.
     */
    @JvmStatic
    fun toContentKind(contentKind: String?, buyType: Int?): String =
        BuyingCodeMapper.toContentLetter(contentKind, buyType)

    @JvmStatic
    fun toKindLetter(contentKind: String?, buyType: Int?): String = toContentKind(contentKind, buyType)

    /**
     * The account of the member a login message names; null when it names none (member id 0).
     */
    @JvmStatic
    fun toAccount(member: MessageMemberInfoResult): Account? {
        if (member.member_id == 0) {
            return null
        }
        return Account().apply {
            userId = member.member_id.toLong()
            nickname = member.nickname
            avatar = member.avatar
            headWear = member.headWear
        }
    }

    /**
     * Resets the account to a guest's in place.
     */
    @JvmStatic
    fun clear(account: Account) {
        account.userId = 0L
        account.nickname = null
        account.avatar = null
        account.province = null
        account.city = null
        account.gender = 1
        account.birthday = null
        account.headWear = null
        account.token = null
        account.phone = ""
    }
}
