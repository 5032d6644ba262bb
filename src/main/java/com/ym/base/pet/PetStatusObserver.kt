/*
 * Turns each petInfo value into a status. Null gives UnGet. Non-null gives Get, forced through so
 * observers still receive the new info when the status is already Get.
 */
package com.ym.base.pet

import androidx.lifecycle.Observer
import com.ym.base.bean.pet.PetStatusBean

internal object PetStatusObserver : Observer<PetStatusBean?> {
    override fun onChanged(t: PetStatusBean?) {
        if (t == null) {
            PetClient.notifyObserver(PetClient.PetStatus.UnGet, null)
        } else {
            PetClient.notifyObserver(PetClient.PetStatus.Get, t, true)
        }
    }
}
