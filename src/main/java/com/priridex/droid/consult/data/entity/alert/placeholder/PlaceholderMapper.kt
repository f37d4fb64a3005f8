/*
 * Turns the placeholder part of a parsed alert into a flat PlaceholderEntity by copying its icon
 * URL and its title and subtitle text and colour. If any level of the nested data is missing, from
 * the placeholder down to a title, that field becomes null instead of throwing.
 */
package com.priridex.droid.consult.data.entity.alert.placeholder

import com.priridex.droid.consult.data.entity.alert.AlertMapper
import com.priridex.droid.consult.data.entity.bottomsheet.AlertRepositoryEntity
import com.priridex.droid.consult.data.entity.alert.Placeholder

class PlaceholderMapper : AlertMapper<AlertRepositoryEntity, PlaceholderEntity> {
    override fun mapFromRepository(repositoryEntity: AlertRepositoryEntity): PlaceholderEntity =
        PlaceholderEntity(
            repositoryEntity.placeholder?.iconUrlString,
            repositoryEntity.placeholder?.title?.text,
            repositoryEntity.placeholder?.title?.textColor,
            repositoryEntity.placeholder?.subTitle?.text,
            repositoryEntity.placeholder?.subTitle?.textColor
        )
}
