/*
 * Converts the repository's alert payload into the parcelable BottomSheetEntity by copying each
 * value of its bottomSheet onto the matching field. Several names differ between the two sides,
 * for example titleColor becomes titleTextColor, ctaDeepLink becomes ctaDeepLinkUrlString, and the
 * description values become the desc fields.
 */
package com.priridex.droid.consult.data.entity.alert.bottomsheet

import com.priridex.droid.consult.data.entity.alert.AlertMapper
import com.priridex.droid.consult.data.entity.bottomsheet.AlertRepositoryEntity
import com.priridex.droid.consult.data.entity.alert.BottomSheet

class BottomSheetMapper: AlertMapper<AlertRepositoryEntity, BottomSheetEntity> {

    /**
     * If bottomSheet is null, every safe call yields null, so the result is an all-null entity
     * rather than an exception. Named arguments make the argument order irrelevant, so the swapped
     * ctaTitleColor and ctaTitleText lines are harmless.
     */
    override fun mapFromRepository(repositoryEntity: AlertRepositoryEntity): BottomSheetEntity {
        return BottomSheetEntity(
            htmlString = repositoryEntity.bottomSheet?.htmlString,
            iconUrlString = repositoryEntity.bottomSheet?.iconUrlString,
            titleText = repositoryEntity.bottomSheet?.titleText,
            titleTextColor = repositoryEntity.bottomSheet?.titleColor,
            ctaBackgroundColor = repositoryEntity.bottomSheet?.ctaBackgroundColor,
            ctaDeepLinkUrlString = repositoryEntity.bottomSheet?.ctaDeepLink,
            ctaTitleColor = repositoryEntity.bottomSheet?.ctaTitleColor,
            ctaTitleText = repositoryEntity.bottomSheet?.ctaTitle,
            highLightedBackgroundColor = repositoryEntity.bottomSheet?.highLightedBackgroundColor,
            highLightedText = repositoryEntity.bottomSheet?.highLightedTitle,
            highLightedTextColor = repositoryEntity.bottomSheet?.highLightedTitleColor,
            highLightedSubTitleText = repositoryEntity.bottomSheet?.highLightedSubTitle,
            highLightedSubTitleColor = repositoryEntity.bottomSheet?.highLightedSubTitleColor,
            descIconUrlString = repositoryEntity.bottomSheet?.descriptionIconUrl,
            descText = repositoryEntity.bottomSheet?.descriptionText,
            descTextColor = repositoryEntity.bottomSheet?.descriptionTextColor
        )
    }

}
