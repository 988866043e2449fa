/*
 * Holds one nullable MainEventListener per main screen section in process-wide fields and passes
 * app events on to them. Each section registers through its on setter and clears itself through
 * its remove method. removeAll empties every slot. Each event reaches only the listeners named in
 * its method. mainListener is set here but never called.
 */
package com.selvovel.healthlittle.ui

import com.selvovel.healthlittle.interfaces.MainEventListener

object MainEventImpl {
    var homeListener: MainEventListener? = null
    var patientListener: MainEventListener? = null
    var centerListener: MainEventListener? = null
    var conversationListener: MainEventListener? = null
    var myListener: MainEventListener? = null
    var mainListener: MainEventListener? = null

    fun onHomeListener(listener: MainEventListener?){
        homeListener = listener
    }
    fun removeHomeListener(){
        homeListener = null
    }

    fun onPatientListener(listener: MainEventListener?){
        patientListener = listener
    }
    fun removePatientListener(){
        patientListener = null
    }

    fun onCenterListener(listener: MainEventListener?){
        centerListener = listener
    }
    fun removeCenterListener(){
        centerListener = null
    }

    fun onConversationListener(listener: MainEventListener?){
        conversationListener = listener
    }
    fun removeConversationListener(){
        conversationListener = null
    }

    fun onMyListener(listener: MainEventListener?){
        myListener = listener
    }
    fun removeMyListener(){
        myListener = null
    }

    fun onMainListener(listener: MainEventListener?){
        mainListener = listener
    }



    /**
     * mainListener is left out of the user info refresh, and any slot that is still null is
     * skipped by the safe calls.
     */
    fun refreshUserData(){
        homeListener?.onRefreshUserInfo()
        patientListener?.onRefreshUserInfo()
        centerListener?.onRefreshUserInfo()
        conversationListener?.onRefreshUserInfo()
        myListener?.onRefreshUserInfo()
    }

    /**
     * Only the home listener hears resume, while onPause below also reaches the center listener.
     */
    fun onResume(){
        homeListener?.onResume()
    }
    fun onPause(){
        centerListener?.onPause()
        homeListener?.onPause()
    }

    /**
     * This is the only place mainListener is cleared, since it has no remove method of its own.
     */
    fun removeAll(){
        homeListener = null
        patientListener = null
        centerListener = null
        conversationListener = null
        myListener = null
        mainListener = null
    }
}
