/*
 * Keeps one process-wide pet status and passes each change to the registered observers. A refresh
 * asks PetManager to fetch into the petInfo LiveData. PetStatusObserver, attached in init, turns
 * each result into Get or UnGet and calls notifyObserver. notifyObserver updates the cached status
 * and info and calls the observers. The object also cycles through the home-pet animation folders
 * on repeated clicks.
 */
package com.ym.base.pet

import androidx.lifecycle.MutableLiveData
import com.ym.base.bean.pet.PetStatusBean
import com.ym.base.route.RCRouter
import com.ym.base.user.RCUserClient

object PetClient {

    private val petInfo: MutableLiveData<PetStatusBean> = MutableLiveData()
    var currentPetInfo: PetStatusBean? = null
        private set
    var currentPetStatus: PetStatus = PetStatus.None
        private set
    private val observerList: MutableList<IPetStatusChange> = mutableListOf()
    private var mPetClickAction: HomePetAction = HomePetAction.STOP
    init {
        petInfo.observeForever(PetStatusObserver)
    }

    @Synchronized
    fun registerObserver(observer: IPetStatusChange) {
        // An observer equal to one already in the list is ignored, so it is neither added nor
        // notified a second time.
        observerList.forEach {
            if (it == observer) return
        }
        observerList.add(observer)
        // A status of None means nothing has been fetched yet, so a fetch starts and the result
        // reaches the observer later. Otherwise the observer gets the cached status at once.
        if (currentPetStatus == PetStatus.None) {
            refreshPetInfo()
        } else {
            observer.change(currentPetStatus, currentPetInfo)
        }
    }

    @Synchronized
    fun unRegisterObserver(observer: IPetStatusChange) {
        observerList.remove(observer)
    }

    fun isGet(): Boolean {
        return currentPetStatus == PetStatus.Get
    }

    fun refreshPetInfo() {
        // A logged-out user is reported as UnKnow first, but the request is still sent.
        if (!RCUserClient.isLogin()) notifyObserver(PetStatus.UnKnow, null)
        PetManager.getPetInfo(petInfo)
    }

    fun clearPetInfo() {
        notifyObserver(PetStatus.UnKnow, null)
    }

    fun startPetFactory() {
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin()
            return
        }
        when (currentPetStatus) {
            PetStatus.UnGet -> RCRouter.startAdoptCat()
            PetStatus.Get -> RCRouter.startCurrencyFactory()
            else -> refreshPetInfo()
        }
    }

    internal fun notifyObserver(status: PetStatus, petInfo: PetStatusBean?, forceRefresh: Boolean = false) {
        // Without forceRefresh, an unchanged status only replaces the cached info and notifies
        // nobody.
        if (!forceRefresh && status == currentPetStatus) {
            this.currentPetInfo = petInfo
            return
        }
        this.currentPetStatus = status
        this.currentPetInfo = petInfo
        observerList.forEach {
            it.change(this.currentPetStatus, this.currentPetInfo)
        }
    }

    enum class PetStatus {
        None,
        UnKnow,
        UnGet,
        Get
    }

    /**
     * pet_type counts from 1. Values 1 to 3 pick pet folders, 4 to 6 pick the stop, jump and click
     * folders, and any other value returns an empty string.
     */
    fun filterPetFolder(pet_type: Int): String {
        val dirArr = arrayOf(
            "lottie/pet/xiaorong", "lottie/pet/xiaomiao", "lottie/pet/xiaojiang"
            , "lottie/pet/pethome_stop", "lottie/pet/pethome_jump", "lottie/pet/pethome_click")
        val index = pet_type - 1
        return try {
            dirArr[index]
        } catch (e: Exception) {
            ""
        }
    }

    fun filterPetClickFolder(): String {
        // Each call moves STOP to JUMP to CLICK and stays at CLICK until resetHomePetAction runs.
        // Successive calls therefore return folders 5, 6, 6 and so on.
        if(mPetClickAction == HomePetAction.STOP){
            mPetClickAction = HomePetAction.JUMP
        }else if(mPetClickAction == HomePetAction.JUMP){
            mPetClickAction = HomePetAction.CLICK
        }
        return when (mPetClickAction) {
            HomePetAction.JUMP -> {
                filterPetFolder(5)
            }
            HomePetAction.CLICK -> {
                filterPetFolder(6)
            }
            else -> {
                filterPetFolder(4)
            }
        }
    }

    fun resetHomePetAction(){
        mPetClickAction = HomePetAction.STOP
    }

    fun isResetActionState():Boolean{
        return mPetClickAction == HomePetAction.STOP
    }

    enum class HomePetAction{
        STOP, JUMP, CLICK
    }
}
