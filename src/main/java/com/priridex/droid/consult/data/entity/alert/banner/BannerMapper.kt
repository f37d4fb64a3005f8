/*
 * Turns the nested banner data of an AlertRepositoryEntity into a flat BannerEntity.
 */
package com.priridex.droid.consult.data.entity.alert.banner

import com.priridex.droid.consult.data.entity.alert.AlertMapper
import com.priridex.droid.consult.data.entity.bottomsheet.AlertRepositoryEntity
class BannerMapper : AlertMapper<AlertRepositoryEntity, BannerEntity> {

    override fun mapFromRepository(repositoryEntity: AlertRepositoryEntity): BannerEntity {

        // Safe calls mean a missing bannerType or description gives null fields rather than an
        // exception. An entity with no banner maps to a BannerEntity with all four fields null.
        val descIconUrl = repositoryEntity.bannerType?.description?.iconUrlString
        val descText = repositoryEntity.bannerType?.description?.text
        val descTextColor = repositoryEntity.bannerType?.description?.textColor
        val bgColor = repositoryEntity.bannerType?.background_color

        // The arguments are positional and follow BannerEntity's declared order, with the
        // background color first.
        return BannerEntity(
            bgColor,
            descIconUrl,
            descText,
            descTextColor
        )
    }
}
