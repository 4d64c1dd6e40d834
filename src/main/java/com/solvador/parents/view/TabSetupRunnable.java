/*
 * Runnable that TabIndicatorView posts with a delay; when it runs, it binds the tab icon click
 * listeners.
 */
package com.solvador.parents.view;

class TabSetupRunnable implements Runnable {
    final TabIndicatorView controller;

    TabSetupRunnable(TabIndicatorView controller) {
        this.controller = controller;
       
    }

    public void run() {
        controller.bindClicks();
    }
}
