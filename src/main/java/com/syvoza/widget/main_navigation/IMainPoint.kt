/*
 * Lets a tab show or hide its marker view.
 */
package com.syvoza.widget.main_navigation

interface IMainPoint {
    fun showPoint()
    fun hidePoint();
}
