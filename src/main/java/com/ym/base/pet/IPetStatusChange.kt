/*
 * Called by PetClient with the new pet status and the pet info that goes with it.
 */
package com.ym.base.pet

import com.ym.base.bean.pet.PetStatusBean

interface IPetStatusChange {
    fun change(petStatus: PetClient.PetStatus, petInfo: PetStatusBean?)
}
