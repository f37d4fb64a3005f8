package com.priridex.droid.consult.data.entity.alert

/** Turns the alert the server sends (R) into what one alert view shows (E). */
interface AlertMapper<R, E> {
    fun mapFromRepository(repositoryEntity: R): E
}
